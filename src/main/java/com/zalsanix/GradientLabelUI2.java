/*
 * Paints a JLabel as a horizontal stacked bar chart. The label text is split into parts, and each
 * part except the last is a number drawn as a bar whose width is its share of the owning
 * QueryTab's ratio. Each bar is filled with two vertical gradients, palette colour to white and
 * back again, and the last part follows as a text caption. The font, ratio and palette all come
 * from the QueryTab given to the constructor. Text without the separator is drawn right-aligned in
 * black instead.
 */
package com.zalsanix;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

public class GradientLabelUI2 extends BasicLabelUI {
	/**
	 * These fields are scratch state that every paint call overwrites, not configuration.
	 */
	JLabel label;
	String text;
	String[] parts;
	GradientPaint gradient;
	double value=0;
	int halfBarWidth=0;
	int bandHeight=0;
	int xOffset=0;
	int yOffset=0;
	int componentWidth=0;
	int componentHeight=0;
	int barWidth=0;
	Color barColor = new Color(115, 125, 135);
	Color highlightColor = Color.WHITE;
	FontMetrics metrics;
	Font font;
	Rectangle2D bounds;
	int textWidth;
	final QueryTab source;
	/**
	 * Two constants built once at class load; the ratio is wrapped in strings[1] and strings[0] to
	 * size the caption, and strings[0] also follows the last part's text.
	 */
	private static final String[] strings = { decode(""), decode("") };

	public GradientLabelUI2(final QueryTab source) {
		this.source = source;
	}

	// reverses the XOR scrambling of the string constants
	private static String decode(String data) {
		// XORs each character with one of five keys, picked by its index modulo 5, and interns the
		// result; applying it twice returns the input.
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 23; break;
				case 1: key = 43; break;
				case 2: key = 38; break;
				case 3: key = 111; break;
				default: key = 109; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public void paint(Graphics g, JComponent c) {
		label = (JLabel) c;
		text = label.getText();
		Graphics2D g2d = (Graphics2D) g;
		g2d.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_BEVEL, 0, new float[]{ 3, 3}, 0));
		g2d.setFont(this.source.headerFont);
		font = g2d.getFont();
		metrics = g2d.getFontMetrics(font);
		// Measures the widest caption the label could need, so that width can be reserved on the
		// right before the bars are scaled.
		bounds = metrics.getStringBounds(strings[1] + String.valueOf(this.source.ratio) + strings[0], g2d);
		textWidth = (int) bounds.getWidth();
		componentWidth = label.getWidth();
		componentHeight = label.getHeight();
		if(text.indexOf("") > -1) {
			// Bars share the width left after the caption; for example, a 300-pixel label with a
			// 60-pixel caption leaves 240 pixels for bars.
			componentWidth -= textWidth;
			parts = text.split("");
			xOffset = 0;
			int i = 0;
			while(i < parts.length - 1) {
				if(parts[i].trim().length() > 0) {
					value = Double.valueOf(parts[i]).intValue();
					// Integer scaling with the multiply first: 240 pixels, value 25 and ratio 100
					// give 240*25/100 = 60; a ratio that truncates to 0 throws
					// ArithmeticException.
					barWidth = componentWidth * (int) value / (int) this.source.ratio;
					// position first half of bar
					yOffset = 0;
					halfBarWidth = barWidth / 2;
					// For a 30-pixel label, bandHeight is 13, so the top fill covers rows 0 to 8
					// and the bottom fill starts at row 9.
					bandHeight = (componentHeight / 2) - 2;
					// Palette entries are matched to parts by position, so the palette needs at
					// least as many entries as there are bar parts.
					barColor = this.source.palette[i];
					gradient = new GradientPaint(xOffset + halfBarWidth, yOffset, barColor, xOffset + halfBarWidth, yOffset + bandHeight - 4, highlightColor, false);
					g2d.setPaint(gradient);
					// Filling 2*halfBarWidth drops any odd pixel, so a 61-pixel bar fills 60.
					g2d.fillRect(xOffset, yOffset, 2 * halfBarWidth, bandHeight - 4);
					// position the second half of the bar
					gradient = new GradientPaint(xOffset + halfBarWidth, yOffset + bandHeight + 1 - 4, highlightColor, xOffset + halfBarWidth, (yOffset + bandHeight) * 2 - 4, barColor, false);
					g2d.setPaint(gradient);
					g2d.fillRect(xOffset, yOffset + bandHeight - 4, 2 * halfBarWidth,  bandHeight + 4);
					// set the left offset
					if(barWidth > 0) {xOffset-=1;}
					xOffset += barWidth;
				}
				i++;
			}
			// write text value for last item
			g2d.setPaint(Color.BLACK);
			// The caption starts 4 pixels past where the bars end, on a fixed baseline at y 15.
			g.drawString(String.valueOf(parts[parts.length - 1]) + strings[0], xOffset + 4, 15);
			return;
		}
		g2d.setColor(Color.BLACK);
		font = g2d.getFont();
		metrics = g2d.getFontMetrics(font);
		bounds = metrics.getStringBounds(text, g2d);
		// In this branch componentWidth is not reduced, so the text sits 3 pixels in from the
		// label's right edge.
		g2d.drawString(text, componentWidth - (int) bounds.getWidth() - 3, componentHeight - (int) bounds.getHeight() + 3);
	}	
}
