package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Stores the combo box selection and reloads the owner's view on every change after the first. */
class ComboSelectionListener2 implements ActionListener {
    final DbBrowserFrame owner;

    ComboSelectionListener2(DbBrowserFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.comboSelection = (String) owner.databaseCombo.getSelectedItem();

        if (owner.pendingReset) {
            owner.reloadTreeAndTabs();
        }

        owner.pendingReset = true;
    }
}
