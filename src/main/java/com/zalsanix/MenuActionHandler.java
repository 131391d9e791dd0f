/*
 * Responds to a menu item click by comparing the item's text with entries in the texts table. On a
 * match it marks the panel's controller as pending, gives it one of two command strings and a
 * target index one past the panel's selected column, then calls its execute method. The texts
 * table is filled once in the static initializer, which XORs each source string with a
 * five-character repeating key and interns the result. Item state changes are accepted and
 * ignored.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JMenuItem;

public class MenuActionHandler implements ActionListener,ItemListener
{
	/**
	 * Panel whose controller receives every command and whose selected column sets the target
	 * index.
	 */
	final ResultPanel c;
	
	public MenuActionHandler(ResultPanel cc){c=cc;}
	
	public void actionPerformed(ActionEvent ae)
	{
		JMenuItem mi=(JMenuItem)ae.getSource();
		String sortString=mi.getText();	
		// The text is tested against texts[1] and then texts[0]; these two checks are independent,
		// and each match sends its own command, texts[2] or texts[3].
		if(sortString==texts[1]){
			c.controller.pending=true;
			c.controller.command=texts[2];
			// The index is shifted by one, so a selected column of 2 gives a target index of 3.
			c.controller.targetIndex=c.selectedColumn+1;
			
			c.controller.execute();
		}
		sortString=mi.getText();	
		if(sortString==texts[0]){
			c.controller.pending=true;
			c.controller.command=texts[3];
			c.controller.targetIndex=c.selectedColumn+1;
		
			c.controller.execute();
		}
		
	}
	public void itemStateChanged(ItemEvent ae)
	{
		
	}
	/**
	 * Four strings: slots 0 and 1 are compared with menu item text, and slots 2 and 3 are the
	 * commands sent for them.
	 */
	private static final String texts[];

	// XOR-decodes the string constants used by this class
	static 
	{
		String s = "";
		String abc[] = new String[4];
		int j = 0;
		// i selects what each pass does. The first pass (i = -1) takes the default branch and
		// fills slot 0, case 0 fills slot 1, case 1 fills slot 2, and case 2 fills slot 3 and
		// leaves the loop, so the loop runs exactly four passes.
		int i = -1;
		decode:
		do
		{
			char chars[] = s.toCharArray();
			int k = chars.length;
			int l = 0;

			do
			{
				if(k <= l)
					break;
				char c = chars[l];
				char mask;
				// The key repeats every five characters, so the character at position 7 is XORed
				// with the key for 7 % 5 = 2.
				switch(l % 5)
				{
				case 0: // '\0'
					mask = ':';
					break;

				case 1: // '\001'
					mask = '0';
					break;

				case 2: // '\002'
					mask = '%';
					break;

				case 3: // '\003'
					mask = '\033';
					break;

				default:
					mask = 'L';
					break;
				}
				chars[l] = (char)(c ^ mask);
				l++;
			} while(true);
			String text = (new String(chars)).intern();
			switch(i)
			{
            case 0: 
                abc[j] = text;
                s = "";
                j = 2;
                i = 1;
                continue;

            case 1: // '\001'
                abc[j] = text;
                s = "";
                j = 3;
                i = 2;
                continue;

            case 2: // '\002'
                abc[j] = text;
                break decode;

            default:
                abc[j] = text;
                s = "";
                j = 1;
                i = 0;
                continue;
			}
		} while(true);
		texts = abc;
	}

	
}
