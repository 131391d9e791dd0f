package com.zalsanix;

import java.util.regex.Pattern;

/**
 * Started once the licence is found valid: opens the session, with its
 * splash window, main window and queries.
 */
public class DataLoader {
	// the keywords the SQL editor shows in colour; its table was emptied
	static Pattern pattern = Pattern.compile("");

	public DataLoader() {
		new BufferedSession();
	}
}
