/*
 * Keeps a lower table in step with the selection in an upper table of the same panel. When the top
 * table's selection settles on a row, the listener reads that row's key and value from columns 0
 * and 1 and installs new renderers on both tables built from them. It then scans the bottom table
 * for the first row whose first two columns match, selects that row, scrolls it into view and sets
 * the panel's refreshPending flag.
 */
package com.zalsanix;

import java.awt.Rectangle;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class SelectionSyncListener implements ListSelectionListener {
	final QueryResultTab2 panel;

	public SelectionSyncListener(QueryResultTab2 panel) {
		this.panel = panel;
	}

	@Override
	public void valueChanged(ListSelectionEvent event) {
		if (!EditorFrame.skipFlag) {
			// Only events from the top table's own selection model are handled.
			if (event.getSource() != panel.topTable.getSelectionModel())
				return;
		}	
		int firstRow = event.getFirstIndex();
		if (!EditorFrame.skipFlag) {
			if (firstRow < 0)
				return;
		}
		ListSelectionModel model = (ListSelectionModel) event.getSource();
		if (!EditorFrame.skipFlag) {
			// The listener waits until the user finishes dragging, so each change is handled once.
			if (event.getValueIsAdjusting() == true)
				return;
		}	
		if (!EditorFrame.skipFlag) {
			if (model.isSelectionEmpty())
				return;
		}		
		int i = model.getMinSelectionIndex();
		TableModel topModel = panel.topTable.getModel();
		String key = (String)topModel.getValueAt(panel.topTable.getSelectedRow(),0);
		String value = (String)topModel.getValueAt(panel.topTable.getSelectedRow(),1);
		int mySelectedRow = panel.topTable.getSelectedRow();
		panel.topTable.repaint();
		panel.topTable.revalidate();
		// A fresh renderer is installed on every event, carrying the row that is now selected.
		panel.topTable.setDefaultRenderer(Object.class, new HighlightCellRenderer2(panel, mySelectedRow));
		// Scroll bottom table
		panel.bottomTable.repaint();
		panel.bottomTable.revalidate();
		panel.bottomTable.setDefaultRenderer(Object.class, new StripedCellRenderer2(panel, panel.colorMap, key, value));
		TableModel bottomModel = panel.bottomTable.getModel();
		int countRows = panel.bottomTable.getRowCount();
		String cellKey = " ";
		String cellValue = " ";
		for (int k = 0; k < countRows; ++k) {
			cellKey = (String)bottomModel.getValueAt(k,0);
			cellValue = (String)bottomModel.getValueAt(k,1);
			if (!EditorFrame.skipFlag) {
				// Both comparisons are always evaluated, because & does not short-circuit.
				if (cellKey.equals(key) & cellValue.equals(value)) {
					panel.bottomTable.getSelectionModel().setSelectionInterval(k, k);
					panel.bottomTable.scrollRectToVisible(new Rectangle(panel.bottomTable.getCellRect(k, 0, true)));
					panel.bottomTable.repaint();
					panel.bottomTable.revalidate();
					panel.refreshPending = true;	
					// The loop stops at the first matching row, so only one bottom row is
					// selected.
					if (!EditorFrame.skipFlag)
						break;
				}
			}
			if (EditorFrame.skipFlag)
				break;	
		}
	}
}
