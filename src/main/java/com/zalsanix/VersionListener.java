package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The viewer's version box: a new choice reloads the view. */
class VersionListener implements ActionListener {
	final ViewerFrame owner;

	VersionListener(ViewerFrame owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.onVersionChanged();
	}
}
