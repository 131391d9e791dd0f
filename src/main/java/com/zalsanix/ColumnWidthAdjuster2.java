/*
 * Sets each table column's preferred width by asking the header renderer and the cell renderers
 * for their components' preferred widths. The three constructors differ only in how many rows they
 * read and how they cap or raise the result, and they do all their work when called. The column
 * model is cast to DefaultTableColumnModel, so a table with another kind of model throws
 * ClassCastException. The field column only holds the index of the column being measured.
 */
package com.zalsanix;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

// Sets the preferred width of every table column from its header and cell contents
public class ColumnWidthAdjuster2 {

	/**
	 * Sizes each column from its header and its first 50 rows. Components that
	 * are much wider than an estimate of their text are capped to that estimate.
	 */
	public ColumnWidthAdjuster2(JTable table, int cellpadding) {

		int i = 0;
		while (i < table.getColumnCount()) {

			column = i;

			DefaultTableColumnModel colModel = (DefaultTableColumnModel) table
					.getColumnModel();

			TableColumn col = colModel.getColumn(column);

			TableCellRenderer headerRenderer = col.getHeaderRenderer();

			// A column without its own header renderer falls back to the table header's default
			// renderer.
			if (headerRenderer == null) {

				headerRenderer = table.getTableHeader().getDefaultRenderer();
			}

			Component headerComponent = headerRenderer
					.getTableCellRendererComponent(table, col.getHeaderValue(),
							false, false, 0, 0);

			int headerWidth = headerComponent.getPreferredSize().width;

			// A header wider than 320 px is capped at 8 px per character of the column name: a
			// 10-character name wider than 320 gives min(width, 80) = 80.
			if (headerWidth > 320)
				headerWidth = Math.min(headerWidth, table.getColumnName(column).length() * 8);

			int finalmaxWidth = headerWidth;

			// only the first 50 rows are measured
			int rows = 50;
			if (table.getRowCount() < 50)
				rows = table.getRowCount();

			for (int j = 0; j < rows; j++) {

				Component c = table.getCellRenderer(j, column)
						.getTableCellRendererComponent(table,
								table.getValueAt(j, column), false, false, j,
								column);

				int cellWidth = c.getPreferredSize().width;

				int textWidth;
				Object value = table.getValueAt(j, column);
				// An empty cell counts as 100 px of text.
				if (value == null)
					textWidth = 100;
				else
					textWidth = table.getValueAt(j, column).toString().length() * 8;

				// A cell 450 px wide that holds "abc" gets a text estimate of 24, and since 450 -
				// 24 = 426 > 300 it is counted as 24 px.
				if (cellWidth - textWidth > 300)
					cellWidth = Math.min(cellWidth, textWidth);

				finalmaxWidth = Math.max(finalmaxWidth, cellWidth);
			}

			// Four times the padding is added, so a padding of 3 adds 12 px.
			col.setPreferredWidth(finalmaxWidth + 4 * cellpadding);

			i++;
		}
	}

	/**
	 * Sizes each column to its widest header or cell, limited to maxwidth,
	 * and adds cellpadding.
	 */
	public ColumnWidthAdjuster2(JTable table , int cellpadding, int maxwidth) {

		int finalmaxWidth = 0, headercellWidth = 0;

		int i = 0;
		while (i < table.getColumnCount()) {

			column = i;

			table.getModel();

			DefaultTableColumnModel colModel = (DefaultTableColumnModel) table
					.getColumnModel();

			TableColumn col = colModel.getColumn(column);

			TableCellRenderer headerRenderer = col.getHeaderRenderer();

			if (headerRenderer == null) {

				headerRenderer = table.getTableHeader().getDefaultRenderer();
			}

			Component headerComponent = headerRenderer
					.getTableCellRendererComponent(table, col.getHeaderValue(),
							false, false, 0, 0);

			headercellWidth = headerComponent.getPreferredSize().width;

			// The running maximum restarts at each column's header width, so no width carries over
			// between columns.
			finalmaxWidth = headercellWidth;

			int rowCount = table.getRowCount();

			for (int j = 0; j < rowCount; j++) {

				Component c = table.getCellRenderer(j, column)
						.getTableCellRendererComponent(table,
								table.getValueAt(j, column), false, false, j,
								column);

				headercellWidth = c.getPreferredSize().width;

				finalmaxWidth = Math.max(finalmaxWidth, headercellWidth);

				// The cap applies only inside the row loop, so with no rows a header wider than
				// maxwidth keeps its full width.
				if (finalmaxWidth > maxwidth)
					finalmaxWidth = maxwidth;

			}

			// Padding is added after the cap, so a column can end up maxwidth + cellpadding wide.
			col.setPreferredWidth(finalmaxWidth + cellpadding);

			i++;

		}

	}

	/**
	 * Reads every row with no upper cap, raises the first two columns to minimums, and adds a
	 * fixed 2 px.
	 */
	public ColumnWidthAdjuster2(JTable table) {
		
		int i = 0;
		
		while (i < table.getColumnCount()) {

			column = i;

			table.getModel();

			DefaultTableColumnModel colModel = (DefaultTableColumnModel) table
					.getColumnModel();

			TableColumn col = colModel.getColumn(column);

			int headerWidth = 0;

			TableCellRenderer headerRenderer = col.getHeaderRenderer();

			if (headerRenderer == null) {

				headerRenderer = table.getTableHeader().getDefaultRenderer();
			}

			Component headerComponent = headerRenderer
					.getTableCellRendererComponent(table, col.getHeaderValue(),
							false, false, 0, 0);

			headerWidth = headerComponent.getPreferredSize().width;

			int rowCount = table.getRowCount();

			for (int j = 0; j < rowCount; j++) {

				Component c = table.getCellRenderer(j, column)
						.getTableCellRendererComponent(table,
								table.getValueAt(j, column), false, false, j,
								column);

				int an = c.getPreferredSize().width;

				headerWidth = Math.max(headerWidth, an);

				// the first column is raised to at least 250, the second to at least 100
				if (((headerWidth < 250 ? 1 : 0) & (i == 0 ? 1 : 0)) != 0) {
					headerWidth = 250;
				} else {
					// The & on 0/1 values acts as a logical and: only column 1 under 100 px is
					// raised to 100. The minimums are applied inside the row loop, so a table with
					// no rows keeps the plain header widths.
					int aman = (headerWidth < 100 ? 1 : 0) & (i == 1 ? 1 : 0);
					headerWidth = aman != 0 ? 100 : headerWidth;
				}

			}

			// A column 1 whose widest cell is 80 px becomes 100 and then 102.
			headerWidth += 2;

			col.setPreferredWidth(headerWidth);

			i++;

		}
	}

	/**
	 * Overwritten at the start of each column pass, so after construction it holds the last column
	 * index.
	 */
	int column;

}
