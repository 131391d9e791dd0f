package com.zalsanix;

import java.awt.Color;

/** Settings of the grids: the colour of their lines and a toggle the tool panel sets. */
public class AppSettings {
	public static Color gridColor = Color.LIGHT_GRAY;
	public static boolean toggleFlag;
}
