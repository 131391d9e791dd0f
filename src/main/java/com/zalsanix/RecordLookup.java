package com.zalsanix;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Shows the status of the open connection in a frame: its query's first
 * value in the status label and the second on the toolbar's display button.
 * The statement and result set go into the frame's caches.
 */
public class RecordLookup {

	public RecordLookup(JLabel label, Connection connection, JButton button, Hashtable statements, Hashtable resultSets) {
		try {
			PreparedStatement statement = connection.prepareStatement(query);
			statements.put(String.valueOf(statements.size() + 1), statement);
			ResultSet resultSet = statement.executeQuery();
			resultSets.put(String.valueOf(resultSets.size() + 1), resultSet);
			while (resultSet.next()) {
				label.setText(resultSet.getString(1));
				button.setText(resultSet.getString(2));
			}
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	private static final String query = "";
}
