package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JPanel;

class LegendPanel2 extends JPanel {
		
		final QueryTab chart;
		
		LegendPanel2(final QueryTab chart) {
			this.chart = chart;
		}
		
		protected void paintComponent(Graphics g) {

			Graphics2D g2d = (Graphics2D) g;

			int panelleft = 0;

			chart.topRowHeight = 30;

			chart.bottomRowHeight = 20;

			g2d.drawString(strings[1], chart.topRowHeight, chart.bottomRowHeight - 12);

			g2d.setColor(Color.GRAY);
			g2d.drawRect(panelleft - 2, chart.bottomRowHeight - 20 + 12, 200, 18); 

			for (int i = 0; i < chart.columnCount; i++) {		
			
				Rectangle pixel = new Rectangle(chart.topRowHeight - 3, chart.bottomRowHeight, 10, 7);
				
				g2d.setPaint(chart.palette[i]);
				g2d.fill(pixel);
				g2d.draw(pixel);
				
				g2d.setColor(Color.GRAY);
				g2d.setFont(new Font(strings[0], Font.PLAIN, 11));
				g2d.drawString(chart.columnTitles[i]+ " ", chart.topRowHeight+20, chart.bottomRowHeight+8);
				chart.bottomRowHeight = chart.bottomRowHeight + 15;

				if (Flags.skipFlag)
					break;

			}
		}
		
		public Dimension getPreferredSize() {
			return new Dimension(150, 200);
		}

		/* String encryption */
		private static final String[] strings;

		static {
			String[] strings0 = new String[2];
			int stringIndex = 0;
			String string = "";
			int index = -1;
			while (true) {
				char[] decryptedChars = string.toCharArray();
				int len = decryptedChars.length;
				int j = 0;
				// the first character is always decoded
				while (len > j) {
					char encryptedChar = decryptedChars[j];
					char decryptedChar;
					switch (j % 5) {
					default: decryptedChar = 99;break;
					case 0: decryptedChar = 25;break;
					case 1: decryptedChar = 5;break;
					case 2: decryptedChar = 39;break;
					case 3: decryptedChar = 2;break;
					}
					decryptedChars[j] = (char)(encryptedChar ^ decryptedChar);
					j = j + 1;
				}
				strings0[stringIndex] = new String (decryptedChars).intern();
				if (index == 0)
					break;
				stringIndex = 1;
				string = "";
				index = 0;
			}
			strings = strings0;
		}
		
	}
