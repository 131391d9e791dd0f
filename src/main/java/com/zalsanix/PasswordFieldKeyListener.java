package com.zalsanix;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Enables the login dialog's default button once a password is typed. */
class PasswordFieldKeyListener extends KeyAdapter {
	final FormPanel owner;

	PasswordFieldKeyListener(FormPanel owner) {
		this.owner = owner;
	}

	@Override
	public void keyReleased(KeyEvent event) {
		FormPanel.getOkButton(owner).setEnabled(FormPanel.getPasswordField(owner).getPassword().length > 0);
	}
}
