/*
 * The main window's status line. clear sets a single space, which keeps the label's height.
 */
package com.zalsanix;

import javax.swing.JLabel;

/** The main window's status line. */
public class StatusBar extends JLabel {

	void clear() {
		setText(" ");
	}

	void setMessage(String message) {
		setText(message);
	}

	void show(String message) {
		setText(message);
	}
}
