/*
 * On a tab click, stores the clicked tab index on the frame and builds the column SQL. It then
 * copies the connection, SQL text and index into the query runner, marks it busy and calls run
 * directly on the event thread.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

class TabClickListener8 extends MouseAdapter {
    final DbBrowserFrame tabController;

    TabClickListener8(DbBrowserFrame tabController) {
        this.tabController = tabController;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        JTabbedPane sourceTabbedPane = (JTabbedPane) event.getSource();
        // indexAtLocation returns -1 when the click misses every tab, and that value is passed on
        // unchanged.
        tabController.pendingTabIndex = sourceTabbedPane.indexAtLocation(event.getX(), event.getY());
        tabController.tabIndex = tabController.pendingTabIndex;
        DbBrowserFrame.buildColumnSqlFor(tabController);

        tabController.queryRunner.sql = tabController.sqlText;


        tabController.queryRunner.connection = tabController.connection;
        tabController.queryRunner.sql = tabController.sqlText;
        tabController.queryRunner.mode = tabController.tabIndex;

        DbBrowserFrame.setGlassPaneBusy(true);

        tabController.queryRunner.busy = true;
        tabController.queryRunner.run();

    }
}
