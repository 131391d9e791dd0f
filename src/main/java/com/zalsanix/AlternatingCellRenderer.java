/*
 * Renders table cells with striped backgrounds: the row whose index equals stripeInterval gets
 * AppState.highlightColor with white text, other even rows get stripeColor and odd rows white,
 * both with black text. Columns 2, 3 and 4 are right-aligned and all others left-aligned. The
 * component comes from the default renderer and is only recolored and realigned on each call.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/** Provides alternating backcolors for rows of a table
*/
public class AlternatingCellRenderer extends DefaultTableCellRenderer
{
    TableColumn column = null;
    /**
     * Compared to the row index by equality, not modulo, so a value of 5 highlights row 5 only,
     * never every fifth row, and a negative value highlights no row.
     */
    public int stripeInterval; // Row drawn highlighted
    Color stripeColor = new Color(223, 232, 242);
    int cellCount = 0;

    public AlternatingCellRenderer(int stripeInterval)
    {
        this.stripeInterval = stripeInterval;
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column)
    {
        Component component = super.getTableCellRendererComponent(table,
                                                value, isSelected, hasFocus, row, column);
	// The highlight test comes first, so it wins over the even-row stripe. Colors and alignment
	// are set again on every call because one renderer instance paints every cell, and without the
	// else branches one cell's settings would carry over to the next.
	if (row == stripeInterval)
        {
		component.setBackground(AppState.highlightColor);
		component.setForeground(Color.WHITE);
        }
        else if ((row % 2) == 0)
        {
           component.setBackground(stripeColor);
           component.setForeground(Color.BLACK);
	}
        else
	{
	    component.setBackground(Color.WHITE);
            component.setForeground(Color.BLACK);
	}
        // Columns 2 to 4 are right aligned
        if (column == 2 || column == 3 || column == 4)
            setHorizontalAlignment(SwingConstants.RIGHT);
        else
            setHorizontalAlignment(SwingConstants.LEFT);    // Left align the rest
        return component;
    }
}
