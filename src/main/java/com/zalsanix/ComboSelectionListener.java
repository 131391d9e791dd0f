/*
 * Reacts to a change in the QueryFrame's table combo box by storing the chosen item as the frame's
 * selected table and running the search again.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class ComboSelectionListener implements ActionListener {
    final QueryFrame owner;

    ComboSelectionListener(QueryFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        JComboBox combo = this.owner.tableCombo;
        String selected = (String) combo.getSelectedItem();
        this.owner.selectedTable = selected;
        this.owner.applySearch();
    }
}
