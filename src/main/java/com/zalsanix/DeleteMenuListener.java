/*
 * Handles a menu command that removes the form's current alias from the shared MainWindow
 * connection table. It then clears the form's flags, fields and log, rebuilds its table and saves
 * the connection list. Item-state events are received but ignored.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JMenuItem;

public class DeleteMenuListener implements ActionListener, ItemListener {

	final FormPanel pt;

	/**
	 * The menu text that triggers deletion, compared by reference below.
	 */
	private static final String itemText = decode("");

	// Decodes an XOR-encoded string constant.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int n = 0; n < chars.length; n++) {
			int key;
			switch (n % 5) {
			case 0: key = 19; break;
			case 1: key = 57; break;
			case 2: key = 7; break;
			case 3: key = 70; break;
			default: key = 49; break;
			}
			chars[n] = (char) (chars[n] ^ key);
		}
		return new String(chars).intern();
	}
	
	public DeleteMenuListener(FormPanel f) {
		
		pt = f;
		
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
		JMenuItem o = (JMenuItem) e.getSource();
		
		// Compared with ==, so it matches only when the item's text is this very interned String
		// instance, not merely an equal string.
		if (o.getText()==itemText) {
			// An alias that is not saved causes no change, so a repeated delete has no effect.
			if (MainWindow.connectionTable.containsKey(pt.sep)) {
				// i) delete the alias from the saved connection list.
				MainWindow.connectionTable.remove(pt.sep);
				// Clears the save and login-failure flags and the shared log so nothing from the
				// removed connection remains.
				pt.forceSave = false;
				pt.loginFailed = false;
				FormPanel.logArea.setText("");
				
				// ii) reset the form fields 
				pt.resetForm();
				
				// iii) refresh the table and save the connections
    			pt.configureTable();
    			
    			// Saving runs last so the stored list reflects the removal.
    			pt.saveConnections();
			}
		}
		
	}

	@Override
	public void itemStateChanged(ItemEvent itemEvent) {
		
	}
}
