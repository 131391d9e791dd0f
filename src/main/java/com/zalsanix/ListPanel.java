package com.zalsanix;

import java.awt.Dimension;

import javax.swing.JPanel;

/** The panel of a chart frame that holds its tabs, at the frame's size. */
class ListPanel extends JPanel {

	final ChatPanel panel;

	ListPanel(ChatPanel panel) {
		super();
		this.panel = panel;
	}

	public Dimension getPreferredSize() {
		return new Dimension(1135, 640);
	}

	/** Refreshes its chart frame (the main menu's refresh). */
	void refreshList() {
		panel.refresh();
	}
}
