/*
 * Closes the given search panel whenever the action fires, ignoring the event's details.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DelegatingAction2 extends AbstractAction {
   final SearchPanel target;
   DelegatingAction2(SearchPanel target) {
      this.target = target;
   }
   @Override
   public void actionPerformed(ActionEvent ae) {
      target.close();
   }
}
