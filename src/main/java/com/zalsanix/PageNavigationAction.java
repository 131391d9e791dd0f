/*
 * Handles clicks from navigation buttons over a search results table, moving the highlighted row
 * of the owner's search worker to the first row, one row back, one row forward, or the last row,
 * then scrolling that row into view. Each button is identified by comparing its name with an entry
 * of the static strings table. Every move installs a fresh highlight renderer, updates the owner's
 * progress label, sets scrollPending and repaints the table. After any click, a view mode of 2
 * with showAll set also refreshes the worker's view.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

public class PageNavigationAction extends AbstractAction {

	final EditorFrame owner;

	/**
	 * Button names this action recognises, built once in the static block by XOR-ing each
	 * character with one of five keys chosen by its position modulo 5.
	 */
	private static final String[] strings;

	// Decodes the obfuscated string table when the class is loaded.
	static {
		String[] encoded = { "", "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			int pos = 0;
			while (pos < chars.length) {
				int key;
				switch (pos % 5) {
					case 0:
						key = 61;
						break;
					case 1:
						key = 44;
						break;
					case 2:
						key = 71;
						break;
					case 3:
						key = 19;
						break;
					default:
						key = 19;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
				pos++;
			}
			// Interning makes each entry the canonical instance, which the identity comparisons in
			// actionPerformed rely on.
			decoded[n] = new String(chars).intern();
		}
		strings = decoded;
	}

	public PageNavigationAction(EditorFrame owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		final JButton button=(JButton)e.getSource();
		// == compares identity, so a button matches only when its name is the very same String
		// object; names set from equal literals qualify because literals are interned too.
		if ( button.getName() == strings[ 0] )
		{
			owner.searchWorker.currentRow=0;
			// The renderer is constructed with the row index, so a new one is installed on each
			// move for the highlight to follow currentRow.
			owner.searchWorker.table.setDefaultRenderer( Object.class, new HighlightCellRenderer6( owner.searchWorker.currentRow, owner.searchWorker.highlightColor ) );
			owner.updateProgressLabel();
			owner.searchWorker.scrollPending=true;
			owner.searchWorker.table.scrollRectToVisible( owner.searchWorker.table.getCellRect( 0, 0, true ) );
			owner.searchWorker.table.validate();
			owner.searchWorker.table.repaint();
		}

		if ( button.getName() == strings[ 2] )
		{
			owner.searchWorker.currentRow= owner.searchWorker.currentRow - 1;
			owner.searchWorker.table.setDefaultRenderer( Object.class, new HighlightCellRenderer6( owner.searchWorker.currentRow, owner.searchWorker.highlightColor ) );
			owner.updateProgressLabel();
			owner.searchWorker.scrollPending=true;
			// getCellRect is asked for the updated row, so the rectangle scrolled to is the newly
			// highlighted one.
			owner.searchWorker.table.scrollRectToVisible( owner.searchWorker.table.getCellRect( owner.searchWorker.currentRow, 0, true ) );
			owner.searchWorker.table.validate();
			owner.searchWorker.table.repaint();
			
		}

		if ( button.getName() == strings[ 3] ) {
			owner.searchWorker.currentRow= owner.searchWorker.currentRow + 1;
			owner.searchWorker.table.setDefaultRenderer( Object.class, new HighlightCellRenderer6( owner.searchWorker.currentRow, owner.searchWorker.highlightColor ) );
			owner.updateProgressLabel();
			owner.searchWorker.scrollPending=true;
			owner.searchWorker.table.scrollRectToVisible( owner.searchWorker.table.getCellRect( owner.searchWorker.currentRow, 0, true ) );
			owner.searchWorker.table.validate();
			owner.searchWorker.table.repaint();
			
		}
		if ( button.getName() == strings[ 1] )
		{
			// Shows the progress overlay and wait cursor before the jump; neither is undone within
			// this method.
			owner.showProgressGlass( );
			EditorFrame.setWaitCursor( true );
			owner.searchWorker.cellSelection.clear();

			// Jumps to the last row: with lastRow 10, currentRow becomes 9, the zero-based index
			// of the tenth row.
			owner.searchWorker.currentRow= owner.searchWorker.lastRow-1;
			owner.searchWorker.table.setDefaultRenderer( Object.class, new HighlightCellRenderer6( owner.searchWorker.currentRow, owner.searchWorker.highlightColor ) );

			owner.updateProgressLabel();
			owner.searchWorker.scrollPending=true;
			owner.searchWorker.table.scrollRectToVisible( owner.searchWorker.table.getCellRect( owner.searchWorker.lastRow-1, 0, true ) );
			owner.searchWorker.table.validate();
			owner.searchWorker.table.repaint();
			owner.searchWorker.scrollPane.validate();
			owner.searchWorker.scrollPane.repaint();
			
			// Repeats the scroll once the scroll pane has been validated and repainted.
			owner.searchWorker.table.scrollRectToVisible( owner.searchWorker.table.getCellRect( owner.searchWorker.lastRow-1, 0, true ) );

		}

		// Runs after every click, whichever branch matched, including clicks from buttons whose
		// name matches none.
		if ( owner.viewMode == 2 )
		{

			if ( ! owner.searchWorker.showAll )
			{

				return;

			}
			owner.searchWorker.refreshView();
			
		}

	}

}
