/*
 * Swing action that copies its EditorPanel's default value into the panel's value and then calls
 * refresh.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ResetAction extends AbstractAction {

	public ResetAction(EditorPanel panel) {
		this.panel = panel;
	}

	final EditorPanel panel;
	@Override
	public void actionPerformed(ActionEvent event) {
		panel.value = panel.defaults.value;
		panel.refresh();
	}
}
