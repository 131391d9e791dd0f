/*
 * Routes toolbar actions by command string: one command refreshes the owner, one toggles
 * owner.mode between two values and swaps the button icon to match, and one opens an AboutDialog.
 * Each change of mode is followed by refresh, so the owner redraws in the new mode.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;

public class ToolbarActionListener4 implements ActionListener,ItemListener {
	final ToolbarHost owner;

	public ToolbarActionListener4(ToolbarHost c){
		owner = c;
	}
	@Override
	public void itemStateChanged(ItemEvent e){}

	@Override
	public void actionPerformed(ActionEvent eve) {
		// Commands are tested in order, and only the first match acts; an unmatched command does
		// nothing.
		if(eve.getActionCommand().equals(strings[1]))
		owner.refresh();
		else if(eve.getActionCommand().equals(strings[2])){
	    	// The event source must be a JButton, or this cast throws ClassCastException.
	    	JButton button = (JButton)eve.getSource();
	    	// Only the first mode value leads to the alternate mode; any other current value,
	    	// including the alternate one, falls through and resets to the first value.
	    	if(owner.mode.equals(strings[0])){
	    		button.setIcon(owner.alternateIcon);
	    		button.repaint();
	    		button.validate();	    		
				owner.mode = strings[4];
				owner.refresh();
				return;
			}	    	    			    	    		
	    	// The reset also restores owner.modeButton, which may differ from the clicked button,
	    	// so both show the default icon.
	    	owner.modeButton.setIcon(owner.defaultIcon);
	    	button.setIcon(owner.defaultIcon);	    	
	    	button.repaint();
	    	button.validate();	    		    	    			    	    		
	    	// The mode is set before refresh so that refresh sees the new value.
	    	owner.mode = strings[0];
	    	owner.refresh();
			return;		    			    	    			    	    				    	    	
		} else if(eve.getActionCommand().equals(strings[3]))
		new AboutDialog(owner.getContentPane());		
	}	

	private static final String[] strings = {decode(""), decode(""), decode(""), decode(""), decode("")};

	// strings are stored XOR-encoded with a repeating five-value key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 74;
					break;
				case 1:
					key = 93;
					break;
				case 2:
					key = 98;
					break;
				case 3:
					key = 23;
					break;
				default:
					key = 60;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
