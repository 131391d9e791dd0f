package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

public class DialogCloseAction extends AbstractAction {

	final LicenseDialog dialog;
	
	public DialogCloseAction (final LicenseDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
				 
		JButton  b1 = (JButton) e.getSource();
		String name = b1.getName();
		String expected = strings[1];
		 
		if (!Flags.skipFlag) {

			if (name == expected) {

				dialog.dispose();
				dialog.saveLicense();

			}

			name = b1.getName();
			expected = strings[0];
		}

		if (name == expected) {
			dialog.dispose();

		}
		
	}
	
	/* String encryption */
	private static final String[] strings;
	
	static {
		String[] strings0 =  new String[2];
		int stringIndex = 0;
		String string = "";
		int index = -1;
		while (true) {
			char[] decryptedChars = string.toCharArray();
			int len = decryptedChars.length;
			int j = 0;
			// the first character is always decoded
			while (len > j) {
				char encryptedChar = decryptedChars[j];
				char decryptedChar;
				switch (j % 5) {
				default: decryptedChar = 'S';break;
				case 0: decryptedChar = 'n';break;
				case 1: decryptedChar = 'p';break;
				case 2: decryptedChar = 'h';break;
				case 3: decryptedChar = '~';break;
				}
				decryptedChars[j] = (char)(encryptedChar ^decryptedChar);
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
