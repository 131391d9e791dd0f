package com.zalsanix;

/**
 * Start step of the launcher's decoding loop: carries the start on to the
 * licence check.
 */
public class StartupStep {

	public StartupStep() {
		new LicenseDialog();
	}
}
