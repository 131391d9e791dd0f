/*
 * Shows the PreviewOwner's image6 at the top-left of a panel with a white background and a
 * one-pixel light grey border, sized to the image.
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

class ThumbnailPanel extends JPanel {

	final PreviewOwner thumbnailHolder;

	ThumbnailPanel (PreviewOwner parent) {
		super ();
		this.thumbnailHolder = parent;
	}

	@Override
	protected void paintComponent (Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		g2d.fillRect (0, 0, 
			thumbnailHolder.image6.getWidth (),
			thumbnailHolder.image6.getHeight ());
		g2d.setColor (Color.white);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.drawImage (thumbnailHolder.image6, 0, 0, null);
	}

	@Override
	public Dimension getPreferredSize () {
		// Width and height are read from image6 on each call, so the preferred size follows
		// whichever image the owner currently holds.
		return new Dimension (
			thumbnailHolder.image6.getWidth (),
			thumbnailHolder.image6.getHeight ()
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

	@Override
	public String getName () {
		// The component name is looked up in ChatPanel's label array at index 5 on every call
		// rather than stored.
		return ChatPanel.labels [5];
	}

}
