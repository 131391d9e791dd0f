package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboSelectionListener4 implements ActionListener {
    final FormPanel selectionTarget;

    ComboSelectionListener4(FormPanel formPanel) {
        this.selectionTarget = formPanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.selectionTarget.driverClass = (String) this.selectionTarget.modeCombo.getSelectedItem();
    }
}
