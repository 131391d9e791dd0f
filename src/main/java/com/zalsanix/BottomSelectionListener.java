package com.zalsanix;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 * Takes the row picked in the browser's summary table as the one its detail
 * shows: marks the row and loads the detail for its key and value.
 */
class BottomSelectionListener implements ListSelectionListener {

	final ConsolePanel owner;

	BottomSelectionListener(ConsolePanel owner) {
		this.owner = owner;
	}

	public void valueChanged(ListSelectionEvent event) {
		ListSelectionModel model = (ListSelectionModel) event.getSource();
		if (event.getValueIsAdjusting() || model.isSelectionEmpty()) {
			return;
		}
		int row = owner.bottomModel.summaryTable.getSelectedRow();
		TableModel tableModel = owner.bottomModel.summaryTable.getModel();
		owner.bottomSelectedCode = (String) tableModel.getValueAt(row, 1);
		owner.bottomSelectedValue = (String) tableModel.getValueAt(row, 2);
		owner.selectedKey = owner.bottomSelectedCode;
		owner.selectedValue = owner.bottomSelectedValue;
		owner.bottomModel.summaryTable.setDefaultRenderer(Object.class, new RowHighlightRenderer(row));
		owner.loadDetail();
	}
}
