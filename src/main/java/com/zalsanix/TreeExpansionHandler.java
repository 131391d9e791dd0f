package com.zalsanix;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

public class TreeExpansionHandler implements TreeExpansionListener {
    final SearchPanel owner;

    public TreeExpansionHandler(
            SearchPanel searchPanel) {
        this.owner = searchPanel;
    }

    @Override
    public void treeExpanded(TreeExpansionEvent event) {}

    @Override
    public void treeCollapsed(TreeExpansionEvent event) {}
}
