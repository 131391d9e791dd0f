package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

/** The band at the top of the licence dialog. */
class HeaderPanel2 extends JPanel {
	final LicenseDialog owner;

	HeaderPanel2(LicenseDialog owner) {
		this.owner = owner;
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(480, 30);
	}

	@Override
	public Color getBackground() {
		return LicenseDialog.accentColor;
	}
}
