/*
 * On each action, calls the viewer frame's source-change handler, then its version-change handler,
 * in that order.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SourceListener implements ActionListener {
    final ViewerFrame owner;

    SourceListener(ViewerFrame frame) {
        this.owner = frame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.owner.onSourceChanged();
        this.owner.onVersionChanged();
    }
}
