/*
 * A fixed 480 by 1 pixel panel that always reports gray as its background and holds its
 * LicenseDialog owner.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

class SeparatorPanel extends JPanel {

	final LicenseDialog owner;

	SeparatorPanel(LicenseDialog owner) {
		this.owner = owner;
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(480, 1);
	}

	@Override
	public Color getBackground() {
		return Color.gray;
	}
}
