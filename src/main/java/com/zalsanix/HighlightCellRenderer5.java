/*
 * Renders each table cell as the default label, then colours and aligns it. A row whose model
 * column 0 text equals highlightValue gets MainWindow.highlightColor with white text, and any
 * other row gets white with black text. A cell is right-aligned when its column's header name is a
 * key of rightAlignedColumns, and left-aligned otherwise. Flags.skipFlag is read once per call;
 * when it is on, both rules are off, leaving black text and left alignment.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Highlights rows whose first column equals the highlight value and
 * right-aligns the columns named in the given table.
 */
public class HighlightCellRenderer5 extends DefaultTableCellRenderer {
  /**
   * Compared as its decimal string, so 42 matches model text "42" but not "042" or "42.0".
   */
  public int highlightValue;
  public Hashtable rightAlignedColumns;
  String columnName;
  int lastRow=-1;

  public HighlightCellRenderer5(int highlightValue,Hashtable rightAlignedColumns) {
    this.highlightValue=highlightValue;
    this.rightAlignedColumns=rightAlignedColumns;
  }

  public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column) {
    boolean skip=Flags.skipFlag;
    // Runs before the colour changes so the selection colours it applies are overwritten rather
    // than kept.
    super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
    if(!skip) {
      // The view row is passed straight to the model, and column 0 must hold a non-null value
      // because toString is called on it.
      if(table.getModel().getValueAt(row,0).toString().equals(String.valueOf(highlightValue))) {
        setBackground(MainWindow.highlightColor);
        setForeground(Color.WHITE);
        if(skip) {
          setBackground(Color.WHITE);
          setForeground(Color.BLACK);
        }
      }else {
        setBackground(Color.WHITE);
        setForeground(Color.BLACK);
      }
    }else {
      setForeground(Color.BLACK);
    }
    // Looks up by header name, so alignment follows the column even after the user reorders
    // columns.
    columnName=table.getColumnName(column);
    if(!skip) {
      if(rightAlignedColumns.containsKey(columnName)) {
        setHorizontalAlignment(SwingConstants.RIGHT);
        if(!skip) {
          return this;
        }
      }
    }
    // Needed because one renderer instance paints every cell; without this reset, a right-aligned
    // cell would leave later cells right-aligned.
    setHorizontalAlignment(SwingConstants.LEFT);
    return this;
  }
}
