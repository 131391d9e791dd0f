package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

class TabMouseHandlerC extends MouseAdapter {
    @Override
    public void mouseClicked(MouseEvent e) {
        JTabbedPane tp = (JTabbedPane) e.getSource();
        int tabNum = tp.indexAtLocation(e.getX(), e.getY());
        owner.pendingTabIndex = tabNum;
        owner.tabIndex = owner.pendingTabIndex;
        MainWindow2.buildIndexSqlFor(owner);
        owner.queryRunner.sql = owner.sqlText;
        owner.queryRunner.connection = owner.connection;
        owner.queryRunner.sql = owner.sqlText;
        owner.queryRunner.tabIndex = owner.tabIndex;
        MainWindow2.setGlassPaneBusy(true);
        owner.queryRunner.fromTabClick = true;
        owner.queryRunner.run();
    }

    final MainWindow2 owner;

    TabMouseHandlerC(MainWindow2 q) {
        owner = q;
    }
}
