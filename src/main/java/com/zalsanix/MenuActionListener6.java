/*
 * Routes menu clicks to AppState: two items show the view, one hides it, and one switches it
 * according to viewShown and then calls updateView. Items are matched by comparing getText() with
 * == against interned table entries, so a match needs the very same String instance. The checks
 * are separate ifs, so a text equal to several entries runs each matching action in turn.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JMenuItem;

public class MenuActionListener6 implements ActionListener, ItemListener {

	
	
	public void actionPerformed(final ActionEvent evt) {
	
		// A source that is not a JMenuItem makes this cast throw ClassCastException.
		final JMenuItem source = (JMenuItem)(evt.getSource());
		
		if(source.getText()==MenuActionListener6.strings[1])
			as.showView();
		
		if(source.getText()==MenuActionListener6.strings[2])
			as.hideView();
		
		if(source.getText()==MenuActionListener6.strings[3]){

			if(as.viewShown)

					as.hideView();
	
			else		
	
				as.showView();

			       // updateView runs only on the switching path and always after the show or hide
			       // call.
			       as.updateView();}
		
		if(source.getText()==MenuActionListener6.strings[0] )
			as.showView();
		
	
		
		return;

	}

	public MenuActionListener6(AppState as) {

		

		this.as = as;

	}	
	
	public void itemStateChanged(final ItemEvent evt) {
		
		
		return;

	}
	
	final AppState as;
	
	private static final String[] strings;

	// Decodes the XOR-encoded menu texts
	static {
		String[] encoded = { "", "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			char[] chars = encoded[i].toCharArray();
			for (int j = 0; j < chars.length; j++) {
				int key;
				switch (j % 5) {
				case 0:
					key = 56;
					break;
				case 1:
					key = 68;
					break;
				case 2:
					key = 89;
					break;
				case 3:
					key = 58;
					break;
				default:
					key = 93;
					break;
				}
				chars[j] = (char) (chars[j] ^ key);
			}
			decoded[i] = new String(chars).intern();
		}
		strings = decoded;
	}
}
