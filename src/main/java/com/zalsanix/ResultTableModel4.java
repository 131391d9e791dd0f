/*
 * A table model over owner.items, a Vector of String[] rows held by DataTab. reset replaces the
 * rows with an empty Vector and sets three column headings from labels. loadRows appends one row
 * for each entry whose value is positive. Cells are read directly from the stored arrays, and a
 * heading not yet set shows labels[3].
 */
package com.zalsanix;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class ResultTableModel4 extends AbstractTableModel
{
    final DataTab owner;
    int columnCount = 3, rowCount = 3;
    /**
     * The array is sized by rowCount but holds column names; both are 3.
     */
    String[] columnNames = new String[rowCount];

    public ResultTableModel4(DataTab owner)
    {
        this.owner = owner;
    }

    public void reset()
    {
        owner.items = new Vector();
        columnNames[0] = labels[1];
        columnNames[1] = labels[0];
        columnNames[2] = labels[2];
        fireTableChanged(null);
    }

    public void loadRows()
    {

       // Rows are appended without clearing, so reset must run before a reload or earlier rows
       // stay.
       for (int i = 0;i < owner.count;i++)
       {
           // Only rows with a positive value are shown
           if (!(owner.values[i] > 0))
               continue;
           String[] row = new String[columnCount];
           String Str = owner.names[i];
           // split("") yields single characters, so "AB" gives Bits "A" and "B". row[0] is
           // table2's entry for "A", row[1] is "B", and row[2] is the formatted percent followed
           // by "B". Names shorter than two characters throw ArrayIndexOutOfBoundsException.
           String[] Bits = Str.split("");
           row[0] = (String) owner.data.table2.get(Bits[0]);
           row[1] = Bits[1];
           row[2] = owner.store.formatDecimal(owner.percents[i]) + "" + Bits[1];
           owner.items.addElement(row);
       }
       fireTableDataChanged();
       fireTableChanged(null);
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }

    public int getRowCount()
    {
        // A null items Vector counts as zero rows, so the table can be shown before reset.
        return (owner.items == null) ? 0 : owner.items.size();
    }

    public Object getValueAt(int row, int col)
    {
        String s[] = (String[]) owner.items.elementAt(row);
        return s[col];
    }

    public String getColumnName(int i)
    {
        return (columnNames[i] == null) ? labels[3] : columnNames[i];
    }

    private static final String[] labels =
          new String[]{"c¨m", "ák_er",
                                 "?k_", "±!=ú\\q"};
}
