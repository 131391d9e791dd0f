/*
 * Builds an internal frame for query results, with a toolbar holding search and export buttons on
 * top, a tabbed pane in the centre and status labels at the bottom. The connection and statement
 * are taken from MainWindow at construction. Loading runs through reload and then runWorker, which
 * rebuilds the tabs when needsReload is set, creates or reuses a Settings worker, puts the glass
 * pane into wait mode and runs the worker. tabPanel must hold the first tabs before the closing
 * reload, because rebuildTabs removes the current tabs from that panel.
 */
package com.zalsanix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;

public class ConsolePanel2 extends JInternalFrame {

	JPanel contentPane;

	JMenuBar menuBar;

	JFrame parentFrame;

	JToolBar toolBar = new JToolBar();

	JButton searchButton;

	FrameActionListener listener;

	ButtonHoverListener buttonState;

	JTabbedPane tabs;

	JSplitPane splitPane;

	Settings worker;

	JPanel statusPanel;

	Connection connection;

	Statement statement;

	String previousQuery = null;

	String lastQuery = null;

	String firstPart;

	String secondPart;

	String[] parts;

	String separator = " ";

	public boolean autoRefresh = false;

	/**
	 * Starts true, so the first runWorker call rebuilds the tabs and creates the worker; runWorker
	 * clears it again before running.
	 */
	public boolean needsReload = true;

	public boolean enabled = true;

	String filterText = " ";

	String sortText = " ";

	boolean forced = false;

	boolean visible = true;

	JLabel countLabel, timeLabel, totalLabel, rowLabel;

	Hashtable columnMap = new Hashtable();

	Hashtable typeMap = new Hashtable();

	int pageIndex = 0;

	int pageSize = 0;

	String prefix = " ";

	String suffix = " ";

	JPanel tabPanel;

	String mode = " ";

	String filter = " ";

	static ColorTheme tracker;

	JButton exportButton;

	int offsetX = 0;

	int offsetY = 0;

	private static final String[] strings;

	public ConsolePanel2(JMenuBar menuBar, JFrame parentFrame) {
		// The title comes from the static string table, which is filled before any constructor
		// runs; the four flags make the frame resizable, closable, maximizable and iconifiable.
		super(strings[0], true, true, true, true);
		this.menuBar = menuBar;
		this.parentFrame = parentFrame;
		// Clicking the close icon does not hide or dispose the frame on its own.
		this.setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);
	connection = MainWindow.connection;
	statement = MainWindow.statement;
	parts = MainWindow.sessionInfo.split("");
	firstPart = parts[0];
	secondPart = parts[1];
	statusPanel = new JPanel();
	countLabel = new JLabel(strings[1]);
	timeLabel = new JLabel(strings[9]);
	totalLabel = new JLabel(strings[9]);
	rowLabel = new JLabel(strings[9]);
	// Only the constructor's effect is used; the returned object is not kept.
	new StatusLabels(statusPanel, rowLabel, totalLabel, countLabel, timeLabel);
	toolBar.setUI(new GradientToolBarUI());
	toolBar.setBorder(BorderFactory.createEtchedBorder());
	toolBar.setLayout(new FlowLayout(FlowLayout.LEFT, 4, 1));
	buttonState = new ButtonHoverListener();
	listener = new FrameActionListener(this);
	ImageIcon icon3 = new ImageIcon(getClass().getResource(strings[2]));
	searchButton = new JButton();
	searchButton.setIcon(icon3);
	searchButton.setActionCommand(strings[3]);
	searchButton.addActionListener(listener);
	new ToolButton(toolBar, false, 0, searchButton, buttonState);
	searchButton.setToolTipText(strings[4]);
	exportButton = new JButton();
	exportButton.addActionListener(listener);
	new ToolButton(toolBar, false, 0, exportButton, buttonState);
	tabs = new JTabbedPane(JTabbedPane.TOP);
	new TabPaneStyler(tabs, 12, 800, 200, strings[5]);
	tabPanel = new JPanel();
	tabPanel.setLayout(new BoxLayout(tabPanel, BoxLayout.Y_AXIS));
	tabPanel.add(tabs);
	tabPanel.repaint();
	tabPanel.revalidate();

contentPane = (JPanel) this.getContentPane();
contentPane.setLayout(new BorderLayout());
contentPane.add(toolBar, BorderLayout.NORTH);
contentPane.add(tabPanel, BorderLayout.CENTER);
contentPane.add(statusPanel, BorderLayout.SOUTH);
this.setContentPane(contentPane);
tracker = new ColorTheme();
// Because needsReload starts true, this replaces the tabs created above with a fresh pane and
// creates the first worker.
this.reload();
enableButtons();
	}

	public void enableButtons() {
		this.searchButton.setEnabled(true);
		showMessage(true, searchButton.getActionCommand());
		this.exportButton.setEnabled(true);
	}

	public void reload() {
		this.needsReload = true;
		this.runWorker();
	}

	private void rebuildTabs() {
		tabPanel.remove(tabs);
		tabPanel.repaint();
		tabPanel.revalidate();
		tabs = new JTabbedPane(JTabbedPane.TOP);
		new TabPaneStyler(tabs, 12, 350, 800, strings[5]);
		tabPanel.add(tabs);
		tabPanel.repaint();
		tabPanel.revalidate();
	}

	/**
	 * Without a pending reload the worker from an earlier call is reused, so this relies on the
	 * constructor's reload having created one.
	 */
	private void runWorker() {
		if (needsReload) {
			pageIndex = 0;
			this.rebuildTabs();
		}
		mode = strings[10];
		// After a reload pageIndex is 0, so the worker is built with a pageSize of 0.
		pageSize = pageIndex;
		if (needsReload) {
		worker = new Settings(connection, splitPane, tabs, pageSize, mode, typeMap, columnMap, filter);
		}
		// Connection and offsets are copied onto the worker on every run, so a reused worker picks
		// up their current values.
		worker.connection = connection;
		prepare();
		worker.offsetX = offsetX;
		worker.offsetY = offsetY;
		Dialogs cc = MainWindow.glassPane;
		cc.setWaitMode(true);
		worker.running = true;

		// Both branches call run directly, so it executes on the calling thread; clearing the flag
		// first means the next call reuses this worker.
		if (needsReload) {
	needsReload = false;
	worker.run();
	return;
		}
	worker.run();
}
	private void prepare() {
		this.refreshData();
	}

	public void refreshData() {
		new StatementCloser(columnMap, typeMap);
	}

	public void forceReload() {
		// forced is set before reload and is not reset here.
		forced = true;
		reload();
	}

	void showMessage(boolean success, String text) {
		new ButtonStateSetter(success, text);
	}

	// Decodes the XOR-obfuscated string table.
	static {
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "" };
		String[] table = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			table[index] = decode(encoded[index]);
		}
		strings = table;
	}

	/**
	 * Each character is XORed with one of five fixed keys chosen by its index modulo 5, so the
	 * keys repeat every five characters and applying the method twice returns the input.
	 */
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int key;
			switch (pos % 5) {
				case 0 :
					key = 93;
					break;
				case 1 :
					key = 23;
					break;
				case 2 :
					key = 79;
					break;
				case 3 :
					key = 68;
					break;
				default :
					key = 5;
					break;
			}
			chars[pos] = (char) (chars[pos] ^ key);
		}
		return new String(chars).intern();
	}
}
