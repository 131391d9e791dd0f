/*
 * Turns a mouse press on the search panel's tab pane into a SearchPanel.selectTab call.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

class TabPressListener extends MouseAdapter {
	final SearchPanel searchPanel;
        
    TabPressListener(SearchPanel sp) {
        super();
        searchPanel = sp;
    }
    public void mousePressed(MouseEvent e) {
    	boolean flag = Flags.skipFlag;
        JTabbedPane sourceTabbedPane = (JTabbedPane) e.getSource();
        int index = sourceTabbedPane.indexAtLocation(e.getX(), e.getY());
        
        int tabIndex = index;
        if(!flag){
            // Tabs 0 and 1 are selected directly. Other presses are resolved through
            // tabHelper.tabIndexAt with 2, and any result below 0 selects nothing.
            if ((index == 0) | (index == 1)) {
                searchPanel.selectTab(index);
                return;
            }
            tabIndex = searchPanel.tabHelper.tabIndexAt(sourceTabbedPane, e, 2);
        }
            if(tabIndex > -1) {
            
                searchPanel.selectTab(tabIndex);
            }
        
    }
}
