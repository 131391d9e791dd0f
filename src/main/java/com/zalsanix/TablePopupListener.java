/*
 * Handles mouse events on a TablePanel3's table. Releasing with the popup trigger shows its popup
 * menu at the cursor, selects the row under it and copies that row's valueColumn cell into
 * MainWindow.selectedValue. Leaving the table clears its tooltip.
 */
package com.zalsanix;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class TablePopupListener implements MouseListener {
	final TablePanel3 t;

	public TablePopupListener(TablePanel3 tablePanel3) {
		t = tablePanel3;
	}

	public void mouseClicked(MouseEvent mouseevent) {
	}

	public void mouseEntered(MouseEvent mouseevent) {
	}

	public void mouseExited(MouseEvent mouseevent) {
		t.table.setToolTipText("");
	}

	public void mousePressed(MouseEvent mouseevent) {
	}

	public void mouseReleased(MouseEvent e) {
		if (e.isPopupTrigger()) {
			Point rightclick = new Point(e.getX(), e.getY());
			int column = t.table.columnAtPoint(rightclick);
			int row = t.table.rowAtPoint(rightclick);
			t.popupMenu.show(t.table, rightclick.x, rightclick.y);
			Object value = t.table.getValueAt(row, t.valueColumn);
			// Selection becomes only the clicked row, replacing any earlier selection.
			t.table.getSelectionModel().setSelectionInterval(row, row);
			MainWindow.selectedValue = value.toString();
		}
	}
}

//eof
