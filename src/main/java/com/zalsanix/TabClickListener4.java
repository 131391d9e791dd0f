/*
 * On a click in the tabbed pane, stores the clicked tab index in the frame and has the frame build
 * SQL for it. It then copies the SQL, connection and index into the frame's query runner, marks
 * the glass pane and runner busy, and calls run directly. The query therefore executes on the
 * thread delivering the mouse event.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

class TabClickListener4 extends MouseAdapter
{
    final DbBrowserFrame mainWindow;
    
    TabClickListener4(DbBrowserFrame mw2)
    {
        mainWindow = mw2;
    }
    
    public void mouseClicked(MouseEvent mouseEvent)
    {
        JTabbedPane jTabbedPane = (JTabbedPane)mouseEvent.getSource();
        // indexAtLocation gives -1 when the click misses every tab, and that -1 is passed on
        // unchanged as tabIndex and mode.
        mainWindow.pendingTabIndex = jTabbedPane.indexAtLocation(mouseEvent.getX(), mouseEvent.getY());
        mainWindow.tabIndex  = mainWindow.pendingTabIndex;
        // Called before sqlText is read, so the runner receives whatever text this call leaves in
        // the frame.
        DbBrowserFrame.buildTableSqlFor(mainWindow);
        mainWindow.queryRunner.sql      = mainWindow.sqlText;
        mainWindow.queryRunner.connection    = mainWindow.connection;
        mainWindow.queryRunner.sql         = mainWindow.sqlText;
        mainWindow.queryRunner.mode     = mainWindow.tabIndex;
        DbBrowserFrame.setGlassPaneBusy(true);
        mainWindow.queryRunner.busy = true;
        mainWindow.queryRunner.run();
    }//public void mouseClicked(MouseEvent mouseEvent)
    
}//class TabClickListener4 extends MouseAdapter
