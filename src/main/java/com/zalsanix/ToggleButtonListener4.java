package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/**
 * Switches which of two fields is editable, depending on the chosen button.
 */
class ToggleButtonListener4 implements ActionListener 
{

 // panel this listener belongs to
 final FormPanel owner;
 // obfuscated string table, decoded on class load
 private static final String[] STRINGS = { decode(""), decode("") };

 /**
  * Constructor of the class
  * 
  * @param formPanel  owning panel
  */
 ToggleButtonListener4(FormPanel formPanel)
 {
  // parent form panel
  super();
  this.owner=formPanel;
 }

 /**
  * Invoked when an action occurs.
  * 
  * @param evt action event
  */
 @Override
 public void actionPerformed(ActionEvent evt) 
 {
  // toggle which field is editable
  owner.selectedButton = (AbstractButton)evt.getSource();
  if(owner.selectedButton.getText()==STRINGS[0]) 
  {
   owner.urlDisplayField.setEnabled(false);
   owner.urlDisplayField.setEditable(false);
   owner.urlDisplayField.setBackground(MainWindow.disabledFieldColor);
   owner.passwordFieldTwo.setEnabled(true);
   owner.passwordFieldTwo.setEditable(true);
   owner.passwordFieldTwo.setBackground(MainWindow.enabledFieldColor);
   owner.modeKey=STRINGS[0];
  }

  if(owner.selectedButton.getText()==STRINGS[1]) 
  {
   owner.urlDisplayField.setEnabled(true);
   owner.urlDisplayField.setEditable(true);
   owner.urlDisplayField.setBackground(MainWindow.enabledFieldColor);
   owner.passwordFieldTwo.setEnabled(false);
   owner.passwordFieldTwo.setEditable(false);
   owner.passwordFieldTwo.setBackground(MainWindow.disabledFieldColor);
   owner.modeKey=STRINGS[1];
  }
 }

 // decodes an entry of the string table
 private static String decode(String encoded)
 {
  char[] chars = encoded.toCharArray();
  for (int i = 0; i < chars.length; i++)
  {
   int key;
   switch (i % 5)
   {
    case 0:
     key = 38;
     break;
    case 1:
     key = 95;
     break;
    case 2:
     key = 13;
     break;
    case 3:
     key = 124;
     break;
    default:
     key = 45;
     break;
   }
   chars[i] = (char) (chars[i] ^ key);
  }
  return new String(chars).intern();
 }
}
