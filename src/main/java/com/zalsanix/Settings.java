package com.zalsanix;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

/**
 * Loads the tab of a console frame from its query on the open connection.
 * Its statement and result set go into the frame's caches, which the frame
 * closes before the next load; the filter and offsets chosen in the tab are
 * kept for the frame to take over when it reloads.
 */
public class Settings {

	public Connection connection;
	public String sql = " ";
	JSplitPane splitPane;
	JTabbedPane tabs;
	int step;
	String mode;
	Hashtable statements;
	Hashtable resultSets;
	String filterValue;
	int offsetX;
	int offsetY;
	int offsetXValue;
	int offsetYValue;
	boolean running = false;
	ResultSetTableModel4 model = new ResultSetTableModel4();

	public Settings(Connection connection, JSplitPane splitPane, JTabbedPane tabs, int step, String mode,
			Hashtable statements, Hashtable resultSets, String filter) {
		this.connection = connection;
		this.splitPane = splitPane;
		this.tabs = tabs;
		this.step = step;
		this.mode = mode;
		this.statements = statements;
		this.resultSets = resultSets;
		this.filterValue = filter;
		tabs.addTab(mode, new JScrollPane(new JTable(model)));
	}

	public void run() {
		offsetXValue = offsetX;
		offsetYValue = offsetY;
		try {
			PreparedStatement statement = connection.prepareStatement(sql);
			statements.put(mode, statement);
			ResultSet resultSet = statement.executeQuery();
			resultSets.put(mode, resultSet);
			model.resultSet = resultSet;
			model.refresh();
		} catch (Exception e) {
			System.out.println(e);
		}
		running = false;
		Dialogs.setWaitMode(false);
	}
}
