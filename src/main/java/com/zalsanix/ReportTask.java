/*
 * Adds one table tab for each of the report's two queries, both under the same title, and run
 * fills them in order: the first query into the first model, then the second into the second. Each
 * load files its statement and result set in the shared tables under keys 0 and 1, so a later run
 * replaces those entries. A failing query is printed and leaves its model unchanged.
 */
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
 * Loads the tabs of the query frame from its two queries on the open
 * connection. The statements and result sets go into the frame's caches,
 * which the frame closes before the next load.
 */
public class ReportTask {

	public Connection connection;
	JSplitPane splitPane;
	JTabbedPane tabs;
	int step;
	String title;
	Hashtable statements;
	Hashtable resultSets;
	String firstQuery;
	String secondQuery;
	String mode;
	int startRow;
	int endRow;
	boolean active = false;
	ResultSetTableModel4 firstModel = new ResultSetTableModel4();
	ResultSetTableModel4 secondModel = new ResultSetTableModel4();

	public ReportTask(Connection connection, JSplitPane splitPane, JTabbedPane tabs, int step, String title,
			Hashtable statements, Hashtable resultSets, String firstQuery, String secondQuery) {
		this.connection = connection;
		this.splitPane = splitPane;
		this.tabs = tabs;
		this.step = step;
		this.title = title;
		this.statements = statements;
		this.resultSets = resultSets;
		this.firstQuery = firstQuery;
		this.secondQuery = secondQuery;
		tabs.addTab(title, new JScrollPane(new JTable(firstModel)));
		tabs.addTab(title, new JScrollPane(new JTable(secondModel)));
	}

	public void run() {
		load(0, firstQuery, firstModel);
		load(1, secondQuery, secondModel);
		// Reached even when a query failed, since load catches every exception, so active and the
		// wait mode are always cleared.
		active = false;
		Dialogs.setWaitMode(false);
	}

	private void load(int index, String query, ResultSetTableModel4 model) {
		try {
			PreparedStatement statement = connection.prepareStatement(query);
			statements.put(Integer.valueOf(index), statement);
			ResultSet resultSet = statement.executeQuery();
			resultSets.put(Integer.valueOf(index), resultSet);
			// The model reads its rows from resultSet during refresh, so the result set must be
			// assigned first.
			model.resultSet = resultSet;
			model.refresh();
		} catch (Exception e) {
			System.out.println(e);
		}
	}
}
