/*
 * Opens each monitoring frame through its menu item on a freshly built main window, with an
 * in-memory H2 connection in Oracle mode set as MainWindow's shared connection and statement, and
 * captures System.out to check the errors the frames print for their blank queries. Polling tests
 * wait on a frame's counter or on the printed output growing, then closeAndJoin closes the frame
 * from its close box and checks that its worker thread ended by itself. Other tests call loaders
 * directly on the event thread, on rankings set up in tables or on a DataGrid filled by hand, to
 * check deltas, rates, the rows of each tab, a selected row kept across refreshes and totals
 * shifting out.
 */
package com.zalsanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JInternalFrame;
import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The monitoring frames, opened from the Monitoring menu on the H2 stand-in. */
public class MonitoringFramesTest {

	Connection connection;
	PrintStream out;
	/**
	 * Collects everything the frames print while System.out points at it.
	 */
	ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@Before
	public void start() throws Exception {
		// A new main window for each test, disposed in stop.
		SwingUtilities.invokeAndWait(DataLoader::new);
		// Under H2's default, closing this connection in stop drops the in-memory database unless
		// another connection still holds it, so tables such as ranked do not carry into the next
		// test.
		connection = DriverManager.getConnection("jdbc:h2:mem:monitoring;MODE=Oracle");
		MainWindow.connection = connection;
		MainWindow.statement = connection.createStatement();
		MainWindow.intervalTimer = 1;
		out = System.out;
		// Autoflush is on, so each println reaches the buffer at once and the tests can read it
		// while the frames are still running.
		System.setOut(new PrintStream(printed, true));
	}

	@After
	public void stop() throws Exception {
		// Restored before the window is disposed, so stdout is back even if the disposal throws.
		System.setOut(out);
		SwingUtilities.invokeAndWait(MainWindow.window::dispose);
		connection.close();
	}

	/**
	 * Returns the desktop's selected frame, which is assumed to be the one the menu item has just
	 * opened.
	 */
	static JInternalFrame open(String name) throws Exception {
		SwingTestSupport.clickMenuItem(name);
		return MainWindow.desktop.getSelectedFrame();
	}

	/** Closes the frame from its close box and waits for its thread to end. */
	static void closeAndJoin(JInternalFrame frame, Thread thread) throws Exception {
		// The handler records any throwable that would end the thread. It is installed before the
		// close, so a throw during shutdown is caught too.
		Set<Throwable> killedBy = new HashSet<>();
		thread.setUncaughtExceptionHandler((t, e) -> killedBy.add(e));
		SwingUtilities.invokeAndWait(frame::doDefaultCloseAction);
		// Waits at most five seconds for the thread to finish.
		thread.join(5000);
		assertFalse("polling stops with the frame", thread.isAlive());
		// An empty set means the thread left its loop without an uncaught exception.
		assertEquals("it ends its loop, rather than being killed wherever it is", Set.of(), killedBy);
		// Closing has removed the frame from the desktop, and no other frame is left.
		assertEquals(0, MainWindow.desktop.getAllFrames().length);
	}

