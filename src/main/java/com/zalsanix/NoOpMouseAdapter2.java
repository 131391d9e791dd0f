package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class NoOpMouseAdapter2 extends MouseAdapter {
    NoOpMouseAdapter2() {
    }

    @Override
    public void mouseClicked(MouseEvent mouseEvent) {
    }
}
