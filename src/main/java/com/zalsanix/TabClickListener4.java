package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

class TabClickListener4 extends MouseAdapter
{
    final MainWindow2 mainWindow;
    
    TabClickListener4(MainWindow2 mw2)
    {
        mainWindow = mw2;
    }
    
    public void mouseClicked(MouseEvent mouseEvent)
    {
        JTabbedPane jTabbedPane = (JTabbedPane)mouseEvent.getSource();
        mainWindow.pendingTabIndex = jTabbedPane.indexAtLocation(mouseEvent.getX(), mouseEvent.getY());
        mainWindow.tabIndex  = mainWindow.pendingTabIndex;
        MainWindow2.buildTableSqlFor(mainWindow);
        mainWindow.queryRunner.sql      = mainWindow.sqlText;
        mainWindow.queryRunner.connection    = mainWindow.connection;
        mainWindow.queryRunner.sql         = mainWindow.sqlText;
        mainWindow.queryRunner.tabIndex     = mainWindow.tabIndex;
        MainWindow2.setGlassPaneBusy(true);
        mainWindow.queryRunner.ready = true;
        mainWindow.queryRunner.run();
    }//public void mouseClicked(MouseEvent mouseEvent)
    
}//class TabClickListener4 extends MouseAdapter
