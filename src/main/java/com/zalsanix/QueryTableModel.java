/*
 * A table model that turns the rows of a query held by a RecordBrowser into a two-column list of
 * label/value pairs. reloadModel resets the headers and rows, calls loadRows to read the column
 * labels and every result row, notifies listeners, and then restyles childTable. All state lives
 * on the holder (headers, labels, childRows, childResults, childStatement), and the model getters
 * read it directly.
 */
package com.zalsanix;

import java.awt.Color;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class QueryTableModel extends AbstractTableModel {
    int columnCount;
    final RecordBrowser holder;
    private static final String[] strings;

    static {
        String[] values = new String[3];
        values[0] = decode("");
        values[1] = decode("");
        values[2] = decode("");
        strings = values;
    }

    // Reverses the XOR encoding of a string constant.
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 98;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 11;
                    break;
                case 3:
                    key = 69;
                    break;
                default:
                    key = 57;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    public QueryTableModel(RecordBrowser holder) {
        this.holder = holder;
    }

    /**
     * With childResults null and skipFlag clear, the model empties to zero columns and rows and
     * stops. Otherwise it sets two headers, strings[1] then strings[0], and rebuilds the rows into
     * a fresh Vector that loadRows appends to.
     */
    public void reloadModel() {
        if (!Flags.skipFlag) {
            if (this.holder.childResults == null) {
                this.holder.headers = new String[0];
                this.holder.childRows.clear();
                this.fireTableChanged(null);
                return;
            }
            this.holder.headers = new String[2];
            this.holder.headers[0] = strings[1];
            this.holder.headers[1] = strings[0];
        }
        this.holder.childRows = new Vector();
        this.loadRows();
        this.fireTableChanged(null);
        // Renderers, header UI, grid colour and column widths are reapplied after every reload,
        // once the new data has been announced.
        AlignedCellRenderer cellRenderer = new AlignedCellRenderer("");
        this.holder.childTable.setDefaultRenderer(Object.class, cellRenderer);
        this.holder.childTable.getTableHeader().setUI(new ColoredTableHeaderUI());
        new TableStyler(this.holder.childTable);
        this.holder.childTable.setGridColor(Color.WHITE);
        new ColumnWidthAdjuster2(this.holder.childTable, 2);
    }

    /**
     * Both childResults and childStatement are closed at the end even if reading fails, so each
     * result set is consumed by a single load. An SQLException is printed to stderr, and any rows
     * read before it remain.
     */
    public void loadRows() {
        boolean skip = Flags.skipFlag;

        try {
            ResultSetMetaData metaData = this.holder.childResults.getMetaData();
            this.columnCount = metaData.getColumnCount();
            this.holder.labels = new String[this.columnCount];

            boolean readRows = true;
            for (int col = 0; col < this.columnCount; ++col) {
                this.holder.labels[col] = metaData.getColumnLabel(col + 1);
                if (skip) {
                    readRows = false;
                    break;
                }
            }

            // Each cell becomes a (label, value) pair row
            while (readRows && this.holder.childResults.next()) {
                if (skip) {
                    return;
                }

                // Example: with three columns, each result row adds three pair rows, so two result
                // rows give six table rows.
                for (int col = 0; col < this.columnCount; ++col) {
                    String[] cell = new String[2];
                    cell[0] = this.holder.labels[col];
                    cell[1] = this.holder.childResults.getString(col + 1);
                    this.holder.childRows.addElement(cell);
                }
            }
        } catch (SQLException e) {
            System.err.println(e);
        }

        try {
            this.holder.childResults.close();
            this.holder.childStatement.close();
        } catch (SQLException e) {
            System.err.println(e);
        }

    }

    @Override
    public int getColumnCount() {
        return this.holder.headers.length;
    }

    @Override
    public int getRowCount() {
        Vector v = this.holder.childRows;
        // When skipFlag is clear, a null childRows counts as zero rows.
        return !Flags.skipFlag && v == null ? 0 : this.holder.childRows.size();
    }

    @Override
    public Object getValueAt(int r, int c) {
        return ((String[]) this.holder.childRows.elementAt(r))[c];
    }

    @Override
    public String getColumnName(int col) {
        String[] h = this.holder.headers;
        // When skipFlag is clear, a null header is shown as strings[2].
        return !Flags.skipFlag && h[col] == null ? strings[2] : this.holder.headers[col];
    }
}
