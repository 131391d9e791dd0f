package com.zalsanix;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

public class TreeTableCellRenderer extends JTree implements TableCellRenderer {
    protected int row;
    final TreeTable table;

    public TreeTableCellRenderer(TreeTable treeTable, TreeModel treeModel) {
        super(treeModel);
        this.table = treeTable;
    }

    @Override
    public void updateUI() {
        super.updateUI();
        TreeCellRenderer cellRenderer = getCellRenderer();
        if (EditorFrame.skipFlag || (cellRenderer instanceof DefaultTreeCellRenderer)) {
            DefaultTreeCellRenderer defaultTreeCellRenderer = (DefaultTreeCellRenderer) cellRenderer;
            defaultTreeCellRenderer.setTextSelectionColor(UIManager.getColor(strings[1]));
            defaultTreeCellRenderer.setBackgroundSelectionColor(UIManager.getColor(strings[0]));
        }
    }

    @Override
    public void setRowHeight(int rowHeight) {
        boolean skip = EditorFrame.skipFlag;
        if (rowHeight > 0) {
            super.setRowHeight(rowHeight);
            if (skip || this.table != null) {
                if (skip || this.table.getRowHeight() != rowHeight) {
                    this.table.setRowHeight(getRowHeight());
                }
            }
        }
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, 0, width, this.table.getHeight());
    }

    @Override
    public void paint(Graphics graphics) {
        graphics.translate(0, -this.row * getRowHeight());
        super.paint(graphics);
    }

    @Override
    public Component getTableCellRendererComponent(JTable jTable, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int column) {
        if (isSelected) {
            setBackground(jTable.getSelectionBackground());
            if (EditorFrame.skipFlag) {
                setBackground(jTable.getBackground());
            }
        } else {
            setBackground(jTable.getBackground());
        }
        this.row = rowIndex;
        return this;
    }

    private static final String[] strings;

    static {
        String[] encoded = {"", ""};
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int i = 0;
            // each character is XORed with a repeating five-value key
            while (i < chars.length) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 116;
                        break;
                    case 1:
                        key = 69;
                        break;
                    case 2:
                        key = 13;
                        break;
                    case 3:
                        key = 20;
                        break;
                    default:
                        key = 35;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
                i++;
            }
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }
}
