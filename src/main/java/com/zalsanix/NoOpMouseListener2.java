/*
 * Mouse adapter that holds a FormPanel reference and lets every click pass without effect.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class NoOpMouseListener2 extends MouseAdapter {
    NoOpMouseListener2(FormPanel x0) {
        form = x0;
    }

    @Override
    public void mouseClicked(MouseEvent mouseevent) {
    }

    final FormPanel form;
}
