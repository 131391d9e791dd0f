package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

class TabClickHandler extends MouseAdapter {
    final MainWindow2 owner;

    TabClickHandler(MainWindow2 mainWindow) {
        this.owner = mainWindow;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        JTabbedPane jTabbedPane = (JTabbedPane)event.getSource();
        this.owner.pendingTabIndex = jTabbedPane.indexAtLocation(event.getX(),
                event.getY());
        this.owner.tabIndex = this.owner.pendingTabIndex;
        MainWindow2.buildDataSqlFor(this.owner);
        this.owner.queryRunner.sql = this.owner.sqlText;
        this.owner.queryRunner.connection = this.owner.connection;
        this.owner.queryRunner.sql = this.owner.sqlText;
        this.owner.queryRunner.tabIndex = this.owner.tabIndex;
        MainWindow2.setGlassPaneBusy(true);
        this.owner.queryRunner.busy = true;
        this.owner.queryRunner.run();
    }
}
