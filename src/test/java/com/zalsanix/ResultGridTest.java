/*
 * Exercises the program's result grids end to end against an in-memory H2 database opened in
 * Oracle mode. A class-wide setup builds the main window on the event thread and seeds two small
 * tables. Each test then builds a grid, tab, model or renderer, feeds it rows, and asserts what
 * the Swing components show. Helpers create the host frame, run statements, click headers with
 * synthetic mouse events, answer input dialogs and read rendered cell text, handing work to the
 * event dispatch thread with invokeAndWait. Several tests create more tables on the one shared
 * connection, so every table name must stay distinct across tests.
 */
package com.zalsanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Result grids on rows that a query returned from the H2 stand-in, from the program's start. */
public class ResultGridTest {

	/**
	 * Opened once in startAndConnect and closed in close; every test and helper shares it, so no
	 * test may close it.
	 */
	static Connection connection;

	@BeforeClass
	public static void startAndConnect() throws Exception {
		// Later helpers read MainWindow.desktop and MainWindow.window, and the tests rely on both
		// being set once this construction has run on the event thread.
		SwingUtilities.invokeAndWait(DataLoader::new);
		// DB_CLOSE_DELAY=-1 keeps the named in-memory database alive even while no connection is
		// open, and MODE=Oracle lets the NUMBER and VARCHAR2 column types below parse.
		connection = DriverManager.getConnection("jdbc:h2:mem:grid;MODE=Oracle;DB_CLOSE_DELAY=-1");
		try (Statement s = connection.createStatement()) {
			// ITEMS is chosen so NAME order (a rather long apple name, fig, pear) differs from ID
			// order, and AMOUNT values 9, 100, 10 order differently as text than as numbers.
			s.execute("CREATE TABLE ITEMS (ID NUMBER(10), NAME VARCHAR2(40), AMOUNT NUMBER(10))");
			s.execute("INSERT INTO ITEMS VALUES (1, 'pear', 9)");
			s.execute("INSERT INTO ITEMS VALUES (2, 'a rather long apple name', 100)");
			s.execute("INSERT INTO ITEMS VALUES (3, 'fig', 10)");
			// GAPS repeats the ITEMS layout but its second row has NULL in both NAME and AMOUNT,
			// for the blank-cell tests.
			s.execute("CREATE TABLE GAPS (ID NUMBER(10), NAME VARCHAR2(40), AMOUNT NUMBER(10))");
			s.execute("INSERT INTO GAPS VALUES (1, 'pear', 9)");
			s.execute("INSERT INTO GAPS VALUES (2, NULL, NULL)");
		}
	}

	@AfterClass
	public static void close() throws Exception {
		connection.close();
		// Disposing on the event thread, after the connection is closed, tears down the window
		// that startAndConnect caused to be built.
		SwingUtilities.invokeAndWait(MainWindow.window::dispose);
	}

	/** A tab pane in an internal frame on the desktop, as the SQL editor holds its results. */
	static JTabbedPane resultFrame() throws Exception {
		// A one-element array lets the lambda running on the event thread hand the new pane back
		// to the test thread; invokeAndWait ensures the slot is filled before it is read.
		JTabbedPane[] tabs = new JTabbedPane[1];
		SwingUtilities.invokeAndWait(() -> {
			// The four true flags make the frame resizable, closable, maximizable and iconifiable.
			JInternalFrame f = new JInternalFrame("SQL", true, true, true, true);
			f.setName("SQL");
			tabs[0] = new JTabbedPane();
			f.getContentPane().add(tabs[0]);
			f.setSize(600, 400);
			// The frame goes onto the shared desktop before it is shown, so it is laid out inside
			// the main window.
			MainWindow.desktop.add(f);
			f.setVisible(true);
		});
		return tabs[0];
	}

	/** Runs the query in the tab off the event thread, as StatementRunner does. */
	static void run(ResultTabUI tab, String sql) throws Exception {
		// The statement is prepared and loadColumns is called on the test thread, not the event
		// thread.
		tab.statement = connection.prepareStatement(sql);
		tab.loadColumns();
		// An empty task queued with invokeAndWait drains the event queue, so any table updates
		// loadColumns queued for the event thread have run before the caller asserts.
		SwingUtilities.invokeAndWait(() -> { });
	}

	/**
	 * getValueAt takes view indices, so after a header sort this list shows the rows in sorted
	 * order, not model order.
	 */
	static List<Object> column(JTable table, int col) {
		List<Object> values = new ArrayList<>();
		for (int r = 0; r < table.getRowCount(); r++) {
			values.add(table.getValueAt(r, col));
		}
		return values;
	}

