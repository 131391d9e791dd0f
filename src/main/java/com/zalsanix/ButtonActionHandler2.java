/*
 * Handles clicks from the item-list dialog's buttons by telling them apart through each button's
 * component name. One name empties the dialog's records, disables its OK button, clears its data
 * file and redraws the table; the other closes the dialog.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

public class ButtonActionHandler2 extends AbstractAction {
   final ItemListDialog dialog;
   public ButtonActionHandler2(ItemListDialog dialog) {
      this.dialog = dialog;
   }
   @Override
   public void actionPerformed(ActionEvent e) {
      // The cast assumes this action is attached only to JButtons, and any other event source
      // throws ClassCastException.
      JButton button = (JButton) e.getSource();
      if (button.getName() == texts[0]) {
         dialog.records.clear();
         dialog.okButton.setEnabled(false);
         dialog.clearDataFile();
         dialog.refreshTable();
         dialog.table.repaint();
      }
      if (button.getName() == texts[1])
         dialog.closeDialog();
   }
   private static final String[] texts;
   // decodes the XOR-masked string table
   static {
      String encoded[] = {"", ""};
      texts = new String[encoded.length];
      for (int n = 0; n < encoded.length; n++) {
         char data[] = encoded[n].toCharArray();
         for (int ii = 0; ii < data.length; ii++) {
            data[ii] ^= switch (ii%5) {case 0 -> 0x0E; case 1 -> 0x68; case 2 -> 0x0A; case 3 -> 0x1B; default -> 0x71;};
         }
         texts[n] = new String(data).intern();
      }
   }
}
