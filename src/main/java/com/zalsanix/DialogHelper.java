/*
 * Shows a text input dialog and hands back what was typed. lookupText builds a TextInputDialog
 * with the message and returns its getText result unchanged. The static count, flags and label are
 * held as class-wide state.
 */
package com.zalsanix;

import javax.swing.JOptionPane;

class DialogHelper extends JOptionPane {
  static int count = 0;
  static boolean enabled = true;
  static boolean visible = true;
  static String label;
  // Decodes the XOR-masked label constant.
  static {
    String cryptic = "";
    char[] sym = cryptic.toCharArray();
    for (int index = 0; index < sym.length; index++) {
      switch (index % 5) {
        case 0:
          sym[index] ^= 0x44;
          break;
        case 1:
          sym[index] ^= 0x19;
          break;
        case 2:
          sym[index] ^= 0x37;
          break;
        case 3:
          sym[index] ^= 0x62;
          break;
        default:
          sym[index] ^= 0x22;
          break;
      }
    }
    label = String.copyValueOf(sym).intern();
  }
  public static String lookupText(String message) {
    String text = null;
    text = new TextInputDialog(message).getText();
    return text;
  }
}
