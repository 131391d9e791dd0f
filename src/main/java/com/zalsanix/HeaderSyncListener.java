package com.zalsanix;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**Scrolls the table of a {@link com.zalsanix.ResultPanel ResultPanel} so that it lines up
 * with a header column when the mouse is released on the header
 *
 */
public class HeaderSyncListener implements MouseListener{
	final ResultPanel view;


	/**
	 * Constructor for the class
	 * @param presentationPanel Reference to the {@link com.zalsanix.ResultPanel ResultPanel} object
	 * where the table is being rendered
	 */
	public HeaderSyncListener(ResultPanel presentationPanel){
		view = presentationPanel;
		}
	/**Does nothing
	 */
	public void mouseClicked(MouseEvent e){ 
		}
	/**Does nothing
	 */
	public void mouseEntered(MouseEvent e){}
	/**Does nothing
	 */
	public void mouseExited(MouseEvent e){ }
	/**Does nothing
	 */
	public void mousePressed(MouseEvent e){ }
	/**
	 * When the current column is more than three columns past the anchor column, resets it to
	 * the anchor column and scrolls the view to that column's header position
	 */
	public void mouseReleased(MouseEvent e){
		int dex = view.currentColumn - view.anchorColumn;
		boolean zalsanixFlag = EditorFrame.skipFlag;
		if(!zalsanixFlag){
			if (dex <= 3) return;
			view.currentColumn = view.anchorColumn;
			dex = view.table.getTableHeader().getHeaderRect(view.currentColumn).x;
			}
		int location = dex;
		view.viewPosition.setLocation(location, view.table.getVisibleRect().y);
		view.scrollPane.getViewport().setViewPosition(view.viewPosition);

		}
	}
