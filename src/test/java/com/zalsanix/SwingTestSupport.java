package com.zalsanix;

import java.awt.Window;

import javax.swing.JDialog;

/** Waits for windows of the program under test. */
final class SwingTestSupport {

	private SwingTestSupport() {
	}

	/** The first visible dialog that shows up within the timeout, or null. */
	static JDialog waitForDialog(long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					return (JDialog) w;
				}
			}
			Thread.sleep(50);
		}
		return null;
	}
}
