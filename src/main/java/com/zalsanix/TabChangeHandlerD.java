/*
 * Records on the browser frame which tabbed pane last changed its selection.
 */
package com.zalsanix;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tab change event listener
 */
class TabChangeHandlerD implements ChangeListener {

	final DbBrowserFrame target;

	/**
	 * Parametrised Constructor
	 */
	TabChangeHandlerD(DbBrowserFrame frame) {
		target = frame;
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
	 */
	@Override
	public void stateChanged(ChangeEvent changeevent) {
		// The cast throws ClassCastException if this listener is registered on a source that is
		// not a JTabbedPane.
		target.auxTabPane = (JTabbedPane)changeevent.getSource();  
	}
}
