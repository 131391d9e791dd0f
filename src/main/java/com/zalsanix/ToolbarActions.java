package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The toolbar buttons of a DashboardFrame2: refresh it at once. */
class ToolbarActions implements ActionListener {

	final DashboardFrame2 frame;

	ToolbarActions(DashboardFrame2 frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		frame.forceRefresh();
	}
}
