/*
 * Table model over the rows of the source tab's JDBC ResultSet: reset replaces the source's item
 * list and column titles, and loadRows then appends the next batch of rows and stores a ratio
 * taken from the first row. Rows live in the source's items Vector, not in the model, so the tab
 * and the model share them. Each row array has columnCount slots, but only the first three are
 * filled and getColumnCount reports three, so the other slots are never shown.
 */
package com.zalsanix;

import java.sql.SQLException;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class ResultTableModel extends AbstractTableModel {
    int columnCount;
    int initialColumns;
    String[] columnNames;
    boolean firstRow;
    final QueryResultTab2 source;

    public ResultTableModel(final QueryResultTab2 source) {
        super();
        // Five result columns are read per row; three are displayed.
        this.columnCount = 5;
        this.initialColumns = 3;
        this.columnNames = new String[this.initialColumns];
        // Only the first row read after a reset supplies the ratio.
        this.firstRow = true;
        this.source = source;
    }

    public void reset() {
        this.source.items = new Vector();
        this.firstRow = true;
        this.columnNames[0] = ResultTableModel.labels[2];
        this.columnNames[1] = ResultTableModel.labels[1];
        this.columnNames[2] = ResultTableModel.labels[3];
        this.fireTableChanged(null);
    }

    public void loadRows() {
        int rowCount = 0;
        try {
            // Each call resumes where the ResultSet cursor stopped, so repeated calls page through
            // the result.
            while (this.source.resultSet.next()) {
                ++rowCount;
                final String[] row = new String[this.columnCount];
                for (int col = 0; col < this.columnCount; ++col) {
                    // the fifth column of the first row carries the ratio
                    if (col == 4 & this.firstRow) {
                        this.firstRow = false;
                        this.source.ratio = this.source.resultSet.getDouble(col + 1);
                    }
                    if (col == 0 | col == 1 | col == 2) {
                        // JDBC columns are 1-based, so array slot col holds result column col + 1.
                        row[col] = this.source.resultSet.getString(col + 1);
                    }
                }
                this.source.items.addElement(row);
                // The check runs after the row is added, so with minHeight 100 a call adds at most
                // 101 rows.
                if (rowCount > this.source.minHeight) {
                    break;
                }
            }
        } catch (SQLException ex) {
            // An SQLException ends the loop early; rows already added stay, and the change events
            // below still fire.
            System.err.println(ex);
        }
        this.fireTableDataChanged();
        this.fireTableChanged(null);
    }

    @Override
    public int getColumnCount() {
        return this.columnNames.length;
    }

    @Override
    public int getRowCount() {
        final Vector items = this.source.items;
        // A null item list counts as zero rows unless Flags.skipFlag is set.
        if (!Flags.skipFlag && items == null) {
            return 0;
        }
        return this.source.items.size();
    }

    @Override
    public Object getValueAt(final int row, final int column) {
        return ((String[]) this.source.items.elementAt(row))[column];
    }

    @Override
    public String getColumnName(final int column) {
        // A column without a title shows labels[0] instead.
        if (!Flags.skipFlag && this.columnNames[column] == null) {
            return ResultTableModel.labels[0];
        }
        return this.columnNames[column];
    }

    private static final String[] labels = {"", "", "", ""};
}
