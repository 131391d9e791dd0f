/*
 * Key listener that lets a typed character through only if it is a digit, backspace or delete.
 */
package com.zalsanix;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

 class NumericKeyAdapter extends KeyAdapter
{
    final FormPanel formPanel;//outer Object
    
    NumericKeyAdapter(FormPanel formObject)
    {
        formPanel = formObject;
    }
    
    public void keyTyped(KeyEvent keyEvent)
    {
        char c = keyEvent.getKeyChar();
        // Any other character beeps and is consumed, so the field never receives it.
        if (((c < '0') || (c > '9')) & (c != KeyEvent.VK_BACK_SPACE) & (c != KeyEvent.VK_DELETE))
        {
            formPanel.getToolkit().beep();
            keyEvent.consume();
        }
    }//end keyTyped
    
}//end class NumericKeyAdapter
