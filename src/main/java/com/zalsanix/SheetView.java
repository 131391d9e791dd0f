/*
 * Presents the rows of a wrapped table model in sorted order by mapping each view row to a model
 * row, and sends every read and write through modelIndex. The sort keys are kept in sortColumns in
 * priority order. Each change clears the cached row maps, which are rebuilt lazily on the next
 * access. Both listeners are built before setModel, which registers the model listener.
 */
package com.zalsanix;

import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * A table model that shows the rows of another model sorted by the columns
 * whose header was clicked (control-click adds a column, shift-click sorts
 * descending). Columns flagged numeric compare as numbers.
 */
public class SheetView extends AbstractTableModel {
	static final int DESCENDING = -1;
	static final int NOT_SORTED = 0;
	static final int ASCENDING = 1;

	TableModel table;
	boolean sorting;

	private RowComparator[] viewToModel;
	private int[] modelToView;
	private JTableHeader header;
	private MouseListener mouseListener;
	private TableModelListener modelListener;
	/**
	 * Each entry is a CellPosition whose getRow gives a column and whose getColumn gives its
	 * direction, ASCENDING or DESCENDING, as sortStatus reads them.
	 */
	private List sortColumns = new ArrayList();
	private boolean[] numericFlags = {};
	private boolean[] keyFlags = {};

	private final NaturalOrderComparator naturalOrder = new NaturalOrderComparator(this);
	private final ToStringComparator lexicalOrder = new ToStringComparator(this);
	private final FloatStringComparator numericOrder = new FloatStringComparator(this);

	public SheetView(TableModel model) {
		mouseListener = new HeaderClickListener(this);
		modelListener = new TableChangeListener(this, null);
		setModel(model);
	}

	void setModel(TableModel model) {
		// The listener moves from the old model to the new one, so events from a replaced model no
		// longer reach this view.
		if (table != null) {
			table.removeTableModelListener(modelListener);
		}
		table = model;
		if (table != null) {
			table.addTableModelListener(modelListener);
		}
		resetRows(this);
		fireTableStructureChanged();
	}

	void attachHeader(JTableHeader tableHeader) {
		if (header != null) {
			header.removeMouseListener(mouseListener);
		}
		header = tableHeader;
		if (header != null) {
			header.addMouseListener(mouseListener);
			// Wraps the header's current default renderer rather than replacing it.
			header.setDefaultRenderer(new DelegatingCellRenderer(this, header.getDefaultRenderer()));
		}
	}

	void setNumericFlags(boolean[] flags) {
		numericFlags = flags;
	}

	void setKeyFlags(boolean[] flags) {
		keyFlags = flags;
	}

	boolean isSorted() {
		return sortColumns.size() != 0;
	}

	int sortStatus(int column) {
		for (Object o : sortColumns) {
			CellPosition p = (CellPosition) o;
			if (CellPosition.getRow(p) == column) {
				return CellPosition.getColumn(p);
			}
		}
		return NOT_SORTED;
	}

	void setSortDirection(int column, int status) {
		// Any existing entry for the column is removed first, so a column appears at most once. A
		// new direction is then appended as the lowest-priority key, while NOT_SORTED only removes
		// the column.
		for (Object o : sortColumns) {
			if (CellPosition.getRow((CellPosition) o) == column) {
				sortColumns.remove(o);
				break;
			}
		}
		if (status != NOT_SORTED) {
			sortColumns.add(new CellPosition(this, column, status));
		}
		sortingChanged();
	}

	private void sortingChanged() {
		resetRows(this);
		fireTableDataChanged();
		if (header != null) {
			header.repaint();
		}
	}

	Icon iconFor(int column, int size) {
		for (int i = 0; i < sortColumns.size(); i++) {
			CellPosition p = (CellPosition) sortColumns.get(i);
			if (CellPosition.getRow(p) == column) {
				// i is the column's place in the sort order, 0 for the first key.
				return new TriangleIcon(this, CellPosition.getColumn(p) == DESCENDING, size, i);
			}
		}
		return null;
	}

	/**
	 * A numeric flag wins; otherwise a Comparable column class uses natural order, and any other
	 * class uses lexicalOrder. Columns beyond the flags array count as not numeric.
	 */
	Comparator getComparator(int column) {
		if (column < numericFlags.length && numericFlags[column]) {
			return numericOrder;
		}
		if (Comparable.class.isAssignableFrom(table.getColumnClass(column))) {
			return naturalOrder;
		}
		return lexicalOrder;
	}

	static List getCellPositions(SheetView sheet) {
		return sheet.sortColumns;
	}

	static void resetRows(SheetView sheet) {
		sheet.viewToModel = null;
		sheet.modelToView = null;
	}

	static void resetSorting(SheetView sheet) {
		sheet.sortColumns.clear();
		sheet.sortingChanged();
	}

	static int[] cachedViewRows(SheetView sheet) {
		return sheet.modelToView;
	}

	/**
	 * Built on first use with one RowComparator per model row, in model order. The array is sorted
	 * only when a sort key exists, so an unsorted view maps row i to model row i.
	 */
	private RowComparator[] modelRows() {
		if (viewToModel == null) {
			int rows = table.getRowCount();
			viewToModel = new RowComparator[rows];
			for (int row = 0; row < rows; row++) {
				viewToModel[row] = new RowComparator(this, row);
			}
			if (isSorted()) {
				Arrays.sort(viewToModel);
			}
		}
		return viewToModel;
	}

	int modelIndex(int viewIndex) {
		return RowComparator.getRowIndex(modelRows()[viewIndex]);
	}

	static int[] viewRows(SheetView sheet) {
		if (sheet.modelToView == null) {
			int n = sheet.modelRows().length;
			sheet.modelToView = new int[n];
			// Inverts modelRows. If view rows 0, 1, 2 map to model rows 2, 0, 1, then modelToView
			// becomes {1, 2, 0}.
			for (int i = 0; i < n; i++) {
				sheet.modelToView[sheet.modelIndex(i)] = i;
			}
		}
		return sheet.modelToView;
	}

	public int getRowCount() {
		// Counts come from the wrapped model, since sorting reorders rows but never adds or drops
		// any.
		return table == null ? 0 : table.getRowCount();
	}

	public int getColumnCount() {
		return table == null ? 0 : table.getColumnCount();
	}

	public String getColumnName(int column) {
		return table.getColumnName(column);
	}

	public Class getColumnClass(int column) {
		return table.getColumnClass(column);
	}

	public boolean isCellEditable(int row, int column) {
		return table.isCellEditable(modelIndex(row), column);
	}

	public Object getValueAt(int row, int column) {
		return table.getValueAt(modelIndex(row), column);
	}

	public void setValueAt(Object value, int row, int column) {
		table.setValueAt(value, modelIndex(row), column);
	}
}
