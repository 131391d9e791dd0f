package com.zalsanix;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer that highlights one row.
 */
public class RowHighlightRenderer extends DefaultTableCellRenderer
{
 //highlighted row number

 public          int       highlightRow;        
 /**
  * Constructor of the class 
  * 
  * @param row row number to highlight
  */
 public RowHighlightRenderer(int row)
 {
  super();
  highlightRow = row;
 } 

 /**
  * Renders the cell, highlighting the cells of the highlighted row.
  *
  * @param table      table being rendered
  * @param value      cell value
  * @param isSelected whether the cell is selected
  * @param hasFocus   whether the cell has focus
  * @param row        row of the cell
  * @param col        column of the cell
  * 
  * @return the DefaultTableCellRenderer
  */
 @Override
 public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) 
 {
  super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
  //check if row number equals highlighted row number
  if (row == highlightRow)
  {
   setBackground(MainWindow.highlightColor);
   setForeground(Color.WHITE);
  } 
  else
  {
   setBackground(Color.WHITE);
   setForeground(Color.BLACK);
  }
  return this;
 }
}
