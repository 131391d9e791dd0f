package com.zalsanix;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

class TreeNodeRenderer extends DefaultTreeCellRenderer {
    IconItem item;
    DefaultMutableTreeNode node;
    Object userObject;

    public TreeNodeRenderer() {
    }

    public Component getTreeCellRendererComponent(JTree jtree, Object obj, boolean flag, boolean flag1, boolean flag2, int i, boolean flag3) {
        super.getTreeCellRendererComponent(jtree, obj, flag, flag1, flag2, i, flag3);
        node = (DefaultMutableTreeNode) obj;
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
