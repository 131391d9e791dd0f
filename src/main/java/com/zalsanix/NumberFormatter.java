package com.zalsanix;

/**
 * Turns the counts and amounts of a report into the text of its labels:
 * the number, the padding that lines the numbers up, and the unit after it.
 */
public class NumberFormatter {
	static final int WIDTH = 12;
	private static final String[] suffixes = {"", ""};

	public String format(double value) {
		if (value == Math.rint(value) && Math.abs(value) < Long.MAX_VALUE) {
			return String.valueOf((long) value);
		}
		return String.valueOf(Math.round(value * 100) / 100.0);
	}

	public String formatValue(double value) {
		return padding(value) + format(value);
	}

	public String padding(double value) {
		StringBuilder pad = new StringBuilder();
		for (int i = format(value).length(); i < WIDTH; i++) {
			pad.append(' ');
		}
		return pad.toString();
	}

	public String getSuffix(double value) {
		return value == 1 ? suffixes[0] : suffixes[1];
	}

	public String formatSuffix(double value) {
		return getSuffix(value);
	}

	public String formatDetail(double value) {
		return getSuffix(value);
	}
}
