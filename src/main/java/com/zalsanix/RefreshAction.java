package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshAction extends AbstractAction {
	final ToolPanel owner;

	RefreshAction(ToolPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.close();
	}
}
