package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The toolbar commands of the query frame: the first reloads the frame, the
 * second shows its help over the frame's content.
 */
public class ToolActionListener implements ActionListener, ItemListener {

	final QueryFrame3 frame;

	public ToolActionListener(QueryFrame3 frame) {
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals(commands[0])) {
			frame.reloadAll();
		} else if (e.getActionCommand().equals(commands[1])) {
			new HelpDialog(frame.getContentPane());
		}
	}

	public void itemStateChanged(ItemEvent e) {
	}

	private static final String[] commands = { "", "" };
}
