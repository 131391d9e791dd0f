/*
 * Serves the result rows kept in a TablePanel as an eight-column table model. resetColumns must
 * run before loadRows: it creates the empty row vector that loadRows appends to, and it assigns
 * headers from a fixed reordering of the restored labels. loadRows builds one row per qualifying
 * entry of the panel's parallel values, labels and percentages arrays, then notifies listeners.
 */
package com.zalsanix;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class ResultTableModel2 extends AbstractTableModel {
	int fieldCount = 8;
	int columnCount = 8;
	String [] columnNames = new String[ columnCount];
	private final static String[] texts = {decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode("")};
	final TablePanel tablePanel;
	public ResultTableModel2( TablePanel tablePanel) {
		super();
		this.tablePanel = tablePanel;
	}
	public void resetColumns() {
		tablePanel.rows = new Vector<String[]>();
		columnNames[0] = texts[5];	
		columnNames[1] = texts[3];	
		columnNames[2] = texts[7];	
		columnNames[3] = texts[2];	
		columnNames[4] = texts[1];	
		columnNames[5] = texts[4];	
		columnNames[6] = texts[6];	
		columnNames[7] = texts[0];	
		// JTable treats a null event as a structure change and rebuilds its columns, so the new
		// headers appear.
		fireTableChanged(null);
	}
	public void loadRows() {
		String[] row = null;
		String detail;
		// Only the first count entries are read; because the test is negated, NaN values are
		// skipped along with zero and negatives.
		for( int i=0;i < tablePanel.count ;i++) {
			// Only rows with a positive value are shown
			if ( !(tablePanel.values[i] > 0))
				continue;
			row = new String[ fieldCount];
			// Each row takes two fields from the label, five from the detail text found under that
			// label in the panel's data table, and the percentage as formatted by the panel's
			// stats object.
			detail = (String)(tablePanel.data.table13.get( tablePanel.labels[i]));
			String[] lines = tablePanel.labels[i].split("");
			row[0] = lines[0];
			row[1] = lines[1];
			lines = detail.split("");
			row[2] = lines[0];
			row[3] = lines[1];
			row[4] = lines[2];
			row[5] = lines[3];
			row[6] = lines[4];
			row[7] = tablePanel.stats.formatDecimal(tablePanel.percentages[i]);
			tablePanel.rows.addElement( row);
		}
		fireTableDataChanged();
		fireTableChanged(null);
		
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {
		Vector rows = tablePanel.rows;
		// Rows are null until the first resetColumns, so the table reports no rows instead of
		// failing.
		if ( rows == null)
			return 0;
		return tablePanel.rows.size();
	}

	public Object getValueAt(int row, int column) {
		String[] lineFields = (String[]) tablePanel.rows.elementAt(row);
		return lineFields[column];
	}
	public String getColumnName(int column) {		
		// A header not yet assigned falls back to a shared label, so a table shown before
		// resetColumns still has header text.
		if (columnNames[column] == null)
			return  texts[8];
		return columnNames[column];
	}	

	// Restores an encoded string literal.
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 41;
					break;
				case 1:
					key = 58;
					break;
				case 2:
					key = 96;
					break;
				case 3:
					key = 91;
					break;
				default:
					key = 121;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
