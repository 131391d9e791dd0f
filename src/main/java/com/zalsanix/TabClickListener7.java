package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

class TabClickListener7 extends MouseAdapter {
    final MainWindow2 owner;

    TabClickListener7(MainWindow2 mainWindow) {
        this.owner = mainWindow;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        JTabbedPane tabPane = (JTabbedPane) event.getSource();
        this.owner.pendingTabIndex = tabPane.indexAtLocation(event.getX(), event.getY());
        this.owner.tabIndex = this.owner.pendingTabIndex;

        MainWindow2.buildViewSqlFor(this.owner);
        this.owner.queryRunner.sqlText = this.owner.sqlText;
        this.owner.queryRunner.connection = this.owner.connection;
        this.owner.queryRunner.sqlText = this.owner.sqlText;
        this.owner.queryRunner.tabIndex = this.owner.tabIndex;
        MainWindow2.setGlassPaneBusy(true);
        this.owner.queryRunner.autoRun = true;
        this.owner.queryRunner.run();
    }
}
