package com.zalsanix;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

/**
 * A result view: its table in a scroll pane, the column the view is scrolled
 * to, and the menu a click on a column header opens. Its listeners scroll the
 * view column by column and fill the header menu.
 */
public class ResultPanel extends JPanel {
	JTable table;
	TableColumnModel columnTable;
	JScrollPane scrollPane;
	JScrollBar scrollBar;
	Point viewPosition = new Point();
	int columnIndex;
	int currentColumn;
	int anchorColumn;
	int remaining;
	int selectedColumn;
	JPopupMenu headerMenu = new JPopupMenu();
	JMenuItem firstHeaderItem;
	JMenuItem secondHeaderItem;
	Component popupInvoker;
}
