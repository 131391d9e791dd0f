/*
 * Paints a header view for a DatabaseComparePanel: a white area the size of the owner's
 * rightImage, a header band in headerPaint with a title line, and the image placed just below the
 * band. Sizes, paint, font and label are all read from the owner at paint time, so changes there
 * show on the next repaint.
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

class HeaderImagePanel extends JPanel {

	final DatabaseComparePanel owner;

	HeaderImagePanel(DatabaseComparePanel sessionView) {
		owner = sessionView;
	}

	protected void paintComponent(Graphics g) {
		Graphics2D g2D = (Graphics2D) g;
		g2D.setColor(Color.white);

		g2D.fillRect(0, 0, owner.rightImage.getWidth(), owner.rightImage.getHeight());
		g2D.setColor(Color.white);

		g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		g2D.setPaint(owner.headerPaint);
		// The band is 900 pixels wide and imageHeight / 8 tall, and the image is drawn starting at
		// that same height.
		g2D.fillRect(0, 0, 900, owner.imageHeight / 8);

		g2D.setColor(Color.DARK_GRAY);
		g2D.setFont(owner.titleFont);
		g2D.drawString(title + owner.label, 10, 20);

		g2D.drawImage(owner.rightImage, 0, owner.imageHeight / 8, null);
	}

	public Dimension getPreferredSize() {
		// Matches the image size, so the layout reserves room for the image itself.
		return new Dimension(owner.rightImage.getWidth(), owner.rightImage.getHeight());
	}
	private static final String title = ""
			.intern();

	public Color getBackground() {
		return Color.white;
	}

	public Border getBorder() {
		return BorderFactory.createLineBorder(Color.lightGray, 1);
	}
}
