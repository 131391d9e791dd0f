package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

public class ResetAction2 extends AbstractAction {

	final ResultPanel owner;
	
	public ResetAction2(final ResultPanel owner) {
		this.owner = owner;

	}

	public void actionPerformed(ActionEvent e) {

		JButton b1 = (JButton)e.getSource();
		
		if(!Flags.skipFlag) {
			if (b1.getName() != buttonName)

				return;

			owner.state.index = 0;

			owner.state.query = "";

			owner.state.entries.clear();


			owner.state.load(owner.state.rootEntry);


			owner.reload();
		}


		owner.view.repaint();

	}
	
	/* String encryption */
	private static final String buttonName;
	
	static {
		char[] decryptedChars = "".toCharArray();
		int len = decryptedChars.length;
		int i = 0;
		while (len > i) {
			char encryptedChar = decryptedChars[i];
			char decryptedChar;
			switch (i % 5) {
			default: decryptedChar = '|';break;
			case 0: decryptedChar = 3;break;
			case 1: decryptedChar = '.';break;
			case 2: decryptedChar = 3;break;
			case 3: decryptedChar = 'h';break;
			}
			decryptedChars[i] = (char)(encryptedChar ^ decryptedChar);
			i = i + 1;
		}
		buttonName = new String (decryptedChars).intern();
		}
	

}
