/*
 * Swing table model whose column names and rows live in fields of a RecordBrowser rather than in
 * the model. refresh reads the browser's current result set and sets eight fixed column headings.
 * It then calls loadRows to copy each row as a String array, merging in values kept in the
 * browser's copyHashMapRow, and finally notifies listeners and restyles the browser's copyofjt
 * table. The getters read the shared outlineColumnNames and outlineRowData directly, so any code
 * that replaces those fields changes what the table shows.
 */
package com.zalsanix;

import java.awt.Color;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class ResultSetTableModel3 extends AbstractTableModel {
    /**
     * Column count read from the result-set metadata in refresh; loadRows sizes each row array
     * with it.
     */
    int columnCount;
    /**
     * Browser that owns the result set, statement, row vector, heading array and display table
     * this model works on.
     */
    final RecordBrowser dataSource;

    /**
     * Column headings, plus the label returned for a null heading; filled once by the static block
     * when the class loads.
     */
    private static final String[] strings;

    // Decodes the obfuscated string table.
    static {
        String[] encoded = {"", "", "", "", "", "", "", "", ""};
        strings = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            char[] chars = encoded[i].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int cipher;
                // Each character is XORed with one of five keys chosen by its position modulo 5;
                // position 7, for example, gives 7 % 5 = 2 and key 23.
                switch (pos % 5) {
                    case 0:
                        cipher = 11;
                        break;
                    case 1:
                        cipher = 48;
                        break;
                    case 2:
                        cipher = 23;
                        break;
                    case 3:
                        cipher = 17;
                        break;
                    default:
                        cipher = 49;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ cipher);
            }
            strings[i] = new String(chars).intern();
        }
    }

    public ResultSetTableModel3(RecordBrowser client) {
        this.dataSource = client;
    }

    public void refresh() {
        ResultSet rowsResultSet = dataSource.rs;
        try {
            if (!Flags.abort) {
                // With no result set the model empties itself: the zero-length heading array makes
                // getColumnCount return 0, and the cleared row vector makes getRowCount return 0.
                if (rowsResultSet == null) {
                    dataSource.outlineColumnNames = new String[0];
                    dataSource.outlineRowData.clear();
                    fireTableChanged(null);
                    return;
                }
                rowsResultSet = dataSource.rs;
            }
            // The query must return at least eight columns, because headings are written to
            // indices 0 through 7; any extra columns keep null headings, which getColumnName
            // replaces with strings[8].
            columnCount = rowsResultSet.getMetaData().getColumnCount();
            dataSource.outlineColumnNames = new String[columnCount];
            dataSource.outlineColumnNames[0] = strings[2];
            dataSource.outlineColumnNames[1] = strings[6];
            dataSource.outlineColumnNames[2] = strings[5];
            dataSource.outlineColumnNames[3] = strings[0];
            dataSource.outlineColumnNames[4] = strings[4];
            dataSource.outlineColumnNames[5] = strings[3];
            dataSource.outlineColumnNames[6] = strings[7];
            dataSource.outlineColumnNames[7] = strings[1];
            // A fresh vector replaces the old rows before loadRows appends to it, so one refresh
            // never mixes old and new rows.
            dataSource.outlineRowData = new Vector();
            loadRows();
            fireTableChanged(null);
        } catch (SQLException e) {
            System.err.println(e);
        }
        // The styling below runs even when reading the result set failed.
        dataSource.copyofjt.setDefaultRenderer(Object.class, new ShadedCellRenderer(dataSource));
        dataSource.copyofjt.getTableHeader().setUI(new GradientTableHeaderUI());
        new ColumnWidthAdjuster2(dataSource.copyofjt);
        dataSource.copyofjt.setGridColor(Color.white);
        new ColumnWidthAdjuster2(dataSource.copyofjt, 2);
    }

    /**
     * Copies every remaining row of dataSource.rs, then closes that result set and
     * dataSource.outlineStatement, so it can run only once per query; the close step runs even if
     * reading a row throws.
     */
    public void loadRows() {
        boolean abortFlag = Flags.abort;
        int idx = 0;
        String[] cached;
        String key;
        try {
            rows:
            while (dataSource.rs.next()) {
                cached = new String[columnCount];
                if (abortFlag) return;
                for (idx = 0; idx < columnCount; idx++) {
                    // JDBC columns are 1-based, so array slot idx holds column idx + 1.
                    cached[idx] = dataSource.rs.getString(idx + 1);
                    if (abortFlag)
                        continue rows;
                }
                // The first column is a lookup key. On a hit, slots 0, 1, 5, 6 and 7 are
                // overwritten with entry[0] to entry[4]; an entry {a, b, c, d, e} gives slot 0 =
                // a, 1 = b, 5 = c, 6 = d, 7 = e. Slots 2 to 4 keep the query's values.
                key = cached[0];
                if (dataSource.copyHashMapRow.containsKey(key)) {
                    String[] entry = (String[]) dataSource.copyHashMapRow.get(key);
                    cached[0] = entry[0];
                    cached[1] = entry[1];
                    cached[5] = entry[2];
                    cached[6] = entry[3];
                    cached[7] = entry[4];
                    // Removing the entry means a later row with the same key finds no match and
                    // gets blanks.
                    dataSource.copyHashMapRow.remove(key);
                } else {
                    // Rows with no stored entry show a single space in the merged slots, not the
                    // query's own values.
                    cached[0] = " ";
                    cached[1] = " ";
                    cached[5] = " ";
                    cached[6] = " ";
                    cached[7] = " ";
                }
                dataSource.outlineRowData.addElement(cached);
                if (abortFlag) break;
            }
        } catch (SQLException e) {
            System.err.println(e);
        }
        try {
            dataSource.rs.close();
            dataSource.outlineStatement.close();
        } catch (SQLException e) {
            System.err.println(e);
        }
    }

    @Override
    public int getColumnCount() {
        // Uses the heading array length, which equals columnCount after a normal refresh and 0
        // after an empty one.
        return dataSource.outlineColumnNames.length;
    }

    @Override
    public int getRowCount() {
        Vector rows = dataSource.outlineRowData;
        if (!Flags.abort) {
            // Before the first refresh the row vector may not exist; report no rows instead of
            // failing.
            if (rows == null) {
                return 0;
            } else {
                rows = dataSource.outlineRowData;
            }
        }
        return rows.size();
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Rows are stored as String arrays, so col must be below that row's length.
        String[] rowValues = (String[]) dataSource.outlineRowData.elementAt(row);
        return rowValues[col];
    }

    @Override
    public String getColumnName(int col) {
        String name = dataSource.outlineColumnNames[col];
        if (!Flags.abort) {
            // Headings left null by refresh are shown with a fallback label from the string table.
            if (name == null) {
                return strings[8];
            } else {
                name = dataSource.outlineColumnNames[col];
            }
        }
        return name;
    }
}
