/*
 * Table cell renderer that right-aligns cells whose column name is a key in the supplied
 * Hashtable. All other cells are left-aligned, and every cell is left-aligned while
 * EditorFrame.skipFlag is set. The alignment is set after the superclass has configured the
 * renderer, so it applies to the component returned.
 */
package com.zalsanix;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class ColumnAlignRenderer extends DefaultTableCellRenderer
{

    /**
     * Keeps the map as given; only its keys are consulted when rendering.
     */
    public ColumnAlignRenderer(Hashtable alignments, String label)
    {
        column = null;
        this.alignments = alignments;
        this.label = label;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean isFocused, int row, int col)
    {
        boolean skipFlag = EditorFrame.skipFlag;
        Component component = super.getTableCellRendererComponent(table, value, isSelected, isFocused, row, col);
        // The lookup uses the displayed header text, so a key must match that text exactly.
        columnName = table.getColumnName(col);
        // listed columns are right-aligned, all others left-aligned
        if(!skipFlag && alignments.containsKey(columnName))
        {
            setHorizontalAlignment(SwingConstants.RIGHT);
        } else
        {
            setHorizontalAlignment(SwingConstants.LEFT);
        }
        return component;
    }

    TableColumn column;
    public Hashtable alignments;
    public String label;
    String columnName;
}
