/*
 * Renders result-table cells. Even rows are shaded and odd rows white, marked values may be
 * shortened and set in bold, and columns named in rightAlignedColumns are right-aligned. The row
 * whose model columns 0 and 1 equal keyColumnValue and valueColumnValue is highlighted.
 * DefaultTableCellRenderer returns itself, so every setter here changes the returned component,
 * and any setting not made for a cell carries over from the cell drawn before it.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Hashtable;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class StyledCellRenderer extends DefaultTableCellRenderer {
    Color stripeColor;
    Color defaultColor;
    public Hashtable rightAlignedColumns;
    String columnName;
    String keyColumnValue;
    String valueColumnValue;
    final QueryResultTab owner;

    public StyledCellRenderer(final QueryResultTab owner, final Hashtable rightAlignedColumns,
                              final String keyColumnValue, final String valueColumnValue) {
        super();
        this.stripeColor = new Color(225, 228, 234);
        this.defaultColor = new Color(225, 228, 234);
        this.owner = owner;
        this.rightAlignedColumns = rightAlignedColumns;
        this.keyColumnValue = keyColumnValue;
        this.valueColumnValue = valueColumnValue;
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object o, final boolean isSelected,
                                                   final boolean hasFocus, final int row, final int column) {
        final boolean skip = Flags.skipFlag;
        // Called first so the base class sets the text and default colours, which the steps below
        // then override.
        final Component tableCellRendererComponent = super.getTableCellRendererComponent(table, o, isSelected,
                hasFocus, row, column);
        this.setFont(new Font(StyledCellRenderer.labels[0], Font.PLAIN, 11));
        // Rows 0, 2, 4 and so on get stripeColor, and rows 1, 3, 5 get white; with Flags.skipFlag
        // set, every row ends up white.
        if (skip || row % 2 == 0) {
            this.setBackground(this.stripeColor);
            this.setForeground(Color.BLACK);
            if (skip) {
                this.setBackground(Color.WHITE);
                this.setForeground(Color.BLACK);
            }
        } else {
            this.setBackground(Color.WHITE);
            this.setForeground(Color.BLACK);
        }
        if (o != null && (o.toString().indexOf(StyledCellRenderer.labels[1]) > -1 |
                o.toString().indexOf("") > -1)) {
            // Only split element 1, the part between the first and second separator, is kept and
            // set in bold; there must be a non-empty part after the first separator, or split
            // returns too few elements.
            if (o.toString().indexOf("") > -1) {
                this.setText(o.toString().split("")[1]);
                this.setFont(new Font(StyledCellRenderer.labels[0], Font.BOLD, 11));
            }
            this.setForeground(Color.BLACK);
        }
        this.columnName = table.getColumnName(column);
        // Alignment is looked up by the column's header name, so only the keys of
        // rightAlignedColumns matter; a null cell in another column keeps the alignment of the
        // previous cell.
        if (this.rightAlignedColumns.containsKey(this.columnName)) {
            this.setHorizontalAlignment(SwingConstants.RIGHT);
        } else if (o != null) {
            if (o.toString().indexOf(StyledCellRenderer.labels[1]) > -1) {
                this.setHorizontalAlignment(SwingConstants.RIGHT);
            } else {
                this.setHorizontalAlignment(SwingConstants.LEFT);
            }
        }
        // A null cell, or a null in model column 0 or 1, leaves the stripe colours set above.
        if (o == null) {
            return tableCellRendererComponent;
        }
        // The view row index is passed to the model as it is.
        Object s = table.getModel().getValueAt(row, 1);
        if (s == null) {
            return tableCellRendererComponent;
        }
        s = table.getModel().getValueAt(row, 0);
        if (s == null) {
            return tableCellRendererComponent;
        }
        s = table.getModel().getValueAt(row, 0).toString();
        // Both comparisons run because & does not short-circuit; a match overrides the stripe with
        // MainWindow.highlightColor and white text.
        if (s.equals(this.keyColumnValue) & table.getModel().getValueAt(row, 1).toString().equals(this.valueColumnValue)) {
            this.setBackground(MainWindow.highlightColor);
            this.setForeground(Color.WHITE);
        }
        return tableCellRendererComponent;
    }

    private static final String[] labels = {"", ""};
}
