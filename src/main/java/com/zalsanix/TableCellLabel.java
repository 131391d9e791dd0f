/*
 * Renders every table cell with this single opaque label, drawn through a SegmentedBarLabelUI tied
 * to the TablePanel2. It shows the value's text in black on white. Because one instance serves all
 * cells, each call resets the text and both colors.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class TableCellLabel extends JLabel implements
		TableCellRenderer {
	final TablePanel2 owner;

	TableCellLabel(
			TablePanel2 panel) {
		super();
		this.owner = panel;
		this.setOpaque(true);
		this.setUI(new SegmentedBarLabelUI(
				panel));
	}

	@Override
	public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		// Selection and focus are not used, so selected and focused cells look the same as others.
		if (value != null) {
			this.setText(value.toString());
			this.setBackground(Color.WHITE);
			setForeground(Color.black);
		} else {
			// an empty cell is drawn as an empty text, not as the cell drawn before it
			return getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
		}
		return this;
	}
}
