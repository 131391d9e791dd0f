/*
 * Tests the query browser, the database browser, the help search panel and the tree table model
 * against an H2 in-memory database in Oracle mode. Before each test the application is started on
 * the event thread, table ITEMS is created and filled with two rows, and the connection is stored
 * in MainWindow's static fields. After each test the main window is disposed and the connection is
 * closed. The tests drive the components on the event thread and then assert on their public
 * fields.
 */
package com.zalsanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The browsers on the open connection (H2 in Oracle mode). */
public class BrowserTest {

	Connection connection;

	@Before
	public void start() throws Exception {
		// Every Swing step here runs on the event thread through invokeAndWait, so each assertion
		// sees the completed result.
		SwingUtilities.invokeAndWait(DataLoader::new);
		connection = DriverManager.getConnection("jdbc:h2:mem:browser;MODE=Oracle");
		// The create and merge statements both succeed whether or not ITEMS already exists with
		// these rows, so the setup can be repeated.
		connection.createStatement().execute("create table if not exists ITEMS(ID int primary key, NAME varchar(20))");
		connection.createStatement().execute("merge into ITEMS key(ID) values (1, 'ONE'), (2, 'TWO')");
		// The browsers read MainWindow's static connection and statement, so these must be set
		// before any of them opens.
		MainWindow.connection = connection;
		MainWindow.statement = connection.createStatement();
		MainWindow.sessionKey = "SA";
	}

	@After
	public void stop() throws Exception {
		SwingUtilities.invokeAndWait(MainWindow.window::dispose);
		connection.close();
	}

	/**
	 * Builds the browser and runs its query inside one event-thread task; the one-element array
	 * carries the browser out of the lambda.
	 */
	private QueryBrowser open(String sql) throws Exception {
		QueryBrowser[] browser = new QueryBrowser[1];
		SwingUtilities.invokeAndWait(() -> {
			browser[0] = new QueryBrowser("");
			JInternalFrame frame = new JInternalFrame("QueryBrowser", true, true, true, true);
			frame.getContentPane().add(browser[0].tabs);
			frame.setSize(600, 400);
			MainWindow.appState.addFrame(frame);
			frame.setVisible(true);
			browser[0].resetViews();
			browser[0].connection = MainWindow.connection;
			browser[0].query = sql;
			browser[0].tableName = "";
			browser[0].selectedValue = "X";
			browser[0].runQuery();
		});
		return browser[0];
	}

	@Test
	public void queryBrowserShowsTheRowsAndATreeRoot() throws Exception {
		// Both ITEMS rows are expected back with 'X' as selectedValue, ordered by ID, so row 0
		// holds ONE.
		QueryBrowser browser = open("select NAME, ID from ITEMS where NAME <> ? order by ID");
		assertTrue(browser.queryState.ready);
		assertEquals(2, browser.queryState.table.getRowCount());
		assertEquals("ONE", browser.queryState.table.getValueAt(0, 0));
		assertTrue(browser.loaded);
		assertTrue(browser.tree.getModel().getRoot() instanceof DefaultMutableTreeNode);
		// The browser is expected to have three tabs after a successful run.
		assertEquals(3, browser.tabs.getTabCount());
	}

	@Test
	public void aFailingQueryShowsTheDatabaseAnswer() throws Exception {
		// For ID 1 the expression divides by zero, so H2 rejects the query, and the browser is
		// expected to stay not ready and to show the error text.
		QueryBrowser browser = open("select 1 / (ID - 1) from ITEMS where NAME <> ?");
		assertFalse(browser.queryState.ready);
		assertFalse(browser.loaded);
		assertTrue(browser.queryState.statusField.isVisible());
		assertTrue(browser.queryState.statusField.getText().length() > 0);
	}

	@Test
	public void dbBrowserLoadsItsTreeAndRunsItsQueries() throws Exception {
		DbBrowserFrame frame = (DbBrowserFrame) MonitorFramesTest.open("DbBrowserFrame");
		assertEquals(12, frame.rootNode.getChildCount());
		assertTrue(frame.getWidth() > 0);
		// System.err is captured so the test can read H2's error message, and the finally block
		// restores it even if the expansion throws.
		java.io.ByteArrayOutputStream err = new java.io.ByteArrayOutputStream();
		java.io.PrintStream saved = System.err;
		System.setErr(new java.io.PrintStream(err, true));
		try {
			// expanding a category runs its query, blank here: H2's answer, no children
			SwingUtilities.invokeAndWait(() -> frame.tree.expandRow(1));
		} finally {
			System.setErr(saved);
		}
		// The captured text is passed as the failure message, so a failing assertion shows what
		// was printed.
		assertTrue(err.toString(), err.toString().contains("Syntax error"));
		assertEquals(0, frame.tablesNode.getChildCount());
		// the tree drops the row of the removed placeholder: the root and its 12 categories
		assertEquals(13, frame.tree.getRowCount());
		// selecting a category runs its tab's query: the blank tab kind opens no tab
		SwingUtilities.invokeAndWait(() -> frame.tree.setSelectionRow(2));
		assertEquals(0, frame.tabPane.getTabCount());
		assertFalse(MainWindow.mainFrame.getRootPane().getGlassPane().isVisible());
	}

