package com.zalsanix;

import java.awt.Color;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class ResultSetTableModel3 extends AbstractTableModel {
    int columnCount;
    final RecordBrowser dataSource;

    private static final String[] strings;

    // Decodes the obfuscated string table.
    static {
        String[] encoded = {"", "", "", "", "", "", "", "", ""};
        strings = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            char[] chars = encoded[i].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int cipher;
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
        ResultSet rowsResultSet = dataSource.rowsResultSet;
        try {
            if (!Flags.abort) {
                if (rowsResultSet == null) {
                    dataSource.columnNames = new String[0];
                    dataSource.rows.clear();
                    fireTableChanged(null);
                    return;
                }
                rowsResultSet = dataSource.rowsResultSet;
            }
            columnCount = rowsResultSet.getMetaData().getColumnCount();
            dataSource.columnNames = new String[columnCount];
            dataSource.columnNames[0] = strings[2];
            dataSource.columnNames[1] = strings[6];
            dataSource.columnNames[2] = strings[5];
            dataSource.columnNames[3] = strings[0];
            dataSource.columnNames[4] = strings[4];
            dataSource.columnNames[5] = strings[3];
            dataSource.columnNames[6] = strings[7];
            dataSource.columnNames[7] = strings[1];
            dataSource.rows = new Vector();
            loadRows();
            fireTableChanged(null);
        } catch (SQLException e) {
            System.err.println(e);
        }
        dataSource.detailTable.setDefaultRenderer(Object.class, new ShadedCellRenderer(dataSource));
        dataSource.detailTable.getTableHeader().setUI(new GradientTableHeaderUI());
        new ColumnWidthAdjuster2(dataSource.detailTable);
        dataSource.detailTable.setGridColor(Color.white);
        new ColumnWidthAdjuster2(dataSource.detailTable, 2);
    }

    public void loadRows() {
        boolean abortFlag = Flags.abort;
        int idx = 0;
        String[] cached;
        String key;
        try {
            rows:
            while (dataSource.rowsResultSet.next()) {
                cached = new String[columnCount];
                if (abortFlag) return;
                for (idx = 0; idx < columnCount; idx++) {
                    cached[idx] = dataSource.rowsResultSet.getString(idx + 1);
                    if (abortFlag)
                        continue rows;
                }
                key = cached[0];
                if (dataSource.rowsByKey.containsKey(key)) {
                    String[] entry = (String[]) dataSource.rowsByKey.get(key);
                    cached[0] = entry[0];
                    cached[1] = entry[1];
                    cached[5] = entry[2];
                    cached[6] = entry[3];
                    cached[7] = entry[4];
                    dataSource.rowsByKey.remove(key);
                } else {
                    cached[0] = " ";
                    cached[1] = " ";
                    cached[5] = " ";
                    cached[6] = " ";
                    cached[7] = " ";
                }
                dataSource.rows.addElement(cached);
                if (abortFlag) break;
            }
        } catch (SQLException e) {
            System.err.println(e);
        }
        try {
            dataSource.rowsResultSet.close();
            dataSource.pairStatement.close();
        } catch (SQLException e) {
            System.err.println(e);
        }
    }

    @Override
    public int getColumnCount() {
        return dataSource.columnNames.length;
    }

    @Override
    public int getRowCount() {
        Vector rows = dataSource.rows;
        if (!Flags.abort) {
            if (rows == null) {
                return 0;
            } else {
                rows = dataSource.rows;
            }
        }
        return rows.size();
    }

    @Override
    public Object getValueAt(int row, int col) {
        String[] rowValues = (String[]) dataSource.rows.elementAt(row);
        return rowValues[col];
    }

    @Override
    public String getColumnName(int col) {
        String name = dataSource.columnNames[col];
        if (!Flags.abort) {
            if (name == null) {
                return strings[8];
            } else {
                name = dataSource.columnNames[col];
            }
        }
        return name;
    }
}
