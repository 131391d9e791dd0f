package com.zalsanix;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener5 implements ChangeListener 

{
    final DbBrowserFrame parent;
    TabChangeListener5(DbBrowserFrame fr){
	parent=fr;

    }
    
	public void stateChanged(ChangeEvent ce) {
       
		// Keep a reference to the tabbed pane whose selection changed
		parent.auxTabPane = (JTabbedPane) ce.getSource();		
	}
}
