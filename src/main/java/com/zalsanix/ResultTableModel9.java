/*
 * Table model over owner.rowBuffer, which reset clears and loadRows fills from owner.resultSet.
 * Each result row is stored as a four-slot array holding only its first two columns. The fourth
 * column of the first row read since the last reset becomes owner.ratio. The table shows two
 * columns whose names reset assigns, with a fallback name for any name still unset.
 */
package com.zalsanix;

import java.sql.SQLException;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class ResultTableModel9 extends AbstractTableModel {
  int columnLimit = 4;

  int columnCount = 2;

  /**
   * The array is sized from columnCount, so getColumnCount reports 2 even though stored rows hold
   * four slots.
   */
  String[] columnNames = new String[columnCount];

  boolean firstRow = true;

  final QueryTab owner;

  public ResultTableModel9(QueryTab owner) {
    this.owner = owner;
  }

  public void reset() {
    owner.rowBuffer = new Vector();
    firstRow = true;
    columnNames[0] = strings[1];
    columnNames[1] = strings[0];
    fireTableChanged(null);
  }

  public void loadRows() {
    boolean flag = Flags.skipFlag;
    try {
      while (owner.resultSet.next()) {
        String[] row = new String[columnLimit];
        if (flag) {
          return;
        }
        for (int i = 0; i < columnLimit; i++) {
          // For a first row ("a", "b", x, 0.75) the buffer gets {"a", "b", null, null} and ratio
          // becomes 0.75; later rows leave ratio unchanged.
          boolean isRatioColumn = i == 3;
          isRatioColumn &= firstRow;
          if (isRatioColumn) {
            firstRow = false;

            owner.ratio = owner.resultSet.getDouble(i + 1);
          }
          boolean isFirstColumn = i == 0;
          boolean isSecondColumn = i == 1;
          if (isFirstColumn | isSecondColumn) {
            row[i] = owner.resultSet.getString(i + 1);
          }
        }

        owner.rowBuffer.addElement(row);
      }
    } catch (SQLException sqlEx) {
      // An SQLException ends the loop, but rows read before it stay in the buffer and listeners
      // are still notified.
      System.err.println(sqlEx);
    }
    fireTableDataChanged();
    fireTableChanged(null);
  }

  @Override
  public int getColumnCount() {
    return columnNames.length;
  }

  @Override
  public int getRowCount() {
    if (!Flags.skipFlag) {
      // Before the first reset the buffer can be null, and the table then reports no rows.
      if (owner.rowBuffer == null) {
        return 0;
      }
    }
    return owner.rowBuffer.size();
  }

  @Override
  public Object getValueAt(int row, int column) {
    return ((String[]) owner.rowBuffer.elementAt(row))[column];
  }

  @Override
  public String getColumnName(int column) {
    if (!Flags.skipFlag) {
      if (columnNames[column] == null) {
        return strings[2];
      }
    }
    return columnNames[column];
  }

  private static final String[] strings = new String[3];

  static {
    strings[0] = decode("");
    strings[1] = decode("");
    strings[2] = decode("");
  }

  // Reverses the XOR obfuscation applied to the string constants.
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 123;
          break;
        case 1:
          key = 4;
          break;
        case 2:
          key = 23;
          break;
        case 3:
          key = 108;
          break;
        default:
          key = 105;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
