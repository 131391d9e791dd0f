/*
 * A Swing action whose only effect, when fired, is to call close() on the OptionsDialog it was
 * built with.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshAction extends AbstractAction {
	final OptionsDialog owner;

	RefreshAction(OptionsDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.close();
	}
}
