/*
 * Reads the result set in the browser's pop field into the browser's own column labels and row
 * list, and serves them as a read-only table. The data lives on the RecordBrowser, not on this
 * model, so reloadModel must run before the table asks for columns, because getColumnCount reads
 * browser.columnNames.
 */
package com.zalsanix;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/** The record a {@link RecordBrowser} found: the rows of its result set under their column labels. */
public class QueryResultModel extends AbstractTableModel {
	int columnCount;
	final RecordBrowser browser;

	public QueryResultModel(RecordBrowser browser) {
		this.browser = browser;
	}

	public void reloadModel() {
		ResultSet resultSet = browser.pop;
		// rowCount is reset here, so it counts only the rows of this load.
		browser.rowCount = 0;
		try {
			ResultSetMetaData metaData = resultSet.getMetaData();
			columnCount = metaData.getColumnCount();
			browser.columnNames = new String[columnCount];
			for (int i = 0; i < columnCount; i++) {
				// JDBC columns start at 1, so array slot i holds result set column i + 1.
				browser.columnNames[i] = metaData.getColumnLabel(i + 1);
			}
			browser.rowData = new Vector();
			while (resultSet.next()) {
				String[] row = new String[columnCount];
				for (int i = 0; i < columnCount; i++) {
					row[i] = resultSet.getString(i + 1);
				}
				browser.rowData.addElement(row);
				browser.rowCount++;
			}
		} catch (SQLException e) {
			System.err.println(e);
		}
		// This is reached even after an SQL error, so the table shows whatever rows were read
		// before it. JTable treats a null event as a change of the whole structure and rebuilds
		// its columns.
		fireTableChanged(null);
	}

	@Override
	public int getColumnCount() {
		return browser.columnNames.length;
	}

	@Override
	public int getRowCount() {
		// Before the first load rowData is null, and the table shows no rows.
		return browser.rowData == null ? 0 : browser.rowData.size();
	}

	@Override
	public Object getValueAt(int row, int column) {
		return ((String[]) browser.rowData.elementAt(row))[column];
	}

	@Override
	public String getColumnName(int column) {
		return browser.columnNames[column];
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
