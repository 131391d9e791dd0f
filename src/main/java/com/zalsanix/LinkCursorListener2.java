/*
 * Switches the owner's text pane cursor as the mouse moves: a hand over underlined text, the
 * default arrow everywhere else.
 */
package com.zalsanix;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

public class LinkCursorListener2 extends MouseInputAdapter {
	final LinkPane owner;

	public LinkCursorListener2(LinkPane owner) {
		this.owner = owner;
	}

	public void mouseMoved(MouseEvent event) {
		// viewToModel turns the mouse point into a document offset, and the attributes of the
		// character element holding that offset decide which cursor is shown.
		AttributeSet attrSet = owner.document.getCharacterElement(
				owner.textPane.viewToModel(event.getPoint()))
				.getAttributes();
		if (StyleConstants.isUnderline(attrSet)) {
			Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
			owner.textPane.setCursor(handCursor);
			return;
		}
		owner.textPane.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
}
