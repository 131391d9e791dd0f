package com.zalsanix;

import javax.swing.JTable;
import javax.swing.table.TableRowSorter;

/** Lets the user sort a table by clicking its column headers. */
public class ColumnSorter {

	public ColumnSorter(JTable table) {
		table.setRowSorter(new TableRowSorter(table.getModel()));
	}
}
