package com.zalsanix;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The statement and result set of a query that is being read. With two tables
 * it files them there (statements, result sets) to be closed later, as
 * {@link StatementLog} does; {@link ResultSetTableModel6} reads rows into it.
 */
public class QueryRunner {
	Statement statement;
	ResultSet resultSet;
	String[] columnNames = {};
	Vector headers = new Vector();
	Vector rows = new Vector();
	Vector rowVectors = new Vector();
	int totalRows;

	public QueryRunner(Statement statement, ResultSet resultSet) {
		this.statement = statement;
		this.resultSet = resultSet;
	}

	public QueryRunner(Statement statement, ResultSet resultSet, Hashtable statements, Hashtable resultSets) {
		this(statement, resultSet);
		// a query that failed left nothing to close
		if (statement != null) statements.put(String.valueOf(statements.size() + 1), statement);
		if (resultSet != null) resultSets.put(String.valueOf(resultSets.size() + 1), resultSet);
	}
}
