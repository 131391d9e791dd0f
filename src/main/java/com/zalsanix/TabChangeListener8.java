package com.zalsanix;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener8
    implements ChangeListener {

  final MainWindow2 mainWindow;

  TabChangeListener8(MainWindow2 mainwindow2) {
    mainWindow = mainwindow2;
  }

  @Override
  public void stateChanged(ChangeEvent changeevent) {
    mainWindow.auxTabPane = (JTabbedPane) changeevent.getSource();
  }
}
