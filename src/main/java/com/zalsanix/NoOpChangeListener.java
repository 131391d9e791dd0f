/*
 * Accepts change events for a QueryFrame owner and does nothing with them; the owner reference is
 * stored but not read here.
 */
package com.zalsanix;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Change listener that ignores all state changes. */
class NoOpChangeListener implements ChangeListener {
    final QueryFrame owner;

    NoOpChangeListener(QueryFrame owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent changeEvent) {
    }
}
