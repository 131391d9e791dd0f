/*
 * Moves the editor's caret to the point the user clicks, and on mouse release shows the editor's
 * popup menu when that release is the popup trigger.
 */
package com.zalsanix;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class EditorClickListener implements MouseListener{
	final Editor editor;

	public EditorClickListener(Editor f){
		editor = f;
	}

	@Override
	public void mousePressed(MouseEvent e){};
	@Override
	public void mouseClicked(MouseEvent e){
		int x = e.getX();
		int y = e.getY();	
		Point pop = new Point(x, y);
		// viewToModel converts the pixel point into a document offset, so the caret lands on the
		// character nearest the click.
		int pos = editor.editor.viewToModel(new Point(pop.x, pop.y));
		editor.editor.setCaretPosition(pos);		
	}	
	@Override
	public void mouseEntered(MouseEvent e){};
	@Override
	public void mouseExited(MouseEvent e){};	
	@Override
	public void mouseReleased(MouseEvent eve){
		// Only the release is checked, so a popup trigger that comes on mouse press does not open
		// the menu.
		if(eve.isPopupTrigger()){
			int x = eve.getX();
			int y = eve.getY();	
			Point pop = new Point(x, y);
			editor.popupMenu.show( editor.editor, pop.x, pop.y );				
		}
	}		
}
