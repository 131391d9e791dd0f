/*
 * Shows a ReportCanvas's image as a page. The panel asks for exactly the image's size and paints
 * the image at its top-left corner over a filled rectangle of the same size. It always reports a
 * white background and a one-pixel light grey border.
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

class PagePanel extends JPanel {

		final ReportCanvas imageHolder;
		
		PagePanel(final ReportCanvas imageHolder) {
			this.imageHolder = imageHolder;
		}
		
		protected void paintComponent(Graphics g) {
			
			Graphics2D g2 = (Graphics2D) g;
			
			// Fills the image's area with whatever colour the Graphics holds on entry, before the
			// image is drawn on top.
			g2.fillRect(0, 0, imageHolder.image.getWidth(),	imageHolder.image.getHeight());

			g2.setColor(Color.white);
			
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,	RenderingHints.VALUE_ANTIALIAS_ON);

			g2.drawImage(imageHolder.image, 0, 0, null);
		}

		public Dimension getPreferredSize() {
			return new Dimension(	imageHolder.image.getWidth(), imageHolder.image.getHeight());
		}
		
		public Color getBackground() {
			return Color.white;
		}

		public Border getBorder() {
			return BorderFactory.createLineBorder(Color.lightGray, 1);
		}
	}
