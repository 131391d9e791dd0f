/*
 * Dispatches commands from a query frame's menus and buttons. Some branches rerun the frame's
 * search, one opens an about dialog on its content pane, and one resets the search criteria before
 * searching again; item events are accepted but do nothing.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class MenuActionListener2 implements ActionListener, ItemListener {
    final QueryFrame owner;
    public MenuActionListener2(QueryFrame queryFrame) {
        owner = queryFrame;
    }

    public void actionPerformed(ActionEvent e) {
        if(e.getActionCommand().equals("")) {
            owner.applySearch();
            return;
        }

        if(e.getActionCommand().equals("")) {
            owner.applySearch();
            return;
        }

        if(e.getActionCommand().equals("")) {
            new AboutDialog(owner.getContentPane());
            return;
        }

        // The two combos and both text fields are reset before applySearch, so the search runs
        // with the cleared criteria.
        if(e.getActionCommand().equals("")) {
            owner.typeCombo.setSelectedItem("");
            owner.tableCombo.setSelectedItem("");
            owner.searchField.setText("");
            owner.filterField.setText("");
            owner.applySearch();
        }
    }

    public void itemStateChanged(ItemEvent e1) {

    }
}
