/*
 * Read-only table model that fills a TableLoader's shared vectors from a JDBC result set and then
 * reads cells back from them. loadColumns must run first. It reads the metadata into loader.labels
 * and creates fresh vectors. Unless a column type matched, it then calls loadRows, which walks the
 * cursor to its end. Each row is stored twice: as a String array in pendingRows, which backs
 * getRowCount and getValueAt, and as a Vector in dataHeaders, while dataRows receives the label
 * strings.
 */
package com.zalsanix;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class ResultSetTableModel5 extends AbstractTableModel {
    /**
     * Number of rows copied by the last loadRows; it is reset to zero each time loadRows starts.
     */
    int rowCount = 0;
    int columnCount;
    /**
     * Cursor the loaders read; it must be assigned before loadColumns, and loadRows leaves it
     * exhausted.
     */
    ResultSet resultSet;
    Vector row;
    final TableLoader loader;
    /**
     * Set when a column's type name matches strings[1]; loadColumns clears it again once it has
     * used it to skip row loading.
     */
    boolean bool;

    public ResultSetTableModel5(TableLoader s) {
        bool = false;
        loader = s;
    }

    public void loadColumns() {
        boolean flag = AppFlags.skipFlag;
        // With no result set the table is emptied, leaving zero labels and no pending rows.
        if (!flag && resultSet == null) {
            loader.labels = new String[0];
            loader.pendingRows.clear();
        } else
            try {
                ResultSetMetaData rsMetaData = resultSet.getMetaData();
                columnCount = rsMetaData.getColumnCount();
                loader.labels = new String[columnCount];
                loader.dataRows = new Vector();
                loader.dataHeaders = new Vector();
                int i = 0;
                do {
                    if (i >= columnCount)
                        break;
                    // JDBC columns are 1-based, so array slot i reads column i + 1; with 3
                    // columns, slots 0..2 read columns 1..3.
                    loader.labels[i] = rsMetaData.getColumnLabel(i + 1);
                    loader.dataRows.addElement(loader.labels[i].toString());
                    if (!flag) {
                        // Type names are uppercased before the comparison, so the match ignores
                        // case.
                        if (rsMetaData.getColumnTypeName(i + 1).toUpperCase()
                                .equals(strings[1]))
                            bool = true;
                        i++;
                    }
                } while (!flag);
                loader.pendingRows = new Vector();
                // A matching column leaves pendingRows as the fresh empty vector, so only the
                // headers appear.
                if (!flag && bool) {
                    bool = false;
                } else {
                    loadRows();
                }
            } catch (SQLException sqle) {
                System.err.println(sqle);
                return;
            }
        // JTable treats a null event as a full structure change and rebuilds its columns from
        // getColumnCount and getColumnName.
        fireTableChanged(null);
    }

    /**
     * Relies on loadColumns having set columnCount and created pendingRows and dataHeaders.
     */
    public void loadRows() {
        boolean flag = AppFlags.skipFlag;
        rowCount = 0;
        loader.pageSize = 0;
        try {
            do {
                if (!resultSet.next())
                    break;
                String cv[] = new String[columnCount];
                rowCount++;
                row = new Vector();
                if (flag)
                    return;
                int i = 0;
                do {
                    if (i >= columnCount)
                        break;
                    // getString yields null for SQL NULL, so a cell can be null; each column is
                    // read twice, once for each copy of the row.
                    cv[i] = resultSet.getString(i + 1);
                    row.add(resultSet.getString(i + 1));
                    i++;
                } while (!flag);
                loader.pendingRows.addElement(cv);
                loader.dataHeaders.add(row);
                if (flag)
                    return;
            } while (true);
        } catch (SQLException e) {
            System.err.println(e);
            return;
        }
    }

    @Override
    public int getColumnCount() {
        return loader.labels.length;
    }

    @Override
    public int getRowCount() {
        boolean b = AppFlags.skipFlag;
        // Reports zero rows until pendingRows has been created.
        return (!b ? loader.pendingRows != null
                : b) ? loader.pendingRows.size() : 0;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Indexes the String[] stored for the row; col must stay below the label count loaded with
        // it.
        return ((String[]) loader.pendingRows.elementAt(row))[col];
    }

    @Override
    public String getColumnName(int col) {
        boolean flag = AppFlags.skipFlag;
        // A column without a label gets the fallback header strings[0].
        return (!flag && loader.labels[col] == null) ? strings[0]
                : loader.labels[col];
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    /**
     * Fixed texts, rebuilt from encoded literals when the class loads.
     */
    private static final String[] strings;

    static {
        String[] s = new String[2];
        s[0] = decode("");
        s[1] = decode("");
        strings = s;
    }

    // Decodes an XOR-obfuscated string literal
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 112;
                break;
            case 1:
                key = 100;
                break;
            case 2:
                key = 95;
                break;
            case 3:
                key = 104;
                break;
            default:
                key = 90;
                break;
            }
            // Each char is XORed with one of five keys chosen by its position mod 5, so running
            // the routine twice gives back the input.
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
