/*
 * Sets the global MainWindow.toggleState from the label of the button that fired: the first lookup
 * label clears it and the second sets it.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

class ToggleButtonListener3 implements ActionListener {
	final OptionsDialog owner;

	ToggleButtonListener3(OptionsDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		AbstractButton button = (AbstractButton) event.getSource();
		// Labels are compared with ==, that is by reference against the interned lookup strings; a
		// label matching neither leaves toggleState unchanged.
		if (button.getText() == lookupStrings[0]) {
			MainWindow.toggleState = false;
		}
		if (button.getText() == lookupStrings[1]) {
			MainWindow.toggleState = true;
		}
	}

	private static final String[] lookupStrings;
	static {

		String[] stringArray = new String[2];
		stringArray[0] = decode("");
		stringArray[1] = decode("");
		lookupStrings = stringArray;
	}

	// Reverses the XOR obfuscation applied to the button labels.
	private static String decode(String string) {
		// Each character is XORed with one of five keys chosen by its index mod 5; the string is
		// interned before it is returned.
		char[] chars = string.toCharArray();
		for (int count = 0; count < chars.length; count++) {
			int key;
			switch (count % 5) {
				case 0:
					key = 86;
					break;
				case 1:
					key = 94;
					break;
				case 2:
					key = 15;
					break;
				case 3:
					key = 75;
					break;
				default:
					key = 11;
					break;
			}
			chars[count] = (char) (chars[count] ^ key);
		}
		return new String(chars).intern();
	}
}
