package com.zalsanix;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;

/** Lets every node of the database browser's tree expand and collapse. */
class TreeWillExpandHandler implements TreeWillExpandListener {
    final DbBrowserFrame owner;

    TreeWillExpandHandler(DbBrowserFrame owner) {
        this.owner = owner;
    }

    @Override
    public void treeWillExpand(TreeExpansionEvent event) {
    }

    @Override
    public void treeWillCollapse(TreeExpansionEvent event) {
    }
}
