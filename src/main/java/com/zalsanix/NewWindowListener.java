/*
 * Listens for actions on a FilePanel and opens an AboutDialog over the panel's content pane when
 * the action command equals a fixed command string; item events are accepted and ignored.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class NewWindowListener implements ActionListener,ItemListener {
	final FilePanel frame;

	public NewWindowListener(FilePanel f){
		frame = f;
	}
	@Override
	public void itemStateChanged(ItemEvent e){}

	@Override
	public void actionPerformed(ActionEvent eve) {
		// A null action command would throw NullPointerException here, because equals is called on
		// the event's command.
		if(eve.getActionCommand().equals(command)){
			new AboutDialog(frame.getContentPane());		
			return;
		}
	}

	/**
	 * Decoded once when the class loads; every action is compared against this single value.
	 */
	private static final String command = decode("");

	// strings are stored XOR-encoded with a repeating five-value key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 113;
					break;
				case 1:
					key = 17;
					break;
				case 2:
					key = 86;
					break;
				case 3:
					key = 121;
					break;
				default:
					key = 40;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
