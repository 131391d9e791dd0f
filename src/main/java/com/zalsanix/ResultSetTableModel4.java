/*
 * Serves a JDBC ResultSet as a Swing table model. refresh() reads column labels from the metadata,
 * copies all rows through readRows() unless some column's type name equals string-table entry 1,
 * and then fires a table-changed event. Set resultSet before calling refresh(); a null one clears
 * columns and rows. Cells come from the String[] rows, while dataRows holds the same values as
 * Vectors.
 */
package com.zalsanix;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class ResultSetTableModel4 extends AbstractTableModel {
    /**
     * Filled once by the static block: entry 1 is compared with column type names, and entry 0 is
     * the fallback column name.
     */
    private static final String[] strings;

    static {
        String[] encoded = {"", ""};
        strings = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            strings[i] = decode(encoded[i]);
        }
    }

    // Reverses the per-character XOR applied to the string table
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key repeats every five characters, so positions 0, 5, 10 and so on share one
            // key.
            switch (i % 5) {
                case 0:
                    key = 29;
                    break;
                case 1:
                    key = 81;
                    break;
                case 2:
                    key = 59;
                    break;
                case 3:
                    key = 42;
                    break;
                default:
                    key = 2;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    int columnCount;
    int rowCount = 0;
    boolean typeMatched = false;
    Vector currentRow;
    ResultSet resultSet;
    String[] columnNames = new String[0];
    Vector rows = new Vector();
    Vector headers = new Vector();
    Vector dataRows = new Vector();
    int position;

    public void refresh() {
        try {
            if (this.resultSet == null) {
                this.columnNames = new String[0];
                this.rows.clear();
                // JTable treats a null event as a structure change, so headers are rebuilt as well
                // as rows.
                fireTableChanged(null);
                return;
            }
            ResultSetMetaData metaData = this.resultSet.getMetaData();

            this.columnCount = metaData.getColumnCount();
            this.columnNames = new String[this.columnCount];

            this.headers = new Vector();
            this.dataRows = new Vector();

            for (int i = 0; i < this.columnCount; i++) {
                // JDBC columns are numbered from 1, so label 1 is stored at index 0.
                this.columnNames[i] = metaData.getColumnLabel(i + 1);
                this.headers.addElement(this.columnNames[i].toString());

                // Upper-casing the driver's type name makes the test case-insensitive, and any one
                // matching column sets the flag for the whole result.
                boolean matches = metaData.getColumnTypeName(i + 1).toUpperCase().equals(strings[1]);
                if (matches) {
                    this.typeMatched = true;
                }
            }

            this.rows = new Vector();
            // A column of the matched type leaves the rows unread
            if (this.typeMatched) {
                // Cleared here so the match does not carry into the next refresh.
                this.typeMatched = false;
            } else {
                readRows();
            }
            fireTableChanged(null);
        } catch (SQLException Ex) {
            System.err.println(Ex);
        }
    }

    /**
     * Reads the result set to its end, so a second call on the same ResultSet adds nothing. It
     * appends to rows and dataRows without clearing them, which is why refresh() replaces both
     * first.
     */
    public void readRows() {
        this.rowCount = 0;
        this.position = 0;
        try {
            while (this.resultSet.next()) {
                this.rowCount++;

                String[] currentRow = new String[this.columnCount];

                this.currentRow = new Vector();

                for (int i = 0; i < this.columnCount; i++) {
                    currentRow[i] = this.resultSet.getString(i + 1);
                    this.currentRow.add(this.resultSet.getString(i + 1));
                }

                this.rows.addElement(currentRow);
                this.dataRows.add(this.currentRow);
            }
        } catch (SQLException Ex) {
            System.err.println(Ex);
        }
    }

    @Override
    public int getColumnCount() {
        // Based on the label array, so it is 0 before the first refresh and after a null result
        // set.
        return this.columnNames.length;
    }

    @Override
    public int getRowCount() {
        return (this.rows == null) ? 0 : this.rows.size();
    }

    @Override
    public Object getValueAt(int iRow, int iCol) {
        // Indexes are 0-based, and a SQL NULL comes back as null, as getString returns it.
        return ((String[]) this.rows.elementAt(iRow))[iCol];
    }

    @Override
    public String getColumnName(int name) {
        // A null label falls back to string-table entry 0.
        return (this.columnNames[name] != null) ? this.columnNames[name] : strings[0];
    }
}
