/*
 * Styles each cell of a RecordBrowser table by its column: column 0 as a right-aligned grey label,
 * column 1 with selection colors, column 3 centered, and every other column left-aligned, black on
 * white.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class RowCellRenderer extends DefaultTableCellRenderer {
    Color labelBackground = new Color(235, 235, 235);
    Color selectedBlue = new Color(94, 132, 196);

    final RecordBrowser owner;

    public RowCellRenderer(RecordBrowser owner) {
        this.owner = owner;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        boolean abortFlag = Flags.abort;
        // DefaultTableCellRenderer reuses one component for every cell, so each path sets
        // alignment and both colors; skipping one would carry the previous cell's style over.
        Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!abortFlag) {
            if (column == 0) {
                setHorizontalAlignment(SwingConstants.RIGHT);
                setBackground(labelBackground);
                setForeground(Color.BLACK);
                return component;
            }
        }
        if (column == 3) {
            setHorizontalAlignment(SwingConstants.CENTER);
            if (abortFlag) {
                setHorizontalAlignment(SwingConstants.LEFT);
            }
        } else {
            setHorizontalAlignment(SwingConstants.LEFT);
        }
        // Only column 1 shows selection; a selected cell in any other column except 0 is still
        // painted white below.
        if (column == 1) {
            if (isSelected) {
                setBackground(selectedBlue);
            } else {
                setBackground(Color.WHITE);
            }
            if (isSelected) {
                setForeground(Color.WHITE);
            } else {
                setForeground(Color.BLACK);
            }
            if (!abortFlag) {
                return component;
            }
        }
        setBackground(Color.WHITE);
        setForeground(Color.BLACK);
        return component;
    }
}
