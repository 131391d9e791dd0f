package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

/** Keeps the licence dialog's choice and lets it accept only when the first option is chosen. */
class RadioListener implements ActionListener {
	final LicenseDialog owner;

	RadioListener(LicenseDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.selectedOption = ((JRadioButton) e.getSource()).getName();
		owner.acceptButton.setEnabled(e.getSource() == owner.firstRadio);
	}
}
