package com.zalsanix;

import java.awt.Component;

import javax.swing.JOptionPane;

/** The about dialog, opened from a frame's toolbar over the frame's window. */
public class AboutDialog extends AboutDialog2 {

	public AboutDialog(Component c) {
		super(JOptionPane.getFrameForComponent(c));
		setLocationRelativeTo(c);
		open(null);
	}
}
