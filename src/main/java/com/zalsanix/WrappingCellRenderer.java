package com.zalsanix;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

public class WrappingCellRenderer extends JTextArea implements TableCellRenderer {

    Color stripeColor = new Color(245, 248, 254);

    public WrappingCellRenderer() {
        super();

        setLineWrap(true);
        setWrapStyleWord(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row,
                                                   int column) {
        setText((String) obj);

        setSize(table.getColumnModel().getColumn(column).getWidth(), getPreferredSize().height);

        if (table.getRowHeight(row) != getPreferredSize().height) {
            table.setRowHeight(row, getPreferredSize().height);
        }
        if (row % 2 == 0) {
            this.setBackground(stripeColor);
            this.setForeground(Color.BLACK);

            return this;
        } else {

            this.setBackground(Color.WHITE);
            this.setForeground(Color.BLACK);

            return this;
        }


    }

    /**
     * Only forwards property changes for the two known property names.
     */
    @Override
    public void firePropertyChange(String strings1, boolean b, boolean b2) {
        if (strings[0].equals(strings1) || strings[1].equals(strings1)) {
            super.firePropertyChange(strings1, b, b2);
        }
    }

    private static final String[] strings;

    static {
        strings = new String[]{"\u000e\\%[\u00003*%\u0000", "!=C#+<F53<\u00003"};
    }
}
