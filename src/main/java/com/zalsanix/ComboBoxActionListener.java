/*
 * Passes the combo box that fired each action event to the options dialog, which then applies that
 * combo box's selection.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class ComboBoxActionListener implements ActionListener
{
final OptionsDialog myDialog;
    ComboBoxActionListener(OptionsDialog optionsDialog)
    {
    super();
    myDialog=optionsDialog;
    }
   
    public void actionPerformed(ActionEvent e)
    {   
    myDialog.applySelection((JComboBox)e.getSource());
    }
}
