/*
 * Routes toolbar commands to the owning Pane by matching them with equals against entries of a
 * static text table. One command refreshes the owner, one toggles the workspace side panel and
 * updates the pressed button, and one opens a help dialog on the owner's content pane. Commands
 * matching no entry are ignored, and item-state changes do nothing.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;

/**
 * An ActionListener for the toolbar buttons:
 * refreshes the owner, toggles its side panel
 * or opens the help dialog
 */
public class ToolbarActionListener3 implements ActionListener,ItemListener
{
	
	final Pane owner;
    /**
     * An Actionlistener for the toolbar buttons
     * to handle the action of the toolbar
     */
	public ToolbarActionListener3(Pane owner){
		this.owner		= owner;
	}
	
	@Override
    public void actionPerformed(ActionEvent event){

        if(event.getActionCommand().equals(strings[1])){

		     owner.refresh();

            return;

        }

        else if(event.getActionCommand().equals(strings[4])){
			// The toggle command's source must be a JButton, since its icon and tooltip are
			// changed.
			JButton b	=	(JButton)event.getSource();
            // The branch follows the panel's actual visibility, and sidePanelVisible is set to
            // match it after each toggle.
            if(!owner.workspace.panels.sidePanel.isVisible())
            {
				owner.workspace.panels.sidePanel.setVisible(true);
				owner.sidePanelVisible		=	true;
			    // Showing the panel switches the button to the shown icon and the tooltip in entry
			    // 3; hiding it uses the hidden icon and entry 2.
			    b.setIcon(owner.shownIcon);
				b.setToolTipText(strings[3]);
				b.validate();
				b.repaint();
             // The owner is refreshed in both branches after the visibility change.
             owner.refresh();

            }
            else
            {
				owner.workspace.panels.sidePanel.setVisible(false);
				owner.sidePanelVisible		=	false;
			    b.setIcon(owner.hiddenIcon);
                b.setToolTipText(strings[2]);
				b.validate();
				b.repaint();
             owner.refresh();
    
         }

            return;

        }

        else if(event.getActionCommand().equals(strings[0]))

		{
          new HelpDialog(owner.getContentPane());
        return;
		}
	}
	@Override
    public void itemStateChanged(ItemEvent event){}


	private static final String[] strings;
	/**
	 * Builds the five-entry text table once at class load, converting one input string per pass
	 * and interning it. Starting from step -1, the default case fills slot 0, cases 0 to 2 fill
	 * slots 1 to 3, and case 3 fills slot 4 and publishes the table.
	 */
	static 
	{
		String[] decoded = new String[5];
		String[] target = decoded;
		int slot = 0;
		String encoded = "";
		int step = -1;
		outer: while (true)
		{
			int current = step;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int index = 0;
			int limit = length;
			char[] buffer = chars;
			int state;
			if (length == 1)
			{
				state = 0;
			}
			else
			{
				state = 1;
			}
			while (true)
			{
				if (state == 0)
				{
					char[] work = buffer;
					int position = index;
					while (true)
					{
						char ch = work[position];
						int key;
						switch (index % 5)
						{
							case 0:
								key = 60;
								break;
							case 1:
								key = 57;
								break;
							case 2:
								key = 72;
								break;
							case 3:
								key = 7;
								break;
							default:
								key = 48;
								break;
						}
						work[position] = (char) (ch ^ key);
						index++;
						if (limit != 0)
						{
							break;
						}
						work = buffer;
						position = limit;
					}
					state = 1;
					continue;
				}
				if (limit <= index)
				{
					String value = new String(buffer).intern();
					switch (current)
					{
						case 0:
							target[slot] = value;
							target = decoded;
							slot = 2;
							encoded = "";
							step = 1;
							continue outer;
						case 1:
							target[slot] = value;
							target = decoded;
							slot = 3;
							encoded = "";
							step = 2;
							continue outer;
						case 2:
							target[slot] = value;
							target = decoded;
							slot = 4;
							encoded = "";
							step = 3;
							continue outer;
						case 3:
							target[slot] = value;
							strings = decoded;
							break outer;
						default:
							target[slot] = value;
							target = decoded;
							slot = 1;
							encoded = "";
							step = 0;
							continue outer;
					}
				}
				state = 0;
			}
		}
	}
}
