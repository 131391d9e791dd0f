/*
 * Loads more rows when the result table is scrolled near its bottom. A sorted result calls
 * fetchAndClose in wait mode, and an unsorted one calls loadRowsInBackground.
 */
package com.zalsanix;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;

class ScrollBarListener implements AdjustmentListener {
	
	final QueryResultTab3		owner;
	
	ScrollBarListener( QueryResultTab3 owner ){
		
		this.owner	= owner;
	}
	
	@Override
	public void adjustmentValueChanged( AdjustmentEvent e ){
		
		if(owner.closed)
			return;
		
		owner.scrollBar			= (JScrollBar)e.getSource();
		// This is the distance left below the view: maximum 1000, value 960 and visible 30 give
		// 10, which triggers loading.
		owner.scrollPos			= owner.scrollBar.getMaximum()-(owner.scrollBar.getValue()+owner.scrollBar.getVisibleAmount());
		
		// Nothing loads while 25 or more units remain below the view.
		if(owner.scrollPos >= 25)
			return;
		
		if(owner.sorted){
			
			if(owner.resultSet == null)
				return;
			
			Dialogs.setWaitMode(true);
			owner.tableModel.fetchAndClose();
			return;
		}
		
		if(owner.resultSet == null)
			return;
		
		owner.tableModel.loadRowsInBackground();
	}
}
