package com.zalsanix;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;

/**
 * Keeps a query's statement and result set in the caller's tables, so that
 * {@link StatementCloser} closes them later.
 */
public class QueryRunner {

	public QueryRunner(PreparedStatement statement, ResultSet resultSet, Hashtable statements, Hashtable resultSets) {
		statements.put(statement, statement);
		resultSets.put(resultSet, resultSet);
	}
}
