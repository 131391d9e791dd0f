/*
 * Handles a press of a GradientButton in an options dialog by reading the button's name and
 * comparing it with two strings. The first string opens an InfoDialog2 and closes the dialog; the
 * second saves the dialog's settings and then closes it. When EditorFrame.skipFlag is set, the
 * first comparison is skipped and only the save check runs. Both strings are built once in the
 * static initializer by XORing with a five-character repeating key.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class MenuItemAction extends AbstractAction     
{
    final OptionsDialog parent;
    
    public MenuItemAction(OptionsDialog dialog)
    {
    	super();
    	parent=dialog;
    }
    
    public void actionPerformed(ActionEvent event)
    {
    	// The flag is read once per press and decides whether the first check runs.
    	boolean flag = EditorFrame.skipFlag;
        GradientButton gb=(GradientButton)event.getSource();
        String set=gb.getName();    // Name of the button that was pressed
        		if(!flag)
        		{
		        
		        if(set==texts[0])
		        { 
		        	new InfoDialog2();
		        	parent.close();
		        	return;
		        }      
		      
		       	set=gb.getName();
        		}
		        // The save check runs whether or not the flag is set.
		        if(set==texts[1])
			 { 
		        	parent.saveSettings();
		        	parent.close();
		       }      
		     
       
       
    }
    static final String texts[];

	// XOR-decodes the string constants used by this class
	static
	{
		String s = "";
		String abc[] = new String[2];
		int i = 0;
		// j = -1 sends the first pass to the default branch, which fills slot 0 and sets j to 0;
		// the second pass then fills slot 1 and ends the loop.
		int j = -1;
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
				switch(l % 5)
				{
				case 0: // '\0'
					mask = 'N';
					break;

				case 1: // '\001'
					mask = '\\';
					break;

				case 2: // '\002'
					mask = '\001';
					break;

				case 3: // '\003'
					mask = '\002';
					break;

				default:
					mask = '\005';
					break;
				}
				chars[l] = (char)(c ^ mask);
				l++;
			} while(true);
			String text = new String(chars);
			switch(j)
			{
			case 0: // '\0'
				abc[i] = text;
				break decode;

			default:
				abc[i] = text;
				s = "";
				i = 1;
				j = 0;
				break;
			}
		} while(true);
		texts = abc;
	}
  

 
}
