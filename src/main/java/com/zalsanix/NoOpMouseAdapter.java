/*
 * Mouse listener that overrides the click handler with an empty body.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class NoOpMouseAdapter extends MouseAdapter {
    @Override
    public void mouseClicked(MouseEvent event) {
    }
}
