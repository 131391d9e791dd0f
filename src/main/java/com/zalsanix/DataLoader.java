package com.zalsanix;

/**
 * Started once the licence is found valid: opens the session, with its
 * splash window, main window and queries.
 */
public class DataLoader {

	public DataLoader() {
		new BufferedSession();
	}
}
