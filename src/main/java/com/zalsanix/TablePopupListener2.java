/*
 * On a popup-trigger mouse release over the table's selected row, shows the FormPanel's popup menu
 * at the pointer. It then stores the row's first-column text in sep when that text is a key of
 * AppState.connectionTable. All other mouse events are ignored.
 */
package com.zalsanix;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class TablePopupListener2 implements MouseListener{
	
	
	public void mouseClicked(MouseEvent arg0) {
		
		
	}
	
	
	public void mouseEntered(MouseEvent arg0) {
		
		
	}
	
	
	public void mouseExited(MouseEvent arg0) {
		
		
	}
	
	
	public void mousePressed(MouseEvent arg0) {
		
		
	}
	
	
	public void mouseReleased(MouseEvent e) {
		// Only the release is checked for the popup trigger, because mousePressed does nothing.
		if(e.isPopupTrigger())
		{
		Point p = new Point(e.getX(),e.getY());
		
		int row = loginDialog.table.rowAtPoint(p);
	
		
		
		// A right-click on any row other than the selected one does nothing, so the row has to be
		// selected first.
		if(row!=loginDialog.table.getSelectedRow())
			return;
		

		
		loginDialog.popupMenu.show(loginDialog.table,p.x,p.y);


		
		Object data = loginDialog.table.getValueAt(row,0);
	
		
	
		// The menu is already showing at this point, and an unknown key leaves sep with its
		// earlier value.
		if(AppState.connectionTable.containsKey(data.toString()))
			loginDialog.sep = data.toString();
		}
		
	}

	public TablePopupListener2(FormPanel loginDialog) {
		
		super();
		
		this.loginDialog = loginDialog;
	}

final FormPanel loginDialog;
}
