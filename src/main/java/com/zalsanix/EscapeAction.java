package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Closes the about dialog when Escape is pressed. */
class EscapeAction extends AbstractAction {
	final AboutDialog2 owner;

	EscapeAction(AboutDialog2 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.close();
	}
}
