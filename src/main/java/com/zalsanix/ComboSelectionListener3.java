/*
 * Copies the combo box's current selection into the shared static AppState.selectedValue each time
 * the combo fires an action event.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboSelectionListener3 implements ActionListener {
    final AppState owner;

    ComboSelectionListener3(AppState owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
  
    	AppState.selectedValue = (String)AppState.comboBox.getSelectedItem();
    }
}
