package com.zalsanix;

import javax.swing.JInternalFrame;

/**
 * A frame of the program, kept in MainWindow.logPanels. Its own file was not
 * in the first commit: this holds what the main menu's handler
 * (MenuActionListener4) reaches of it, its refresh.
 */
public class LogPanel extends JInternalFrame {

	void refreshLog() {
		validate();
		repaint();
	}
}
