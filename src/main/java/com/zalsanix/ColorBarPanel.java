/*
 * Draws a 400 by 25 bar filled with the barPaint of the SplashRunner's frame, with antialiasing
 * on. The paint is read anew on each repaint, so replacing it and repainting changes the bar.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;

import javax.swing.JPanel;

class ColorBarPanel extends JPanel {
	final SplashRunner owner;

	ColorBarPanel(SplashRunner runner) {
		super();
		this.owner = runner;
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(400, 25);
	}

	@Override
	protected void paintComponent(Graphics graph) {
		Graphics2D graphics2D;
		graphics2D = (Graphics2D) graph;
		graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		Paint paint;
		paint = this.owner.frame.barPaint;
		graphics2D.setPaint(paint);
		// The fill uses the fixed preferred size rather than the panel's actual size, so the bar
		// covers only the top-left 400 by 25 area.
		graphics2D.fillRect(0, 0, 400, 25);
	}

	@Override
	public Color getBackground() {
		return Color.white;
	}
}