	/**
	 * Sends one MOUSE_CLICKED at the centre of the header cell, with click count 1, no modifiers
	 * and no popup trigger; no press or release is sent, so only click listeners react.
	 */
	static void clickHeader(JTable table, int col) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JTableHeader h = table.getTableHeader();
			Rectangle r = h.getHeaderRect(col);
			h.dispatchEvent(new MouseEvent(h, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
					r.x + r.width / 2, r.y + r.height / 2, 1, false));
		});
	}

	@Test
	public void queryRowsShowInAResultTabWithTheirColumnNames() throws Exception {
		JTabbedPane tabs = resultFrame();
		ResultTabUI tab = new ResultTabUI(tabs, "Result", "Result");
		run(tab, "SELECT ID, NAME, AMOUNT FROM ITEMS ORDER BY ID");
		JTable table = tab.dataTable;
		// The first run on a fresh tab must leave exactly one tab in the pane.
		assertEquals(1, tabs.getTabCount());
		// Identity check: the scroll pane must show the very table the tab exposes, not an older
		// one.
		assertTrue(tab.scrollPane.getViewport().getView() == table);
		assertEquals("ID", table.getColumnName(0));
		assertEquals("NAME", table.getColumnName(1));
		assertEquals(3, table.getRowCount());
		assertEquals("pear", table.getValueAt(0, 1));

		// A second run on the same tab with an empty result must still rebuild the columns: the
		// count drops from 3 to 2 and the names stay although no row comes back.
		run(tab, "SELECT ID, NAME FROM ITEMS WHERE 1 = 0");
		assertEquals(0, tab.dataTable.getRowCount());
		assertEquals(2, tab.dataTable.getColumnCount());
		assertEquals("NAME", tab.dataTable.getColumnName(1));
	}

	@Test
	public void headerClicksSortAscendingDescendingThenUnsortedAndColumnsFitTheirContent() throws Exception {
		ResultTabUI tab = new ResultTabUI(resultFrame(), "Result", "Result");
		run(tab, "SELECT ID, NAME, AMOUNT FROM ITEMS ORDER BY ID");
		JTable table = tab.dataTable;
		// First click sorts NAME ascending as text, so the long apple name comes first; its ID "2"
		// moves with it, which shows whole rows are reordered and cells are held as strings.
		clickHeader(table, 1);
		assertEquals(List.of("a rather long apple name", "fig", "pear"), column(table, 1));
		assertEquals("2", table.getValueAt(0, 0));
		// Second click reverses the order; third click drops the sort, and the ID column returns
		// to query order 1, 2, 3.
		clickHeader(table, 1);
		assertEquals(List.of("pear", "fig", "a rather long apple name"), column(table, 1));
		clickHeader(table, 1);
		assertEquals(List.of("1", "2", "3"), column(table, 0));

		// Preferred widths must follow content: NAME, whose longest value has 24 characters, must
		// be wider than ID, yet the assertion caps it at 202 pixels.
		int idWidth = table.getColumnModel().getColumn(0).getPreferredWidth();
		int nameWidth = table.getColumnModel().getColumn(1).getPreferredWidth();
		assertTrue(nameWidth > idWidth);
		assertTrue(nameWidth <= 200 + 2);
	}

	@Test
	public void aLongResultShowsItsFirstHundredRowsAndScrollingToTheEndLoadsTheNextPage() throws Exception {
		try (Statement s = connection.createStatement()) {
			// SYSTEM_RANGE(1, 250) gives N values 1 to 250, which is more than two pages of 100.
			s.execute("CREATE TABLE MANY AS SELECT X AS N FROM SYSTEM_RANGE(1, 250)");
		}
		JTabbedPane tabs = resultFrame();
		QueryResultTab3 tab = new QueryResultTab3(tabs, "Rows", "Rows");
		tab.statement = connection.prepareStatement("SELECT N FROM MANY ORDER BY N");
		tab.runQuery();
		// Right after runQuery only the first page of 100 rows is loaded.
		assertEquals(100, tab.table.getRowCount());
		assertEquals("N", tab.table.getColumnName(0));
		// Each of the two passes validates layout so the scroll bar knows its range, drags it to
		// the end, then drains the queue; the test expects 100 to grow to 200 and then to 250, the
		// last page being partial.
		for (int page = 2; page <= 3; page++) {
			SwingUtilities.invokeAndWait(() -> {
				tabs.validate();
				javax.swing.JScrollBar bar = tab.scrollPane.getVerticalScrollBar();
				bar.setValue(bar.getMaximum());
			});
			SwingUtilities.invokeAndWait(() -> { });
		}
		assertEquals(250, tab.table.getRowCount());
		// Row 249 is the last of the 250 and holds "250", so pages were appended in order with
		// none skipped.
		assertEquals("250", tab.table.getValueAt(249, 0));
	}

	@Test
	public void cellsOfARowTabSelectAndCopyAsText() throws Exception {
		QueryResultTab3 tab = new QueryResultTab3(resultFrame(), "Rows", "Rows");
		tab.statement = connection.prepareStatement("SELECT ID, NAME, AMOUNT FROM ITEMS ORDER BY ID");
		tab.runQuery();
		JTable table = tab.table;
		SwingUtilities.invokeAndWait(() -> {
			// The first call selects cell (1,1); the second extends it to (2,2), giving a 2 by 2
			// block of rows 1 to 2 and columns 1 to 2.
			table.changeSelection(1, 1, false, false);
			table.changeSelection(2, 2, false, true);
			// The standard copy action sends the selection to the system clipboard, which is read
			// back below.
			javax.swing.TransferHandler.getCopyAction().actionPerformed(
					new java.awt.event.ActionEvent(table, java.awt.event.ActionEvent.ACTION_PERFORMED, "copy"));
		});
		assertTrue(table.getCellSelectionEnabled());
		Object copied = java.awt.Toolkit.getDefaultToolkit().getSystemClipboard()
				.getData(java.awt.datatransfer.DataFlavor.stringFlavor);
		// Cells join with tabs and rows with a newline, with no trailing newline: NAME and AMOUNT
		// of rows 1 and 2.
		assertEquals("a rather long apple name\t100\nfig\t10", copied);
	}

	@Test
	public void aResultExportsToATextFileOneRowALine() throws Exception {
		ResultTabUI tab = new ResultTabUI(resultFrame(), "Result", "Result");
		run(tab, "SELECT ID, NAME FROM ITEMS ORDER BY ID");
		// Keys are the row numbers "0", "1", "2" and values are lines like "1 pear"; Hashtable
		// order is not defined, so the file check below uses contains rather than positions.
		java.util.Hashtable<String, String> rows = new java.util.Hashtable<>();
		for (int r = 0; r < tab.dataTable.getRowCount(); r++) {
			rows.put(String.valueOf(r), tab.dataTable.getValueAt(r, 0) + " " + tab.dataTable.getValueAt(r, 1));
		}
		java.io.File file = java.io.File.createTempFile("result", ".txt");
		file.deleteOnExit();
		// The constructor alone writes the file; the test expects one line for each of the three
		// entries.
		new TableExporter(file.getPath(), rows);
		List<String> lines = java.nio.file.Files.readAllLines(file.toPath());
		assertEquals(3, lines.size());
		assertTrue(lines.contains("3 fig"));

		// Given a directory path instead of a file, the exporter must leave that directory in
		// place.
		new TableExporter(file.getParent(), rows);
		assertTrue(file.getParentFile().isDirectory());
	}

	/** Opens a SQL editor from the main window's menu on the connection and runs the statement. */
	static EditorFrame runInSqlEditor(String sql) throws Exception {
		// The editor takes the connection from this static field; each test that calls this helper
		// sets it back to null at its end.
		MainWindow.connection = connection;
		EditorFrame[] frame = new EditorFrame[1];
		// The menu item opens an editor, which is then found in MainWindow.editorFrames under the
		// active frame id as a string.
		SwingTestSupport.clickMenuItem("EditorFrame");
		SwingUtilities.invokeAndWait(() -> {
			frame[0] = (EditorFrame) MainWindow.editorFrames.get(String.valueOf(MainWindow.activeFrameId));
			frame[0].editorPane.setText(sql);
			// Callers assert right after this returns, so they expect the run button to have
			// filled the result view by then.
			frame[0].runButton.doClick();
		});
		return frame[0];
	}

	/** Clicks a button that asks for a value and answers the dialog with the text, or cancels it. */
	static void answer(JButton button, String text) throws Exception {
		// invokeLater rather than invokeAndWait, because the click opens a modal dialog whose
		// nested event loop would keep a waiting caller blocked.
		SwingUtilities.invokeLater(button::doClick);
		javax.swing.JDialog dialog = null;
		// Polls up to 100 times at 50 ms, about five seconds, for any showing JDialog.
		for (int n = 0; n < 100 && dialog == null; n++) {
			Thread.sleep(50);
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				if (w instanceof javax.swing.JDialog && w.isShowing()) {
					dialog = (javax.swing.JDialog) w;
				}
			}
		}
		// An effectively final copy so the lambda below can use the dialog found.
		javax.swing.JDialog shown = dialog;
		SwingUtilities.invokeAndWait(() -> {
			// A null text closes the dialog without an answer, which the button sees as a cancel.
			if (text == null) {
				shown.dispose();
				return;
			}
			// The option pane is taken as the content pane's first component; setting the input
			// value and then the OK value makes the dialog close as if OK were pressed.
			javax.swing.JOptionPane pane = (javax.swing.JOptionPane) shown.getContentPane().getComponent(0);
			pane.setInputValue(text);
			pane.setValue(Integer.valueOf(javax.swing.JOptionPane.OK_OPTION));
		});
		// Drains the queue so the button's handling of the answer is done before the caller
		// asserts.
		SwingUtilities.invokeAndWait(() -> { });
	}

	@Test
	public void theRefreshIntervalButtonRunsTheStatementAgainEverySoManySeconds() throws Exception {
		try (Statement s = connection.createStatement()) {
			// TICKS starts empty, so a later row count of 1 can only come from a rerun.
			s.execute("CREATE TABLE TICKS (T INT)");
		}
		EditorFrame frame = runInSqlEditor("SELECT T FROM TICKS");
		ResultPanel view = frame.resultPanel;
		assertEquals(0, view.table.getRowCount());
		// Answering 5 must turn auto refresh on with a 5000 ms delay, five seconds times 1000, and
		// record the interval in seconds.
		answer(view.intervalButton, "5");
		assertTrue(frame.autoRefresh && frame.refreshTimer.isRunning());
		assertEquals(5000, frame.refreshTimer.getDelay());
		assertEquals(5, view.refreshInterval);
		try (Statement s = connection.createStatement()) {
			s.execute("INSERT INTO TICKS VALUES (1)");
		}
		// Rather than waiting five seconds, the test fires the listener directly with the timer as
		// source, as a tick would, and expects the new row to appear.
		SwingUtilities.invokeAndWait(() -> new RunButtonListener(frame).actionPerformed(
				new java.awt.event.ActionEvent(frame.refreshTimer, java.awt.event.ActionEvent.ACTION_PERFORMED, null)));
		assertEquals(1, view.table.getRowCount());
		// again: auto refresh goes off
		answer(view.intervalButton, null);
		assertTrue(!frame.autoRefresh && !frame.refreshTimer.isRunning());
		// Cleared so later tests do not inherit this connection in the main window.
		MainWindow.connection = null;
	}

	@Test
	public void theSqlEditorsResultViewPagesThroughTheRows() throws Exception {
		try (Statement s = connection.createStatement()) {
			// 120 rows, enough to need more than one step of the editor's paging.
			s.execute("CREATE TABLE PAGED AS SELECT X AS N FROM SYSTEM_RANGE(1, 120)");
		}
		EditorFrame[] frame = { runInSqlEditor("SELECT N FROM PAGED ORDER BY N") };
		ResultPanel view = frame[0].resultPanel;
		// The first view holds 50 rows, with next and last enabled and first disabled.
		assertEquals(50, view.table.getRowCount());
		assertTrue(view.nextButton.isEnabled() && view.lastButton.isEnabled() && !view.firstButton.isEnabled());
		// One next click grows the view to 75, 25 more; the last click then loads all 120, and
		// both forward buttons go disabled.
		SwingUtilities.invokeAndWait(view.nextButton::doClick);
		assertEquals(75, view.table.getRowCount());
		SwingUtilities.invokeAndWait(view.lastButton::doClick);
		assertEquals(120, view.table.getRowCount());
		assertEquals("120", view.table.getValueAt(119, 0));
		assertTrue(!view.nextButton.isEnabled() && !view.lastButton.isEnabled());
		// a click on a column header opens its menu
		clickHeader(view.table, 0);
		assertTrue(view.headerMenu.isVisible());
		// A header click must both show the popup menu and record the clicked column, here column
		// 0.
		assertEquals(0, view.selectedColumn);
		// Hidden again so the popup does not stay open into later tests.
		SwingUtilities.invokeAndWait(() -> view.headerMenu.setVisible(false));
		MainWindow.connection = null;
	}

	@Test
	public void theHeaderMenusItemsRunTheStatementAgainForTheClickedColumn() throws Exception {
		try (Statement s = connection.createStatement()) {
			// HEADED starts empty and gets its row only after the first run, so a count of 1 after
			// the menu item proves the statement ran again.
			s.execute("CREATE TABLE HEADED (A INT, B INT)");
		}
		EditorFrame frame = runInSqlEditor("SELECT A, B FROM HEADED");
		ResultPanel view = frame.resultPanel;
		assertEquals(0, view.table.getRowCount());
		try (Statement s = connection.createStatement()) {
			s.execute("INSERT INTO HEADED VALUES (1, 2)");
		}
		clickHeader(view.table, 1);
		assertTrue(view.headerMenu.isVisible());
		// Clicking the second header item for column 1 must rerun the statement, leave targetIndex
		// at 2 and clear the pending flag.
		SwingUtilities.invokeAndWait(view.secondHeaderItem::doClick);
		assertEquals(1, view.table.getRowCount());
		assertEquals(2, frame.targetIndex);
		assertTrue(!frame.pending);
		SwingUtilities.invokeAndWait(() -> view.headerMenu.setVisible(false));
		MainWindow.connection = null;
	}

	@Test
	public void numericColumnsSortAsNumbersOtherColumnsAsText() throws Exception {
		// One model backs both views, with values "9", "100" and "10" in a single column.
		DefaultTableModel model = new DefaultTableModel(new Object[][] { { "9" }, { "100" }, { "10" } },
				new Object[] { "AMOUNT" });
		SheetView text = new SheetView(model);
		SheetView numbers = new SheetView(model);
		// Only this view marks its one column numeric, so the same click sorts the two views
		// differently.
		numbers.setNumericFlags(new boolean[] { true });
		JTable textTable = new JTable(text);
		JTable numberTable = new JTable(numbers);
		// attachHeader is what makes header clicks sort each view.
		text.attachHeader(textTable.getTableHeader());
		numbers.attachHeader(numberTable.getTableHeader());
		clickHeader(textTable, 0);
		clickHeader(numberTable, 0);
		// As text, "10" comes before "100", which comes before "9"; as numbers the order is 9, 10,
		// 100.
		assertEquals(List.of("10", "100", "9"), column(textTable, 0));
		assertEquals(List.of("9", "10", "100"), column(numberTable, 0));
	}

	@Test
	public void selectingARowPicksItsKeyAndPressesTheTabButtonButSortingDoesNot() throws Exception {
		// A one-element array lets the listener lambda count button presses.
		int[] clicks = { 0 };
		JButton button = new JButton();
		button.addActionListener(e -> clicks[0]++);
		ResultTabUI tab = new ResultTabUI(resultFrame(), "Result", "Result", button, 1);
		run(tab, "SELECT ID, NAME, AMOUNT FROM ITEMS ORDER BY ID");
		JTable table = tab.dataTable;
		// After the run the tab's selectedValue is "pear", the NAME of the first row in ID order.
		assertEquals("pear", tab.selectedValue);
		// Selecting row 2 must set caption "fig" and hint "10" from that row's NAME and AMOUNT,
		// record the row and press the button once.
		SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(2, 2));
		assertEquals("fig", tab.caption);
		assertEquals("10", tab.hint);
		assertEquals(2, tab.selectedRow);
		assertEquals(1, clicks[0]);
		assertTrue(table.getDefaultRenderer(Object.class) instanceof HighlightCellRenderer4);

		// Sorting by a header click must not press the button again, so the count stays at 1.
		clickHeader(table, 0);
		assertEquals(1, clicks[0]);
	}

	/** The text a table's renderer gives a cell. */
	private static String rendered(JTable table, int row, int col) throws Exception {
		String[] text = new String[1];
		// prepareRenderer sets up the renderer as JTable would when painting; the cast assumes
		// every renderer tested here hands back a JLabel.
		SwingUtilities.invokeAndWait(() -> text[0] = ((JLabel) table.prepareRenderer(
				table.getCellRenderer(row, col), row, col)).getText());
		return text[0];
	}

	@Test
	public void emptyCellsOfNumericColumnsShowBlank() throws Exception {
		JTable table = new JTable(new DefaultTableModel(new Object[][] { { "9" }, { null }, { "" } },
				new Object[] { "AMOUNT" }));
		// A raw Hashtable mapping AMOUNT to itself is passed as the second map to both renderers
		// below.
		Hashtable numeric = new Hashtable();
		numeric.put("AMOUNT", "AMOUNT");
		table.setDefaultRenderer(Object.class, new NumberCellRenderer(new Hashtable(), numeric, ""));
		// Both a null cell and an empty string cell of that column must render as blank text.
		assertEquals("", rendered(table, 1, 0));
		assertEquals("", rendered(table, 2, 0));
		table.setDefaultRenderer(Object.class, new NumericCellRenderer(new Hashtable(), numeric, ""));
		assertEquals("", rendered(table, 1, 0));
		assertEquals("", rendered(table, 2, 0));
	}

	@Test
	public void aResultWithEmptyKeyAndNumericCellsShowsThemBlank() throws Exception {
		ResultTabUI tab = new ResultTabUI(resultFrame(), "Result", "Result", new JButton(), 1);
		// Marks AMOUNT in the tab's key columns before the run, so GAPS row 1, whose NAME and
		// AMOUNT are NULL, renders blank in both cells.
		tab.keyColumns.put("AMOUNT", "AMOUNT");
		run(tab, "SELECT ID, NAME, AMOUNT FROM GAPS ORDER BY ID");
		assertTrue(tab.dataTable.getDefaultRenderer(Object.class) instanceof HighlightCellRenderer4);
		assertEquals("", rendered(tab.dataTable, 1, 1));
		assertEquals("", rendered(tab.dataTable, 1, 2));
	}

	@Test
	public void aLongCellsTooltipHoldsAllItsText() throws Exception {
		// 100 characters; the formatter must return all of it, not a shortened form.
		String text = "0123456789".repeat(10);
		JTable table = new JTable(new DefaultTableModel(new Object[][] { { text } }, new Object[] { "NAME" }));
		assertEquals(text, new CellTextFormatter().formatCell(table, 0, 0));
	}

	@Test
	public void aQueryTabShowsTheTablesItsSecondReloadRebuilt() throws Exception {
		JTabbedPane tabs = new JTabbedPane();
		QueryTab[] tab = new QueryTab[1];
		SwingUtilities.invokeAndWait(() -> tab[0] = new QueryTab(tabs, "items", "items"));
		// A scroll-insensitive, read-only statement whose condition ID < 0 matches no rows.
		tab[0].statement = connection.prepareStatement("SELECT ID, NAME, ID, AMOUNT FROM ITEMS WHERE ID < 0",
				ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		// Two reloads in a row: the second must replace the tab's content rather than add a second
		// tab, leaving the tab's split pane as the only page.
		SwingUtilities.invokeAndWait(tab[0]::reload);
		SwingUtilities.invokeAndWait(tab[0]::reload);
		assertEquals(1, tabs.getTabCount());
		assertSame(tab[0].splitPane, tabs.getComponentAt(0));
	}

	@Test
	public void aDetailRowWithAnEmptyKeyCellPaintsAndTheMatchingRowIsHighlighted() throws Exception {
		// Row 0 matches only "pear" and has a null second cell, row 1 has a null first cell, and
		// row 2 matches both values.
		JTable table = new JTable(new DefaultTableModel(new Object[][] { { "pear", null }, { null, "fig" }, { "pear", "fig" } },
				new Object[] { "NAME", "AMOUNT" }));
		for (TableCellRenderer r : new TableCellRenderer[] { new StyledCellRenderer(null, new Hashtable(), "pear", "fig"),
				new StripedCellRenderer2(null, new Hashtable(), "pear", "fig") }) {
			table.setDefaultRenderer(Object.class, r);
			Color[] background = new Color[3];
			SwingUtilities.invokeAndWait(() -> {
				for (int row = 0; row < 3; row++) {
					// Row 1 is rendered too, so a null key cell must not stop painting; only rows
					// 0 and 2 are then checked for the highlight.
					background[row] = table.prepareRenderer(r, row, 0).getBackground();
				}
			});
			assertTrue(!MainWindow.highlightColor.equals(background[0]));
			assertEquals(MainWindow.highlightColor, background[2]);
		}
	}

	@Test
	public void anEmptyCellOfABarLabelGridShowsNoTextRatherThanTheCellBefore() throws Exception {
		// Row 0 is rendered before row 1, so a renderer that reused its label would still show
		// "pear" for the null cell.
		JTable table = new JTable(new DefaultTableModel(new Object[][] { { "pear" }, { null } }, new Object[] { "NAME" }));
		for (TableCellRenderer r : new TableCellRenderer[] { new TableCellLabel(new TablePanel2()),
				new LabelCellRenderer(null), new LabelCellRenderer2(null) }) {
			table.setDefaultRenderer(Object.class, r);
			assertEquals("pear", rendered(table, 0, 0));
			assertEquals("", rendered(table, 1, 0));
		}
	}

	@Test
	public void anEmptyCellNextToTheHighlightedRowShowsNoTextRatherThanTheCellBefore() throws Exception {
		JTable table = new JTable(new DefaultTableModel(new Object[][] { { "pear" }, { null } }, new Object[] { "NAME" }));
		for (TableCellRenderer r : new TableCellRenderer[] { new HighlightCellRenderer(null, 0), new HighlightCellRenderer2(null, 0) }) {
			table.setDefaultRenderer(Object.class, r);
			assertEquals("pear", rendered(table, 0, 0));
			assertEquals("", rendered(table, 1, 0));
			// The null row must also keep a white background.
			assertEquals(Color.WHITE, table.prepareRenderer(r, 1, 0).getBackground());
		}
	}

	@Test
	public void aResultModelRefreshedBeforeAnyResultSetShowsAnEmptyTable() throws Exception {
		// refresh before any result set is given must produce a 0 by 0 model instead of failing.
		ResultSetTableModel4 model = new ResultSetTableModel4();
		model.refresh();
		assertEquals(0, model.getRowCount());
		assertEquals(0, model.getColumnCount());
		// the result tabs whose models share that code
		ResultTabUI2 pairs = new ResultTabUI2(new JTabbedPane(), "Pairs", "Pairs");
		pairs.tableModel.refresh();
		assertEquals(0, pairs.tableModel.getRowCount());
		QueryResultTab3 rows = new QueryResultTab3(new JTabbedPane(), "Rows", "Rows");
		rows.tableModel.refresh();
		assertEquals(0, rows.tableModel.getRowCount());
	}

	@Test
	public void aShareTabAfterTheFirstShowsItsOwnRebuiltTable() throws Exception {
		JTabbedPane tabs = new JTabbedPane();
		JLabel first = new JLabel();
		ResultTabPanel[] panel = new ResultTabPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			// A foreign tab sits at index 0, so the panel's page is expected at index 1.
			tabs.addTab("first", first);
			panel[0] = new ResultTabPanel(tabs, "shares", "shares", 61, 13, new JButton(), 1);
			// After two refreshes the foreign tab must be untouched, and index 1 must hold the
			// panel's current scroll pane.
			panel[0].refresh();
			panel[0].refresh();
		});
		assertSame(first, tabs.getComponentAt(0));
		assertSame(panel[0].scrollPane, tabs.getComponentAt(1));
	}

	@Test
	public void aTopTableResetAndLoadedAgainTakesItsRatioFromTheNewRows() throws Exception {
		QueryTab[] tab = new QueryTab[1];
		SwingUtilities.invokeAndWait(() -> tab[0] = new QueryTab(new JTabbedPane(), "items", "items"));
		try (Statement s = connection.createStatement()) {
			// loadRows reads whatever resultSet holds, so it is set first; the ratio comes out as
			// AMOUNT, 9 for ID 1.
			tab[0].resultSet = s.executeQuery("SELECT ID, NAME, ID, AMOUNT FROM ITEMS WHERE ID = 1");
			tab[0].topModel.loadRows();
			assertEquals(9, tab[0].ratio, 0);
			// After reset, a new single-row result for ID 3 must set the ratio to its AMOUNT, 10,
			// not keep the earlier 9.
			tab[0].topModel.reset();
			tab[0].resultSet = s.executeQuery("SELECT ID, NAME, ID, AMOUNT FROM ITEMS WHERE ID = 3");
			tab[0].topModel.loadRows();
			assertEquals(10, tab[0].ratio, 0);
		}
		// the report tab's top table, whose ratio is the fifth column
		QueryResultTab2[] report = new QueryResultTab2[1];
		SwingUtilities.invokeAndWait(() -> report[0] = new QueryResultTab2(new JTabbedPane(), "items", "items"));
		try (Statement s = connection.createStatement()) {
			report[0].resultSet = s.executeQuery("SELECT ID, NAME, ID, ID, AMOUNT FROM ITEMS WHERE ID = 1");
			report[0].topModel.loadRows();
			assertEquals(9, report[0].ratio, 0);
			report[0].topModel.reset();
			report[0].resultSet = s.executeQuery("SELECT ID, NAME, ID, ID, AMOUNT FROM ITEMS WHERE ID = 3");
			report[0].topModel.loadRows();
			assertEquals(10, report[0].ratio, 0);
		}
	}

	@Test
	public void aReportTabWhoseQueryFailsStopsAndStillAwaitsItsFirstLoad() throws Exception {
		QueryResultTab2[] report = new QueryResultTab2[1];
		SwingUtilities.invokeAndWait(() -> report[0] = new QueryResultTab2(new JTabbedPane(), "items", "items"));
		// Closing the prepared statement before refresh makes the query fail when it runs.
		report[0].statement = connection.prepareStatement("SELECT ID, NAME, ID, ID, AMOUNT FROM ITEMS");
		report[0].statement.close();
		SwingUtilities.invokeAndWait(report[0]::refresh);
		// A failed first load must mark the tab failed, keep firstLoad set and leave the top table
		// empty.
		assertTrue(report[0].failed && report[0].firstLoad);
		assertEquals(0, report[0].topTable.getRowCount());
		// the report editor's other two tabs of this kind
		QueryTab[] editor = new QueryTab[1];
		QueryResultTab[] history = new QueryResultTab[1];
		SwingUtilities.invokeAndWait(() -> {
			editor[0] = new QueryTab(new JTabbedPane(), "items", "items");
			history[0] = new QueryResultTab(new JTabbedPane(), "items", "items");
		});
		// The same closed statement goes to the other two tab kinds, whose own flags are checked
		// after their loads fail.
		editor[0].statement = report[0].statement;
		history[0].statement = report[0].statement;
		SwingUtilities.invokeAndWait(editor[0]::reload);
		SwingUtilities.invokeAndWait(history[0]::refresh);
		assertTrue(editor[0].loaded && editor[0].live);
		assertTrue(history[0].dirty && history[0].firstLoad);
	}

	@Test
	public void aConsoleTableWhoseNextLoadFailsKeepsTheTableThatLoaded() throws Exception {
		TableLoader[] loader = new TableLoader[1];
		// Mode 0 with an empty last argument; the query has one parameter and returns all three
		// ITEMS rows.
		SwingUtilities.invokeAndWait(() -> loader[0] = new TableLoader(new JSplitPane(), new JTabbedPane(),
				new JTabbedPane(), 0, ""));
		loader[0].connection = connection;
		loader[0].sql = "SELECT ID, NAME FROM ITEMS WHERE ID > ? ORDER BY ID";
		SwingUtilities.invokeAndWait(loader[0]::run);
		JTable loaded = loader[0].sortedTable;
		assertSame(loaded, loader[0].dataScroll.getViewport().getView());
		assertEquals(3, loaded.getRowCount());
		// A query on a missing table must leave the earlier table in the scroll pane and set
		// failed.
		loader[0].sql = "SELECT ID, NAME FROM NO_SUCH_TABLE WHERE ID > ?";
		SwingUtilities.invokeAndWait(loader[0]::run);
		assertSame(loaded, loader[0].dataScroll.getViewport().getView());
		assertTrue(loader[0].failed);
		// the summary load of mode six
		SwingUtilities.invokeAndWait(() -> loader[0] = new TableLoader(new JSplitPane(), new JTabbedPane(),
				new JTabbedPane(), 6, ""));
		loader[0].connection = connection;
		loader[0].sql = "SELECT ID, NAME FROM NO_SUCH_TABLE WHERE ID > ?";
		SwingUtilities.invokeAndWait(loader[0]::run);
		assertTrue(loader[0].failed);
	}

	@Test
	public void aConsoleCountTabRerunKeepsOneSetOfListenersAndAFailedRunLeavesItsTable() throws Exception {
		TableLoader[] loader = new TableLoader[1];
		SwingUtilities.invokeAndWait(() -> loader[0] = new TableLoader(new JSplitPane(), new JTabbedPane(),
				new JTabbedPane(), 4, ""));
		loader[0].connection = connection;
		loader[0].sql = "SELECT X FROM SYSTEM_RANGE(1, 200) WHERE X > ?";
		SwingUtilities.invokeAndWait(loader[0]::run);
		QueryResultTab3 tab = loader[0].rowCounter;
		// The listener count after the first run is the baseline; a rerun must not add another
		// scroll listener.
		int listeners = tab.scrollPane.getVerticalScrollBar().getAdjustmentListeners().length;
		SwingUtilities.invokeAndWait(loader[0]::run);
		assertEquals(listeners, tab.scrollPane.getVerticalScrollBar().getAdjustmentListeners().length);
		TableCellRenderer renderer = tab.table.getDefaultRenderer(Object.class);
		// Dividing by X - X fails once H2 evaluates the rows, and the table's renderer must stay
		// the same instance.
		loader[0].sql = "SELECT 1 / (X - X) FROM SYSTEM_RANGE(1, 2) WHERE X > ?";
		SwingUtilities.invokeAndWait(loader[0]::run);
		assertSame(renderer, tab.table.getDefaultRenderer(Object.class));
	}

	@Test
	public void aShareTabOverPeriodsWithNoAmountsShowsNoRows() throws Exception {
		// All double arrays are new and so hold only zeros, so the grid has no amounts for any
		// period.
		DataGrid grid = new DataGrid(null, "", new Hashtable(), new Hashtable(), new double[13][61], new double[61],
				new String[61], new String[61], "", 0, 61, 13, 13);
		ResultTabPanel[] panel = new ResultTabPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			panel[0] = new ResultTabPanel(new JTabbedPane(), "shares", "shares", 61, 13, new JButton(), 1);
			// Loading periods 50 to 60 of an all-zero grid must give no rows.
			panel[0].loadDataset(grid, 50, 60);
		});
		assertEquals(0, panel[0].table.getRowCount());
		// the dashboard's first tab, then its tax and liability tabs over the same range
		DataTab[] first = new DataTab[1];
		// The same empty range must also give no rows in the other three tab kinds.
		SwingUtilities.invokeAndWait(() -> {
			first[0] = new DataTab(new JTabbedPane(), "first", "first", 61, 13);
			first[0].populate(grid, 50, 60);
		});
		assertEquals(0, first[0].table.getRowCount());
		TableData[] taxes = new TableData[1];
		TablePanel[] liabilities = new TablePanel[1];
		SwingUtilities.invokeAndWait(() -> {
			taxes[0] = new TableData(new JTabbedPane(), "taxes", "taxes", 61, 13, 0);
			taxes[0].load(grid, 50, 60);
			liabilities[0] = new TablePanel(new JTabbedPane(), "liabilities", "liabilities", 61, 13, 0);
			liabilities[0].load(grid, 50, 60);
		});
		assertEquals(0, taxes[0].table.getRowCount());
		assertEquals(0, liabilities[0].table.getRowCount());
	}

	@Test
	public void aReportTabWhoseQueryReturnsANullColumnStillLoadsItsRows() throws Exception {
		QueryResultTab[] history = new QueryResultTab[1];
		QueryTab[] editor = new QueryTab[1];
		QueryResultTab2[] report = new QueryResultTab2[1];
		SwingUtilities.invokeAndWait(() -> {
			history[0] = new QueryResultTab(new JTabbedPane(), "items", "items");
			editor[0] = new QueryTab(new JTabbedPane(), "items", "items");
			report[0] = new QueryResultTab2(new JTabbedPane(), "items", "items");
		});
		try (Statement s = connection.createStatement()) {
			// each digit of a read column gives a row, and each result row one more
			history[0].resultSet = s.executeQuery("SELECT ID, CAST(NULL AS VARCHAR), ID, ID, AMOUNT FROM ITEMS");
			history[0].bottomModel.loadRows();
			assertEquals(15, history[0].bottomModel.getRowCount());
			// the report editor's other two tabs of this kind
			report[0].resultSet = s.executeQuery("SELECT ID, CAST(NULL AS VARCHAR), ID, ID, AMOUNT FROM ITEMS");
			report[0].bottomModel.loadRows();
			assertEquals(15, report[0].bottomModel.getRowCount());
			// This tab's query puts the NULL in the third column and expects 12 rows.
			editor[0].resultSet = s.executeQuery("SELECT ID, ID, CAST(NULL AS VARCHAR), AMOUNT FROM ITEMS");
			editor[0].bottomModel.loadRows();
			assertEquals(12, editor[0].bottomModel.getRowCount());
		}
	}
}
