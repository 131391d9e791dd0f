package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Keeps the category picked in the browser's toolbar for its next search. */
class CategoryListener implements ActionListener {

	final ConsolePanel owner;

	CategoryListener(ConsolePanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.categoryValue = (String) owner.categoryBox.getSelectedItem();
	}
}
