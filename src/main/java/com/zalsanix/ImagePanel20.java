/*
 * Paints the owner's image3 at its natural size, with a white background and a one-pixel light
 * grey border. Its preferred size follows the image, so image3 must be set before the panel is
 * laid out or painted.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

/** PreviewOwner's third tile (the first commit named it ImagePanel17, which is ReportEditor's panel). */
class ImagePanel20 extends JPanel {

	final PreviewOwner owner;

	ImagePanel20(PreviewOwner owner) {
		this.owner = owner;
	}

	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		// The area under the image is filled with the context's current colour, before white is
		// set, so any transparent pixels show over that fill.
		g2.fillRect(0, 0, owner.image3.getWidth(), owner.image3.getHeight());
		g2.setColor(Color.white);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.drawImage(owner.image3, 0, 0, null);
	}

	public Dimension getPreferredSize() {
		return new Dimension(owner.image3.getWidth(), owner.image3.getHeight());
	}

	public Color getBackground() {
		return Color.white;
	}

	public Border getBorder() {
		return BorderFactory.createLineBorder(Color.lightGray, 1);
	}

	/**
	 * The name is taken from ChatPanel's labels at index 2.
	 */
	public String getName() {
		return ChatPanel.labels[2];
	}
}
