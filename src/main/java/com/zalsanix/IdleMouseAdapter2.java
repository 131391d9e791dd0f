/*
 * Mouse listener whose only handler, for clicks, has an empty body.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class IdleMouseAdapter2 extends MouseAdapter {
    @Override
    public void mouseClicked(MouseEvent event) {
    }
}
