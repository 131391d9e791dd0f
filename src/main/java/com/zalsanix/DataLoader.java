package com.zalsanix;

import java.util.regex.Pattern;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Started once the licence is found valid: opens the session, with its
 * splash window, main window and queries. A comparison also loads its data
 * through it: the comparison query for a name and offset, run once for each
 * side.
 */
public class DataLoader {
	// the keywords the SQL editor shows in colour; its table was emptied
	static Pattern pattern = Pattern.compile("");

	PreparedStatement first;
	ResultSet second;

	public DataLoader() {
		new BufferedSession();
	}

	public DataLoader(Connection connection, String name, int offset) throws SQLException {
		first = connection.prepareStatement(query);
		first.setString(1, name);
		first.setInt(2, offset);
		second = first.executeQuery();
	}

	/** Runs the query again for the next side. */
	public void load() throws SQLException {
		second = first.executeQuery();
	}

	private static final String query = "";
}
