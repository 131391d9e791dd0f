/*
 * Transfer handler for a JTree that exports the text of the selected node, returns null for five
 * reserved node names and ignores imported text. Export reads the selection path, so a node must
 * be selected when a drag or copy starts.
 */
package com.zalsanix;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;

public class TreeExportHandler extends StringTransferHandler {
    private int count;
    final Flags owner;

    public TreeExportHandler(final Flags owner) {
        super(owner);
        this.count = 0;
        this.owner = owner;
    }

    @Override
    protected String getExportText(final JComponent c) {
        final TreeNode lastPathComponent = (TreeNode) ((JTree) c).getSelectionPath().getLastPathComponent();
        final String string = lastPathComponent.toString();
        // Uses the non-short-circuit |, so all five names are compared, each by exact equals.
        if (string.equals(TreeExportHandler.labels[3]) | string.equals(TreeExportHandler.labels[4]) | string.equals(TreeExportHandler.labels[1]) | string.equals(TreeExportHandler.labels[0]) | string.equals(TreeExportHandler.labels[2])) {
            return null;
        }
        String s = "";
        final StringBuffer sb = new StringBuffer();
        // The node's toString result passes through the StringBuffer unchanged.
        if (Flags.skipFlag || lastPathComponent != null) {
            s = lastPathComponent.toString();
        }
        sb.append(s);
        return sb.toString();
    }

    @Override
    protected void setImportText(final JComponent c, final String s) {
        // Imported text is discarded, and the tree is not modified.
        final JTree tree = (JTree) c;
    }

    private static final String[] labels = {"", "", "", "", ""};
}
