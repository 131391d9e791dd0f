/*
 * Makes the owner's tab for selectedIndex 0 to 3 the active one by title and redraws the tabs
 * through updateTabs.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class TabSwitchAction extends AbstractAction {
	final TabBar owner;

	public TabSwitchAction(TabBar owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {

		if (owner.selectedIndex == 0) {

			owner.activeTab = owner.firstTab.title; 
			owner.updateTabs(); 
			return;
		}
		if (owner.selectedIndex == 1) {
				
			owner.activeTab = owner.secondTab.title; 
			owner.updateTabs(); 
			return;
		}
		if (owner.selectedIndex == 2) {
				
			owner.activeTab = owner.thirdTab.title; 
			owner.updateTabs(); 
			return;
		}
		// Index 3 has no return and reaches the shared call below; any index outside 0 to 3 also
		// lands there, refreshing without changing activeTab.
		if (owner.selectedIndex == 3) {
				
			owner.activeTab = owner.fourthTab.title; 
		}
		
		owner.updateTabs();
	}
}
