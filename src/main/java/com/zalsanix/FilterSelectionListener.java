/*
 * Copies the type combo box's current selection into the button panel's comboValue each time the
 * combo fires, then calls refresh so the panel rebuilds from it.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterSelectionListener
    implements ActionListener {

    final ButtonPanel buttonPanel;

    FilterSelectionListener(ButtonPanel buttonpanel) {
        buttonPanel = buttonpanel;
    }

    /**
     * Stores the selected combo item and refreshes the panel.
     */
    @Override
    public void actionPerformed(ActionEvent actionevent) {

        buttonPanel.comboValue = (String) buttonPanel.typeCombo.getSelectedItem();
        buttonPanel.refresh();

    }
}
