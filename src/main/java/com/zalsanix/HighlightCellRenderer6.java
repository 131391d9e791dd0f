/*
 * Uses one reused label for every cell. The row equal to highlightRow gets the table's selection
 * colours whether or not it is selected; all other rows are reset to white and black, which
 * overrides the selection colours the superclass set.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Highlights one row of a table and right-aligns the columns named in the
 * given table.
 */
public class HighlightCellRenderer6 extends DefaultTableCellRenderer {
	/**
	 * Rows are never negative, so -1 here highlights no row.
	 */
	int highlightRow;
	Hashtable rightAlignedColumns;

	public HighlightCellRenderer6(int highlightRow, Hashtable rightAlignedColumns) {
		this.highlightRow = highlightRow;
		this.rightAlignedColumns = rightAlignedColumns;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (row == highlightRow) {
			setBackground(table.getSelectionBackground());
			setForeground(table.getSelectionForeground());
		} else {
			setBackground(Color.WHITE);
			setForeground(Color.BLACK);
		}
		// Only the keys are checked, against the column's header name. Alignment is set on every
		// call because the label is reused across columns.
		setHorizontalAlignment(rightAlignedColumns.containsKey(table.getColumnName(column)) ? SwingConstants.RIGHT
				: SwingConstants.LEFT);
		return this;
	}
}
