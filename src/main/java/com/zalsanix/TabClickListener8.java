package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

class TabClickListener8 extends MouseAdapter {
    final MainWindow2 tabController;

    TabClickListener8(MainWindow2 tabController) {
        this.tabController = tabController;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        JTabbedPane sourceTabbedPane = (JTabbedPane) event.getSource();
        tabController.pendingTabIndex = sourceTabbedPane.indexAtLocation(event.getX(), event.getY());
        tabController.tabIndex = tabController.pendingTabIndex;
        MainWindow2.buildColumnSqlFor(tabController);

        tabController.queryRunner.sql = tabController.sqlText;


        tabController.queryRunner.connection = tabController.connection;
        tabController.queryRunner.sql = tabController.sqlText;
        tabController.queryRunner.index = tabController.tabIndex;

        MainWindow2.setGlassPaneBusy(true);

        tabController.queryRunner.autoRun = true;
        tabController.queryRunner.run();

    }
}
