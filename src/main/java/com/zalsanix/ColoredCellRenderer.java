/*
 * Renders table cells, colouring every row whose model value in valueColumn equals matchValue,
 * right-aligning columns whose names are keys in a lookup table, and giving only the tooltip
 * column a tooltip. Flags.skipFlag overrides several of these choices, toward black text and left
 * alignment.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ColoredCellRenderer extends DefaultTableCellRenderer {

	public String matchValue;
	public Hashtable rightAlignedColumns;
	
	String columnName;

	/**
	 * The constructor always replaces this default.
	 */
	int valueColumn = 23;
	int tooltipColumn = 0;
	
	CellTextFormatter tooltipBuilder = new CellTextFormatter();
	
	
	public ColoredCellRenderer(String matchValue, Hashtable rA, int valueColumn){
	
		this.matchValue = matchValue;
		this.rightAlignedColumns = rA;
		this.valueColumn  = valueColumn;
		
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,	boolean isSelected, boolean hasFocus, int row, int column)					  
	{
		
	    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	    
	    // A null in the compared column throws NullPointerException here.
	    boolean key = table.getModel().getValueAt(row, valueColumn).toString().equals(matchValue);
	    if (key) {
	    	setBackground(MainWindow.keyRowBackground);
	    	setForeground(Color.WHITE);
	    	// Only a cell that is both selected and focused gets the selected key colour.
	    	boolean isKeyRow = isSelected & hasFocus;
	    	if (isKeyRow) {
	    		setBackground(MainWindow.keyRowSelectedBackground); 
	    		
	    		if (Flags.skipFlag) {
		    		setBackground(Color.WHITE);
		    		setForeground(Color.BLACK); 
	    		}
	    	}
	    } else {
	    	setBackground(Color.WHITE);
		    setForeground(Color.BLACK);
	    }
	    // Placed after the branch so it wins over the white key-row foreground.
	    if (Flags.skipFlag) {
	    	setForeground(Color.BLACK);
	    }
	    
	    columnName = table.getColumnName(column);
	    
	    // Only the keys matter; the stored values are never read.
	    boolean isNumeric = rightAlignedColumns.containsKey(columnName);
		if (isNumeric) {
			this.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
			if (Flags.skipFlag) setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
		} else this.setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
		
		if (column == tooltipColumn) {
			setToolTipText( tooltipBuilder.formatCell(table, row, tooltipColumn));
		} else {
			// One renderer instance serves every cell, so clearing this keeps a tooltip from
			// carrying over to other columns.
			setToolTipText("");
		}

	    return this;
	}
}
