/*
 * Rebuilds a TreeTableView table's default cell renderer around the selected row whenever that
 * table's row selection changes.
 */
package com.zalsanix;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Handles table row-selection events and triggers row highlighting updates. */
public class TableRowSelectionListener implements ListSelectionListener {
    final TreeTableView owner;

    public TableRowSelectionListener(TreeTableView owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(ListSelectionEvent event) {
        // Events from any other selection model are ignored.
        if (event.getSource() != owner.table.getSelectionModel())
            return;

        if (event.getFirstIndex() < 0)
            return;

        int row = owner.table.getSelectedRow();
        // A fresh renderer replaces the Object default each time, built with the first selected
        // row, or -1 when nothing is selected.
        owner.table.setDefaultRenderer(Object.class, new AlternatingCellRenderer(row));
    }
}
