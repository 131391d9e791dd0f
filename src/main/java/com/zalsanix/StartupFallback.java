package com.zalsanix;

/**
 * Start step taken when the launcher's string table gives no other way:
 * carries the start on to the licence check.
 */
public class StartupFallback {

	public StartupFallback() {
		new LicenseDialog();
	}
}
