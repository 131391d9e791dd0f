/*
 * Sends each click on the database browser's toolbar to its frame by matching the event source, by
 * identity, against the frame's three button fields; a click from any other source does nothing.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The database browser's toolbar buttons. */
class ToolBarActionHandler implements ActionListener {
    final DbBrowserFrame owner;

    ToolBarActionHandler(DbBrowserFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        if (source == owner.refreshButton) {
            owner.reloadDatabases();
        } else if (source == owner.primaryButton) {
            // Both session paths pass true and the clicked button's action command.
            owner.openSession(true, event.getActionCommand());
        } else if (source == owner.secondaryButton) {
            owner.openSessionWithAction(true, event.getActionCommand());
        }
    }
}
