/*
 * Handles a button action by setting the shared AppState.visibleFlag from the clicked button's
 * text; it keeps the owning options dialog it was built with.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

class ButtonStateListener implements ActionListener{
    final OptionsDialog owner;
    

    ButtonStateListener(OptionsDialog p) {
        owner=p;
    }

    public void actionPerformed(ActionEvent e) 
    {
        AbstractButton button=(AbstractButton)e.getSource();
        if(button.getText()==("")) {
            AppState.visibleFlag=true;
        }
        if(button.getText()==("")) {
            AppState.visibleFlag=false;
        }
    }
}
