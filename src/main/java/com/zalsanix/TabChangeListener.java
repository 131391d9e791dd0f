/*
 * Each tab selection change stores the tabbed pane that raised it in the owning browser frame's
 * auxTabPane field.
 */
package com.zalsanix;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener{

	final DbBrowserFrame owner;

    TabChangeListener(DbBrowserFrame owner1) {
		owner = owner1;
	}
	public void stateChanged(ChangeEvent e) 
	{
		owner.auxTabPane=(JTabbedPane)e.getSource();
	}
}
