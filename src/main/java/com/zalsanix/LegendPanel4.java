/*
 * Draws a legend for a QueryResultTab2: a heading, a grey rule under it, and then one coloured
 * swatch and label for each tag, stacked downward. Positions are kept in the model's splitGap and
 * panelGap fields, which painting both sets and advances.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JPanel;

class LegendPanel4 extends JPanel {

	final QueryResultTab2 model;

	LegendPanel4 (QueryResultTab2 model) {
		super ();
		this.model = model;
	}

	@Override
	protected void paintComponent (Graphics g) {
		Graphics2D g2d = (Graphics2D) g;

		// Resetting both gaps at the start of each paint stops the legend from drifting down on
		// repaints, since the loop below advances panelGap.
		this.model.splitGap = 30; 
		this.model.panelGap = 20;
		g2d.drawString(strings[1], this.model.splitGap, model.panelGap - 12);
		g2d.setColor (Color.GRAY);
		g2d.drawLine (5, this.model.panelGap-7, this.model.splitGap + 95, this.model.panelGap - 7);
				
		// palette and labels must each hold at least tagCount entries.
		for (int nLoop = 0; nLoop < this.model.tagCount; nLoop ++) {
			// Entry n has its 10x7 swatch at y = 20 + 15n and its text baseline 8 lower; for n = 2
			// that gives y 50 and baseline 58, coloured with palette[2].
			Rectangle r	= new Rectangle (this.model.splitGap-3, this.model.panelGap + 0, 10, 7);
			g2d.setPaint(this.model.palette[nLoop]);
			g2d.fill (r);
			g2d.draw (r);
			g2d.setColor (Color.GRAY );
			g2d.setFont (new Font (strings[0], Font.PLAIN, 11));
			g2d.drawString (this.model.labels[nLoop] + " ", this.model.splitGap + 20, this.model.panelGap + 8);
			this.model.panelGap += 15;

		}
	}

	@Override
	public Dimension getPreferredSize () {
		return new Dimension (175, 200);
	}


	private static final String[] strings;
	// Decodes the XOR-obfuscated string table.
	static {
		String[] encoded={"",""};
		String[] table=new String[encoded.length];
		for(int index=0;index<encoded.length;index++){
			table[index]=decode(encoded[index]);
		}
		strings=table;
	}

	private static String decode(String text) {
		char[] chars=text.toCharArray();
		for(int pos=0;pos<chars.length;pos++){
			int k;
			switch(pos%5){case 0:k= 46 ;break;case 1:k= 33 ;break;case 2:k= 7 ;break;
			case 3:k= 64 ;break;default:k= 1 ;}
			chars[pos]=(char)(chars[pos]^k);
		}
		return new String(chars).intern();
	}

}
