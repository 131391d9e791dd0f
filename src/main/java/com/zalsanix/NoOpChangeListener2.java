/*
 * A change listener that ignores every event and only keeps the ConsolePanel it was built with.
 */
package com.zalsanix;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// implement ChangeListener
class NoOpChangeListener2 implements ChangeListener {
	final ConsolePanel owner;

	NoOpChangeListener2(final ConsolePanel owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(final ChangeEvent e) {
		// Do Nothing
	}
}
