/*
 * Swing action that, when fired, asks its owning FormPanel to close its dialog.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ActionBridge extends AbstractAction {
	final FormPanel owner;

	ActionBridge(FormPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		owner.closeDialog();
	}
}
