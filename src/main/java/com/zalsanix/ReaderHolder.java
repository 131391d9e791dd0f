package com.zalsanix;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Hashtable;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A frame of the program (MessagePanel in some callers), kept in MainWindow.readerHolders. Its own file was not in the first commit: this holds what the window
 * bookkeeping reaches of it (FrameCloseListener2, DisconnectListener,
 * ColumnWidthAdjuster, StatementLog, FrameToolbar): its connection and
 * statement, the statements and result sets it opened, and its status label.
 */
public class ReaderHolder extends JInternalFrame {
	Connection connection;
	Statement statement;
	Hashtable statements = new Hashtable();
	Hashtable resultSets = new Hashtable();
	JPanel readerPanel = new JPanel();
	JLabel readerLabel = new JLabel(" ");

	/** Refreshes the frame (the main menu's refresh of the active frame). */
	void refresh() {
		validate();
		repaint();
	}
}
