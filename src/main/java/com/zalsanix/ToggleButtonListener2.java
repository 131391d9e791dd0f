/*
 * Switches the main window between simple and advanced mode according to the text of the button
 * that fired, using two labels decoded once in the static initializer.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

class ToggleButtonListener2 implements ActionListener
{
	final OptionsDialog owner;
	private static final String[] strings;
	
	ToggleButtonListener2(OptionsDialog parent)
	{
		owner = parent;
		
	}
	
	public void actionPerformed(ActionEvent ev)
	{
		AbstractButton aButton = (AbstractButton) ev.getSource();
		String text = aButton.getText();
		String label = strings[1];
		boolean cata = Flags.skipFlag;
		if (!cata)
		{
			// == compares references, so a match needs the button text to be the very interned
			// label instance; equal text in another String object does not match.
			if (text == label)
			{
				MainWindow.simpleMode = true;
				MainWindow.advancedMode = false;
			}
			text = aButton.getText();
			label = strings[0];
		}
		// Text matching neither label leaves both mode flags unchanged.
		if (text == label)
		{
			MainWindow.simpleMode = false;
			MainWindow.advancedMode = true;
		}
	}
	
	static
	{
		String[] encoded = { "", "" };
		String[] decoded = new String[encoded.length];
		// Each label is XORed in place with a key picked by position modulo 5 and then interned.
		for (int index = 0; index < encoded.length; index++)
		{
			char[] chars = encoded[index].toCharArray();
			int pos = 0;
			// each character is XORed with a five-value rolling key
			while (pos < chars.length)
			{
				int key;
				switch (pos % 5)
				{
					case 0:
						key = 71;
						break;
					case 1:
						key = 44;
						break;
					case 2:
						key = 9;
						break;
					case 3:
						key = 16;
						break;
					default:
						key = 86;
						break;
				}
				chars[pos] ^= key;
				pos++;
			}
			decoded[index] = new String(chars).intern();
		}
		strings = decoded;
	} // static
}
