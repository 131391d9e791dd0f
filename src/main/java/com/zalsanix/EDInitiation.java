package com.zalsanix;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/** Opens the record a {@link RecordBrowser} found, with its tabs, in a window of the main frame. */
class EDInitiation {
	JFrame frame;
	JPanel panel;
	JDialog dialog;

	EDInitiation(JFrame frame, JPanel panel) {
		this.frame = frame;
		this.panel = panel;
	}

	void open(String key, String type, String kind) {
		dialog = new JDialog(frame, key + " " + type + " " + kind);
		dialog.getContentPane().add(panel);
		dialog.setSize(700, 450);
		dialog.setLocationRelativeTo(frame);
		dialog.setVisible(true);
	}
}
