package com.zalsanix;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class ResultSetTableModel6 extends AbstractTableModel {
    ResultSet resultSet;
    int columnCount;
    int rowCount = 0;
    boolean hasBooleanColumn = false;
    Vector currentRow;

    final QueryRunner tableData;

    public ResultSetTableModel6(QueryRunner tableData) {

        this.tableData = tableData;
    }


    public void loadMetadata() {
        if (resultSet == null) {
            tableData.columnNames = new String[]{};
            tableData.rows.clear();
            this.fireTableChanged(null);
            return;
        }

        try {
            ResultSetMetaData metaData = resultSet.getMetaData();
            this.columnCount = metaData.getColumnCount();
            tableData.columnNames = new String[columnCount];
            tableData.headers = new Vector();
            tableData.rowVectors = new Vector();

            for (int i = 0; i < columnCount; ++i) {
                tableData.columnNames[i] = metaData.getColumnLabel(i + 1);
                tableData.headers.addElement(tableData.columnNames[i].toString());

                boolean isBooleanType = (metaData.getColumnTypeName(i + 1).toUpperCase()).equals(strings[0]);

                if (isBooleanType) {
                    hasBooleanColumn = true;
                }
            }

            tableData.rows = new Vector();

            // rows are only loaded when no column of that type was found
            if (hasBooleanColumn) {
                hasBooleanColumn = false;
            } else {
                this.loadRows();
            }

            this.fireTableChanged(null);
        } catch (SQLException e) {
            System.err.println(e);
        }

    }
    public void loadRows() {
        rowCount = 0;
        tableData.totalRows = 0;


        try {
            while (resultSet.next()) {
                rowCount++;

                String[] rowData = new String[this.columnCount];
                currentRow = new Vector();

                for (int i = 0; i < columnCount; i++) {
                    rowData[i] = resultSet.getString(i + 1);
                    currentRow.add(resultSet.getString(i+1));
                }
                tableData.rows.addElement(rowData);
                tableData.rowVectors.add(currentRow);
            }
        } catch (SQLException e) {
            System.err.println(e);
        }
    }


    @Override
    public int getColumnCount() {
        return tableData.columnNames.length;
    }

    @Override
    public int getRowCount() {
        return tableData.rows == null ? 0 : tableData.rows.size();
    }

    @Override
    public Object getValueAt(int nRow, int nCol) {
        String[] strings = (String[]) tableData.rows.elementAt(nRow);
        return strings[nCol];
    }

    @Override
    public String getColumnName(int column) {
        return tableData.columnNames[column] == null ? strings[1] : tableData.columnNames[column];
    }

    @Override
    public boolean isCellEditable(int nRow, int nCol) {
        return false;
    }
    private static final String[] strings;

    static {
        strings = new String[]{"\t4\u0003/)\u00071&@", "\u0007/1?/1=S"};
    }
}
