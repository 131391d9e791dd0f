package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

/**
 * This class is called when a mouse click is detected on the tabbed pane menu in the
 * FormPanel.
 */
class TabSelectionListener2 extends MouseAdapter {
    final FormPanel tabState;

    TabSelectionListener2(FormPanel tabState) {

        this.tabState = tabState;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        JTabbedPane sourceTabbedPane = (JTabbedPane) event.getSource();
        tabState.selectedMode = sourceTabbedPane.indexAtLocation(event.getX(), event.getY());

        if (tabState.forceSave) {
            tabState.selectedMode = tabState.defaultMode;
        }
    }
}
