/*
 * Renders table cells with alternating row backgrounds, the stripe colour on even rows and white
 * on odd rows, with black text on every row. Cells in view columns 2, 3 and 4 are right aligned
 * and all other columns left aligned.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class AlternatingRowRenderer extends DefaultTableCellRenderer
{
    TableColumn column = null;
    Color stripeColor = new Color(223, 232, 242);
    int alignmentMode = 0;

    public Component getTableCellRendererComponent(JTable jTable, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // The superclass sets up this same label for value, selection and focus. The colours set
        // below then replace its selection colours, so selected rows keep their stripe colour.
        Component cell = super.getTableCellRendererComponent(jTable, value, isSelected, hasFocus, row, column);
        
        if (row % 2 == 0)
        {
            setBackground(stripeColor);
            setForeground(Color.BLACK);
        }
        else
        {
            setBackground(Color.WHITE);
            setForeground(Color.BLACK);
        }

        // The index is the view column, so the alignment follows a column when it is dragged to
        // another position.
        if(column == 2 | column == 3 | column == 4)
        {
            setHorizontalAlignment(SwingConstants.RIGHT);
        }
        else
        {
            setHorizontalAlignment(SwingConstants.LEFT);
        }
    return cell;
    }//end getTableCellRendererComponent
    
}//end class AlternatingRowRenderer
