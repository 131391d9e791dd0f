/*
 * Renders JTable cells, looking up each cell's column header text in two tables. A hit in the
 * first table right-aligns the cell. A hit in the second reformats its value with a DecimalFormat
 * built from a restored pattern. Both tables must therefore be keyed by header names, not by
 * column indexes.
 */
package com.zalsanix;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Hashtable;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class NumericCellRenderer extends DefaultTableCellRenderer {

	TableColumn column = null;

	public Hashtable rightAlignedColumns;
	
	public Hashtable formattedColumns;

	public String title;

	String currentColumn;

	private static final String FORMAT_PATTERN = decode("");
	NumberFormat numberFormat = new DecimalFormat(FORMAT_PATTERN);

	public NumericCellRenderer(Hashtable rightAlignedColumns,Hashtable formattedColumns, String title) {
		this.rightAlignedColumns = rightAlignedColumns;
		this.title = title;
		this.formattedColumns = formattedColumns;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, 
			boolean isSelected, boolean hasFocus, int row, int column) {
		
		Component c = super.getTableCellRendererComponent(table, value, 
				isSelected, hasFocus, row, column);
	
		currentColumn = (table.getColumnName(column));
		
		// The one renderer component is reused for every cell, so alignment is set on each call;
		// without the else, a right-aligned column would leave later cells right-aligned too.
		if (rightAlignedColumns.containsKey(currentColumn)) {
			setHorizontalAlignment(RIGHT);
		} else {
			setHorizontalAlignment(LEFT);
		}
		// This lookup upper-cases and trims the name while the alignment lookup does not, so
		// formattedColumns keys must be upper-case. A value such as 12.5 is parsed and formatted,
		// and the result replaces the text the base class set. The returned c is this renderer, so
		// the new text shows.
		if (value != null && formattedColumns.containsKey(currentColumn.toUpperCase().trim())) {
			try {
				setValue(numberFormat.format(Double.valueOf(value.toString()).doubleValue()));
			} catch (NumberFormatException e) {
				// an empty or non-numeric cell shows its text as it is
			}
		}
		
		return c;

	}

	// Restores an encoded string literal.
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 69;
					break;
				case 1:
					key = 47;
					break;
				case 2:
					key = 84;
					break;
				case 3:
					key = 1;
					break;
				default:
					key = 48;
					break;
			}
			// Each character is XORed with a key chosen by its index modulo 5; interning lets
			// equal patterns share one instance.
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
