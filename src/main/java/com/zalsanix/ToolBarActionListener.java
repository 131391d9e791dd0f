/*
 * Expands or collapses the main frame's whole tree, depending on which of its two buttons fired;
 * other sources are ignored.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The tree toolbar's buttons: expand and collapse the whole tree. */
class ToolBarActionListener implements ActionListener {
	final MainFrame owner;

	ToolBarActionListener(MainFrame owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Sources are compared by identity with the frame's button fields.
		if (e.getSource() == owner.buttonSecond) {
			owner.expandAll(owner.tree, true);
		} else if (e.getSource() == owner.buttonThird) {
			owner.collapseAll(owner.tree, false);
		}
	}
}
