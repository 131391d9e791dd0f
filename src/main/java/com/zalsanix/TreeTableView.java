package com.zalsanix;

import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

public class TreeTableView {
    private static final String[] keys;

    TreeTable table;

    JTree tree;

    TreeCellRenderer renderer;

    public TreeTableView(TreeTable table, JTree tree, String type) {
        boolean skip = GlobalFlags.skipFlag;
        this.table = table;
        this.tree = tree;
        this.table.getTableHeader().setUI(new ColoredTableHeaderUI());
        TreeTable target = this.table;
        cellRenderers: {
            if (!skip) {
                target.getTableHeader().setReorderingAllowed(false);
                if (type.equals(keys[0])) {
                    this.table.setDefaultRenderer(Object.class, new AlternatingRowRenderer());
                    if (!skip) {
                        break cellRenderers;
                    }
                }
                target = this.table;
            }
            target.setDefaultRenderer(Object.class, new NumericCellRenderer());
        }

        this.table.setGridColor(AppSettings.gridColor);
        boolean isMain = type.equals(keys[0]);
        treeRenderer: {
            if (!skip) {
                if (isMain) {
                    TableRowSelectionListener listener = new TableRowSelectionListener(this);
                    this.table.getSelectionModel().addListSelectionListener(listener);
                }
                this.tree = this.table.getTree();
                isMain = type.equals(keys[0]) | type.equals(keys[1]);
            }

            if (isMain) {
                this.renderer = new TreeCellLabelRenderer("");
                if (!skip) {
                    break treeRenderer;
                }
            }

            this.renderer = new TreeCellLabelRenderer();
        }

        this.tree.setCellRenderer(this.renderer);
        this.tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        this.tree.setShowsRootHandles(true);
        this.tree.setEditable(false);
        this.tree.setVisible(true);
        new ColumnWidthAdjuster2(this.table, 2);
    }

    static {
        keys = new String[] { decode(""), decode("") };
    }

    // Undoes the XOR masking of an obfuscated string literal
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 59;
                    break;
                case 1:
                    key = 10;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 80;
                    break;
                default:
                    key = 80;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }
}
