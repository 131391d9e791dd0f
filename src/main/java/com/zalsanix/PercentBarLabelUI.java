package com.zalsanix;

import java.awt.Color;
import java.awt.Graphics;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Draws a cell of a DataTab: a cell that starts with its percentage gets a bar
 * in its key's colour, as long against the cell as the percentage against the
 * tab's largest one; then the text.
 */
class PercentBarLabelUI extends BasicLabelUI {
	final DataTab dataTab;

	PercentBarLabelUI(DataTab dataTab) {
		this.dataTab = dataTab;
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		JLabel label = (JLabel) c;
		String text = label.getText();
		Matcher percent = Pattern.compile("^[0-9]+(\\.[0-9]+)?").matcher(text);
		if (percent.find() && dataTab.maxPercent > 0) {
			int width = (int) (label.getWidth() * Double.parseDouble(percent.group()) / dataTab.maxPercent);
			g.setColor(dataTab.colorFor(text));
			g.fillRect(0, 2, Math.min(width, label.getWidth()), label.getHeight() - 4);
		}
		g.setColor(Color.BLACK);
		g.setFont(dataTab.smallFont);
		g.drawString(text, 3, label.getHeight() - 4);
	}
}
