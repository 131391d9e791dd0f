/*
 * Styles a JTabbedPane as it is constructed: each constructor installs a TabPainter UI built from
 * the arguments it got, then sets the shared background color, white text, a plain font of the
 * given size named by fontName, and a gray line border.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

public class TabPaneStyler {

	public TabPaneStyler(JTabbedPane tabPane, int fontSize, int width, int height, String themeName, Color color) {
		tabPane.setUI(new TabPainter(themeName, color));
		applyStyle(tabPane, fontSize, width, height);
	}

	public TabPaneStyler(JTabbedPane tabPane, int fontSize, int width, int height, String themeName) {
		tabPane.setUI(new TabPainter(themeName));
		applyStyle(tabPane, fontSize, width, height);
	}

	public TabPaneStyler(JTabbedPane tabPane, int fontSize, int width, int height, String themeName, Color[] colors) {
		tabPane.setUI(new TabPainter(themeName, colors));
		applyStyle(tabPane, fontSize, width, height);
	}

	/**
	 * Sets the same properties as applyStyle, written out inline, after installing a TabPainter
	 * built with no arguments.
	 */
	public TabPaneStyler(JTabbedPane tabPane, int fontSize, int width, int height) {
		tabPane.setUI(new TabPainter());
		tabPane.setBackground(MainWindow.backgroundColor);
		tabPane.setForeground(Color.white);
		tabPane.setFont(new Font(fontName, Font.PLAIN, fontSize));
		tabPane.setBorder(BorderFactory.createLineBorder(Color.gray));
		if (width != 0)
			tabPane.setPreferredSize(new Dimension(width, height));
	}

	/**
	 * A width of 0 leaves the preferred size alone and height is then ignored; any other width
	 * sets both.
	 */
	public void applyStyle(JTabbedPane tabPane, int fontSize, int width, int height) {
		tabPane.setBackground(MainWindow.backgroundColor);
		tabPane.setForeground(Color.white);
		tabPane.setFont(new Font(fontName, Font.PLAIN, fontSize));
		tabPane.setBorder(BorderFactory.createLineBorder(Color.gray));

		if (width != 0)
			tabPane.setPreferredSize(new Dimension(width, height));
	}

	/**
	 * Set once in the static block below, before any constructor can read it.
	 */
	private static final String fontName;
	static {

		// Reverses the XOR obfuscation applied to the font name.
		char[] chars = "".toCharArray();
		// Each character is XORed with one of five keys picked by its index mod 5, so index 5
		// reuses the key of index 0, and the result is interned.
		for (int count = 0; count < chars.length; count++) {
			int key;
			switch (count % 5) {
				case 0:
					key = 70;
					break;
				case 1:
					key = 28;
					break;
				case 2:
					key = 36;
					break;
				case 3:
					key = 61;
					break;
				default:
					key = 41;
					break;
			}
			chars[count] = (char) (chars[count] ^ key);
		}
		fontName = new String(chars).intern();
	}
}
