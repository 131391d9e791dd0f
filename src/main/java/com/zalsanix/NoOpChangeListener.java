package com.zalsanix;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Change listener that ignores all state changes. */
class NoOpChangeListener implements ChangeListener {
    final OptionsFrame owner;

    NoOpChangeListener(OptionsFrame owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent changeEvent) {
    }
}
