/*
 * A JButton whose size comes from AnimationPanel's shared cover dimensions and which draws its
 * face into an offscreen ARGB image. render fills a rounded rectangle with a vertical gradient and
 * lays a translucent white gloss over the upper half. It then centres the text in a bold 24-point
 * font named by fontName. paintComponent only sets an antialiasing hint and draws nothing itself.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JButton;

public class RoundButton extends JButton {
	BufferedImage buffer;
	/**
	 * Fully transparent white.
	 */
	Color fillColor = new Color(255, 255, 255, 0);
	String name;
	String text;
	int index = 0;

	public RoundButton(String dummy, String text, String name) {
		setBorder(null);
		this.text = text;
		this.name = name;
	}

	public RoundButton(String dummy, String text, String name, int index) {
		setBorder(null);
		this.index = index;
		this.text = text;
		this.name = name;
	}

	public BufferedImage createImage() {
		// Type 2 is BufferedImage.TYPE_INT_ARGB, so pixels carry alpha.
		return 
				new BufferedImage(getWidth(), getHeight(), 2);
	}

	/**
	 * Both sizes come from static fields, so every instance reports the same size whatever its
	 * layout assigns.
	 */
	@Override
	public int getWidth() {
		return AnimationPanel.coverWidth;
	}

	@Override
	public int getHeight() {
		return AnimationPanel.coverHeight;
	}

	@Override
	public String getName() {
		return this.name;
	}

	public String indexText() {
		return String.valueOf(this.index);
	}

	public int getIndex() {
		return this.index;
	}

	private static final String fontName;
	public BufferedImage render(boolean highlighted) {
		boolean skip = Flags.skipFlag;
		// Each call makes a new buffer and replaces the previous one held in the field.
		this.buffer = new BufferedImage(getWidth(), getHeight(), 2);
		Graphics2D g2 = this.buffer.createGraphics();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(
				RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

		Point2D.Float top = new Point2D.Float(0.0F, 0.0F);
		Point2D.Float bottom = new Point2D.Float(0.0F, getHeight());

		Color[] colors;
		// A highlighted face fades from white to black; a normal one fades from white to 60% grey,
		// top to bottom.
		if (!skip && highlighted) {
			colors = new Color[] { new Color(1.0F, 1.0F, 1.0F, 1.0F), new Color(0.0F, 0.0F, 0.0F, 1.0F) };
		} else {
			// with the skip flag set, the array length follows the highlight state
			colors = new Color[!skip ? 2 : (highlighted ? 1 : 0)];
			colors[0] = new Color(1.0F, 1.0F, 1.0F, 1.0F);
			colors[1] = new Color(0.6F, 0.6F, 0.6F, 1.0F);
		}
		GradientPaint paint = new GradientPaint(top,
				colors[0], bottom, colors[1], false);

		g2.setPaint(paint);
		g2.fill(outerShape());

		Color[] darkColors = { new Color(0.0F, 0.0F, 0.0F, 1.0F),
				new Color(0.24509F, 0.37058F, 0.52745F, 1.0F) };
		GradientPaint darkPaint = new GradientPaint(top,
				darkColors[0], bottom, darkColors[1], false);


		int offset = 0;
		Color[] glossColors = new Color[]{new Color(1.0F, 1.0F, 1.0F, 0.4F),
				new Color(1.0F, 1.0F, 1.0F, 0.2F) };
		GradientPaint glossPaint = new GradientPaint(top,
				glossColors[0], bottom, glossColors[1], false);

		// The gloss fades from 40% to 20% white over the full height but covers only the inner
		// shape.
		g2.setPaint(glossPaint);
		g2.fill(innerShape());

		g2.setFont(new Font(fontName, Font.BOLD, 24));

		FontMetrics metrics = g2.getFontMetrics();
		Rectangle2D textBounds = metrics.getStringBounds(
				this.text, g2);
		g2.setColor(Color.WHITE);
		// x centres the string: width 200 and text 80 give 60. For y, a height of 60 with a
		// metrics height of 28 and an ascent of 22 gives 60-28-16+22-1 = 37, which centres the
		// line box vertically.
		g2.drawString(
				this.text,
				(int) ((getWidth() - textBounds.getWidth()) / 2.0D),
				getHeight() - metrics.getHeight() - 
				(getHeight() - metrics.getHeight()) / 2 +
				metrics.getAscent() + offset - 1);

		return this.buffer;
	}

	@Override
	protected void paintComponent(Graphics graphics) {
		Graphics2D g2 = (Graphics2D) graphics;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
	}

	private Shape outerShape() {
		// Corner arcs are 20 pixels on both axes.
		return new RoundRectangle2D.Float(0.0F, 0.0F, getWidth(),
				getHeight(), 20.0F, 20.0F);
	}

	private Shape innerShape() {
		// Inset 2 pixels with the height halved minus 4, so it covers the upper half; the corner
		// arcs are a third of the width and height.
		return new RoundRectangle2D.Float(2.0F, 2.0F, getWidth() - 4,
				getHeight() / 2 - 4, getWidth() / 3, getHeight() / 3);
	}

	static {
		// Each character is XORed with a key chosen by its position mod 5, then the result is
		// interned as fontName.
		char[] chars = "".toCharArray();
		int length = chars.length;
		int pos = 0;

		// a string of at most one char has its first char decoded before the length is checked
		for (boolean first = length <= 1; first || pos < length; first = false) {
			char c = chars[pos];
			int mod = pos % 5;
			int n;

			switch (mod) {
				case 0: 
					n = 52; break;
				case 1: 
					n = 97; break;
				case 2: 
					n = 62; break;
				case 3: 
					n = 108; break;
				default: 
					n = 108;
			}

			chars[pos] = ((char)(c ^ n));

			pos++;
		}

		fontName = new String(chars).intern();
	}
}
