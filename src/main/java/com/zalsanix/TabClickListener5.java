/*
 * On a click in the tabbed pane, records which tab was hit, has DbBrowserFrame build that tab's
 * SQL, and hands the SQL, the connection and the tab index (as mode) to the owner's queryRunner.
 * It then marks the glass pane busy and calls run directly, so the query executes on the event
 * thread.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

/**
* Tab click handler
*/
class TabClickListener5 extends MouseAdapter
{
    final DbBrowserFrame owner;

    TabClickListener5(DbBrowserFrame owner)
    {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent e)
    {
        JTabbedPane pane=(JTabbedPane)e.getSource();

        // indexAtLocation returns -1 when the click hits no tab, and that -1 still goes on as
        // tabIndex and mode.
        owner.pendingTabIndex = pane.indexAtLocation(e.getX(), e.getY());
        owner.tabIndex = owner.pendingTabIndex;
        // sqlText is copied only after this call, so the runner gets whatever value the call
        // leaves there.
        DbBrowserFrame.buildCommentSqlFor(owner);
        owner.queryRunner.sql = owner.sqlText;
        owner.queryRunner.connection = owner.connection;
        owner.queryRunner.sql = owner.sqlText;
        owner.queryRunner.mode = owner.tabIndex;
        DbBrowserFrame.setGlassPaneBusy(true);

        owner.queryRunner.busy = true;
        owner.queryRunner.run();
    }
}
