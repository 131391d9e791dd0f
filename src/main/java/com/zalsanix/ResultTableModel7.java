package com.zalsanix;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Table model listing the rows of a table data store.
 */
public class ResultTableModel7 extends AbstractTableModel 
{
 final TableData             store;
 // cells per row
 int                         rowLength = 5;
 // columns
 int                         columnCount = 5;
 String[]                    columnNames = new String[columnCount];
 // obfuscated string table, decoded on class load
 private static final String[] STRINGS = { decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };

 /**
  * constructor of the class
  * 
  * @param tableData  input data
  */
 public ResultTableModel7(TableData tableData)
 {
  this.store=tableData;
 }


 /**
  * Clears the rows and sets the column names.
  */
 public void reset()
 {
  store.rowList = new Vector<String[]>();
  columnNames[0] = STRINGS[4];
  columnNames[1] = STRINGS[1];
  columnNames[2] = STRINGS[0];
  columnNames[3] = STRINGS[2];
  columnNames[4] = STRINGS[3];
  fireTableChanged(null);
 }

 /**
  * Adds a row for every entry with a value greater than zero.
  */
 public void reloadRows() 
 {
  for (int i = 0; i < store.rowCount; i++) {
   if(store.values[i] > 0) {
    String[] formedRow = new String[rowLength];
    String[] parts =  ((String) store.dataSet.table11.get(store.names[i])).split("");
    formedRow[0]= parts[0];
    formedRow[1]= parts[1];
    formedRow[2]= parts[2];
    formedRow[3]= parts[3];
    formedRow[4]= store.counter.formatDecimal(store.ratios[i]);
    store.rowList.addElement(formedRow);
   }
  }
  fireTableDataChanged();
  fireTableChanged(null);
 }

 /**
  * get count of columns
  * 
  * @return count of columns
  */
 @Override
 public int getColumnCount() 
 {
  return columnNames.length;
 }

 /**
  * get count of rows 
  * 
  * @return count of rows
  */
 @Override
 public int getRowCount() 
 {
  Vector rowList=store.rowList;
  return (rowList == null) ? 0 : store.rowList.size();
 } 

 /**
  * get value of cell
  * 
  * @param row     row in table model
  * @param col     column in table model
  * 
  * @return value of cell
  */
 @Override
 public Object getValueAt(int row, int col) 
 {
  return ((String[])(store.rowList.elementAt(row)))[col];
 } 

 /**
  * get column name of a column in table model
  * 
  * @param col  column in table model 
  * 
  * @return column name
  */
 @Override
 public String getColumnName(int col) 
 {
  return (columnNames[col] == null) ? STRINGS[5] : columnNames[col];
 }

 // decodes an entry of the string table
 private static String decode(String encoded)
 {
  char[] chars = encoded.toCharArray();
  for (int i = 0; i < chars.length; i++)
  {
   int key;
   switch (i % 5)
   {
    case 0:
     key = 49;
     break;
    case 1:
     key = 81;
     break;
    case 2:
     key = 117;
     break;
    case 3:
     key = 50;
     break;
    default:
     key = 8;
     break;
   }
   chars[i] = (char) (chars[i] ^ key);
  }
  return new String(chars).intern();
 }
}
