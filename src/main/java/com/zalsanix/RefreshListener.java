/*
 * On any action, tells the ChatPanel its selection changed and then has it reload, in that order.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
   final ChatPanel panel;

   RefreshListener(ChatPanel _panel) {
      this.panel = _panel;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      this.panel.onSelectionChanged();
      this.panel.reload();
   }
}
