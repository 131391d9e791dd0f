/*
 * Renders table cells with black text for a RecordBrowser owner. The fourth column is centred and
 * the others are left-aligned. A row whose first cell is exactly one space is painted white, and
 * every other row is shaded grey.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class ShadedCellRenderer extends DefaultTableCellRenderer {
    final RecordBrowser owner;
    Color stripeColor=new Color(235,235,235);
    String firstColumnValue;
    
    public ShadedCellRenderer(RecordBrowser owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Component getTableCellRendererComponent(
            JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column) {
    	
    	// While EditorFrame.skipFlag is set, every column is left-aligned and every row is shaded.
    	boolean conditionFlag=EditorFrame.skipFlag;
    	Component c = super.getTableCellRendererComponent(
                table,
                value,
                isSelected,
                hasFocus,
                row,
                column);
    	
        // Alignment is set on every call because one renderer component is reused for all cells;
        // otherwise a centred setting would carry into later cells.
        if (!conditionFlag && column == 3) { // fourth column is centred
            this.setHorizontalAlignment(SwingConstants.CENTER);
        } else {
            this.setHorizontalAlignment(SwingConstants.LEFT);
        }
    	
    	// Reads column 0 of the same row, so all cells in a row share one shade. A null first cell
    	// throws here.
    	firstColumnValue=table.getValueAt(row,0).toString();
    	
        // rows whose first cell is a single blank stay white
        if(!conditionFlag)
        {
        if(firstColumnValue.equals(" ")){
            // The background is set after the superclass call, so it replaces the selection colour
            // on selected rows too.
            setBackground(Color.WHITE);
        } else {
            setBackground(stripeColor);
        }
        }
        else
        {
        	setBackground(stripeColor);
        }
        
        setForeground(Color.BLACK);
        return c;
    }
}
