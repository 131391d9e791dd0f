package com.zalsanix;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

/**
 * Gives a table a popup menu (TablePopupListener) that takes the value of a
 * row's value column; its copy item puts that value on the clipboard.
 */
public class TablePanel3 {
	JTable table;
	JPopupMenu popupMenu;
	int valueColumn;

	public TablePanel3(JTable table, JPopupMenu popupMenu, JMenuItem copyItem, JMenuItem exportItem, int valueColumn) {
		this.table = table;
		this.popupMenu = popupMenu;
		this.valueColumn = valueColumn;
		copyItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(MainWindow.selectedValue), null);
			}
		});
		popupMenu.add(copyItem);
		popupMenu.add(exportItem);
		table.addMouseListener(new TablePopupListener(this));
	}
}