	@Test
	public void filePanelPollsReportsTheBlankQueryAndStopsWhenClosed() throws Exception {
		FilePanel frame = (FilePanel) open("FilePanel");
		// A count of 1 right after opening means the first load ran while the frame was being
		// opened.
		assertEquals("the first load ran", 1, frame.refreshCount);
		assertTrue("the blank query's error is reported", printed.toString().contains("SQL statement"));
		long end = System.currentTimeMillis() + 10000;
		// Waits up to ten seconds, in steps of 100 ms, for two more refreshes.
		while (frame.refreshCount < 3 && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertTrue("it polls on its interval", frame.refreshCount >= 3);
		closeAndJoin(frame, frame.refreshThread);
	}

	@Test
	public void filePanelRanksOnWhenANameLeavesTheRanking() throws Exception {
		FilePanel frame = (FilePanel) open("FilePanel");
		connection.createStatement().execute("create table ranked(name varchar(9), n int)");
		connection.createStatement().execute("insert into ranked values ('ab', 1), ('cd', 1)");
		String query = "select name, n from ranked";
		SwingUtilities.invokeAndWait(() -> {
			// Both flags mark the next loads as first runs, so they record the baseline ab 1, cd 1
			// for both rankings.
			frame.firstRun = frame.secondRun = true;
			frame.loadRankingA(query);
			frame.loadRankingB(query);
		});
		// Between the loads, ab leaves the table and cd grows from 1 to 5, so the second loads
		// must rank cd even though ab is missing.
		connection.createStatement().execute("delete from ranked where name = 'ab'");
		connection.createStatement().execute("update ranked set n = 5");
		SwingUtilities.invokeAndWait(() -> {
			frame.loadRankingA(query);
			frame.loadRankingB(query);
		});
		// The printed output is passed as the message, so a failure shows the trace.
		assertFalse(printed.toString(), printed.toString().contains("NullPointerException"));
		assertTrue("the grown name is ranked", frame.labelRow[0].trim().length() > 0);
		assertTrue("in both rankings", frame.valueRow[0].trim().length() > 0);
		closeAndJoin(frame, frame.refreshThread);
	}

	@Test
	public void listPanel2PollsReportsTheBlankQueriesAndStopsWhenClosed() throws Exception {
		// Set before the frame opens so that the frame is built with it.
		MainWindow.refreshInterval = 5;
		ListPanel2 frame = (ListPanel2) open("ListPanel2");
		assertTrue("the blank queries' errors are reported", printed.toString().contains("SQL statement"));
		assertTrue("the worker loaded the dashboard's data", frame.worker.dataSet != null);
		Set<Boolean> onEventThread = ConcurrentHashMap.newKeySet();
		// Replaces System.out with a stream on the same buffer that, for each println(Object)
		// call, records whether it ran on the event thread. The set is concurrent because the
		// worker and the event thread may both print.
		System.setOut(new PrintStream(printed, true) {
			@Override
			public void println(Object x) {
				onEventThread.add(SwingUtilities.isEventDispatchThread());
				super.println(x);
			}
		});
		// The buffer size after the first load. Any growth after it comes from a later poll.
		int firstLoad = printed.size();
		long end = System.currentTimeMillis() + 12000;
		while (printed.size() == firstLoad && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertTrue("it polls on its interval", printed.size() > firstLoad);
		// Set.of(true) matches only a set that holds true and nothing else, so an empty set or any
		// call from another thread fails.
		assertEquals("the poll loads on the event thread", Set.of(true), onEventThread);
		closeAndJoin(frame, frame.workerThread);
	}

	@Test
	public void listPanel2RatesSpreadEachChangeOverTheWholeRefreshInterval() throws Exception {
		// The frame is opened with 50 and then the shared value is changed to 5. The rate below
		// must still use the 50 the frame was opened with.
		MainWindow.refreshInterval = 50;
		ListPanel2 frame = (ListPanel2) open("ListPanel2");
		MainWindow.refreshInterval = 5;
		// the toolbar names the interval: fifty seconds is one minute
		boolean named = false;
		for (java.awt.Component c : frame.jToolBar1.getComponents()) {
			// The or-assignment keeps the flag true once any button reads exactly "1".
			named |= c instanceof JButton && "1".equals(((JButton) c).getText());
		}
		assertTrue(named);
		double[] rate = new double[1];
		SwingUtilities.invokeAndWait(() -> {
			// Seeds the previous name ab with a previous amount of 0.
			frame.bufferC1c[0] = "ab";
			frame.bufferC1a[0] = 0;
			// Oracle mode lets the query select from dual. The new amount 300 less the old 0 is
			// spread over 50 seconds: 300 / 50 = 6.0.
			frame.queryDeltas("select 'ab', 300 from dual");
			rate[0] = frame.bufferC1[0];
		});
		assertEquals("300 more over fifty seconds", 6.0, rate[0], 0);
		closeAndJoin(frame, frame.workerThread);
	}

	@Test
	public void dashboardFrame2PollsReportsTheBlankQueriesAndStopsWhenClosed() throws Exception {
		DashboardFrame2 frame = (DashboardFrame2) open("DashboardFrame2");
		assertEquals("the first load ran", 1, frame.cycleCount);
		assertTrue("the blank queries' errors are reported", printed.toString().contains("SQL statement"));
		long end = System.currentTimeMillis() + 12000;
		// Waits up to twelve seconds for a second cycle.
		while (frame.cycleCount < 2 && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertTrue("it polls on its interval", frame.cycleCount >= 2);
		// This frame's polling thread is its timer field.
		closeAndJoin(frame, frame.timer);
	}

	/**
	 * Collects the first column's values into a set, so row order and duplicates don't matter.
	 */
	static Set<Object> firstColumn(TableModel model) {
		Set<Object> values = new HashSet<Object>();
		for (int r = 0; r < model.getRowCount(); r++) {
			values.add(model.getValueAt(r, 0));
		}
		return values;
	}

	@Test
	public void eachTabOfTheDashboardShowsItsOwnSetOfTheDataGrid() throws Exception {
		// the last period of each set holds two rows; each set's own lookup table names them
		DataGrid grid = new DataGrid(null, "", new Hashtable(), new Hashtable(), new double[13][61], new double[61],
				new String[61], new String[61], "", 0, 61, 13, 13);
		// The four sets in the order in which the four panels below read them.
		double[][][] amounts = { grid.payrollAmounts, grid.expenseAmounts, grid.taxAmounts, grid.liabilityAmounts };
		String[][][] labels = { grid.payrollLabels, grid.expenseLabels, grid.taxLabels, grid.liabilityLabels };
		String[][] names = { { "ab", "cd" }, { "ef", "gh" }, { "ij", "kl" }, { "mn", "op" } };
		// In each set, period 60 gets two rows, 30 and 10, named from that set's pair.
		for (int set = 0; set < 4; set++) {
			amounts[set][0][60] = 30;
			amounts[set][1][60] = 10;
			labels[set][0][60] = names[set][0];
			labels[set][1][60] = names[set][1];
		}
		// Each set's lookup table is filled with its own keys, so a panel that read another set's
		// table would show other names.
		grid.table2.put("a", "payroll a");
		grid.table2.put("c", "payroll c");
		grid.table7.put("ef", "expense ef");
		grid.table7.put("gh", "expense gh");
		grid.table6.put("ef", "x");
		grid.table6.put("gh", "y");
		grid.table11.put("ij", "taxA");
		grid.table11.put("kl", "taxK");
		grid.table13.put("mn", "liabM");
		grid.table13.put("op", "liabO");
		DataTab[] dataTab = new DataTab[1];
		TableData[] tableData = new TableData[1];
		TablePanel[] tablePanel = new TablePanel[1];
		ResultTabPanel[] resultTab = new ResultTabPanel[1];
		// Each panel is built and loaded on the event thread for the period range 60 to 60.
		SwingUtilities.invokeAndWait(() -> {
			dataTab[0] = new DataTab(new JTabbedPane(), "", "", 61, 13);
			dataTab[0].populate(grid, 60, 60);
			tableData[0] = new TableData(new JTabbedPane(), "", "", 61, 13, 0);
			tableData[0].load(grid, 60, 60);
			tablePanel[0] = new TablePanel(new JTabbedPane(), "", "", 61, 13, 0);
			tablePanel[0].load(grid, 60, 60);
			resultTab[0] = new ResultTabPanel(new JTabbedPane(), "", "", 61, 13, new JButton(), 1);
			resultTab[0].loadDataset(grid, 60, 60);
		});
		assertEquals(Set.of("payroll a", "payroll c"), firstColumn(dataTab[0].table.getModel()));
		assertEquals(Set.of("t"), firstColumn(tableData[0].table.getModel()));
		assertEquals(Set.of("m", "o"), firstColumn(tablePanel[0].table.getModel()));
		assertEquals("each row's detail", "l", tablePanel[0].table.getModel().getValueAt(0, 2));
		assertEquals(Set.of("expense ef", "expense gh"), firstColumn(resultTab[0].table.getModel()));
		// a row's key is the same the first time its name is seen as after
		assertEquals(grid.q("uv"), grid.q("uv"));
	}

	@Test
	public void theDashboardsTabFindsTheChosenRowAgainWhenItRefreshes() throws Exception {
		ListPanel2 frame = (ListPanel2) open("ListPanel2");
		// The frame's own worker is used; its refresh thread keeps running until closeAndJoin.
		ScheduleWorker worker = frame.worker;
		// its queries are blank: the test gives the data, two expenses in the last period
		DataGrid grid = new DataGrid(null, "", new Hashtable(), new Hashtable(), new double[13][61], new double[61],
				new String[61], new String[61], "", 0, 61, 13, 13);
		// The last period's code, which both keys set below pick out.
		grid.codesByRow[60] = "p";
		grid.expenseAmounts[0][60] = 30;
		grid.expenseAmounts[1][60] = 10;
		grid.expenseLabels[0][60] = "ef";
		grid.expenseLabels[1][60] = "gh";
		// Ties each expense name to its description and to a value, x or y, that the table shows
		// in column 1.
		grid.insert("ef", "expense ef", "x");
		grid.insert("gh", "expense gh", "y");
		String[] found = new String[3];
		SwingUtilities.invokeAndWait(() -> {
			// The worker's data is swapped for the hand-filled grid before its tabs are updated.
			worker.dataSet = grid;
			worker.lowerKey = "p";
			worker.upperKey = "p";
			worker.updateTabs();
			JTable table = worker.thirdChart.table;
			// The test does not assume row order; it picks whichever row shows y.
			int row = "y".equals(table.getValueAt(0, 1)) ? 0 : 1;
			table.setRowSelectionInterval(row, row); // the user's click commits the row's value
			worker.updateTabs(); // the next refresh looks for it
			found[0] = worker.selectedDate;
			found[1] = ((HighlightCellRenderer3) worker.thirdChart.table.getDefaultRenderer(Object.class)).highlightValue;
			// Zeroing gh's amount removes its row, so the next refresh cannot find y and falls
			// back to the first row, x.
			grid.expenseAmounts[1][60] = 0;
			worker.updateTabs();
			found[2] = worker.selectedDate;
		});
		assertEquals("the chosen row is found again", "y", found[0]);
		assertEquals("and highlighted", "y", found[1]);
		assertEquals("a row no longer there gives way to the first", "x", found[2]);
		closeAndJoin(frame, frame.workerThread);
	}

	@Test
	public void theOldestTotalShiftsOutWhenTheNextPeriodWasQuiet() {
		double[] totals = new double[61];
		// The grid keeps this totals array, so writes to it below are seen by the grid, and the
		// grid's shifts are seen here.
		DataGrid grid = new DataGrid(null, "", new Hashtable(), new Hashtable(), new double[13][61], totals,
				new String[61], new String[61], "", 0, 61, 13, 13);
		totals[1] = 7; // a busy period next to the oldest, then quiet ones
		// The first compaction moves the 7 from index 1 down to index 0. The second shifts it out,
		// and the quiet period after it leaves 0.
		grid.compactPayroll();
		assertEquals(7, totals[0], 0);
		grid.compactPayroll();
		assertEquals("the busy period has shifted out", 0, totals[0], 0);
		// With every total at 0, the rounded maximum comes out as 1.
		grid.roundedMax();
		assertEquals(1, grid.limit, 0);
	}
}
