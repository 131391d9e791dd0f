package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DelegatingAction extends AbstractAction {

  /**
     *  the target.
     */
  final PreviewDialog target;

  /**
   * Creates an action that delegates to the supplied dialog.
   *
   * @param target dialog that handles the close logic
   */
  DelegatingAction(PreviewDialog target) {
    this.target = target;
  }

  /**
   * Invokes {@code PreviewDialog.close}.
   *
   * @param event action event from the button component
   */
  @Override
  public void actionPerformed(ActionEvent event) {
    target.close();
  }

}
