package com.zalsanix;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

/** Refreshes the tree table's rows when a node of its tree expands or collapses. */
class TreeExpansionUpdater implements TreeExpansionListener {
    final TreeTableModel3 owner;

    TreeExpansionUpdater(TreeTableModel3 owner) {
        this.owner = owner;
    }

    @Override
    public void treeExpanded(TreeExpansionEvent event) {
        owner.fireTableDataChanged();
    }

    @Override
    public void treeCollapsed(TreeExpansionEvent event) {
        owner.fireTableDataChanged();
    }
}
