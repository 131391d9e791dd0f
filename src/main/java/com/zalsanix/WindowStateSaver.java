/*
 * Stores a frame's extended state and, when the frame is not maximized, its bounds in the user
 * preference node for the frame class's package. All the work happens in the constructor, so
 * creating an instance saves the state at once.
 */
package com.zalsanix;

import java.awt.Rectangle;
import java.util.prefs.Preferences;

import javax.swing.JFrame;

/**
 * Save application window locations
 */
public class WindowStateSaver {
	
	// preference keys, XOR-decoded when the class loads
	private static final String[] strings = new String[3];
	
	static {
		for (int n = 0; n < strings.length; n++)
			strings[n] = decode("");
	}
	
	/**
	 * XORs each character with a key chosen by its position modulo 5, e.g. position 6 uses key 26.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int n = 0; n < chars.length; n++) {
			int key;
			switch (n % 5) {
				case 0: key = 20; break;
				case 1: key = 26; break;
				case 2: key = 47; break;
				case 3: key = 69; break;
				default: key = 64; break;
			}
			chars[n] = (char) (chars[n] ^ key);
		}
		return new String(chars).intern();
	}
	
	/**
	 * Constructors
	 * @param window
	 */
	public WindowStateSaver (JFrame window) {
		int windowState = window.getExtendedState(); 
		Rectangle windowBounds = window.getBounds();
		Preferences prefs = Preferences.userNodeForPackage(window.getClass());
		prefs.putInt(strings[2], windowState);
		// Returning here when maximized leaves the bounds from the last normal-size save in place.
		if(windowState == JFrame.MAXIMIZED_BOTH) return;
		prefs.putInt("", windowBounds.x);
		prefs.putInt("", windowBounds.y);
		prefs.putInt(strings[1], windowBounds.width);
		prefs.putInt(strings[0], windowBounds.height);
		prefs.putInt(strings[2], windowState);
	 }
}
