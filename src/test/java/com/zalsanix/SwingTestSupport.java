package com.zalsanix;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/** Opens the program behind the gate, clicks its menus and waits for its windows. */
final class SwingTestSupport {

	private SwingTestSupport() {
	}

	/** The first visible dialog that shows up within the timeout, or null. */
	static JDialog waitForDialog(long timeoutMillis) throws InterruptedException {
		// Returns whichever showing dialog is found first, so another open dialog could be
		// returned instead.
		long end = System.currentTimeMillis() + timeoutMillis;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					return (JDialog) w;
				}
			}
			// The sleep comes after the scan, so a dialog that is already up is returned at once.
			Thread.sleep(50);
		}
		return null;
	}

	/**
	 * Opens the main window as a valid licence does, and lets it have the
	 * focus: dialogs note the window they were activated from.
	 */
	static void startBehindGate() throws Exception {
		SwingUtilities.invokeAndWait(DataLoader::new);
		long end = System.currentTimeMillis() + 5000;
		// Asks again every 50 ms until the window has focus. After 5 seconds it goes on
		// regardless.
		while (!MainWindow.window.isFocused() && System.currentTimeMillis() < end) {
			SwingUtilities.invokeAndWait(MainWindow.window::toFront);
			Thread.sleep(50);
		}
	}

	/** Clicks the main window's menu item with that text, as a user would. */
	static void clickMenuItem(String text) throws Exception {
		JMenuBar bar = MainWindow.window.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			// Only each menu's own items are searched, not submenus. getItem gives null for
			// separators.
			for (int j = 0; j < bar.getMenu(i).getItemCount(); j++) {
				JMenuItem item = bar.getMenu(i).getItem(j);
				if (item != null && text.equals(item.getText())) {
					// invokeAndWait throws when called on the event thread, so there the click
					// runs directly.
					if (SwingUtilities.isEventDispatchThread()) {
						item.doClick();
					} else {
						SwingUtilities.invokeAndWait(item::doClick);
					}
					return;
				}
			}
		}
		throw new AssertionError("no menu item " + text);
	}
}
