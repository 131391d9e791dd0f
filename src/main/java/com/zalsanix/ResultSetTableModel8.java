/*
 * Read-only table model whose column labels, rows and limits are stored on the owning
 * QueryResultTab3 rather than in the model. refresh rebuilds the labels and a fresh row vector
 * from the owner's result set. loadRows, loadRowsInBackground or fetchAndClose then advance the
 * cursor and copy each row as strings. The TableModel getters read the owner's arrays directly,
 * and SQL errors are printed to standard error rather than rethrown.
 */
package com.zalsanix;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

//  Class ResultSetTableModel8 provides a read-only TableModel
//  over the owner's ResultSet, copying its rows into the
//  owner's row vector.
public class ResultSetTableModel8 extends AbstractTableModel {
	/**
	 * Set by refresh and used as the row width by all three loaders, so refresh must run before
	 * any of them.
	 */
	int columnCount;
	int rowCount = 0;
	/**
	 * When set, the next refresh rebuilds the labels and an empty row vector but skips loadRows,
	 * then clears the flag so later refreshes load again.
	 */
	boolean reloading = false;
	final QueryResultTab3 owner;
	/**
	 * Header shown for any column whose label is null.
	 */
	private static final String fallbackName = decode("");

	public ResultSetTableModel8(final QueryResultTab3 owner) {
		this.owner = owner;
	}

	// reverses the XOR scrambling of the string constant
	private static String decode(String data) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 7; break;
				case 1: key = 112; break;
				case 2: key = 30; break;
				case 3: key = 17; break;
				default: key = 23; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	// Rebuilds the column labels and the row data from the owner's result set.
	public void refresh() {
		ResultSet resultSet = this.owner.resultSet;
		try {
			if(resultSet == null) {
				this.owner.columnLabels = new String[0];
				this.owner.rows.clear();
				// A JTable that receives a null event treats it as a structure change and rebuilds
				// its columns.
				fireTableChanged(null);
			}
			else {
				ResultSetMetaData metaData = this.owner.resultSet.getMetaData();
					columnCount = metaData.getColumnCount();
					this.owner.columnLabels = new String[columnCount];
					for(int i = 0; i < columnCount; i++)
						this.owner.columnLabels[i] = metaData.getColumnLabel(i + 1);
					// Replaces the vector instead of clearing it, so anything still holding the
					// old vector keeps the old rows.
					this.owner.rows = new Vector<String[]>();
					if(reloading) {
						reloading = false;
					}
					else
						loadRows();
					fireTableChanged(null);
				}
			} catch(SQLException ex) {
			System.err.println(ex);
		}
	}
	
	public void loadRows() {
		rowCount = 0;
		this.owner.rowCount = 0;
		try {
			while(this.owner.resultSet.next()) {
				rowCount++;
				String[] row = new String[columnCount];
				for(int i = 0; i < columnCount; i++) {
					row[i] = this.owner.resultSet.getString(i + 1);
				}
				this.owner.rows.addElement(row);
				// Stops after maxRows rows and leaves the rest of the cursor for a later fetch;
				// with maxRows of 0 or less the check never matches, so every row loads.
				if(rowCount == this.owner.maxRows) {
					return;
				}
			}
		} 
		catch(SQLException ex) {
			System.err.println(ex);
		}
	}
	
	public void loadRowsInBackground() {
		// ready stays true during the loop and goes back to false afterwards, even after an
		// SQLException, because the catch falls through.
		this.owner.ready = true;
		rowCount = 0;
		try {
			while (this.owner.resultSet.next()) {
				rowCount++;
				String[] row = new String[columnCount];
				for (int i=0; i<columnCount; i++) {
					row[i] = this.owner.resultSet.getString(i+1);
				}
				this.owner.rows.addElement(row);
				if(rowCount == this.owner.maxRows)
					break;
			}
		} 
		catch(SQLException ex) {
			System.err.println(ex);
		} 
		this.owner.ready = false;
		// Only revalidates the components here, without firing a table model event.
		this.owner.table.revalidate();
		this.owner.scrollPane.revalidate();
		this.owner.tabbedPane.revalidate();
	}
	
	public void fetchAndClose() {
		try {
			// Appends every remaining row after those already loaded, with no maxRows limit.
			while(this.owner.resultSet.next()) {
				String row[] = new String[columnCount];
				for (int i=0; i<columnCount; i++) {
					row[i] = this.owner.resultSet.getString(i+1);
				}
				this.owner.rows.addElement(row);
			}
		} catch(SQLException ex) {
			System.err.println(ex);
		}
		try {
			// closed is set first, so it is true even if a close throws; if closing the result set
			// throws, the statement is not closed.
			this.owner.closed = true;
			this.owner.resultSet.close();
			this.owner.statement.close();
		} catch(SQLException e) {System.err.println(e);}
		this.owner.table.revalidate();
		this.owner.scrollPane.revalidate();
		this.owner.tabbedPane.revalidate();
		// Leaves wait mode whether or not fetching or closing failed.
		Dialogs.setWaitMode(false);
	}
	
	// implementation of TableModel Interface
	
	public int getColumnCount() {
		return this.owner.columnLabels.length;
	}
	
	public int getRowCount() {
		return this.owner.rows == null ? 0 : this.owner.rows.size();
	}
	
	public Object getValueAt(int aRow, int aColumn) {
		// Every value is a String or null, taken from the stored row arrays.
		String[] row = (String[])this.owner.rows.elementAt(aRow);
		return row[aColumn];
	}
	
	public String getColumnName(int column) {
		return this.owner.columnLabels[column] == null ? fallbackName : this.owner.columnLabels[column];
	}
	
	public boolean isCellEditable(int row, int column) {
		return false;
	}

}
