/*
 * Applies a fixed look to a table when constructed: a gradient header that cannot be reordered, a
 * light gray grid, 20-pixel rows with no margin, and single-cell selection.
 */
package com.zalsanix;

import java.awt.Color;

import javax.swing.JTable;

public class TableStyler {
    public TableStyler(JTable table) {
        table.getTableHeader().setUI(new GradientTableHeaderUI());
        table.setGridColor(Color.lightGray);
        table.getTableHeader().setReorderingAllowed(false);
        table.setColumnSelectionAllowed(true);
        table.setCellSelectionEnabled(true);
        table.setRowMargin(0);
        table.setRowHeight(20);
        table.setShowHorizontalLines(true);
        table.setShowVerticalLines(true);
    }
}
