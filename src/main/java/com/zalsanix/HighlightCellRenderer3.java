package com.zalsanix;

import java.awt.Color;
import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class HighlightCellRenderer3 extends DefaultTableCellRenderer {
	public String highlightValue;
	public Hashtable centeredColumns;
	String columnName;
	int valueColumn = 23;

	public HighlightCellRenderer3(String highlightValue, Hashtable centered){
		this.highlightValue = highlightValue;
		this.centeredColumns = centered;
	}

	public HighlightCellRenderer3(String highlightValue, Hashtable centeredColumns, int valueColumn){
		this.highlightValue = highlightValue;
		this.centeredColumns = centeredColumns;
		this.valueColumn = valueColumn;
	}

	public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column) {
		super.getTableCellRendererComponent(table, value, isSelected,hasFocus, row, column);
		if(String.valueOf(table.getModel().getValueAt(row,valueColumn)).equals(highlightValue)) {
			// highlight rows whose value column matches the highlight value
			this.setBackground(MainWindow.matchBackground);
			this.setForeground(Color.WHITE);
		}
		else {
			// default background and foreground for all other rows
			setBackground(Color.WHITE);
			setForeground(Color.BLACK);
		}
		columnName = table.getColumnName(column);
		// align text in the cell to the right or to the left depending
		// on whether or not the centeredColumns hashtable has a key matching
		// the column name.
		if(this.centeredColumns.containsKey(columnName))
			this.setHorizontalAlignment(SwingConstants.RIGHT);
		else
			this.setHorizontalAlignment(SwingConstants.LEFT );
		return this;
	}
}
