package com.zalsanix;

/** Shows the licence text pane from its start. */
class TextDecorator {

	TextDecorator(TextArea area) {
		area.setCaretPosition(0);
	}
}
