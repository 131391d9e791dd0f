/*
 * An undo action tied to an Editor's undo manager. After each undo it refreshes its own enabled
 * state, then the save-as action, then the caret position. Its enabled state, the editor's closing
 * flag and the save button all follow whether anything remains to undo.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotUndoException;

class UndoAction2 extends AbstractAction {
	final Editor editor;

	public UndoAction2(Editor editor) {
		super(strings[1]);
		this.editor = editor;
		// The action starts with nothing to undo, so saving is disabled too.
		editor.closing = false;
		editor.setSaveEnabled(editor.closing);
		setEnabled(false);
	}

	public void actionPerformed(ActionEvent e) {

		try {
			editor.undoManager.undo();
		} 
		catch (CannotUndoException ex) {
			ex.printStackTrace();
		}

		refreshState();
		editor.saveAsAction.refreshState();
		editor.restoreCaret(editor.caretOffset);

	}

	/**
	 * When undo is possible, enables this action and saving and returns early. Otherwise it
	 * disables both and then sets property strings[0] to strings[1], which the early return skips.
	 * With skipFlag set, only the last two statements run.
	 */
	protected void refreshState() {
		boolean skipFlag = Flags.skipFlag;
		if(!skipFlag) {
			if(editor.undoManager.canUndo()) {
				setEnabled(true);
				editor.closing = true;
				editor.setSaveEnabled(editor.closing);
				if(!skipFlag){
				return;}
			}
		
			setEnabled(false);
			editor.closing = false;
		}
		editor.setSaveEnabled(editor.closing);
		putValue(strings[0], strings[1]);
	}

	private static final String[] strings;

	// Decodes the string table
	static {
		String[] encoded = { "", "" };
		String[] strs = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] cs = encoded[n].toCharArray();
			int i = 0;
			while (i < cs.length) {
				// The same position-modulo-5 XOR as the other string tables, with its own five
				// keys.
				cs[i] = (char) (cs[i] ^ ((i % 5 == 0) ? 117 : (i % 5 == 1) ? 19 : (i % 5 == 2) ? 4 : (i % 5 == 3) ? 19 : 53));
				i++;
			}
			strs[n] = new String(cs).intern();
		}
		strings = strs;
	}
}
