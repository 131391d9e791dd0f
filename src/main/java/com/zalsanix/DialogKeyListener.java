package com.zalsanix;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enables the find and replace buttons of the owner dialog while its
 * search field holds text, and starts the search anew at each change.
 */
class DialogKeyListener extends KeyAdapter {
	final OwnerDialog owner;

	DialogKeyListener(OwnerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		boolean hasText = OwnerDialog.getFindField(owner).getText().length() > 0;
		OwnerDialog.getFindNextButton(owner).setEnabled(hasText);
		OwnerDialog.getReplaceButton(owner).setEnabled(hasText);
		OwnerDialog.getReplaceAllButton(owner).setEnabled(hasText);
		OwnerDialog.resetPositionOf(owner);
	}
}
