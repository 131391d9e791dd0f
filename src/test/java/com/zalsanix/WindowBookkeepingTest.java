/*
 * Tests MainWindow's bookkeeping for internal frames: map entries, window-panel buttons,
 * statements, connections, the frame toolbar and status-label widths. Before each test the main
 * window opens, and an H2 in-memory database in Oracle mode becomes MainWindow.connection and
 * statement. A QueryFrame3 is then opened through MonitorFramesTest.open. After each test the
 * window is disposed and that connection closed. Tests that log in through LoginDialogTest use
 * their own named databases, so their checks can tell a frame's own connection from the login's.
 */
package com.zalsanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The window bookkeeping, walking a QueryFrame3 opened from the Monitor menu on H2. */
public class WindowBookkeepingTest {

	Connection connection;
	QueryFrame3 frame;

	@Before
	public void start() throws Exception {
		SwingUtilities.invokeAndWait(DataLoader::new);
		connection = DriverManager.getConnection("jdbc:h2:mem:bookkeeping;MODE=Oracle");
		// Set before the frame opens, so the fixture's frame works against this database.
		MainWindow.connection = connection;
		MainWindow.statement = connection.createStatement();
		frame = (QueryFrame3) MonitorFramesTest.open("QueryFrame3");
	}

	@After
	public void stop() throws Exception {
		SwingUtilities.invokeAndWait(MainWindow.window::dispose);
		connection.close();
	}

	@Test
	public void closingAFrameClosesItsStatementAndTakesItsButtonAway() throws Exception {
		// queryFrames3 is keyed by the frame's hashCode as a decimal string.
		assertSame(frame, MainWindow.queryFrames3.get(String.valueOf(frame.hashCode())));
		int buttons = MainWindow.windowPanel.getComponentCount();
		// doDefaultCloseAction takes the same path as the frame's close box.
		SwingUtilities.invokeAndWait(frame::doDefaultCloseAction);
		assertTrue(frame.statement.isClosed());
		assertEquals(buttons - 1, MainWindow.windowPanel.getComponentCount());
	}

	@Test
	public void statementLogKeepsAStatementWithTheActiveFrame() throws Exception {
		// A StatementLog built from a statement and its result set is expected to file both under
		// the active frame: one more valueMap entry, and the result set among nameMap's values.
		int statements = frame.valueMap.size();
		PreparedStatement ps = connection.prepareStatement("select 1 from dual");
		ResultSet rs = ps.executeQuery();
		new StatementLog(ps, rs);
		assertEquals(statements + 1, frame.valueMap.size());
		assertTrue(frame.nameMap.containsValue(rs));
	}

