/*
 * Renders table cells as opaque labels painted by a BarLabelUI tied to the owning tab, black on
 * white by default. In the row given at construction, each cell gets a suffix. Column 2 of that
 * row keeps the white background, while the other columns take the MainWindow highlight colour
 * with white text.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * 
 * A cell renderer that highlights the cells of one row
 * 
 *
 */
public class HighlightCellRenderer extends JLabel implements TableCellRenderer {
	/**
	 * Fixed when the renderer is built and compared with the row index each call receives.
	 */
	int highlightRow;
	final QueryResultTab owner;
	
	HighlightCellRenderer(QueryResultTab pt, int highlightRow) {
		owner=pt;
		
		setOpaque(true);
		setUI(new BarLabelUI(owner));
		this.highlightRow=highlightRow;		
	}
	
	
	public Component getTableCellRendererComponent(JTable table, Object value,
 boolean isSelected, boolean hasFocus, int row, int column) {
		boolean skipFlag = Flags.skipFlag;
		if (value != null) {
			// One instance draws every cell, so colours are reset on each call; otherwise a
			// highlight would carry into later cells.
			setBackground(Color.WHITE);
			setForeground(Color.BLACK);
			if (row == highlightRow) {
				setText(value.toString() + suffixText);								
				if (!skipFlag && column == 2)
					return this;				
				setBackground(MainWindow.highlightColor);
				setForeground(Color.WHITE);
				// With skipFlag set, both early returns are passed over, and the setText below
				// replaces the suffixed text with the plain value.
				if (!skipFlag) return this;
			}
			setText(value.toString());
		} else {
			// an empty cell is drawn as an empty text, not as the cell drawn before it
			return getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
		}
		return this;
	}
	
	
	private static final String suffixText;
static{
	suffixText = decode("");
	}

	// Decodes an obfuscated string literal
	private static String decode(String s) {
		char[] charArray = s.toCharArray();
		for (int i = 0; i < charArray.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 101;
				break;
			case 1:
				key = 53;
				break;
			case 2:
				key = 125;
				break;
			case 3:
				key = 61;
				break;
			default:
				key = 57;
				break;
			}
			charArray[i] = (char) (charArray[i] ^ key);
		}
		return new String(charArray).intern();
	}
}
