package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

class TabClickListener10 extends MouseAdapter {
    final SenderHolder senderHolder;

    TabClickListener10(SenderHolder senderHolder) {
        this.senderHolder = senderHolder;
    }

    @Override
    public void mouseClicked(MouseEvent mouseEvent) {
        boolean skip = EditorFrame.skipFlag;
        JTabbedPane jTabbedPane = (JTabbedPane) mouseEvent.getSource();
        this.senderHolder.tabIndex = jTabbedPane.indexAtLocation(mouseEvent.getX(), mouseEvent.getY());
        this.senderHolder.selectedTab = this.senderHolder.tabIndex;
        if (!skip && this.senderHolder.selectedTab == 0) {
            this.senderHolder.backButton.setEnabled(true);
            if (skip) {
                this.senderHolder.backButton.setEnabled(false);
            }
        } else {
            this.senderHolder.backButton.setEnabled(false);
        }
        SenderHolder.prepare(this.senderHolder);
        this.senderHolder.loader.mode = this.senderHolder.mode;
        this.senderHolder.loader.pending = this.senderHolder.pending;
        this.senderHolder.loader.tabIndex = this.senderHolder.selectedTab;
        AppState.bi.setWaitMode(true);
        this.senderHolder.loader.active = true;
        this.senderHolder.loader.run();
    }
}
