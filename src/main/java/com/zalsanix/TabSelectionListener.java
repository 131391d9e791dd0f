/*
 * Records on the browser frame whichever tabbed pane last changed its selection.
 */
package com.zalsanix;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabSelectionListener implements ChangeListener
{

	final DbBrowserFrame owner;

	TabSelectionListener(DbBrowserFrame dbbf)
	{

		this.owner = dbbf;
	}

	public void stateChanged(ChangeEvent e) {

		// The source must be a JTabbedPane, or the cast throws.
		this.owner.auxTabPane = (JTabbedPane) e.getSource();

	}
}
