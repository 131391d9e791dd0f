/*
 * Wraps three stored-procedure calls prepared once on a shared Connection: one takes an id, one
 * takes no arguments, and one is polled for text that goes into a JTextArea or a single field. The
 * constructor prepares all three, so the call methods need a successful construction, and none of
 * them works after closeStatements.
 */
package com.zalsanix;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.JTextArea;

public class ProcedureRunner {
	private CallableStatement updateStmt;
	private CallableStatement flushStmt;
	private CallableStatement readStmt;
	public String lastLine = " ";
	public JTextArea outputArea;
	public String filter = "";
	Connection connection;
	private static final String[] sqlText = {
		decode(""),
		decode(""),
		decode("")
	};

	// Stored strings are XOR-masked with a five-step key
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int n = 0; n < chars.length; n++) {
			int key;
			switch (n % 5) {
			case 0: key = 114; break;
			case 1: key = 88; break;
			case 2: key = 117; break;
			case 3: key = 47; break;
			default: key = 84;
			}
			chars[n] = (char) (chars[n] ^ key);
		}
		return new String(chars).intern();
	}

	public ProcedureRunner(Connection conn, JTextArea textArea, String flag) throws SQLException {
		connection = conn;
		outputArea = textArea;
		filter = flag;

		prepareStatements();
	}

	public void prepareStatements() throws SQLException {
		updateStmt = connection.prepareCall(sqlText[1]);
		flushStmt = connection.prepareCall(sqlText[0]);
		readStmt = connection.prepareCall(sqlText[2]);
	}

	public void runUpdate(int id) throws SQLException {
		updateStmt.setInt(1, id);
		updateStmt.executeUpdate();
	}

	public void flush() throws SQLException {
		flushStmt.executeUpdate();
	}

	// Reads output lines until the procedure reports status 1
	public void drainOutput() {
		int status;
		try
		{
			// Types 4 and 12 are java.sql.Types INTEGER and VARCHAR; the second parameter carries
			// the status and the third carries the text.
			readStmt.registerOutParameter(2, 4);
			readStmt.registerOutParameter(3, 12);
			do {
				readStmt.setInt(1, 32000);
				readStmt.executeUpdate();
				// With an empty filter, non-blank text is appended to the area; otherwise each
				// read overwrites lastLine, so only the final text is kept.
				if (filter.equals(""))
				{
					if (readStmt.getString(3).trim().length() > 0)
					{
						outputArea.append(readStmt.getString(3));
					}
				} else {
					lastLine = readStmt.getString(3);
				}
				// Any status other than 1 repeats the call; a SQLException ends the loop and is
				// only printed.
				status = readStmt.getInt(2);
			} while (status != 1);
		} catch (SQLException e) { System.err.println(e); }
	}

	public void closeStatements() throws SQLException
	{
		updateStmt.close();
		flushStmt.close();
		readStmt.close();
	}
}
