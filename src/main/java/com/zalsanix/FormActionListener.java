/*
 * Turns ConsolePanel actions into searches. Two commands run the search, one opens an AboutDialog,
 * and one resets every filter field before searching again. Commands are matched by content with
 * equals against a table decoded in the static initializer, so a null action command throws
 * NullPointerException. Item events are ignored.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class FormActionListener implements ActionListener, ItemListener 
{



	public void actionPerformed(final ActionEvent evt) 
	{

		if(evt.getActionCommand().equals(FormActionListener.strings[0]))
		formSearch.onSearch();
		else
		if(evt.getActionCommand().equals(FormActionListener.strings[2]))
			new AboutDialog(formSearch.getContentPane());
		else		
		if(evt.getActionCommand().equals(FormActionListener.strings[3]))
			formSearch.onSearch();
		else		
		if(evt.getActionCommand().equals(FormActionListener.strings[1])){
			// The category goes back to its single-space entry and the five text fields are
			// emptied.
			formSearch.categoryBox.setSelectedItem(" ");
			formSearch.codeField.setText("");
			formSearch.nameField.setText("");
			formSearch.typeField.setText("");
			formSearch.dateField.setText("");
			formSearch.statusField.setText("");

			// Searching again right away makes the results match the cleared fields.
			formSearch.onSearch();


		}

		return;

	}



	public void itemStateChanged(final ItemEvent evt) {

		return;

	}

	public FormActionListener(final ConsolePanel formSearch) {



		this.formSearch = formSearch;

	}

	final ConsolePanel formSearch;
	
	
    private static final String[] strings;
    
    // Decodes the XOR-encoded action commands
    static {
        String[] encoded = { "", "", "", "" };
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            char[] chars = encoded[i].toCharArray();
            // The same five-position XOR scheme as the other listeners, here with its own key set.
            for (int j = 0; j < chars.length; j++) {
                int key;
                switch (j % 5) {
                    case 0:
                        key = 21;
                        break;
                    case 1:
                        key = 6;
                        break;
                    case 2:
                        key = 1;
                        break;
                    case 3:
                        key = 7;
                        break;
                    default:
                        key = 37;
                        break;
                }
                chars[j] = (char) (chars[j] ^ key);
            }
            decoded[i] = new String(chars).intern();
        }
        strings = decoded;
    }
}
