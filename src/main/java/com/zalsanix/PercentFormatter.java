package com.zalsanix;

/**
 * Writes a percentage for a ranking label: the number with two decimals,
 * then its (blank) suffix.
 */
public class PercentFormatter {

	public String leadingText(double percent) {
		return new DecimalFormatter().formatDecimal(percent);
	}

	public String trailingText(double percent) {
		return "";
	}
}
