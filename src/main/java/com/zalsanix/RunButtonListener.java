package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The SQL editor's run button runs the editor's statement; its refresh timer runs it again. */
class RunButtonListener implements ActionListener {
	final EditorFrame owner;

	RunButtonListener(EditorFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == owner.refreshTimer) {
			owner.refresh();
		} else {
			owner.runStatement();
		}
	}
}
