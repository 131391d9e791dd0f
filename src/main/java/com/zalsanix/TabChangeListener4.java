/*
 * Points the owner's auxTabPane at whichever JTabbedPane last reported a change; a source of
 * another type throws ClassCastException.
 */
package com.zalsanix;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener4 implements ChangeListener {
	final DbBrowserFrame owner;

	TabChangeListener4(DbBrowserFrame owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent event) {
		owner.auxTabPane = (JTabbedPane) event.getSource();
	}
}
