/*
 * Opens a HelpDialog on the ListPanel2's content pane when an action's command equals a string
 * built once at class load; item state changes are ignored.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class MenuActionListener3 implements ActionListener, ItemListener {
	private static final String command;
	final ListPanel2 owner;

	public MenuActionListener3(ListPanel2 listPanel2) {
		super();
		this.owner = listPanel2;
	}

	static {
		// Each character is XORed with a key chosen by its position modulo 5, and the result is
		// interned.
		char[] chars = "".toCharArray();
		for (int j = 0; j < chars.length; j++) {
			int key;
			switch (j % 5) {
				case 0:
					key = 7;
					break;
				case 1:
					key = 3;
					break;
				case 2:
					key = 73;
					break;
				case 3:
					key = 88;
					break;
				default:
					key = 86;
			}
			chars[j] = (char) (chars[j] ^ key);
		}
		command = new String(chars).intern();
	}

	@Override
	public void itemStateChanged(ItemEvent event) {
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// equals is called on the action command, so a null command would throw here.
		if (event.getActionCommand().equals(command)) {
			new HelpDialog(owner.getContentPane());
			return;
		}
	}
}
