/*
 * Responds to a click on a JTabbedPane by storing the tab under the pointer in the owner as both
 * selectedIndex and currentTab, then refreshing the owner's title. It then gives owner.runner the
 * owner's tabTitle as sql, the owner's connection, and the tab index as step. Finally it turns on
 * the glass pane wait mode and calls run directly.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

/**
 * Selects the clicked tab and reruns the owner's query runner for it.
 */

class TabClickHandler4 extends MouseAdapter {
    final ButtonPanel2 owner;

    TabClickHandler4(ButtonPanel2 owner){
        this.owner=owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        JTabbedPane tabbedPane=(JTabbedPane)e.getSource();
        // indexAtLocation returns -1 when the click misses every tab, and that -1 still reaches
        // currentTab and runner.step.
        owner.selectedIndex=tabbedPane.indexAtLocation(e.getX(),e.getY());
        owner.currentTab=owner.selectedIndex;
        ButtonPanel2.refreshTitle(owner);
        owner.runner.sql=owner.tabTitle;
        owner.runner.connection=owner.connection;
        owner.runner.step=owner.currentTab;
        MainWindow.glassPane.setWaitMode(true);
        owner.runner.running=true;
        // Called directly rather than on a new thread, so the event thread waits until run
        // returns; wait mode is not turned off here.
        owner.runner.run();
    }
}
