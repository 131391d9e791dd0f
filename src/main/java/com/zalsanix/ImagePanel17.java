/*
 * Paints a white panel with a light gray border: a colored header band with a title string, and
 * the owner's left image below it. Every size, paint and font is read from the owning ReportEditor
 * at each paint and layout call, so changes on the owner show on the next repaint.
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

class ImagePanel17 extends JPanel {

	final ReportEditor owner;
	/**
	 * Set once for the class by the static block below, which XORs each character with one of five
	 * key values chosen by its index mod 5, so index 7 uses the third key.
	 */
	private static final String title;
	// decodes the XOR-obfuscated title
	static {
		char[] temp = "".toCharArray();
		for (int i = 0; i < temp.length; i++) {
			switch (i % 5) {
			case 0:
				temp[i] ^= 110;
				break;
			case 1:
				temp[i] ^= 88;
				break;
			case 2:
				temp[i] ^= 99;
				break;
			case 3:
				temp[i] ^= 119;
				break;
			default:
				temp[i] ^= 15;
			}
		}
		title = new String(temp).intern();
	}

	ImagePanel17(ReportEditor reportEditor) {
		this.owner=reportEditor;
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		// Fills the image-sized area with whatever color the incoming Graphics holds, before any
		// paint is set.
		g2.fillRect(0, 0, owner.leftImage.getWidth(),
				owner.leftImage.getHeight());
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setPaint(owner.headerPaint);
		// The band is one eighth of owner.panelHeight tall (640 gives 80 px) and a fixed 900 px
		// wide, whatever the image width.
		g2.fillRect(0, 0, 900, owner.panelHeight / 8);
		g2.setColor(Color.DARK_GRAY);
		g2.setFont(owner.labelFont);
		g2.drawString(title, 10, 20);
		// Drawn at the same panelHeight / 8 offset so the image starts just below the header band.
		g2.drawImage(owner.leftImage, 0, owner.panelHeight / 8, null);
	}

	@Override
	public Dimension getPreferredSize() {
		// Height adds the band to the image height, e.g. a 400 px image with panelHeight 640 gives
		// 480.
		return new Dimension(owner.leftImage.getWidth(),
				owner.leftImage.getHeight() + owner.panelHeight / 8);
	}

	@Override
	public Color getBackground() {
		return Color.white;
	}

	@Override
	public Border getBorder() {
		return BorderFactory.createLineBorder(Color.lightGray, 1);
	}
}
