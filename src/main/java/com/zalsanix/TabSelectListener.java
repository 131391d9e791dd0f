/*
 * When a tab of the clicked JTabbedPane is chosen, stores its index in the owner, has the owner
 * build the SQL and runs the owner's query runner with that SQL, the connection and the tab index
 * as mode. run() is called directly, so the query executes on the event dispatch thread before
 * this handler returns.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

class TabSelectListener extends MouseAdapter {
    final DbBrowserFrame owner;

    TabSelectListener(final DbBrowserFrame owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mouseClicked(final MouseEvent mouseEvent) {
        final JTabbedPane tabbedPane = (JTabbedPane) mouseEvent.getSource();
        // indexAtLocation gives -1 for a click outside any tab, and that -1 is then passed on as
        // the mode.
        this.owner.pendingTabIndex = (this.owner.tabIndex = tabbedPane.indexAtLocation(mouseEvent.getX(),
                mouseEvent.getY()));
        // Called before sqlText is read below, so the runner gets whatever this call leaves there.
        DbBrowserFrame.buildFunctionSqlFor(this.owner);
        this.owner.queryRunner.sql = this.owner.sqlText;
        this.owner.queryRunner.connection = this.owner.connection;
        this.owner.queryRunner.sql = this.owner.sqlText;
        this.owner.queryRunner.mode = this.owner.pendingTabIndex;
        // The busy glass pane and the runner's busy flag are set before run() starts.
        DbBrowserFrame.setGlassPaneBusy(true);
        this.owner.queryRunner.busy = true;
        this.owner.queryRunner.run();
    }
}
