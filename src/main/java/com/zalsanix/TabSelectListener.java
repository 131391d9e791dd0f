package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

class TabSelectListener extends MouseAdapter {
    final MainWindow2 owner;

    TabSelectListener(final MainWindow2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mouseClicked(final MouseEvent mouseEvent) {
        final JTabbedPane tabbedPane = (JTabbedPane) mouseEvent.getSource();
        this.owner.pendingTabIndex = (this.owner.tabIndex = tabbedPane.indexAtLocation(mouseEvent.getX(),
                mouseEvent.getY()));
        MainWindow2.buildFunctionSqlFor(this.owner);
        this.owner.queryRunner.sqlText = this.owner.sqlText;
        this.owner.queryRunner.connection = this.owner.connection;
        this.owner.queryRunner.sqlText = this.owner.sqlText;
        this.owner.queryRunner.tabIndex = this.owner.pendingTabIndex;
        MainWindow2.setGlassPaneBusy(true);
        this.owner.queryRunner.tabChanged = true;
        this.owner.queryRunner.run();
    }
}
