package com.zalsanix;

import javax.swing.JTextPane;

/** A styled text pane of a given size in rows and columns. */
public class TextArea extends JTextPane {
	final int rows;
	final int columns;

	public TextArea(int rows, int columns) {
		this.rows = rows;
		this.columns = columns;
	}
}
