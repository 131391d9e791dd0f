/*
 * Swing action that closes the given PanelDialog by calling closeDialog whenever it fires.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TriggerAction extends AbstractAction{

	TriggerAction(PanelDialog panelDialog) {
		this.d = panelDialog;
	}

	final PanelDialog d;
	@Override
	public void actionPerformed(ActionEvent event) {
		d.closeDialog();
	}
}
