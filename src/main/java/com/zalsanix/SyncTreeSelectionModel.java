package com.zalsanix;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

class SyncTreeSelectionModel extends DefaultTreeSelectionModel {
	/**
	 * Set to true when we are updating the ListSelectionModel.
	 */
	protected boolean adjusting;

	final TreeTable treeTable;

	// Creates a tree selection model for tree table.
	public SyncTreeSelectionModel(TreeTable treeTable) {
		super();
		this.treeTable = treeTable;
		// Listen for changes in the list selection model
		getListSelectionModel().addListSelectionListener(createListSelectionListener());
	}

	/**
	 * Returns the list selection model.
	 */
	ListSelectionModel getListSelectionModel() {
		return listSelectionModel;
	}

	/**
	 * Resets the row selection, guarding against reentrant updates.
	 */
	public void resetRowSelection() {
		if (!adjusting) {
			adjusting = true;
			try {
				super.resetRowSelection();
			} finally {
				adjusting = false;
			}
		}
	}

	/**
	 * Creates and returns the ListSelectionListener that is attached to the
	 * JTable selection.
	 */
	protected ListSelectionListener createListSelectionListener() {
		return new SelectionChangeListener2( this);
	}
	protected  void selectRowRange() {
		if (adjusting) {
			return;
		}
		adjusting = true;
		try {
			int minRow = listSelectionModel.getMinSelectionIndex();
			int maxRow = listSelectionModel.getMaxSelectionIndex();

			clearSelection();
			// Only add paths that are not hidden.
			if (minRow != -1 && maxRow != -1) {
				for (int i = minRow; i <= maxRow; i++) {
					if (listSelectionModel.isSelectedIndex(i)) {
						TreePath selection = treeTable.tree.getPathForRow(i);

						if (selection != null) {
							addSelectionPath(selection);
						}
					}
				}
			}
		} finally {
			adjusting = false;
		}
	}
	
}
