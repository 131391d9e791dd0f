/*
 * Tab-click handler that turns the clicked tab's index into a query on the owning DbBrowserFrame,
 * then hands the SQL, connection and mode to the owner's query runner and runs it.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

class TabMouseHandlerC extends MouseAdapter {
    @Override
    public void mouseClicked(MouseEvent e) {
        JTabbedPane tp = (JTabbedPane) e.getSource();
        // indexAtLocation gives -1 when the click misses every tab, and that -1 is stored as it
        // is.
        int tabNum = tp.indexAtLocation(e.getX(), e.getY());
        owner.pendingTabIndex = tabNum;
        owner.tabIndex = owner.pendingTabIndex;
        DbBrowserFrame.buildIndexSqlFor(owner);
        owner.queryRunner.sql = owner.sqlText;
        owner.queryRunner.connection = owner.connection;
        owner.queryRunner.sql = owner.sqlText;
        owner.queryRunner.mode = owner.tabIndex;
        DbBrowserFrame.setGlassPaneBusy(true);
        owner.queryRunner.busy = true;
        // run() is a plain call, so it finishes on the thread that delivered the click.
        owner.queryRunner.run();
    }

    final DbBrowserFrame owner;

    TabMouseHandlerC(DbBrowserFrame q) {
        owner = q;
    }
}