	@Test
	public void rerunningACategorysQueryLeavesOneSetOfListenersOnItsTabs() throws Exception {
		DbBrowserFrame frame = (DbBrowserFrame) MonitorFramesTest.open("DbBrowserFrame");
		// the second run (the same category chosen again) keeps the pane the first built
		SwingUtilities.invokeAndWait(() -> {
			// Both runs go in one event task, so nothing runs between them, and each listener type
			// must still appear once.
			DbBrowserFrame.runTableQueryFor(frame);
			DbBrowserFrame.runTableQueryFor(frame);
		});
		assertEquals(1, count(frame.tabPane.getChangeListeners(), TabChangeHandlerD.class));
		assertEquals(1, count(frame.tabPane.getMouseListeners(), TabClickListener4.class));
	}

	private static long count(Object[] listeners, Class<?> kind) {
		// Counts the listeners that are instances of the given type, including subclasses.
		return java.util.Arrays.stream(listeners).filter(kind::isInstance).count();
	}

	@Test
	public void aSearchOfTheHelpPagesThatFindsNothingIsReported() throws Exception {
		SearchPanel panel = (SearchPanel) MonitorFramesTest.open("SearchPanel");
		SwingUtilities.invokeAndWait(() -> {
			panel.selectTab(1);
			// The padded lower-case input is expected back trimmed and in upper case as
			// searchText.
			panel.searchField.setText("  select ");
			panel.searchField.postActionEvent();
		});
		// the pages' texts are blank: no page holds the text, the list says so
		assertEquals("SELECT", panel.searchText);
		assertEquals(1, panel.list.getModel().getSize());
		assertEquals("", panel.list.getModel().getElementAt(0));
		// the page shown before the search shows again, with no marks on it
		assertEquals(0, panel.editor.getHighlighter().getHighlights().length);
		// choosing the report in the list opens no page: the search goes on
		SwingUtilities.invokeAndWait(() -> {
			panel.list.setSelectedIndex(0);
			panel.selectButton.doClick();
		});
		// A single space is expected to remain as previousText after the report entry is chosen.
		assertEquals(" ", panel.previousText);
	}

	@Test
	public void theSearchTreeWalksItsHistory() throws Exception {
		SearchPanel panel = (SearchPanel) MonitorFramesTest.open("SearchPanel");
		// With no history yet, Back starts out disabled.
		assertFalse(panel.backButton.isEnabled());
		// the buttons' commands are blank: each records the topic shown in the history
		SwingUtilities.invokeAndWait(panel.homeButton::doClick);
		assertEquals(1, panel.historyEnd);
		assertEquals(panel.currentKey, panel.history[1]);
		assertTrue(panel.backButton.isEnabled());
		assertFalse(panel.homeButton.isEnabled());
		// Escape closes the frame
		SwingUtilities.invokeAndWait(() -> panel.getRootPane().getActionMap().get("").actionPerformed(null));
		assertTrue(panel.isClosed());
	}

	@Test
	public void theTreeTablesCellsShowTheirOwnNodesRowWhateverCellWasReadBefore() throws Exception {
		QueryBrowser browser = new QueryBrowser("");
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("ITEMS"), child = new DefaultMutableTreeNode("ONE");
		root.add(child);
		// Depths are keyed by each node's hashCode written as a string, the same key that
		// TreeNodeTableModel uses to find them.
		browser.depthByKey = new Hashtable();
		browser.depthByKey.put(String.valueOf(root.hashCode()), "0");
		browser.depthByKey.put(String.valueOf(child.hashCode()), "1");
		browser.allRows.add(new Vector(List.of("ITEMS", "", "ITEMS", "table")));
		browser.allRows.add(new Vector(List.of("ONE", "ITEMS", "ONE", "row")));
		TreeNodeTableModel model = new TreeNodeTableModel(browser, root);
		// Reading the child's cell first checks that a cell read earlier does not decide which row
		// the root's cell comes from.
		model.getCellValue(child, 0);
		assertEquals("table", model.getCellValue(root, 1));
	}
}
