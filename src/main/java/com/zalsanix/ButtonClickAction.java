/*
 * Forwards a click on a button using this action to the MainWindow tool button whose index is the
 * clicked button's name, parsed as a decimal integer.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

public class ButtonClickAction extends AbstractAction {
	final MainWindow owner;

	public ButtonClickAction(MainWindow owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		JButton butt = (JButton) event.getSource();
		String name = butt.getName();
		// With skipFlag clear, a button without a name is ignored.
		if (!Flags.skipFlag) {
			if (name == null) {
				return;
			}
			name = butt.getName();
		}
		// the button name holds the index of the tool button to trigger
		int index = Integer.valueOf(name);
		owner.toolButtons[index].doClick();
	}
}
