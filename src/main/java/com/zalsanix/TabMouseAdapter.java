/*
 * Mouse listener for a tabbed pane. On a click, it records the tab under the pointer as the
 * owner's tab index and builds the matching SQL through DbBrowserFrame. It then gives the owner's
 * query runner that SQL, the connection and the tab index as its mode, and marks the glass pane
 * and the runner busy. Finally it runs the query directly on the event thread.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

class TabMouseAdapter extends MouseAdapter
{
    final DbBrowserFrame owner;

    TabMouseAdapter(DbBrowserFrame owner)
    {
         this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent datum)
    {
            JTabbedPane tabbedPane = (JTabbedPane) datum.getSource();
           // indexAtLocation returns -1 when the click misses every tab, and that value is passed
           // on as the mode.
           owner.pendingTabIndex = tabbedPane.indexAtLocation(datum.getX(), datum.getY());
           owner.tabIndex =  owner.pendingTabIndex;
            DbBrowserFrame.buildSequenceSqlFor(owner);
           owner.queryRunner.sql =  owner.sqlText;
           owner.queryRunner.connection =  owner.connection;
           owner.queryRunner.sql =  owner.sqlText;
           owner.queryRunner.mode =  owner.tabIndex;
           DbBrowserFrame.setGlassPaneBusy(true);
           owner.queryRunner.busy = true;
           owner.queryRunner.run();
    }
}
