/*
 * Orders two rows of a SheetView's table by a list of sort keys. For each CellPosition, getRow
 * gives the table column and getColumn gives the direction, and the first key on which the rows
 * differ decides.
 */
package com.zalsanix;

import java.util.List;

class RowComparator implements Comparable {
	private int rowIndex;
	final SheetView owner;

	public RowComparator(SheetView grid, int row) {
		super();
		this.owner = grid;
		this.rowIndex = row;
	}

	@Override
	public int compareTo(Object oth) {
		int modelRow = rowIndex;
		int other = ((RowComparator) oth).rowIndex;
		for (CellPosition next : (List<CellPosition>) SheetView.getCellPositions(owner)) {
			int col = CellPosition.getRow(next);
			Object a = owner.table.getValueAt(modelRow, col);
			Object b = owner.table.getValueAt(other, col);
			int cnt;
			// Nulls sort before any value and two nulls tie: null against "x" gives -1 before the
			// direction is applied.
			if (a == null && b == null) {
				cnt = 0;
			} else if (a == null) {
				cnt = -1;
			} else if (b == null) {
				cnt = 1;
			} else {
				cnt = owner.getComparator(col).compare(a, b);
			}
			if (cnt == 0) {
				continue;
			}
			// a sort order of -1 means descending
			return CellPosition.getColumn(next) == -1 ? -cnt : cnt;
		}
		// Rows equal on every key, or an empty key list, compare as 0.
		return 0;
	}

	static int getRowIndex(RowComparator comparator) {
		return comparator.rowIndex;
	}
}
