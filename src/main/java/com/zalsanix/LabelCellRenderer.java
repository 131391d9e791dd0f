/*
 * Renders every table cell with one shared JLabel, painted by a GradientLabelUI2 built from the
 * owning QueryTab, and shows the value's text in black on white whatever the selection or focus.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class LabelCellRenderer extends JLabel implements TableCellRenderer {
    final QueryTab owner;

    LabelCellRenderer(final QueryTab tab) {
        super();
        this.owner = tab;
        setOpaque(true);
        setUI(new GradientLabelUI2(tab));
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
                                                   final boolean hasFocus, final int row, final int column) {
        // The null branch calls back with "", which is non-null, so the recursion always ends
        // after one level.
        if (value != null) {
            setText(value.toString());
            setBackground(Color.WHITE);
            setForeground(Color.BLACK);
        } else {
            // an empty cell is drawn as an empty text, not as the cell drawn before it
            return getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
        }
        return this;
    }
}
