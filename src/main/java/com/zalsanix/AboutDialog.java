package com.zalsanix;

import java.awt.Container;

import javax.swing.JOptionPane;

/** The program's about box, shown over the pane of the frame that asks for it. */
class AboutDialog {

	AboutDialog(Container parent) {
		JOptionPane.showMessageDialog(parent, MainWindow.defaultTitle);
	}
}
