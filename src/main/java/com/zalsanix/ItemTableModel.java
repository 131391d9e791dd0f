/*
 * A two-column table model whose rows live in the TablePanel2 it serves, not in the model itself;
 * each row of tablePanel.values is a String array indexed by column. resetColumns empties the rows
 * and sets the column titles. restoreData points values back at tablePanel.items and copies count
 * into ratio. Both methods then notify listeners so that a JTable using the model rebuilds, and a
 * column without a title falls back to a default name.
 */
package com.zalsanix;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class ItemTableModel extends AbstractTableModel {

    /**
     * columnNames is sized from this value when the model is built, so changing columnCount later
     * does not change getColumnCount.
     */
    int columnCount = 2;
    String[] columnNames = new String[columnCount];
    boolean active = true;

    final TablePanel2 tablePanel;

    private static final String[] STRINGS = { decode(""), decode(""), decode("") };

    /* reverses the XOR encoding of the string table */
    private static String decode(String s) {
        // Each character is XORed with a key chosen by its index modulo 5, and the result is
        // interned.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 79;
                    break;
                case 1:
                    key = 1;
                    break;
                case 2:
                    key = 87;
                    break;
                case 3:
                    key = 16;
                    break;
                default:
                    key = 24;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public ItemTableModel(final TablePanel2 tablePanel) {
        this.tablePanel = tablePanel;
    }

    public void resetColumns() {
        // Replaces values with a new empty Vector, so the rows shown before are dropped while
        // tablePanel.items is left as it was.
        tablePanel.values = new Vector();
        columnNames[0] = STRINGS[1];
        columnNames[1] = STRINGS[2];

        // JTable treats a null event as a full structure change, so both the new titles and the
        // empty row set appear.
        fireTableChanged(null);
    }


    public void restoreData() {
        // values now refers to the same Vector as items, so later changes made through either are
        // seen through both.
        tablePanel.values = tablePanel.items;
        tablePanel.ratio = tablePanel.count;

        fireTableDataChanged();
        // fireTableDataChanged refreshes the rows; the null event that follows also makes a JTable
        // rebuild its columns.
        fireTableChanged(null);
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {
        // A null row list counts as zero rows.
        if (tablePanel.values == null) {
            return 0;
        } else {
            return tablePanel.values.size();
        }
    }

    public Object getValueAt(int row, int column) {

        // Each row must be a String array with an entry for every column; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        return ((String[]) tablePanel.values.elementAt(row))[column];
    }


    public String getColumnName(int column) {
        if (columnNames[column] == null) {
            return STRINGS[0];
        } else {
            return columnNames[column];
        }
    }

}
