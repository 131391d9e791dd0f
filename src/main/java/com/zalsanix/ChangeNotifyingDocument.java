package com.zalsanix;

import javax.swing.event.DocumentEvent;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

public class ChangeNotifyingDocument extends DefaultStyledDocument {
	int offset = 0;
	Runnable undoAction;
	Runnable redoAction;
	boolean dirty = false;
	long lastModified = 0L;

	public void insertString(int anOffs, String aStr, AttributeSet a) throws BadLocationException {
		super.insertString(anOffs, aStr, a);
	}

	protected void insertUpdate (AbstractDocument.DefaultDocumentEvent event, AttributeSet attributes) {
		super.insertUpdate(event, attributes);
		fireChanged();
		// Add an undoable edit
		event.addEdit(new RunnableUndoableEdit(this, undoAction, redoAction));
	}

	public void remove(int anOffs, int aLen) throws BadLocationException {
		super.remove(anOffs, aLen);
	}

	protected void removeUpdate(AbstractDocument.DefaultDocumentEvent event) {
		super.removeUpdate(event);
		fireChanged();
		// add an undoable edit
		event.addEdit(new RunnableUndoableEdit(this, undoAction, redoAction));
	}

	// mark the document dirty and fire a change event covering the range
	// from the start of the document up to its length minus the offset.
	private void fireChanged() {
		dirty = true;
		int length = this.getLength() - offset;
		fireChangedUpdate(new DefaultDocumentEvent(0, length,DocumentEvent.EventType.CHANGE));
	}

	static void fireChangedOf(final ChangeNotifyingDocument doc) {
		// method to force 'changed' event generation
		doc.fireChanged();
	}
}
