/*
 * Action that keeps the Flags it was created with and does nothing when fired.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NoOpAction extends AbstractAction {
   final Flags owner;

   NoOpAction(Flags _flags) {
      this.owner = _flags;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
   }
}
