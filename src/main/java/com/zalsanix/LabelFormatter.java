package com.zalsanix;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;

/**
 * Formats the axis and legend numbers of the charts with grouped digits and
 * measures the width of a label in the charts' small font.
 */
public class LabelFormatter {

	static final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB)
			.createGraphics().getFontMetrics(new Font(Font.DIALOG, Font.PLAIN, 11));

	/** The number in the text with grouped digits and up to two decimals; other text as it is. */
	public String format(String text) {
		try {
			return new DecimalFormat("#,##0.##").format(Double.parseDouble(text.trim()));
		} catch (NumberFormatException e) {
			return text;
		}
	}

	/** The whole number in the text with grouped digits. */
	public String formatNumber(String text) {
		try {
			return new DecimalFormat("#,##0").format(Double.parseDouble(text.trim()));
		} catch (NumberFormatException e) {
			return text;
		}
	}

	/** A large whole number in the text with grouped digits. */
	public String formatLargeNumber(String text) {
		return formatNumber(text);
	}

	/** The width of the label in pixels. */
	public int measureWidth(String text) {
		return metrics.stringWidth(text);
	}

	public int width(String text) {
		return measureWidth(text);
	}
}
