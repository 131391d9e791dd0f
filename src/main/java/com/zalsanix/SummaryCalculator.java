/*
 * Chooses the value to highlight in a JTable and installs a HighlightCellRenderer3 built for it.
 * findValue searches column 1 for the reference string; on a match it installs a renderer for that
 * value and returns STRINGS[0]. Otherwise applyRenderer installs one for the first row's value and
 * returns that value. The model and row count are captured once in the constructor, so rows added
 * later are not searched.
 */
package com.zalsanix;

import java.util.Hashtable;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class SummaryCalculator {
   JTable table;
   String reference;
   Hashtable colorMap;
   TableModel model;
   int rowCount;
   private static final String[] STRINGS;

   public SummaryCalculator(JTable _table, String _reference, Hashtable _colorMap) {
      this.table = _table;
      this.reference = _reference;
      this.colorMap = _colorMap;
      this.model = this.table.getModel();
      this.rowCount = this.table.getRowCount();
   }

   /**
    * With no rows, it returns STRINGS[1] and installs no renderer. Otherwise it uses the value in
    * row 0, column 1, though with Flags.skipFlag true it uses STRINGS[1] instead, even for an
    * empty table. For column 1 rows A, B, C it installs a renderer for A and returns A.
    */
   public String applyRenderer() {
      String value = STRINGS[1];
      int row = 0;
      if (!Flags.skipFlag) {
         if (row >= this.rowCount) {
            return value;
         }

         value = (String)this.model.getValueAt(row, 1);
      }

      HighlightCellRenderer3 renderer = new HighlightCellRenderer3(value, this.colorMap, 1);
      // Registered for Object.class, so it becomes the renderer JTable falls back to for any
      // column class without a more specific default, not only column 1.
      this.table.setDefaultRenderer(Object.class, renderer);
      return value;
   }

   /**
    * Stops at the first row whose column 1 value equals reference, so later duplicates are
    * ignored, and a null reference never matches. Every cell in column 1 must be a non-null
    * String, or the cast or equals throws. With rows A, B, C and reference B, it installs the
    * renderer for B and returns STRINGS[0]; with reference Z, it falls through to applyRenderer
    * and returns A.
    */
   public String findValue() {
      boolean bypass = Flags.skipFlag;
      boolean found = false;
      String result = "";
      int row = 0;
      boolean matched;
      while (true) {
         check: {
            if (row < this.rowCount) {
               String value = (String)this.model.getValueAt(row, 1);
               if (!bypass) {
                  matched = value.equals(this.reference);
                  if (bypass) {
                     break;
                  }

                  if (matched) {
                     found = true;
                     HighlightCellRenderer3 renderer = new HighlightCellRenderer3(value, this.colorMap, 1);
                     this.table.setDefaultRenderer(Object.class, renderer);
                     if (!bypass) {
                        // Leaving the labelled block skips the row increment and ends the loop
                        // with matched taken from found.
                        break check;
                     }
                  }

                  row++;
               }

               if (!bypass) {
                  continue;
               }
            }
         }

         matched = found;
         break;
      }

      if (matched) {
         return STRINGS[0];
      }

      return this.applyRenderer();
   }

   // Decodes the string table.
   static {
      // Two slots: the default case writes slot 0, then case 0 writes slot 1 and publishes the
      // table. Characters are XORed with five keys chosen by position modulo 5.
      String[] table = new String[2];
      String[] target = table;
      int index = 0;
      String encoded = "";
      int next = -1;
      outer:
      while (true) {
         int step = next;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int pos = 0;
         int limit = length;
         char[] buffer = chars;
         int phase;
         if (length == 1) {
            phase = 0;
         } else {
            phase = 1;
         }

         while (true) {
            if (phase == 0) {
               char[] work = buffer;
               int at = pos;
               while (true) {
                  char ch = work[at];
                  int key;
                  switch (pos % 5) {
                     case 0:
                        key = 54;
                        break;
                     case 1:
                        key = 14;
                        break;
                     case 2:
                        key = 69;
                        break;
                     case 3:
                        key = 43;
                        break;
                     default:
                        key = 27;
                        break;
                  }

                  work[at] = (char) (ch ^ key);
                  pos++;
                  if ((limit = limit) != 0) {
                     break;
                  }

                  work = buffer;
                  at = limit;
               }

               phase = 1;
               continue;
            }

            if ((limit = limit) <= pos) {
               String decoded = new String(buffer).intern();
               int end = limit;
               switch (step) {
                  case 0:
                     target[index] = decoded;
                     STRINGS = table;
                     break outer;
                  default:
                     target[index] = decoded;
                     target = table;
                     index = 1;
                     encoded = "";
                     next = 0;
                     continue outer;
               }
            }

            phase = 0;
         }
      }
   }
}
