/*
 * Draws a table cell's boolean value as a centered, disabled checkbox, reusing this one component
 * for every cell.
 */
package com.zalsanix;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

//THIS CLASS HELPS IN RENDERING A CHECKBOX CELL SELECTION STATUS IN A TABLE
public class CheckBoxCellRenderer extends JCheckBox implements TableCellRenderer {
   final FormPanel owner;
   CheckBoxCellRenderer(FormPanel owner) {
      this.owner = owner;
      this.setHorizontalAlignment(JLabel.CENTER);
   }
   @Override
   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      // A null cell counts as unchecked, and a non-null value that is not a Boolean throws
      // ClassCastException here.
      boolean flag = value == null ? false : (boolean) value;
      if (flag) {
         this.setSelected(true);
      } else {
         this.setSelected(false);
      }
      // It is disabled so that the box reads as display-only in every cell.
      this.setEnabled(false);
      this.setBorderPainted(false);
      this.setBorderPaintedFlat(true);
      return this;
   }
}
