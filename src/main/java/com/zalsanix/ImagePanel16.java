/*
 * Paints the ImageOwner's secondImage at the top-left over a white rectangle of the same size,
 * inside a one-pixel light grey border.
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

class ImagePanel16 extends JPanel {

	final ImageOwner imageHolder;

	ImagePanel16 (ImageOwner parent) {
		super ();
		this.imageHolder = parent;
	}

	@Override
	protected void paintComponent (Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		g2d.setColor (Color.white);
		// The white fill covers exactly the image's area, so transparent pixels show white; the
		// image is read from the owner on every paint.
		g2d.fillRect (0, 0, 
			imageHolder.secondImage.getWidth (),
			imageHolder.secondImage.getHeight ());
		g2d.setColor (Color.white);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.drawImage (imageHolder.secondImage, 0, 0, null);
	}

	@Override
	public Dimension getPreferredSize () {
		// The preferred size tracks the current image, so after a revalidate the layout picks up a
		// new image's size.
		return new Dimension (
			imageHolder.secondImage.getWidth (),
			imageHolder.secondImage.getHeight ()
		);
	}

	@Override
	public Color getBackground () {
		return Color.white;
	}

	@Override
	public Border getBorder () {
		return BorderFactory.createLineBorder (Color.lightGray, 1);
	}

}
