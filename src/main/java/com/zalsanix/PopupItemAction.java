package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The items of the text editor's popup menu: cut, copy, paste and undo.
 */
class PopupItemAction implements ActionListener {
	final Editor editor;

	PopupItemAction(Editor editor) {
		this.editor = editor;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == editor.cutMenuItem) {
			editor.editor.cut();
		}
		if (source == editor.copyMenuItem) {
			editor.editor.copy();
		}
		if (source == editor.pasteMenuItem) {
			editor.editor.paste();
		}
		if (source == editor.undoMenuItem) {
			editor.saveAction.actionPerformed(e);
		}
	}
}
