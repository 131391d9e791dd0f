/*
 * On a mouse click on the tabbed pane, this records the clicked tab index in the owner and builds
 * that tab's SQL. It then hands the SQL, connection and index to the owner's queryRunner, marks
 * the glass pane busy, and invokes the runner directly.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

class TabSelectListener2 extends MouseAdapter {

    final DbBrowserFrame owner;

    TabSelectListener2(DbBrowserFrame dbbrowserframe)
    {
        owner = dbbrowserframe;
    }

    public void mouseClicked(MouseEvent mouseevent)
    {
        JTabbedPane jtabbedpane = (JTabbedPane)mouseevent.getSource();
        // indexAtLocation returns -1 when the click falls outside any tab, and that -1 is passed
        // on as the runner mode.
        owner.pendingTabIndex = jtabbedpane.indexAtLocation(mouseevent.getX(), mouseevent.getY());
        owner.tabIndex = owner.pendingTabIndex;
        DbBrowserFrame.buildTriggerSqlFor(owner);
        owner.queryRunner.sql = owner.sqlText;
        owner.queryRunner.connection = owner.connection;
		owner.queryRunner.sql = owner.sqlText;
        owner.queryRunner.mode = owner.tabIndex;
        DbBrowserFrame.setGlassPaneBusy(true);
        owner.queryRunner.busy = true;
        owner.queryRunner.run();
    }
}
