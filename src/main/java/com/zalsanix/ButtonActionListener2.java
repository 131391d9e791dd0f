/*
 * Handles the button commands of a ProcessHolder window: one command refreshes it, one switches
 * its display mode and the button icon between two states and then refreshes, and one opens an
 * AboutDialog over the content pane. The command texts come from a string table built once by the
 * static initializer, and any command matching no entry is ignored. Item events are accepted but
 * do nothing.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;

public class ButtonActionListener2 implements ActionListener, ItemListener {

	
	
	public void actionPerformed(ActionEvent ae) {
		
		
		if(ae.getActionCommand().equals(ButtonActionListener2.strings[3]))
			owner.refresh();
		else if(ae.getActionCommand().equals(ButtonActionListener2.strings[2])){
			final JButton jb = (JButton)(ae.getSource());
			// Only the mode equal to the first entry moves to the fifth entry with the secondary
			// icon, and any other value returns to the first entry with the primary icon.
			// Validating and repainting make the button show its new icon at once.
			if(owner.displayMode.equals(ButtonActionListener2.strings[0])){
				jb.setIcon(owner.secondaryModeIcon);
				jb.validate();
				jb.repaint();
				owner.displayMode=ButtonActionListener2.strings[4];
			}else{
				jb.setIcon(owner.primaryModeIcon);
				jb.validate();
				jb.repaint();
				owner.displayMode=ButtonActionListener2.strings[0];

			}
			// Refreshing after the mode change lets the window redraw with the new displayMode.
			owner.refresh();
			return;
		}	
		else if(ae.getActionCommand().equals(ButtonActionListener2.strings[1]))
			new AboutDialog(owner.getContentPane());
	}

	public void itemStateChanged(ItemEvent ie) {
		
		
		return;

	}
	public ButtonActionListener2(final ProcessHolder owner) {

		this.owner = owner;

	}
	
	final ProcessHolder owner;
	
	

	private static final String[] strings;
    
	// Decodes the XOR-encoded action commands
	static {
		String[] encoded = { "", "", "", "", "" };
		String[] decoded = new String[encoded.length];
		// Each character is XORed with one of five keys picked by its position modulo 5, and
		// interning gives every entry one shared instance.
		for (int i = 0; i < encoded.length; i++) {
			char[] chars = encoded[i].toCharArray();
			for (int j = 0; j < chars.length; j++) {
				int key;
				switch (j % 5) {
				case 0:
					key = 95;
					break;
				case 1:
					key = 69;
					break;
				case 2:
					key = 115;
					break;
				case 3:
					key = 105;
					break;
				default:
					key = 67;
					break;
				}
				chars[j] = (char) (chars[j] ^ key);
			}
			decoded[i] = new String(chars).intern();
		}
		strings = decoded;
	}

	
	
}
