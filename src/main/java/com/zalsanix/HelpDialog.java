package com.zalsanix;

import java.awt.Container;

import javax.swing.JOptionPane;

/**
 * Shows the help of a frame over its content. The help text stood in the
 * emptied string table, so it is blank.
 */
public class HelpDialog {

	private static final String text = "";

	public HelpDialog(Container content) {
		JOptionPane.showMessageDialog(content, text);
	}
}
