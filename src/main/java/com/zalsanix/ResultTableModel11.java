package com.zalsanix;

import java.sql.SQLException;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * The top table of a {@link QueryResultTab}: the first three columns of each
 * row, at most one page of rows; the fifth column of the first row is the
 * ratio the bars are drawn against.
 */
public class ResultTableModel11 extends AbstractTableModel {
	/**
	 * Columns read from each result row; only the first three are kept for display, and the fifth
	 * of the first row feeds owner.ratio.
	 */
	int columnCount = 5;
	String[] columnNames = new String[3];
	boolean firstRow = true;
	final QueryResultTab owner;

	public ResultTableModel11(QueryResultTab owner) {
		this.owner = owner;
	}

	public void reset() {
		owner.items = new Vector();
		firstRow = true;
		columnNames[0] = labels[2];
		columnNames[1] = labels[1];
		columnNames[2] = labels[3];
		fireTableChanged(null);
	}

	/**
	 * Appends rows until the result set ends or rowCount passes pageSize, so one row past a page
	 * is kept: pageSize 50 stores 51 rows. On an SQLException the rows read so far stay.
	 */
	public void loadRows() {
		int rowCount = 0;
		try {
			while (owner.resultSet.next()) {
				++rowCount;
				String[] row = new String[columnCount];
				for (int col = 0; col < columnCount; ++col) {
					// Only the first row read since reset sets the ratio.
					if (col == 4 & firstRow) {
						firstRow = false;
						owner.ratio = owner.resultSet.getDouble(col + 1);
					}
					if (col == 0 | col == 1 | col == 2) {
						row[col] = owner.resultSet.getString(col + 1);
					}
				}
				owner.items.addElement(row);
				if (rowCount > owner.pageSize) {
					break;
				}
			}
		} catch (SQLException ex) {
			System.err.println(ex);
		}
		fireTableDataChanged();
		fireTableChanged(null);
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public int getRowCount() {
		// Zero rows until reset first assigns items.
		return owner.items == null ? 0 : owner.items.size();
	}

	@Override
	public Object getValueAt(int row, int column) {
		return ((String[]) owner.items.elementAt(row))[column];
	}

	@Override
	public String getColumnName(int column) {
		return columnNames[column] == null ? labels[0] : columnNames[column];
	}

	private static final String[] labels = { "", "", "", "" };
}
