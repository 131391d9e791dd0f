package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The Enter key of the login dialog: presses its default button. */
class EnterKeyAction extends AbstractAction {
	final FormPanel owner;

	EnterKeyAction(FormPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		FormPanel.getOkButton(owner).doClick();
	}
}
