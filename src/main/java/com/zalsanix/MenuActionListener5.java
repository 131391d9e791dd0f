/*
 * Dispatches menu commands for a ResizableLabelPanel: the first command string calls
 * performAction, and the second opens a HelpDialog over the frame's content pane.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class MenuActionListener5 implements ActionListener, ItemListener {
	final ResizableLabelPanel frame;

	public MenuActionListener5(ResizableLabelPanel resizableLabelPanel) {
		frame = resizableLabelPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals(strings[0])) {
			frame.performAction();
		} else if (e.getActionCommand().equals(strings[1])) {
			new HelpDialog(frame.getContentPane());
		}
	}

	/**
	 * Item state changes are received but ignored.
	 */
	@Override
	public void itemStateChanged(ItemEvent arg0) {
	}
	private static final String[] strings = {"", ""};
}

//eof
