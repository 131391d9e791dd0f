package com.zalsanix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.TableColumnModel;

/**
 * A result view: its table in a scroll pane, the column the view is scrolled
 * to, and the menu a click on a column header opens. Its listeners scroll the
 * view column by column and fill the header menu. The SQL editor shows the
 * rows of its statement here, read by {@link ResultSetTableModel7} a page at
 * a time (first, previous, next and last), and the statement's message or
 * error in its output field.
 */
public class ResultPanel extends JPanel implements ActionListener {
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
	JMenuItem firstHeaderItem = new JMenuItem();
	JMenuItem secondHeaderItem = new JMenuItem();
	Component popupInvoker;

	// the editor whose statement the view shows; it runs the statement again
	EditorFrame editor;
	EditorFrame controller;

	// the rows read so far of the statement's result
	ResultSetTableModel7 model;
	ResultSet resultSet;
	Vector rows = new Vector();
	String[] columnNames = new String[0];
	int batchRows;
	int totalRows;
	int pageRows;
	int pageNumber;
	boolean hasRows;
	boolean isFinal;
	boolean columnsCleared;
	boolean loading;
	boolean loadedOnce;
	boolean outOfMemory;
	String statusText = " ";

	JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 1));
	JPanel bottomPanel = new JPanel(new BorderLayout());
	JScrollPane tableView;
	JButton firstButton = new JButton("|<");
	JButton prevButton = new JButton("<");
	JButton nextButton = new JButton(">");
	JButton lastButton = new JButton(">|");
	// the refresh interval, in seconds, and its button (its name, like the action's, is blank)
	int refreshInterval = 10;
	JButton intervalButton = new JButton(new ToolbarAction(this));
	JLabel statusLabel = new JLabel(" ");
	JTextField outputField = new JTextField();
	JTextArea outputArea = new JTextArea(3, 20);

	public ResultPanel(EditorFrame editor) {
		super(new BorderLayout());
		this.editor = editor;
		controller = editor;
		model = new ResultSetTableModel7(this);
		table = new JTable(model);
		columnTable = table.getColumnModel();
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.getTableHeader().addMouseListener(new TableHeaderMouseListener(this));
		popupInvoker = table.getTableHeader();
		firstHeaderItem.addActionListener(new MenuActionHandler(this));
		secondHeaderItem.addActionListener(new MenuActionHandler(this));
		scrollPane = new JScrollPane(table);
		tableView = scrollPane;
		JButton[] buttons = { firstButton, prevButton, nextButton, lastButton };
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setEnabled(false);
			buttons[i].addActionListener(this);
			topPanel.add(buttons[i]);
		}
		intervalButton.setName("");
		intervalButton.setText("ToolbarAction");
		topPanel.add(intervalButton);
		topPanel.add(statusLabel);
		outputField.setEditable(false);
		outputArea.setEditable(false);
		bottomPanel.add(outputField, BorderLayout.NORTH);
		bottomPanel.add(new JScrollPane(outputArea), BorderLayout.CENTER);
		add(topPanel, BorderLayout.NORTH);
		add(scrollPane, BorderLayout.CENTER);
		add(bottomPanel, BorderLayout.SOUTH);
	}

	/** Runs the editor's statement again. */
	void reload() {
		editor.refresh();
	}

	void clearResults() {
		rows.clear();
		model.fireTableDataChanged();
	}

	/** First and previous scroll back; next reads the next rows, last reads them all. */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		int row = 0;
		if (source == nextButton) {
			model.loadRemainingRows();
			model.fireTableDataChanged();
			row = rows.size() - 1;
		} else if (source == lastButton) {
			model.loadRowsWithProgress();
			model.fireTableDataChanged();
			row = rows.size() - 1;
		} else if (source == prevButton) {
			row = Math.max(0, table.rowAtPoint(table.getVisibleRect().getLocation()) - 50);
		}
		// once rows past the first page are read, the view pages back over them
		firstButton.setEnabled(rows.size() > 50);
		prevButton.setEnabled(rows.size() > 50);
		if (row >= 0 && row < table.getRowCount()) {
			table.scrollRectToVisible(table.getCellRect(row, 0, true));
		}
	}
}
