/*
 * Paints a band with the owner's gradient and draws a fixed title string in gray in the owner's
 * large font. The height follows owner.contentHeight, and the preferred width is 265 plus
 * ListPanel2.canvasHeight.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

class TitlePanel extends JPanel {
	
	final ScheduleWorker owner;	
	
	TitlePanel(ScheduleWorker sw){
		
		owner=sw;
	}
	
	public Dimension getPreferredSize(){
		return new Dimension(265+ListPanel2.canvasHeight, owner.contentHeight);
	}
	
	protected void paintComponent(Graphics gr){
		Graphics2D g2d=(Graphics2D) gr;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setPaint(owner.gradient);		
		
		// The fill is 1680 pixels wide regardless of the panel's actual width.
		g2d.fillRect(0,0,1680,owner.contentHeight);
		
		
		g2d.setColor(Color.gray);
		g2d.setFont(owner.largeFont);		
		// The baseline sits at x 500, y 200, in fixed pixels not tied to the panel size.
		g2d.drawString(titleText,500,200);

	}
	
	/**
	 * Overriding this makes every reader of the background see white, whatever setBackground
	 * stored.
	 */
	public Color getBackground(){
		return Color.white;
	}

	
	private static final String titleText;
static{
	titleText = decode("");
	}

	// Decodes an obfuscated string literal
	private static String decode(String s) {
		char[] charArray = s.toCharArray();
		for (int i = 0; i < charArray.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 3;
				break;
			case 1:
				key = 70;
				break;
			case 2:
				key = 112;
				break;
			case 3:
				key = 22;
				break;
			default:
				key = 13;
				break;
			}
			charArray[i] = (char) (charArray[i] ^ key);
		}
		return new String(charArray).intern();
	}
}
