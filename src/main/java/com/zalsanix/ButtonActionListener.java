/*
 * Dispatches button action commands to the owning ReaderHolder by comparing each command string
 * with entries of the keys table. One entry refreshes the owner. Another flips the owner's
 * toggleState, swaps the button's icon and then refreshes. A third opens a HelpDialog on the
 * owner's content pane. Item events are accepted but do nothing.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;

public class ButtonActionListener implements ActionListener, ItemListener
{
    final ReaderHolder owner;
        
    public ButtonActionListener(ReaderHolder owner)
    {
        this.owner = owner;        
    }
    public void actionPerformed(ActionEvent e)
    {
	// Matching uses equals on the command, so an event with a null action command throws
	// NullPointerException here.
	if (e.getActionCommand().equals(keys[2]))
        {
            owner.refresh();
        }    
        else
            if (e.getActionCommand().equals(keys[1]))
            {
                // The cast assumes a JButton is the event source; any other source throws
                // ClassCastException.
                JButton button = (JButton) e.getSource();
                // toggleState alternates between keys[4] and keys[0]. Any value other than
                // keys[4], including one never set by this class, takes the inactive branch and
                // becomes keys[4]. validate and repaint make the new icon show before the refresh
                // runs.
                if (owner.toggleState.equals(keys[4]))
                {
                    button.setIcon(owner.activeIcon);
                    button.validate();
                    button.repaint();
                    owner.toggleState = keys[0];
                    owner.refresh();
                }
                else
                {
                    button.setIcon(owner.inactiveIcon);
                    button.validate();
                    button.repaint();
                    owner.toggleState = keys[4];
                    owner.refresh();
                }
            }
            else
                if (e.getActionCommand().equals(keys[3]))
                    new HelpDialog(owner.getContentPane());
    }
    public void itemStateChanged(ItemEvent e)
    {
            
    }
    private static final String[] keys =
                                    new String[]{"TeJepkbià",
						      "[b;-_x]",
						      "TÌh",
							"/8JÌ\\",
							"Y"};            
}
