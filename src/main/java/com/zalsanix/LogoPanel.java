/*
 * Draws a fixed block of dark gray text: two bold 12-point lines, then two plain 11-point lines,
 * all in the font family named by the first decoded string, with a fixed 100 by 200 preferred
 * size. The strings are decoded once, when the class loads.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

class LogoPanel extends JPanel {
	
	/**
	 * Index 0 is the font family name, and indices 3, 4, 2 and 1 are drawn in that order from top
	 * to bottom.
	 */
	private static final String[] texts = {
	    decode(""), decode(""), decode(""), decode(""), decode("") };
	  final QueryResultTab2 owner;

  // Each string is stored XOR-masked with a repeating five-character key.
  private static String decode(String text) {
    char[] chars = text.toCharArray();
    for (int pos = 0; pos < chars.length; pos++) {
      int key;
      switch (pos % 5) {
        case 0:
          key = 75;
          break;
        case 1:
          key = 113;
          break;
        case 2:
          key = 54;
          break;
        case 3:
          key = 7;
          break;
        default:
          key = 89;
          break;
      }
      chars[pos] = (char) (chars[pos] ^ key);
    }
    // Interning makes equal decoded strings share one instance.
    return new String(chars).intern();
  }

  LogoPanel(QueryResultTab2 appContext) {
    super();
    owner = appContext;
  }

  @Override
  protected void paintComponent(Graphics graphics) {
    Graphics2D graphics2d = (Graphics2D) graphics;
    graphics2d.setColor(Color.DARK_GRAY);
    graphics2d.setFont(new Font(texts[0], Font.BOLD, 12));
    graphics2d.drawString(texts[3], 0, 120);
    graphics2d.drawString(texts[4], 0, 135);
    graphics2d.setFont(new Font(texts[0], Font.PLAIN, 11));
    graphics2d.drawString(texts[2], 0, 150);
    graphics2d.drawString(texts[1], 10, 165);
  }

  @Override
  public Dimension getPreferredSize() {
    return new Dimension(100, 200);
  }
}
