package com.zalsanix;

import java.util.Hashtable;

import javax.swing.JTable;

/**
 * Finds a value in the first column of a table, selects its row and scrolls it
 * into view; without a match the first row is selected. Returns the value of
 * the selected row's first column ("" for an empty table).
 */
public class TableValueFinder {
	JTable table;
	String value;
	Hashtable marks;

	public TableValueFinder(JTable table, String value, Hashtable marks) {
		this.table = table;
		this.value = value;
		this.marks = marks;
	}

	public String findValue() {
		int rows = table.getRowCount();
		if (rows == 0 || table.getColumnCount() == 0) {
			return "";
		}
		int found = 0;
		for (int row = 0; row < rows; row++) {
			Object cell = table.getValueAt(row, 0);
			if (cell != null && cell.toString().equals(value)) {
				found = row;
				break;
			}
		}
		table.setRowSelectionInterval(found, found);
		table.scrollRectToVisible(table.getCellRect(found, 0, true));
		Object cell = table.getValueAt(found, 0);
		return cell == null ? "" : cell.toString();
	}

	public String applyRenderer() {
		return findValue();
	}
}
