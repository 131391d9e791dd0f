package com.zalsanix;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener6 implements ChangeListener {

  /**
   * The outer {@code DbBrowserFrame} instance providing
   * access to mutable frame state and UI references.
   */
  final DbBrowserFrame owner;

  /**
   * Creates a change listener bound to a {@code DbBrowserFrame} instance.
   *
   * @param owner outer frame that manages the auxiliary tab pane
   */
  TabChangeListener6(DbBrowserFrame owner) {
    this.owner = owner;
  }

  /**
   * Updates the auxiliary tab reference when the tab changes.
   *
   * @param event change event from the tabbed pane
   */
  @Override
  public void stateChanged(ChangeEvent event) {
    owner.auxTabPane = (JTabbedPane) event.getSource();
  }
}
