package com.zalsanix;

import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTree;

/**
 * The searchable tree: its topics by key (pathMap), the history of the
 * topics shown, the buttons that walk it and the tabs beside the tree.
 */
public class SearchPanel extends JInternalFrame {
	JTree tree = new JTree();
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
