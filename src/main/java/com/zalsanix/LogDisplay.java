package com.zalsanix;

/** The log tab of a {@link RecordBrowser}: the text area its log entries are written to. */
class LogDisplay {
	final KeyHandlerHost text;

	LogDisplay(KeyHandlerHost text) {
		this.text = text;
	}
}
