package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class FrameActionListener implements ActionListener, ItemListener{
	
	final ConsolePanel2 frame;
	
	public FrameActionListener(final ConsolePanel2 frame) {
		this.frame = frame;
	}
	
	public void actionPerformed(ActionEvent e) {

		boolean matches = e.getActionCommand().equals(strings[0]);

		if (!Flags.skipFlag) {

			if (matches) {

				frame.filter = frame.worker.filterValue;
				frame.offsetX = frame.worker.offsetXValue;
				frame.offsetY = frame.worker.offsetYValue;
				frame.forceReload();
				return;
			}

			matches = e.getActionCommand().equals(strings[1]);
		}

		if (matches) {

			new HelpDialog(frame.getContentPane());

			return;
		}

	}

	public void itemStateChanged(ItemEvent e) {
	}
	
	
	/* String encryption */
	private static final String[] strings;
	
	static {
		String[] strings0 = new String[2];
		int stringIndex = 0;
		String string = "";
		int index = -1;
		while (true) {
			char[] decryptedChars = string.toCharArray();
			int len = decryptedChars.length;
			int j = 0;
			while (len > j) {
				char encryptedChar = decryptedChars[j];
				char decryptedChar;
				switch (j % 5) {
				default: decryptedChar = 'x';break;
				case 0: decryptedChar =20;break;
				case 1: decryptedChar ='g';break;
				case 2: decryptedChar ='q';break;
				case 3: decryptedChar ='u';break;
				}
				decryptedChars[j] = (char)(encryptedChar ^ decryptedChar);
				j = j + 1;
			}
			strings0[stringIndex] = new String (decryptedChars).intern();
			if (index == 0)
				break;
			stringIndex = 1;
			string = "";
			index = 0;
		}
		strings = strings0;

	}
	
}
