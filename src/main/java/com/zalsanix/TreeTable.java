/*
 * Table that shows one column as a tree. A TreeTableCellRenderer paints and edits the columns of
 * class RecordTableModel, and TreeTableModel3 adapts the record model to table rows through that
 * tree. The tree and the table share a SyncTreeSelectionModel, so both select the same rows. Their
 * row heights are also kept equal.
 */
package com.zalsanix;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.LookAndFeel;

// ***** TreeTable.java | Tree table component
public class TreeTable extends JTable {
    /**
     * Null while the JTable superclass constructor runs, which is why updateUI and setRowHeight
     * test it.
     */
    protected TreeTableCellRenderer tree;

    public TreeTable(RecordTableModel treeTableModel) {
        tree = new TreeTableCellRenderer(this, treeTableModel);
        super.setModel(new TreeTableModel3(treeTableModel, tree));

        SyncTreeSelectionModel sel = new SyncTreeSelectionModel(this);
        tree.setSelectionModel(sel);
        setSelectionModel(sel.getListSelectionModel());
        setDefaultRenderer(RecordTableModel.class, tree);
        setDefaultEditor(RecordTableModel.class, new ComponentCellEditor(this));
        // No grid and zero spacing, so the tree rows line up with the table rows.
        setShowGrid(false);
        setIntercellSpacing(new Dimension(0, 0));
        int rh = AppFlags.skipFlag ? 18 : tree.getRowHeight();
        // A tree row height below 1 is replaced by a fixed 18 pixels.
        if (!AppFlags.skipFlag ? rh < 1 : AppFlags.skipFlag) {
            setRowHeight(18);
        }
    }

    @Override
    public void updateUI() {
        super.updateUI();
        if (!AppFlags.skipFlag && tree != null) {
            tree.updateUI();
        }
        // Background, foreground and font come from the look-and-feel keys strings[2], strings[1]
        // and strings[0], in that order.
        LookAndFeel.installColorsAndFont(this, strings[2], strings[1],
                strings[0]);
    }

    @Override
    public int getEditingRow() {
        // Reports -1 while the tree column is being edited, so callers see no editing row there.
        return (!AppFlags.skipFlag && getColumnClass(editingColumn) == RecordTableModel.class) ? -1
                : editingRow;
    }

    @Override
    public void setRowHeight(int rowHeight) {
        boolean b = AppFlags.skipFlag;
        super.setRowHeight(rowHeight);
        if (!b ? tree != null : b) {
            // The table's height is pushed to the tree only when the two differ.
            if (!b ? tree.getRowHeight() != rowHeight : b) {
                tree.setRowHeight(getRowHeight());
            }
        }
    }

    public JTree getTree() {
        return tree;
    }

    private static final String[] strings;

    static {
        String[] s = new String[3];
        s[0] = decode("");
        s[1] = decode("");
        s[2] = decode("");
        strings = s;
    }

    // Decodes an XOR-obfuscated string literal
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 19;
                break;
            case 1:
                key = 1;
                break;
            case 2:
                key = 83;
                break;
            case 3:
                key = 104;
                break;
            default:
                key = 18;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
