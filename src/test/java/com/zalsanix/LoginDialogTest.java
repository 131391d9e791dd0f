/*
 * Drives the login dialog through the Swing actions a user would take, against in-memory H2
 * databases in Oracle mode, and checks the static MainWindow fields afterwards. openMainWindow
 * builds the main window once before any test. Each test reaches the dialog through
 * openLoginDialog, which clicks the menu item and polls the open windows, then fills in and
 * submits the form with logIn. All tests share one MainWindow state and the dialog the menu
 * returns, so a test that leaves an entry or a flag behind undoes it itself.
 */
package com.zalsanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The login dialog (FormPanel), opened from the main window's menu,
 * logging in to H2 in Oracle mode, saved connections and ConnectionWatcher.
 */
public class LoginDialogTest {

	@BeforeClass
	public static void openMainWindow() throws Exception {
		// invokeAndWait runs the constructor on the event thread and blocks until it finishes, so
		// everything it builds is in place before the first test clicks the menu.
		SwingUtilities.invokeAndWait(DataLoader::new);
	}

	/** Clicks the main window's "FormPanel" menu item and waits for the dialog. */
	static FormPanel openLoginDialog() throws Exception {
		SwingTestSupport.clickMenuItem("FormPanel");
		// The dialog can appear after the click returns, so the search is retried every 50 ms for
		// up to 5 seconds, about 100 passes.
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				// isShowing skips a FormPanel that exists but is hidden, such as one closed
				// earlier by Cancel.
				if (w instanceof FormPanel && w.isShowing()) {
					return (FormPanel) w;
				}
			}
			Thread.sleep(50);
		}
		// A null result lets the caller fail with its own message, as menuOpensTheLoginDialog
		// does.
		return null;
	}

	/** Types the connection into the dialog as a user would and presses its OK button. */
	static void logIn(FormPanel dialog, String alias, String url, String user, String password) throws Exception {
		// All field writes and the OK click run as one event-thread task, so the listeners see the
		// whole form. doClick runs the OK handler synchronously, so logIn returns only after it
		// has finished.
		SwingUtilities.invokeAndWait(() -> {
			FormPanel.getHostField(dialog).setText(alias);
			dialog.userIdField.setText(url);
			FormPanel.getUserField(dialog).setText(user);
			FormPanel.getPasswordField(dialog).setText(password);
			// setText fires no key events, so a synthetic key release is sent to the user field to
			// reach the dialog's key listeners as typing would.
			FormPanel.getUserField(dialog).dispatchEvent(new KeyEvent(FormPanel.getUserField(dialog),
					KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'A'));
			FormPanel.getOkButton(dialog).doClick();
		});
	}

	@Test
	public void menuOpensTheLoginDialog() throws Exception {
		FormPanel dialog = openLoginDialog();
		assertNotNull("the menu item shows the login dialog", dialog);
		assertSame(MainWindow.window, dialog.getOwner());
		// The click runs the cancel handler before invokeAndWait returns, so isShowing can be
		// checked at once.
		SwingUtilities.invokeAndWait(() -> FormPanel.getCancelButton(dialog).doClick());
		assertFalse("cancel closes it", dialog.isShowing());
	}

	@Test
	public void goodLoginConnectsAndTheMainWindowKnowsIt() throws Exception {
		FormPanel dialog = openLoginDialog();
		logIn(dialog, "", "jdbc:h2:mem:good;MODE=Oracle", "sa", "");
		// An empty log area means the login wrote no error.
		assertEquals("", FormPanel.logArea.getText());
		assertFalse("a good login closes the dialog", dialog.isShowing());
		Connection connection = MainWindow.connection;
		assertNotNull(connection);
		assertTrue(connection.getMetaData().getURL().startsWith("jdbc:h2:mem:good"));
		// The shared statement must belong to the new connection, so that later queries go to the
		// database just logged into.
		assertSame(connection, MainWindow.statement.getConnection());
		assertTrue(MainWindow.connected);
		assertEquals(MainWindow.sessionKey, MainWindow.comboBox.getSelectedItem());
		assertEquals(MainWindow.sessionKey, MainWindow.currentConnectionKey);
	}

	@Test
	public void badLoginIsReportedInTheDialogAndNothingBreaks() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the named in-memory database alive between connections. The
		// owner connection below creates it with user OWNER and password right, and later logins
		// must match those credentials.
		String url = "jdbc:h2:mem:guarded;MODE=Oracle;DB_CLOSE_DELAY=-1";
		try (Connection owner = DriverManager.getConnection(url + ";USER=OWNER;PASSWORD=right")) {
			FormPanel dialog = openLoginDialog();
			Connection before = MainWindow.connection;
			// The wrong password makes H2 refuse the login with SQLState 28000, which the dialog
			// is expected to print in its log area.
			logIn(dialog, "", url + ";USER=OWNER;PASSWORD=wrong", "owner", "wrong");
			assertTrue("the error shows in the dialog", FormPanel.logArea.getText().contains("28000"));
			assertTrue("the dialog stays open", dialog.isShowing());
			// A failed attempt must leave the previous connection in place.
			assertSame(before, MainWindow.connection);

			// The dialog is still open, so the corrected retry goes through the same form.
			logIn(dialog, "", url + ";USER=OWNER;PASSWORD=right", "owner", "right");
			assertFalse(dialog.isShowing());
			assertNotSame(before, MainWindow.connection);
			assertEquals("OWNER", MainWindow.connection.getMetaData().getUserName());
		}
	}

	@Test
	public void savedConnectionIsListedAgainAndDeleted() throws Exception {
		FormPanel dialog = openLoginDialog();
		// the separators of a saved entry are blank: the list shows its first
		// characters, the fourth being the first of the name
		logIn(dialog, "Q", "jdbc:h2:mem:saved;MODE=Oracle", "sys", "secret");
		// connectionTable maps the alias typed into the form to the saved record string.
		String entry = (String) MainWindow.connectionTable.get("Q");
		assertNotNull("the connection is saved under its name", entry);
		assertFalse("the password is not stored as typed", entry.contains("secret"));
		// contains can match only if encoding the same password again gives the same string as the
		// one stored.
		assertTrue(entry.contains(new PasswordEncoder().encode("secret")));

		FormPanel again = openLoginDialog();
		assertSame(dialog, again);
		// row stays -1 if no first-column cell equals Q. With duplicates, the last match wins.
		int row = -1;
		for (int i = 0; i < again.table.getRowCount(); i++) {
			if ("Q".equals(again.table.getValueAt(i, 0))) {
				row = i;
			}
		}
		assertTrue("listed again", row >= 0);

		int listed = again.table.getRowCount();
		int r = row;
		SwingUtilities.invokeAndWait(() -> {
			again.table.setRowSelectionInterval(r, r);
			java.awt.Rectangle cell = again.table.getCellRect(r, 0, true);
			// The release is built with popupTrigger true on the right button and handed straight
			// to every mouse listener instead of being posted, so the popup code runs inside this
			// task.
			MouseEvent release = new MouseEvent(again.table, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(),
					0, cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3);
			for (java.awt.event.MouseListener l : again.table.getMouseListeners()) {
				l.mouseReleased(release);
			}
			// The assertions after the task show that this item deletes the selected entry from
			// both connectionTable and the list.
			again.copyItem.doClick();
			// No real click dismisses the popup here, so it is hidden by hand.
			again.popupMenu.setVisible(false);
		});
		assertFalse("deleting removes it", MainWindow.connectionTable.containsKey("Q"));
		assertEquals(listed - 1, again.table.getRowCount());
		SwingUtilities.invokeAndWait(again::closeDialog);
	}

	@Test
	public void connectionWatcherRunsItsQueriesOnTheOpenConnection() throws Exception {
		FormPanel dialog = openLoginDialog();
		// USER=WATCHER in the URL makes WATCHER the session user, which the user query reports
		// below.
		logIn(dialog, "", "jdbc:h2:mem:watched;MODE=Oracle;USER=WATCHER", "watcher", "");
		String userQuery = MainWindow.userQuery;
		String roleQuery = MainWindow.roleQuery;
		try {
			// the program's queries are blank; these stand in for them
			MainWindow.userQuery = "SELECT USER FROM DUAL";
			MainWindow.roleQuery = "SELECT 'ADMIN' FROM DUAL";
			JButton status = new JButton();
			Hashtable statements = new Hashtable();
			Hashtable resultSets = new Hashtable();
			// The five-argument constructor runs the user query at once. It puts the answer on the
			// button and stores one statement and one result set in the two tables.
			new ConnectionWatcher(new JLabel(""), MainWindow.connection, status, statements, resultSets);
			assertEquals("WATCHER", status.getText());
			assertEquals(1, statements.size());
			assertEquals(1, resultSets.size());

			// The four-argument form runs the role query and keeps its answer in lookedUpName.
			ConnectionWatcher roles = new ConnectionWatcher(MainWindow.connection, statements, resultSets, null);
			assertEquals("ADMIN", roles.lookedUpName);
		} finally {
			// Restoring both static queries keeps the later tests from running the ones set here.
			MainWindow.userQuery = userQuery;
			MainWindow.roleQuery = roleQuery;
		}
	}

	@Test
	public void aSavedConnectionWhoseLastFieldsAreEmptyIsPickedWithItsSaveBoxTicked() throws Exception {
		FormPanel dialog = openLoginDialog();
		// a record whose two last fields are empty splits into six, split dropping them
		MainWindow.connectionTable.put("Z", "abcZef");
		try {
			SwingUtilities.invokeAndWait(dialog::configureTable);
			int row = -1;
			for (int i = 0; i < dialog.table.getRowCount(); i++) {
				if ("Z".equals(dialog.table.getValueAt(i, 0))) {
					row = i;
				}
			}
			int r = row;
			// Selecting the row fills the form from the record, and that is what ticks the save
			// box.
			SwingUtilities.invokeAndWait(() -> dialog.table.setRowSelectionInterval(r, r));
			assertTrue(FormPanel.getSaveCheckBox(dialog).isSelected());
		} finally {
			// as deleting the entry from the list leaves the dialog
			MainWindow.connectionTable.remove("Z");
			// The flag and the form filled by the selection are cleared, and the list is rebuilt,
			// so the next test that opens the dialog starts from an empty form.
			dialog.forceSave = false;
			SwingUtilities.invokeAndWait(() -> {
				dialog.resetForm();
				dialog.configureTable();
				dialog.closeDialog();
			});
		}
	}
}
