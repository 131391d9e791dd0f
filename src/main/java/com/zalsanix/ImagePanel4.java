/*
 * Shows the chart image held by the given ChartData, drawn at the panel origin on white with a
 * fixed light gray one-pixel border. The preferred size is read from the image on every call, so a
 * layout or scroll pane follows a new image size after revalidation. The name comes from a literal
 * restored once when the class loads.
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

class ImagePanel4 extends JPanel {
	final ChartData tabPanel;
	private final static String PANEL_NAME = decode("");
	ImagePanel4(ChartData tabPanel) {
		super();
		this.tabPanel = tabPanel;
	}
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(Color.white);
		// Only the image's own area is filled white before drawing, so transparent pixels in the
		// image show as white.
		g2.fillRect(0, 0, tabPanel.chartFiveImage.getWidth(),  tabPanel.chartFiveImage.getHeight());		
		g2.setColor(Color.white);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.drawImage( tabPanel.chartFiveImage, 0, 0, null);
	}
	public Dimension getPreferredSize() {
		return new Dimension( tabPanel.chartFiveImage.getWidth(),  tabPanel.chartFiveImage.getHeight());
	}
	public Color getBackground() {
		return Color.white;
	}
	public Border getBorder() {
		return BorderFactory.createLineBorder(Color.lightGray, 1);
	}
	public String getName() {
		return PANEL_NAME;
	}

	// Restores an encoded string literal.
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 6;
					break;
				case 1:
					key = 115;
					break;
				case 2:
					key = 53;
					break;
				case 3:
					key = 57;
					break;
				default:
					key = 105;
					break;
			}
			// Each character is XORed with one of five keys, picked by its index modulo 5, and the
			// result is interned so equal names share one String instance.
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
