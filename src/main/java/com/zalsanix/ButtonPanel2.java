/*
 * Builds an internal desktop window with a toolbar on top, a tabbed pane in the middle and a
 * status strip at the bottom, and runs the text chosen for the current tab through a
 * StatementRunner. The constructor takes its connection and statement from AppState, lays out the
 * window, then calls rebuild. rebuild replaces the tab pane, picks the tab's text through
 * updateTabTitle and hands it to a new StatementRunner with the connection and pane. Both toolbar
 * buttons share one ActionHandler built with this window, and EditorFrame.skipFlag, read on each
 * load, decides which of these steps run.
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
import javax.swing.SwingConstants;

public class ButtonPanel2 extends JInternalFrame {

	JPanel mainPanel;
	JMenuBar menuBar;
	JFrame parentFrame;
	JToolBar toolBar = new JToolBar();
	JButton actionButton;
	ActionHandler listener;
	ButtonHoverListener helper;
	JTabbedPane tabbedPane;
	JSplitPane splitPane;
	StatementRunner runner;
	JPanel statusPanel;

	Connection connection;
	Statement statement;
	String filterText = null;
	String sortOrder = null;
	String firstPart;
	String secondPart;
	String[] parts;

	String separator = " ";

	public boolean loaded = false;
	/**
	 * Starts true; rebuild sets it again and startLoad clears it just before running, so each
	 * rebuild replaces the tab pane and runner once.
	 */
	public boolean needsRebuild = true;
	
	public boolean autoRefresh = true;

	String headerText = " ";
	String footerText = " ";
	boolean forceRebuild = false;
	boolean ready = true;
	JLabel nameLabel;
	JLabel valueLabel;
	JLabel titleLabel;
	JLabel detailLabel;

	Hashtable firstTable = new Hashtable();
	Hashtable secondTable = new Hashtable();
	/**
	 * Starts at 0 and is copied into currentTab on each load, so the first load targets the first
	 * tab.
	 */
	int selectedIndex = 0;
	/**
	 * Index of the tab being loaded; updateTabTitle maps it to the runner's text and startLoad
	 * selects that tab.
	 */
	int currentTab;
	String tabTitle = " ";
	JPanel tabPanel;
	String tabKey = " ";
	JButton refreshButton;
    private static final String[] strings;

	// Decode the XOR-obfuscated string table.
	static {
		// Seventeen entries, indexed 0 to 16 by the window title, labels, icon resource path,
		// action command, tooltip, tab key and per-tab texts used below.
		String[] decoded = new String[17];
		for (int index = 0; index < decoded.length; index++) {
			String encoded = "";
			char[] chars = encoded.toCharArray();
			for (int pos = 0; pos < chars.length; pos++)
				chars[pos]^=(pos%5)==0?87 :(pos%5)==1?90 :(pos%5)==2?48 :(pos%5)==3?59 :2 ;
			decoded[index]=new String(chars).intern();
		}
		strings = decoded;
	}


	public ButtonPanel2(JMenuBar jMenuBar, JFrame jFrame) {
		// Closable, resizable, maximizable and iconifiable, but DO_NOTHING_ON_CLOSE means the
		// close button alone neither hides nor disposes the window.
		super(strings[0], true, true, true, true);

		menuBar = jMenuBar;
		parentFrame = jFrame;
		setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);

		// AppState must already hold the connection before construction, because the runner
		// created during rebuild takes this field.
		connection = AppState.connection;
		statement = AppState.statement;

		String partsText = AppState.partsText;

		// Splitting on the empty pattern gives one string per character, so firstPart and
		// secondPart are the first two characters; text shorter than two characters makes the
		// parts[1] read throw ArrayIndexOutOfBoundsException, and a null partsText fails at split.
		parts = partsText.split("");

		firstPart = parts[0];

		secondPart = parts[1];

		statusPanel = new JPanel();
		titleLabel = new JLabel(strings[7]);
		valueLabel = new JLabel(strings[8]);
		nameLabel = new JLabel(strings[8]);
		detailLabel = new JLabel(strings[8]);

		// Given the status panel and all four labels; the returned object is not kept.
		new StatusLabels(
			statusPanel,
			detailLabel,
			nameLabel,
			titleLabel,
			valueLabel);

		toolBar.setUI(new GradientToolBarUI());
		toolBar.setBorder(BorderFactory.createEtchedBorder());
		toolBar.setLayout(new FlowLayout(FlowLayout.LEFT, 4, 1));

		helper = new ButtonHoverListener();

		listener = new ActionHandler(this);


		// getResource returns null for a missing resource and ImageIcon then throws, so the icon
		// must be on the classpath.
		ImageIcon imageIcon = new ImageIcon(getClass().getResource(strings[6]));
		actionButton = new JButton();
		actionButton.setIcon(imageIcon);
		// This command reaches ActionHandler through the ActionEvent and is also what
		// enableControls passes to notifyChange.
		actionButton.setActionCommand(strings[4]);
		actionButton.addActionListener(listener);

		new ToolButton(toolBar, false, 0, actionButton, helper);
		actionButton.setToolTipText(strings[3]);
		
		refreshButton = new JButton();
		refreshButton.addActionListener(listener);

		new ToolButton(toolBar, false, 0, refreshButton, helper);

		tabbedPane = new JTabbedPane(SwingConstants.TOP);

		new TabPaneStyler(tabbedPane, 12, 800, 200);

		tabPanel = new JPanel();
		tabPanel.setLayout(new BoxLayout(tabPanel, BoxLayout.Y_AXIS));
		tabPanel.add(tabbedPane);
		tabPanel.repaint();
		tabPanel.revalidate();

		// The default content pane is reused with a BorderLayout: toolbar north, tabs centre,
		// status strip south.
		mainPanel = (JPanel) getContentPane();
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(toolBar, BorderLayout.NORTH);
		mainPanel.add(tabPanel, BorderLayout.CENTER);
		mainPanel.add(statusPanel, BorderLayout.SOUTH);

		setContentPane(mainPanel);
		
		// Must come after tabPanel and tabbedPane exist, because resetTabs removes the current
		// pane from tabPanel before adding a new one.
		rebuild();

		enableControls();
	}

	public void enableControls() {
		actionButton.setEnabled(true);

		notifyChange(true, actionButton.getActionCommand());
		
		refreshButton.setEnabled(true);
	}
	

	/**
	 * Setting the flag makes startLoad build a new tab pane and StatementRunner rather than reuse
	 * the old ones.
	 */
	public void rebuild() {
		needsRebuild = true;
		startLoad();
	}

	private void resetTabs() {
		// The pane is replaced rather than cleared, so the previous load's tabs and mouse
		// listeners go with it; repaint and revalidate follow both the remove and the add.
		tabPanel.remove(tabbedPane);
		tabPanel.repaint();
		tabPanel.revalidate();
		tabbedPane = new JTabbedPane(SwingConstants.TOP);

		new TabPaneStyler(tabbedPane, 12, 350, 800);

		tabPanel.add(tabbedPane);
		tabPanel.repaint();
		tabPanel.revalidate();
	}

	private void startLoad() {
		boolean b = EditorFrame.skipFlag;
		boolean nr = needsRebuild;

		if (!b) {
			if (nr) {
				resetTabs();
			}

			// A new TabClickHandler4 is attached on every load, so replacing the pane first keeps
			// listeners from piling up on one pane.
			tabbedPane.addMouseListener(new TabClickHandler4(this));
			tabKey = strings[16];
			currentTab = selectedIndex;

			nr = needsRebuild;
		}

		if (!b) {
			if (nr) {
				runner =
					new StatementRunner(
						connection,
						splitPane,
						tabbedPane,
						currentTab,
						tabKey);
			}

			// Reassigned even for a reused runner so it picks up the current connection field.
			runner.connection = connection;

			updateTabTitle();

			// The text chosen for the current tab becomes the runner's sql.
			runner.sql = tabTitle;

			tabbedPane.setSelectedIndex(currentTab);

			Dialogs glassController = AppState.glassController;

			// Wait mode is turned on and the runner marked running before run is called.
			Dialogs.setWaitMode(true);

			runner.running = true;

			nr = needsRebuild;
		}

		// On the normal path, skipFlag false with a fresh runner, the flag is cleared, run
		// executes once and the method returns; with skipFlag set, run is reached here and again
		// at the end, so it executes twice when needsRebuild was true.
		if (nr) {
			needsRebuild = false;

			runner.run();

			if (!b) {
				return;
			}
		}

		runner.run();
	}

	/**
	 * Indices 0 to 6 each pick one table entry, with 6 taking strings[11], and any other index
	 * leaves tabTitle unchanged; with skipFlag set only index 1 matches, and it also takes
	 * strings[11].
	 */
	private void updateTabTitle() {
		boolean b = EditorFrame.skipFlag;

		// Runs on every lookup, handing both hashtables to a new StatementCloser.
		initMaps();

		int ct = currentTab;

		if (!b) {
			if (ct == 0) {
				tabTitle = strings[14];
			}

			ct = currentTab;
		}

		if (!b) {
			if (ct == 1) {
				tabTitle = strings[13];
			}

			ct = currentTab;
		}

		if (!b) {
			if (ct == 2) {
				tabTitle = strings[9];
			}

			ct = currentTab;
		}

		if (!b) {
			if (ct == 3) {
				tabTitle = strings[15];
			}

			ct = currentTab;
		}

		if (!b) {
			if (ct == 4) {
				tabTitle = strings[10];
			}

			ct = currentTab;
		}

		if (!b) {
			if (ct == 5) {
				tabTitle = strings[12];
			}

			ct = currentTab;
		}

		if (ct == (b ? 1 : 6)) {
			tabTitle = strings[11];
		}
	}

public void initMaps() {

	new StatementCloser(firstTable, secondTable);
}

/**
 * Marks a forced reload, then rebuilds exactly as rebuild does.
 */
public void forceReload() {
	forceRebuild = true;
	rebuild();
}

void notifyChange(boolean enabled, String command) {
	new ButtonStateSetter(enabled, command);
}

/**
 * Static route to the private title lookup for callers holding a panel reference.
 */
static void refreshTitle(ButtonPanel2 panel) {
	panel.updateTabTitle();
}

}
