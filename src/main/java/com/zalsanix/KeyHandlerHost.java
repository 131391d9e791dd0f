package com.zalsanix;

import javax.swing.JTextArea;
import javax.swing.text.Caret;

/**
 * A text area that selects all its text on Ctrl+A and hides its caret
 * while it has no focus.
 */
public class KeyHandlerHost extends JTextArea {
	int lastKeyCode;

	public KeyHandlerHost(int rows, int columns) {
		super(rows, columns);
		addKeyListener(new KeyShortcutListener(this));
		Caret caret = new HideOnFocusLostCaret(this);
		caret.setBlinkRate(getCaret().getBlinkRate());
		setCaret(caret);
	}

	void handleShortcut() {
		selectAll();
	}
}
