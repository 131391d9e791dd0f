/*
 * Whenever the listened component loses focus, makes the owning FormPanel's OK button the root
 * pane's default button again, so Enter presses it.
 */
package com.zalsanix;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DefaultButtonFocusListener extends FocusAdapter {
    final FormPanel owner;

    DefaultButtonFocusListener(final FormPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void focusLost(final FocusEvent focusEvent) {
        this.owner.getRootPane().setDefaultButton(FormPanel.getOkButton(this.owner));
    }
}
