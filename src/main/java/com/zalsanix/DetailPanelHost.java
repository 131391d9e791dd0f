package com.zalsanix;

import java.awt.Dimension;

import javax.swing.JPanel;

/** The panel beside the top table of a {@link QueryResultTab} until its legend replaces it. */
class DetailPanelHost extends JPanel {
	final QueryResultTab owner;

	DetailPanelHost(QueryResultTab owner) {
		this.owner = owner;
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(100, 200);
	}
}
