/*
 * Redo action of the text editor. Each run redoes one edit, refreshes its own enabled state and
 * that of editor.saveAction, then puts the caret back at editor.caretOffset.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotRedoException;

/**
 * The text editor's redo action, the counterpart of {@link UndoAction2}.
 */
class SaveAsAction extends AbstractAction {
	final Editor editor;

	public SaveAsAction(Editor editor) {
		super("");
		this.editor = editor;
		editor.closing = false;
		editor.setRevertEnabled(editor.closing);
		setEnabled(false);
	}

	public void actionPerformed(ActionEvent e) {
		try {
			editor.undoManager.redo();
		} catch (CannotRedoException ex) {
			ex.printStackTrace();
		}
		refreshState();
		editor.saveAction.refreshState();
		editor.restoreCaret(editor.caretOffset);
	}

	protected void refreshState() {
		// editor.closing mirrors canRedo, so revert is enabled exactly while a redo is left.
		if (editor.undoManager.canRedo()) {
			setEnabled(true);
			editor.closing = true;
		} else {
			setEnabled(false);
			editor.closing = false;
		}
		editor.setRevertEnabled(editor.closing);
	}
}
