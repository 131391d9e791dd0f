package com.zalsanix;

import java.sql.Connection;
import java.sql.Statement;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A frame of the program, kept in MainWindow.queryFrames. Its own file was not
 * in the first commit: this holds what the window bookkeeping reaches of it
 * (FrameCloseListener2, DisconnectListener, ColumnWidthAdjuster, FrameToolbar):
 * its connection and statement, and its status panel with its count label.
 */
public class QueryFrame extends JInternalFrame {
	Connection connection;
	Statement statement;
	JPanel statusPanel = new JPanel();
	JLabel countLabel = new JLabel(" ");
}