	@Test
	public void resizingAFrameWidensItsStatusLabel() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// The resize goes through the desktop manager's begin and end calls, which is where
			// the label width is recomputed.
			MainWindow.desktop.getDesktopManager().beginResizingFrame(frame, 0);
			frame.setSize(900, frame.getHeight());
			MainWindow.desktop.getDesktopManager().endResizingFrame(frame);
		});
		// The label gets the frame width less the fixed parts: 900 − 80 − 150 − 150 − 75 − 15 =
		// 430.
		assertEquals(900 - 80 - 150 - 150 - 75 - 15, frame.leftLabel.getPreferredSize().width);
	}

	@Test
	public void frameToolbarSitsInTheMenuBarUntilItsFrameCloses() throws Exception {
		// After leftButton, no frames remain on the desktop, the fixture's frame included, and the
		// toolbar is out of the menu bar.
		MonitorFramesTest.open("FrameToolbar");
		assertTrue(Arrays.asList(MainWindow.window.getJMenuBar().getComponents()).contains(MainWindow.frameToolbar));
		SwingUtilities.invokeAndWait(MainWindow.frameToolbar.leftButton::doClick);
		assertFalse(Arrays.asList(MainWindow.window.getJMenuBar().getComponents()).contains(MainWindow.frameToolbar));
		assertEquals(0, MainWindow.desktop.getAllFrames().length);
	}

	@Test
	public void disconnectClosesTheSelectedFramesConnectionAndTheFrame() throws Exception {
		LoginDialogTest.logIn(LoginDialogTest.openLoginDialog(), "", "jdbc:h2:mem:selected;MODE=Oracle", "sa", "");
		QueryFrame3 first = (QueryFrame3) MonitorFramesTest.open("QueryFrame3");
		QueryFrame3 last = (QueryFrame3) MonitorFramesTest.open("QueryFrame3");
		// Selecting first through its button makes the toolbar's rightButton act on it and not on
		// last, the frame opened most recently.
		SwingUtilities.invokeAndWait(MainWindow.frameButtons[Integer.parseInt(first.getName())]::doClick);
		MonitorFramesTest.open("FrameToolbar");
		SwingUtilities.invokeAndWait(MainWindow.frameToolbar.rightButton::doClick);
		assertTrue("the selected frame's connection closes", first.connection.isClosed());
		assertFalse("not the last opened one's", last.connection.isClosed());
		assertFalse(Arrays.asList(MainWindow.desktop.getAllFrames()).contains(first));
		// The two left are the fixture's frame and last.
		assertEquals(2, MainWindow.desktop.getAllFrames().length);
	}

	@Test
	public void framesOpenAtASizeThatShowsTheirContentWithinTheDesktop() throws Exception {
		JInternalFrame filePanel = MonitorFramesTest.open("FilePanel");
		for (JInternalFrame f : new JInternalFrame[] { frame, filePanel }) {
			// Each frame must be at least 400 by 250 and no larger than the desktop.
			assertTrue(f.getWidth() >= 400 && f.getHeight() >= 250);
			assertTrue(f.getWidth() <= MainWindow.desktop.getWidth() && f.getHeight() <= MainWindow.desktop.getHeight());
		}
	}

	@Test
	public void windowCloseEndsAFrameAsItsCloseBoxDoes() throws Exception {
		LoginDialogTest.logIn(LoginDialogTest.openLoginDialog(), "", "jdbc:h2:mem:close;MODE=Oracle", "sa", "");
		ChatPanel chat = (ChatPanel) MonitorFramesTest.open("ChatPanel");
		// MonitorFramesTest.close should end the selected frame just as its close box does: thread
		// stopped, its own connection closed, map entry removed.
		MonitorFramesTest.close();
		chat.refreshThread.join(5000);
		assertFalse("its thread stops", chat.refreshThread.isAlive());
		assertTrue("its own connection closes", chat.connection.isClosed());
		assertFalse("it leaves its map", MainWindow.monitors.containsValue(chat));
		assertFalse("the login's stays open", MainWindow.connection.isClosed());
		Pane pane = (Pane) MonitorFramesTest.open("Pane");
		MonitorFramesTest.close();
		assertFalse(MainWindow.panes.containsValue(pane));
		// Only the fixture's frame is left, and its button selects it before the next close.
		assertEquals(Arrays.asList(frame), Arrays.asList(MainWindow.desktop.getAllFrames()));
		SwingUtilities.invokeAndWait(MainWindow.frameButtons[Integer.parseInt(frame.getName())]::doClick);
		MonitorFramesTest.close();
		assertEquals(0, MainWindow.desktop.getAllFrames().length);
		// on an empty desktop it does nothing
		MonitorFramesTest.close();
	}

	@Test
	public void windowCloseAfterAnotherFramesCloseBoxClosesTheSelectedFrame() throws Exception {
		MonitorFramesTest.open("QueryFrame3");
		// Once the fixture's frame is closed by its close box, the window close must end the other
		// frame that is still open.
		SwingUtilities.invokeAndWait(frame::doDefaultCloseAction);
		MonitorFramesTest.close();
		assertEquals(0, MainWindow.desktop.getAllFrames().length);
	}

	@Test
	public void afterAFailedLoginFramesGetTheirOwnConnectionFromTheLastGoodOne() throws Exception {
		LoginDialogTest.logIn(LoginDialogTest.openLoginDialog(), "", "jdbc:h2:mem:good;MODE=Oracle", "sa", "");
		Connection login = MainWindow.connection;
		FormPanel dialog = LoginDialogTest.openLoginDialog();
		// With IFEXISTS=TRUE, H2 will not create a missing database, so this login fails; Cancel
		// then dismisses the dialog.
		LoginDialogTest.logIn(dialog, "", "jdbc:h2:mem:nosuch;MODE=Oracle;IFEXISTS=TRUE", "sa", "");
		SwingUtilities.invokeAndWait(() -> FormPanel.getCancelButton(dialog).doClick());
		QueryFrame3 opened = (QueryFrame3) MonitorFramesTest.open("QueryFrame3");
		// The frame's connection comes from the last good login, but it is a new one, so closing
		// the frame leaves the login's connection open.
		assertNotSame(login, opened.connection);
		SwingUtilities.invokeAndWait(opened::doDefaultCloseAction);
		assertFalse(login.isClosed());
	}

	@Test
	public void eachFrameOpenedAfterALoginHasAConnectionOfItsOwn() throws Exception {
		LoginDialogTest.logIn(LoginDialogTest.openLoginDialog(), "", "jdbc:h2:mem:frames;MODE=Oracle", "sa", "");
		QueryFrame3 first = (QueryFrame3) MonitorFramesTest.open("QueryFrame3");
		QueryFrame3 second = (QueryFrame3) MonitorFramesTest.open("QueryFrame3");
		assertNotSame(first.connection, second.connection);
		SwingUtilities.invokeAndWait(first::doDefaultCloseAction);
		assertTrue("closing a frame closes its own connection", first.connection.isClosed());
		assertFalse("and no other", second.connection.isClosed());
	}
}
