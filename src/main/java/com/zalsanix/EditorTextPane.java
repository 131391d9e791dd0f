package com.zalsanix;

/**
 * The text pane of the text editor, with the gutter stripe of
 * {@link LineNumberPane}.
 */
class EditorTextPane extends LineNumberPane {
	final Editor owner;

	EditorTextPane(Editor owner) {
		super(800, 400);
		this.owner = owner;
	}
}
