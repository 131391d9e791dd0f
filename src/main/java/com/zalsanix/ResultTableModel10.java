/*
 * Turns owner.resultSet into display rows in owner.extraRows, a Vector of String arrays that
 * getRowCount and getValueAt read directly. reset creates that Vector and sets the four headers,
 * so it must run before loadRows appends to it. loadRows rewinds the result set and, for each row,
 * reads columns 1, 2, 4 and 5 and splits each value into segments. It adds one detail row per
 * non-blank segment, then one summary row, and stops after passing owner.pageSize. A JTable picks
 * the rows up through the change events fired at the end.
 */
package com.zalsanix;

import java.sql.SQLException;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Table model that turns each result row into one row per non-empty segment of
 * its columns, followed by a summary row for the result row itself.
 */

public class ResultTableModel10 extends AbstractTableModel {
  String[] columnNames;
  final QueryResultTab owner;
  Vector pendingRows;
  /**
   * Number of result set columns scanned (JDBC columns 1 to 5), while columnCount is the width of
   * each display row.
   */
  int detailColumns=5;
  int columnCount=4;
  /**
   * Counts the columns read so far within one result row, so the four read columns land in
   * detailStrings[0] to [3].
   */
  int cellIndex=0;

  public ResultTableModel10(QueryResultTab owner) {
    columnNames=new String[columnCount];
    this.owner=owner;
  }

  public void reset() {
    owner.extraRows=new Vector();
    pendingRows=new Vector();
    columnNames[0]=strings[5];
    columnNames[1]=strings[4];
    columnNames[2]=strings[3];
    columnNames[3]=strings[2];
    fireTableChanged(null);
  }

  public void loadRows() {
    boolean skip=Flags.skipFlag;
    int i=0;
    double cumulativeSum=0.0;
    String value="";
    String[] detailStrings,extraStrings,valueStrings;
    try {
      // beforeFirst needs a scrollable result set; a failure is only printed, and reading
      // continues from the current cursor.
      owner.resultSet.beforeFirst();
    }catch(Exception e) {
      System.out.println(e);
    }
    try {
      // row starts at 1 and the break comes after the add, so with pageSize 10 result rows 1 to 11
      // are added.
      for(int row=1;owner.resultSet.next();row++) {
        value="";
        detailStrings=new String[columnCount];
        extraStrings=new String[columnCount];
        cellIndex=0;
        // With skipFlag on, every row is passed over without adding anything, and a negative
        // pageSize returns before any change event fires.
        if(skip) {
          if(0>owner.pageSize) {
            return;
          }
          continue;
        }
        for(int col=0;col<detailColumns;col++) {
          // column 2 is not read
          if(col==0||col==1||col==3||col==4) {
            value=owner.resultSet.getString(col+1);
            if(value!=null&&value.indexOf("")>-1)
            {
              valueStrings=value.split("");
              boolean initialRowHeaderSet=false;
              for(int index=0;index<valueStrings.length;index++)
              {
                // A fresh array per segment is needed because each one is stored by reference;
                // reusing one would make every detail row show the last segment.
                extraStrings=new String[detailColumns];
                int nn=valueStrings[index].trim().length();
                if(nn>0)
                {	cumulativeSum=(Double.valueOf(valueStrings[index])).intValue();
                  // Only the first non-blank segment carries detailStrings[0] and [1], which hold
                  // the values read so far. For the value of JDBC column 5 (col 4), they hold
                  // columns 1 and 2; for column 1 (col 0), they are still null.
                  if(!initialRowHeaderSet)
                  {	initialRowHeaderSet=true;
                    extraStrings[0]=detailStrings[0];
                    extraStrings[1]=detailStrings[1];
                  }else{
                    extraStrings[0]=" ";
                    extraStrings[1]=" ";
                  }
                  // Segment index selects the header, so owner.headers needs at least as many
                  // entries as the longest split value.
                  extraStrings[2]=owner.headers[index];
                  extraStrings[3]=valueStrings[index];
                  owner.extraRows.addElement(extraStrings);
                }
              }
            }
            detailStrings[cellIndex]=owner.resultSet.getString(col+1);
            cellIndex++;
          }
        }
        // The summary row overwrites earlier cells: the values of JDBC columns 1, 2 and 4 are
        // replaced, and only column 5's value survives in cell 3 behind a prefix.
        detailStrings[2]=strings[1];
        detailStrings[0]=" ";
        detailStrings[1]=" ";
        detailStrings[3]=strings[0]+detailStrings[3];
        owner.extraRows.addElement(detailStrings);
        if(row>(owner.pageSize)) {
          break;
        }
      }
    }catch(SQLException e) {
      System.err.println(e);
    }
    fireTableDataChanged();
    // A JTable treats a null event as a structure change and rebuilds its columns, which picks up
    // the headers set in reset.
    fireTableChanged(null);
  }

  public int getColumnCount() {
    return columnNames.length;
  }

  public int getRowCount() {
    Vector v=owner.extraRows;
    if(Flags.skipFlag) {
      v=owner.extraRows;
    }else {
      // owner.extraRows is null until reset runs, so the table shows no rows instead of failing.
      if(v==null) {
        return 0;
      }else {
        v=owner.extraRows;
      }
    }
    return v.size();
  }

  public Object getValueAt(int row,int col) {
    String[] strings=((String[])(owner.extraRows.elementAt(row)));
    return strings[col];
  }

  public String getColumnName(int column) {
    String[] n=columnNames;
    if(Flags.skipFlag) {
      n=columnNames;
    }else {
      // Substitutes strings[6] for a header that is still unset, that is, before reset has run.
      if(n[column]==null) {
        return strings[6];
      }else {
        n=columnNames;
      }
    }
    return n[column];
  }

  private static final String[] strings;

  static{
    // Filled once at class load, before any instance exists; reset, loadRows and getColumnName
    // index into it by position.
    String[] encoded={"","","","","","",""};
    strings=new String[encoded.length];
    for(int n=0;n<encoded.length;n++) {
      strings[n]=decode(encoded[n]);
    }
  }

  // Each character is XORed with a repeating five-value key.
  private static String decode(String value) {
    char[] chars=value.toCharArray();
    for(int i=0;i<chars.length;i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 16;
          break;
        case 1:
          key = 97;
          break;
        case 2:
          key = 126;
          break;
        case 3:
          key = 32;
          break;
        default:
          key = 2;
          break;
      }
      chars[i]=(char)(chars[i]^key);
    }
    return new String(chars).intern();
  }
}
