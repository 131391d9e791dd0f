/*
 * Formats an int: values below 46 print as is with suffixes[0]; larger ones print value/60, at
 * least 1 (90 gives 1), with suffixes[1] for 1, else suffixes[2].
 */
package com.zalsanix;

public class VersionModel {
	String text;
	private static final String[] suffixes = {"", "", ""};

	public VersionModel(int value) {
		text = " ";
		if (value < 46) {
			text = String.valueOf(value) + suffixes[0];
			return;
		}
		if (value <= 45) {
			return;
		}
		int hours = Math.max(1, value / 60);
		if (hours == 1) {
			text = String.valueOf(hours) + suffixes[1];
			return;
		}
		if (hours > 1) {
			text = String.valueOf(hours) + suffixes[2];
		}
	}
}

//eof
