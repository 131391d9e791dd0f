/*
 * Finds the tab under a mouse click, stores its index, passes it as tabButton's name, clicks that
 * button, then refreshes the tabs.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

class TabClickListener extends MouseAdapter {
	
	final Panel				owner;
	
	TabClickListener( Panel panel ){
		
		this.owner	= panel;
	}
	
	public void mouseClicked( MouseEvent evt ){
		
		JTabbedPane tp	= (JTabbedPane)evt.getSource();
		owner.clickedTabIndex	= tp.indexAtLocation( evt.getX(), evt.getY() );
		
		// indexAtLocation returns -1 when the click misses every tab.
		if(owner.clickedTabIndex <= -1)
			return;
		
		owner.tabButton.setName(String.valueOf(owner.clickedTabIndex));
		owner.tabButton.doClick();
		
		owner.refreshTabs();
	}
}
