/*
 * Records the tabbed pane that fired a change event as the frame's auxTabPane, replacing any
 * earlier one.
 */
package com.zalsanix;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener8
    implements ChangeListener {

  final DbBrowserFrame mainWindow;

  TabChangeListener8(DbBrowserFrame mainwindow2) {
    mainWindow = mainwindow2;
  }

  @Override
  public void stateChanged(ChangeEvent changeevent) {
    mainWindow.auxTabPane = (JTabbedPane) changeevent.getSource();
  }
}
