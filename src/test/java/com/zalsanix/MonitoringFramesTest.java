package com.zalsanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;

import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The monitoring frames of issue 7, opened from the Monitoring menu on the H2 stand-in. */
public class MonitoringFramesTest {

	Connection connection;
	PrintStream out;
	ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@Before
	public void start() throws Exception {
		SwingUtilities.invokeAndWait(DataLoader::new);
		connection = DriverManager.getConnection("jdbc:h2:mem:monitoring;MODE=Oracle");
		MainWindow.connection = connection;
		MainWindow.statement = connection.createStatement();
		MainWindow.intervalTimer = 1;
		out = System.out;
		System.setOut(new PrintStream(printed, true));
	}

	@After
	public void stop() throws Exception {
		System.setOut(out);
		SwingUtilities.invokeAndWait(MainWindow.window::dispose);
		connection.close();
	}

	static JInternalFrame open(String name) throws Exception {
		JMenuBar menuBar = MainWindow.window.getJMenuBar();
		for (int i = 0; i < menuBar.getMenuCount(); i++) {
			JMenu menu = menuBar.getMenu(i);
			for (int j = 0; j < menu.getItemCount(); j++) {
				JMenuItem item = menu.getItem(j);
				if (item != null && name.equals(item.getText())) {
					SwingUtilities.invokeAndWait(item::doClick);
					return MainWindow.desktop.getSelectedFrame();
				}
			}
		}
		throw new AssertionError("no menu item " + name);
	}

	/** Closes the frame from its close box and waits for its thread to end. */
	static void closeAndJoin(JInternalFrame frame, Thread thread) throws Exception {
		SwingUtilities.invokeAndWait(frame::doDefaultCloseAction);
		thread.join(5000);
		assertFalse("polling stops with the frame", thread.isAlive());
		assertEquals(0, MainWindow.desktop.getAllFrames().length);
	}

	@Test
	public void filePanelPollsReportsTheBlankQueryAndStopsWhenClosed() throws Exception {
		FilePanel frame = (FilePanel) open("FilePanel");
		assertEquals("the first load ran", 1, frame.refreshCount);
		assertTrue("the blank query's error is reported", printed.toString().contains("SQL statement"));
		long end = System.currentTimeMillis() + 10000;
		while (frame.refreshCount < 3 && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertTrue("it polls on its interval", frame.refreshCount >= 3);
		closeAndJoin(frame, frame.refreshThread);
	}

	@Test
	public void listPanel2PollsReportsTheBlankQueriesAndStopsWhenClosed() throws Exception {
		MainWindow.refreshInterval = 5;
		ListPanel2 frame = (ListPanel2) open("ListPanel2");
		assertTrue("the blank queries' errors are reported", printed.toString().contains("SQL statement"));
		assertTrue("the worker loaded the dashboard's data", frame.worker.dataSet != null);
		int firstLoad = printed.size();
		long end = System.currentTimeMillis() + 12000;
		while (printed.size() == firstLoad && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertTrue("it polls on its interval", printed.size() > firstLoad);
		closeAndJoin(frame, frame.workerThread);
	}
}
