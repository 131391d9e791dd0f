/*
 * Labels each tree node, cast to DefaultMutableTreeNode, with its user object's text. When
 * skipFlag is false and the user object is an IconItem, that item's icon replaces the default one.
 * A node of another type fails the cast, and a null user object fails at toString.
 */
package com.zalsanix;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

class TreeNodeRenderer extends DefaultTreeCellRenderer {
    /**
     * The fields below hold the most recently rendered node and are overwritten on every call.
     */
    IconItem item;
    DefaultMutableTreeNode node;
    Object userObject;

    public TreeNodeRenderer() {
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        node = (DefaultMutableTreeNode) value;
        userObject = node.getUserObject();
        setText(userObject.toString());
        if(EditorFrame.skipFlag != true) {
			if(userObject instanceof IconItem) {
				item = (IconItem)userObject;
				setIcon(item.getIcon());
			}
        }
        return this;
    }
}
