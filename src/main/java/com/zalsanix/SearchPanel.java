package com.zalsanix;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The searchable tree of the help pages: its topics by key (pathMap), the
 * history of the topics shown, the buttons that walk it, the tabs beside the
 * tree (the tree and the search), and the page the {@link PageWriter} writes.
 * The search's listeners name it ActionController.
 */
public class SearchPanel extends JInternalFrame {
	JTree tree = new JTree(new DefaultTreeModel(new DefaultMutableTreeNode(" ")));
	JTabbedPane tabs = new JTabbedPane();
	TabHitTester tabHelper = new TabHitTester();
	JButton backButton = new JButton();
	JButton forwardButton = new JButton();
	JButton homeButton = new JButton();
	JButton expandButton = new JButton();
	JButton collapseButton = new JButton();
	String currentKey = " ";
	int historyLimit = 20;
	String[] history = new String[historyLimit];
	int historyEnd = 0;
	int historyPos = 0;
	Hashtable pathMap = new Hashtable();

	// the page, the pages' writer (their index, search and current page)
	TextArea editor = new TextArea(30, 80);
	PageWriter recordBrowser = new PageWriter(editor);
	// the search: its field, its text, the list of the pages found
	JTextField searchField = new JTextField();
	String searchText = " ";
	String highlightText = " ";
	String previousText = " ";
	StringListModel resultView = new StringListModel();
	JList list = new JList(resultView);
	JButton selectButton = new JButton("SearchSelectionListener");
	SearchResultView highlighter;
	String selectedKey = " ";

	public SearchPanel() {
		super("SearchPanel", true, true, true, true);
		NavigationListener navigation = new NavigationListener(this);
		JToolBar toolBar = new JToolBar();
		JButton[] buttons = { backButton, forwardButton, homeButton, expandButton, collapseButton };
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].addActionListener(navigation);
			toolBar.add(buttons[i]);
		}
		backButton.setEnabled(false);
		forwardButton.setEnabled(false);
		tree.addMouseListener(new TreeClickListener(this));
		tree.addTreeExpansionListener(new TreeExpansionHandler(this));
		searchField.addActionListener(new SearchFieldListener(this));
		selectButton.addActionListener(new SearchSelectionListener(this));
		JPanel searchPanel = new JPanel(new BorderLayout());
		searchPanel.add(searchField, BorderLayout.NORTH);
		searchPanel.add(new JScrollPane(list), BorderLayout.CENTER);
		searchPanel.add(selectButton, BorderLayout.SOUTH);
		tabs.addTab("TreeClickListener", new JScrollPane(tree));
		tabs.addTab("SearchFieldListener", searchPanel);
		tabs.addMouseListener(new TabPressListener(this));
		editor.setEditable(false);
		getContentPane().add(toolBar, BorderLayout.NORTH);
		getContentPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tabs, new JScrollPane(editor)),
				BorderLayout.CENTER);
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), "");
		getRootPane().getActionMap().put("", new DelegatingAction2(this));
		recordBrowser.handleCommand(MainWindow.introCommand);
		setSize(700, 450);
	}

	DefaultMutableTreeNode getTreeNode(TreePath path) {
		return (DefaultMutableTreeNode) path.getLastPathComponent();
	}

	/** Shows the page of a topic of the tree. */
	public void select(String key) {
		currentKey = key;
		recordBrowser.handleCommand(key);
		refresh();
	}

	public void execute(String command) {
		select(command);
	}

	/** A new page shows without the marks of the last search. */
	public void refresh() {
		editor.getHighlighter().removeAllHighlights();
		editor.setCaretPosition(0);
	}

	/** The pages were searched: the search text is marked on the page shown. */
	public void refreshResults() {
		refresh();
		highlightText = searchText;
	}

	public void setExpanded(JTree target, boolean expand) {
		for (int row = 0; row < target.getRowCount(); row++) {
			if (expand) {
				target.expandRow(row);
			}
		}
		for (int row = target.getRowCount() - 1; row > 0; row--) {
			if (!expand) {
				target.collapseRow(row);
			}
		}
	}

	public void selectTab(int index) {
		tabs.setSelectedIndex(index);
	}

	public void refreshView() {
		tree.scrollPathToVisible(tree.getSelectionPath());
		tree.repaint();
	}

	public void close() {
		dispose();
	}
}
