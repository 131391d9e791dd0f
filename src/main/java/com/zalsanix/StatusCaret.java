package com.zalsanix;

import java.awt.event.FocusEvent;

import javax.swing.text.DefaultCaret;

/**
 * The text editor's caret; hidden while the editor has no focus.
 */
class StatusCaret extends DefaultCaret {
	final Editor editor;

	StatusCaret(Editor editor) {
		super();
		this.editor = editor;
	}

	@Override
	public void focusLost(FocusEvent fe) {
		setVisible(false);
	}
}
