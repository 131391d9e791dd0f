/*
 * On a click, stores the index of the tab under the pointer in the owning frame and has the frame
 * build that tab's SQL. It then copies the SQL, connection and tab index into the frame's query
 * runner, marks the runner busy and runs it.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

class TabClickListener7 extends MouseAdapter {
    final DbBrowserFrame owner;

    TabClickListener7(DbBrowserFrame mainWindow) {
        this.owner = mainWindow;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        JTabbedPane tabPane = (JTabbedPane) event.getSource();
        this.owner.pendingTabIndex = tabPane.indexAtLocation(event.getX(), event.getY());
        this.owner.tabIndex = this.owner.pendingTabIndex;

        DbBrowserFrame.buildViewSqlFor(this.owner);
        this.owner.queryRunner.sql = this.owner.sqlText;
        this.owner.queryRunner.connection = this.owner.connection;
        this.owner.queryRunner.sql = this.owner.sqlText;
        this.owner.queryRunner.mode = this.owner.tabIndex;
        DbBrowserFrame.setGlassPaneBusy(true);
        this.owner.queryRunner.busy = true;
        // run() is called directly, so the query runs on the event thread delivering the click.
        this.owner.queryRunner.run();
    }
}
