/*
 * Finds which tab of a tabbed pane holds a mouse event's point by checking the pane UI's bounds
 * for each of the first tabCount tabs in turn, and returns the first index hit or -1.
 */
package com.zalsanix;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

public class TabHitTester {

	public int tabIndexAt(JTabbedPane tabPane,MouseEvent event,int tabCount){
		 boolean flag = EditorFrame.skipFlag;
	     int resultIndex = -1;
	     
			for(int i=0;i<tabCount;i++){
			Rectangle r= tabPane.getUI().getTabBounds(tabPane, i);
			
			// Left and right edges are exclusive, the top edge is inclusive and the bottom edge is
			// exclusive, so a click exactly at r.x misses the tab.
			boolean inTab =( event.getX() > r.x)&
	                 		 (event.getX() < r.x + r.width ) &
	                 		 (event.getY() >= r.y) &
	                 		 (event.getY() < r.y + r.height);
		  if (inTab){
				    resultIndex = i;
				    break;
				 }
			// When EditorFrame.skipFlag is set, only tab 0 is tested.
			if(flag)
				break;
		}
		return resultIndex;
	}

}
