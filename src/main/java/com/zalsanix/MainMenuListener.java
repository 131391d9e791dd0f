/*
 * Routes menu action commands to EditorFrame by comparing the event's action command against a
 * table of strings built once in the static initializer. The comparisons run as a chain: the first
 * match calls its owner handler and returns. Two of the commands step owner.level up or down,
 * update the level buttons at the limits, then call applyLevel. An action that matches no command
 * returns without effect, and item events are ignored.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class MainMenuListener
    implements ActionListener, ItemListener
{

    final EditorFrame owner;
    /**
     * Holds 23 entries, indexed 0 to 22. Indexes 10 and 15 are tooltip texts; the other 21 are
     * action commands. The indexes are tested in a fixed, non-sequential order.
     */
    private static final String strings[];

    public MainMenuListener(EditorFrame editorframe)
    {
        owner = editorframe;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        boolean skipFlag = EditorFrame.skipFlag;
        // A command equal to strings[1] is consumed without doing anything.
        boolean bool = actionevent.getActionCommand().equals(strings[1]);
        // Each block below runs only when skipFlag is false. bool carries the previous comparison
        // into the next block, so each block either handles its match and returns or tests the
        // next string. If two entries were equal, the earlier test would win.
        if(skipFlag != true)
            if(bool)
            {
                return;
            } else
            {
                bool = actionevent.getActionCommand().equals(strings[5]);
            }
			
        if(skipFlag != true) {
			if(bool)
			{
				owner.handleCommand5();
				return;
			} else
			{
				bool = actionevent.getActionCommand().equals(strings[8]);
			}
		}
		          
        if(skipFlag != true) {
			if(bool)
			{
				owner.handleCommand8();
				return;
			} else
			{
				bool = actionevent.getActionCommand().equals(strings[12]);
			}
		}
		
        if(skipFlag != true) {
			if(bool)
			{
				owner.handleCommand12();
				return;
			} else
			{
				bool = actionevent.getActionCommand().equals(strings[19]);
			}
		}
		
        if(skipFlag != true) {
			if(bool)
			{
				owner.handleCommand19();
				return;
			} else
			{
				bool = actionevent.getActionCommand().equals(strings[0]);
			}
		}
		        
        if(skipFlag != true) {
			if(bool)
			{
				owner.handleCommand0();
				// After the handler runs, this clicks MainWindow.commandButton programmatically,
				// which fires that button's own action listeners too.
				MainWindow.commandButton.doClick();									
				return;
			} else
			{
				bool = actionevent.getActionCommand().equals(strings[21]);
			}
		}
		
        if(skipFlag != true) {
			if(bool)
			{
				owner.handleCommand21();
				return;
			} else
			{
				bool = actionevent.getActionCommand().equals(strings[13]);
			}
		}
		
        if(skipFlag != true) {
			if(bool)
			{
				owner.handleCommand13();
				return;
			} else
			{
				bool = actionevent.getActionCommand().equals(strings[17]);
			}
		}
		
        if(skipFlag != true) {
			if(bool)
			{
				owner.handleCommand17();
				return;
			} else
			{
				bool = actionevent.getActionCommand().equals(strings[11]);
			}
		}
			
        if(skipFlag != true) {
			if(bool)
			{
				owner.handleCommand11();
				return;
			} else
			{
				bool = actionevent.getActionCommand().equals(strings[7]);
			}
		}
				
        if(skipFlag != true) {
			if(bool)
			{
				owner.handleCommand7();
				return;
			} else
			{
				bool = actionevent.getActionCommand().equals(strings[9]);
			}
		}
		
        if(skipFlag != true) {
			if(bool)
			{
				owner.handleCommand9();
				return;
			} else
			{
				bool = actionevent.getActionCommand().equals(strings[4]);
			}
		}
		
        if(skipFlag != true) {
			if(bool)
			{
				owner.handleCommand4();
				return;
			} else
			{
				bool = actionevent.getActionCommand().equals(strings[20]);
			}
		}
				
        if(skipFlag != true) {
			if(bool)
			{
				owner.handleCommand20();
				return;
			} else
			{
				bool = actionevent.getActionCommand().equals(strings[2]);
			}
		}
		
        if(skipFlag != true) {
			if(bool)
			{
				owner.handleCommand2();
				return;
			} else
			{
				bool = actionevent.getActionCommand().equals(strings[22]);
			}
		}
		
        if(skipFlag != true) {
			if(bool)
			{
				owner.handleCommand22();
				return;
			} else
			{
				bool = actionevent.getActionCommand().equals(strings[3]);
			}
		}
		        
        if(skipFlag != true) {
			if(bool)
			{
				// The help dialog is created on the owner's content pane before handleCommand3
				// runs.
				new HelpDialog(owner.getContentPane());
				owner.handleCommand3();
				return;
			} else
			{
				bool = actionevent.getActionCommand().equals(strings[14]);
			}
		}
			
        if(skipFlag != true) {
			if(bool)
			{
				owner.handleCommand14();
				return;
			} else
			{
				bool = actionevent.getActionCommand().equals(strings[6]);
			}
		}
		
        if(skipFlag != true) {
			if(bool)
			{
				owner.handleCommand6();
				return;
			} else
			{
				bool = actionevent.getActionCommand().equals(strings[18]);
			}
		}
		
        if(skipFlag != true) {		
			if(bool)
			{
				// Level up. Once the new level exceeds 17 (for example, 17 becomes 18), the up
				// button is disabled and its tooltip blanked. This listener never re-enables it.
				owner.level = owner.level + 1;
				if(skipFlag != true && owner.level > 17)
				{
					owner.levelUpButton.setEnabled(false);
					owner.levelUpButton.setToolTipText(" ");
					owner.levelDownButton.setToolTipText(strings[10]);
				}
				owner.applyLevel();
				return;
			} else
			{
				bool = actionevent.getActionCommand().equals(strings[16]);
			}
		}
		
        if(skipFlag != true) {
			// No command matched, so the method returns here and applyLevel is not called.
			if(!bool)
				return;
			owner.level = owner.level - 1;
		}
		
        // Level down. Once the level drops below 11 (for example, 11 becomes 10), the down button
        // is disabled and the up button gets the strings[15] tooltip.
        if(skipFlag == true || owner.level < 11)
        {
            owner.levelDownButton.setEnabled(false);
            owner.levelDownButton.setToolTipText(" ");
            owner.levelUpButton.setToolTipText(strings[15]);
        }

        owner.applyLevel();
    }

    public void itemStateChanged(ItemEvent itemevent)
    {
    }

    // Restores the XOR-masked string constants
    private static String decode(String s)
    {
        char ac[] = s.toCharArray();
        // The key cycles with period 5 over character positions. Positions 0 and 5 use 44,
        // position 1 uses 108, and so on. XOR with the same key reverses itself.
        for(int i = 0; i < ac.length; i++)
        {
            int key;
            if((i % 5)==0)
                key = 44;
            else
            if((i % 5)==1)
                key = 108;
            else
            if((i % 5)==2)
                key = 116;
            else
            if((i % 5)==3)
                key = 64;
            else
                key = 5;
            ac[i] = (char)(ac[i] ^ key);
        }
        // Interning makes equal constants share one instance. The comparisons above still use
        // equals.
        return new String(ac).intern();
    }

    static 
    {
        String s[] = new String[23];
        s[0] = decode("");
        s[1] = decode("");
        s[2] = decode("");
        s[3] = decode("");
        s[4] = decode("");
        s[5] = decode("");
        s[6] = decode("");
        s[7] = decode("");
        s[8] = decode("");
        s[9] = decode("");
        s[10] = decode("");
        s[11] = decode("");
        s[12] = decode("");
        s[13] = decode("");
        s[14] = decode("");
        s[15] = decode("");
        s[16] = decode("");
        s[17] = decode("");
        s[18] = decode("");
        s[19] = decode("");
        s[20] = decode("");
        s[21] = decode("");
        s[22] = decode("");
        strings = s;
    }
}
