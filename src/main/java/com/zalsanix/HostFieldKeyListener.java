package com.zalsanix;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Enables the login dialog's default button once a user name is typed. */
class HostFieldKeyListener extends KeyAdapter {
	final FormPanel owner;

	HostFieldKeyListener(FormPanel owner) {
		this.owner = owner;
	}

	@Override
	public void keyReleased(KeyEvent event) {
		FormPanel.getOkButton(owner).setEnabled(FormPanel.getUserField(owner).getText().trim().length() > 0);
	}
}
