/*
 * Exercises the report frames, the preview dialog and its tree, the page writer and the two
 * Printable implementations. Tests that need a database call connect, which points MainWindow at
 * an in-memory H2 connection in Oracle mode and sends System.out and System.err into one buffer.
 * The text H2 gives for a blank or unrunnable query then shows that a load went on to run it.
 * Printables are called directly with a small page format on white 300 by 200 images and checked
 * for their page results and drawn pixels. Several tests build report classes with a null
 * connection and the type "other", to check that a flag is cleared without panels being built, or
 * with a failing query, to check that its statement is closed. stop restores both streams, closes
 * any connection and disposes every window.
 */
package com.zalsanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The preview dialog, pages written by PageWriter, and printing. */
public class ReportsPreviewPrintTest {

	@Before
	public void start() throws Exception {
		SwingTestSupport.startBehindGate();
	}

	/**
	 * Read when the instance is created. JUnit creates a new instance for each test, so these are
	 * the streams in place before that test.
	 */
	PrintStream out = System.out, err = System.err;
	ByteArrayOutputStream printed = new ByteArrayOutputStream();
	Connection connection;

	/** The H2 stand-in as the open connection; what the reports print is kept. */
	private void connect() throws Exception {
		// The database name is shared by every test that connects. stop closes the connection
		// after each one.
		connection = DriverManager.getConnection("jdbc:h2:mem:reports;MODE=Oracle");
		MainWindow.connection = connection;
		MainWindow.statement = connection.createStatement();
		// One autoflush stream takes both outputs, so a message shows up in the buffer whichever
		// stream prints it.
		PrintStream both = new PrintStream(printed, true);
		System.setOut(both);
		System.setErr(both);
	}

	/** H2's answer to a blank query text. */
	private void assertH2Answered() {
		// The whole printed output is the assertion message, so a failure shows what was printed
		// instead.
		assertTrue(printed.toString(), printed.toString().contains("Method is only allowed for a query"));
	}

	@After
	public void stop() throws Exception {
		System.setOut(out);
		System.setErr(err);
		// Only tests that called connect have a connection to close.
		if (connection != null) {
			connection.close();
		}
		// Disposes every window on the event thread, dialogs included, so none is left over for
		// the next test.
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}

	private static void clickMenu(String menu, String item) throws Exception {
		SwingTestSupport.clickMenuItem(item);
	}

	/**
	 * Depth-first search in component order. Returns the first component of the type, or null when
	 * none is found.
	 */
	private static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T t = find((Container) child, type);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	@Test
	public void previewDialogShowsTheTreeAndClosesOnEscape() throws Exception {
		AtomicInteger restored = new AtomicInteger();
		// Counts the restore button's actions; closing the dialog must fire exactly one.
		MainWindow.restoreButton.addActionListener(e -> restored.incrementAndGet());
		clickMenu("Reports", "PreviewDialog");
		PreviewDialog dialog = (PreviewDialog) SwingTestSupport.waitForDialog(5000);
		assertNotNull(dialog);
		// The open dialog is registered in MainWindow.openDialogs, and the close below must remove
		// it.
		assertTrue(MainWindow.openDialogs.containsValue(dialog));
		MainFrame tree = find(dialog.getContentPane(), MainFrame.class);
		assertNotNull(tree);
		JTree jtree = find(tree, JTree.class);
		assertSame(tree.rootNode, jtree.getModel().getRoot());
		// Escape runs the dialog's close action once the dialog was activated
		long end = System.currentTimeMillis() + 5000;
		// oppositeWindow is set once the dialog is activated. Polls every 50 ms for up to five
		// seconds.
		while (dialog.oppositeWindow == null && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertNotNull("dialog activated from the main window", dialog.oppositeWindow);
		// Runs the action bound under the empty key in the root pane's action map directly, as the
		// Escape key would.
		SwingUtilities.invokeAndWait(() -> dialog.getRootPane().getActionMap().get("")
				.actionPerformed(new ActionEvent(dialog, 0, "")));
		assertFalse(dialog.isDisplayable());
		assertFalse(MainWindow.openDialogs.containsValue(dialog));
		assertEquals(1, restored.get());
	}

	@Test
	public void previewTreeKeepsEachCategorysLeavesUnderItsOwnGroup() throws Exception {
		DefaultMutableTreeNode[] key = new DefaultMutableTreeNode[1];
		SwingUtilities.invokeAndWait(() -> {
			MainFrame tree = new MainFrame();
			tree.typeH = "H";
			tree.typeL = "L";
			// Entries 1 and 3 share the type H and must both go under the first group; entry 2, of
			// type L, goes under the second.
			MainWindow.entries.put("1", "ak H");
			MainWindow.entries.put("2", "bk L");
			MainWindow.entries.put("3", "ck H");
			// neither a caption of other than two pieces nor the special value takes the key before it
			MainWindow.entries.put("4", "dek H");
			MainWindow.entries.put("5", tree.typeQ);
			// One numeric key for each of the five entries.
			tree.numericKeys = new Vector<>(List.of(1001, 1002, 1003, 1004, 1005));
			tree.addKeyGroup("k");
			// The five entries are removed again so the shared map is left as it was found.
			MainWindow.entries.keySet().removeAll(List.of("1", "2", "3", "4", "5"));
			key[0] = tree.keyNode;
		});
		assertEquals(2, key[0].getChildCount());
		assertEquals("both leaves of the first category stay in its group", 2, key[0].getChildAt(0).getChildCount());
	}

	@Test
	public void pageWriterWritesThePageIntoItsFrameAndSearchesIt() throws Exception {
		clickMenu("Reports", "PageWriter");
		JInternalFrame[] frames = MainWindow.desktop.getAllFrames();
		assertEquals(1, frames.length);
		TextArea area = find(frames[0].getContentPane(), TextArea.class);
		assertNotNull(area);
		// A new writer on the text area of the frame that the menu item opened.
		PageWriter writer = new PageWriter(area);
		// every section is written in turn and, when its text holds the query, counted
		writer.applySearch("");
		// The empty query matches every section, 46 in all, and fills lines.
		assertEquals(46, writer.count);
		assertNotNull(writer.lines);
		writer = new PageWriter(area);
		writer.applySearch("NOT IN ANY PAGE");
		assertEquals(0, writer.count);
		// When nothing matches, the count stays 0 and lines stays null.
		assertNull(writer.lines);
	}

	/**
	 * A 300 by 200 paper with 10-point margins leaves a 280 by 180 imageable area.
	 */
	private static PageFormat smallPage() {
		Paper paper = new Paper();
		paper.setSize(300, 200);
		paper.setImageableArea(10, 10, 280, 180);
		PageFormat f = new PageFormat();
		f.setPaper(paper);
		return f;
	}

	/**
	 * True on the first pixel that is not opaque white. getRGB on a TYPE_INT_RGB image returns
	 * full alpha, so white pixels compare equal.
	 */
	private static boolean drawsSomething(BufferedImage img) {
		for (int x = 0; x < img.getWidth(); x++) {
			for (int y = 0; y < img.getHeight(); y++) {
				if (img.getRGB(x, y) != Color.WHITE.getRGB()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Filled white because a new TYPE_INT_RGB image starts black.
	 */
	private static BufferedImage blank() {
		BufferedImage img = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 300, 200);
		g.dispose();
		return img;
	}

	@Test
	public void printingATextPaneEndsAtTheNoPrinterPathAndDrawsItsPages() throws Exception {
		AtomicInteger done = new AtomicInteger();
		// Counts actions on the print-done button. The print job ends by firing it once.
		MainWindow.printDoneButton.addActionListener(e -> done.incrementAndGet());
		TextArea[] area = new TextArea[1];
		JInternalFrame[] frame = new JInternalFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			area[0] = new TextArea(20, 40);
			StringBuilder text = new StringBuilder();
			for (int i = 0; i < 40; i++) {
				text.append("line ").append(i).append('\n');
			}
			area[0].setText(text.toString());
			// The width matches the small page's 280-point imageable width.
			area[0].setSize(280, 2000);
			frame[0] = new JInternalFrame("text");
			frame[0].getContentPane().add(area[0]);
			MainWindow.desktop.add(frame[0]);
			frame[0].setVisible(true);
		});
		// as Editor prints: the job runs on its own thread up to Java's print dialog
		TextPanePrinter[] printer = new TextPanePrinter[1];
		// Building the printer starts the job.
		SwingUtilities.invokeAndWait(() -> printer[0] = new TextPanePrinter(frame[0].getContentPane(), area[0],
				area[0].getDocument(), frame[0]));
		// no printer here: the print system says so, then the program's own message
		int dialogs = 0;
		long end = System.currentTimeMillis() + 30000;
		// Disposes each dialog as it appears, waiting 200 ms at a time for up to 30 seconds, until
		// the done button fires.
		while (done.get() == 0 && System.currentTimeMillis() < end) {
			JDialog shown = SwingTestSupport.waitForDialog(200);
			if (shown != null) {
				dialogs++;
				SwingUtilities.invokeAndWait(shown::dispose);
			}
		}
		assertEquals(2, dialogs);
		assertEquals(1, done.get());

		// what the Printable draws: two pages of text, then no more
		PageFormat f = smallPage();
		BufferedImage first = blank();
		BufferedImage second = blank();
		int[] results = new int[3];
		SwingUtilities.invokeAndWait(() -> {
			results[0] = printer[0].print(first.createGraphics(), f, 0);
			results[1] = printer[0].print(second.createGraphics(), f, 1);
			// Asks for pages from 2 on until one is refused. The page number that stops the loop
			// is the page count.
			int page = 2;
			while (printer[0].print(blank().createGraphics(), f, page) == Printable.PAGE_EXISTS) {
				page++;
			}
			results[2] = page;
		});
		assertEquals(Printable.PAGE_EXISTS, results[0]);
		assertEquals(Printable.PAGE_EXISTS, results[1]);
		assertTrue(drawsSomething(first));
		assertTrue(drawsSomething(second));
		// Forty short lines need more than two pages of 180 points but fewer pages than lines, and
		// the loop above must stop.
		assertTrue("40 lines take several small pages, and the pages end", results[2] > 2 && results[2] < 40);

		// a paragraph taller than a page is printed on a page of its own, and the pages still end
		StringBuilder paragraph = new StringBuilder("first\n");
		for (int i = 0; i < 300; i++) {
			paragraph.append("word ");
		}
		SwingUtilities.invokeAndWait(() -> area[0].setText(paragraph.append("\nlast").toString()));
		BufferedImage tall = blank();
		SwingUtilities.invokeAndWait(() -> {
			printer[0].print(blank().createGraphics(), f, 0);
			printer[0].print(tall.createGraphics(), f, 1);
			int page = 2;
			// Capped at 20 pages so that pages that never end would fail the count instead of
			// hanging.
			while (page < 20 && printer[0].print(blank().createGraphics(), f, page) == Printable.PAGE_EXISTS) {
				page++;
			}
			results[2] = page;
		});
		assertTrue(drawsSomething(tall));
		assertEquals("three paragraphs, three pages", 3, results[2]);
	}

	@Test
	public void componentPrinterDrawsOnePage() throws Exception {
		JButton button = new JButton("print me");
		// A 200 by 60 button fits inside the 280 by 180 imageable area.
		button.setSize(200, 60);
		ComponentPrinter printer = new ComponentPrinter(button);
		BufferedImage img = blank();
		assertEquals(Printable.PAGE_EXISTS, printer.print(img.createGraphics(), smallPage(), 0));
		assertTrue(drawsSomething(img));
		// Page 1 is refused because the component prints on one page.
		assertEquals(Printable.NO_SUCH_PAGE, printer.print(blank().createGraphics(), smallPage(), 1));
	}

	@Test
	public void reportEditorRunsTheQueryOfTheTabTheUserPicks() throws Exception {
		connect();
		ButtonPanel frame = (ButtonPanel) MonitorFramesTest.open("ButtonPanel");
		assertEquals("the report's seven tabs", 7, frame.tabPane.getTabCount());
		// Emptied so that only what the tab click prints is checked.
		printed.reset();
		SwingUtilities.invokeAndWait(() -> {
			frame.tabPane.setSelectedIndex(2);
			// Selects tab 2 and then calls each mouse listener directly with a click at (5, 5).
			for (MouseListener l : frame.tabPane.getMouseListeners()) {
				l.mouseClicked(new MouseEvent(frame.tabPane, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
			}
		});
		assertEquals(2, frame.viewController.mode);
		assertH2Answered();
		// A hidden glass pane means the wait mode ended after the query ran.
		assertFalse(MainWindow.window.getGlassPane().isVisible());
	}

	@Test
	public void reportEditorsImagePanelsMakeRoomForTheImageBelowTheirHeader() throws Exception {
		connect();
		ButtonPanel frame = (ButtonPanel) MonitorFramesTest.open("ButtonPanel");
		ReportEditor editor = frame.viewController;
		Component left = editor.contentPanel.getComponent(0), right = editor.contentPanel.getComponent(1);
		assertTrue(left instanceof ImagePanel17);
		assertTrue(right instanceof ImageViewPanel);
		// Each image panel's preferred height is an eighth of the editor's panel height plus the
		// height of its image.
		assertEquals(editor.panelHeight / 8 + editor.leftImage.getHeight(), left.getPreferredSize().height);
		assertEquals(editor.panelHeight / 8 + editor.rightImage.getHeight(), right.getPreferredSize().height);
	}

	@Test
	public void dashboardReportLaysOutItsGridAndRunsOnPastAFailedQuery() throws Exception {
		connect();
		DashboardFrame2 frame = (DashboardFrame2) MonitorFramesTest.open("DashboardFrame2");
		ImageOwner report = frame.report;
		assertEquals("six image panels", 6, report.gridPanel.getComponentCount());
		// The grid panel is the first tab.
		assertSame(report.gridPanel, report.tabs.getComponentAt(0));
		assertH2Answered();
		// the grid's table panel gets its (blank) title once its failed query was filed away
		assertEquals("", report.tablePanel.titleText);
	}

	@Test
	public void aGridLoaderFillsItsGridsFiveCellsARow() throws Exception {
		connect();
		double[][] values = new double[2][5];
		// Two grid rows of five cells for each of the four outputs.
		String[][] codes = new String[2][5], regions = new String[2][5], dates = new String[2][5];
		// Six rows of x, x * 20.5, 'C' || x, 'R' and 'D'. Cells fill row by row, five to a row, so
		// x = 2 lands at [0][1] with 2 * 20.5 = 41.0, and x = 6 at [1][0] with code C6.
		new QueryLoader(connection, "SELECT X, X * 20.5, 'C' || X, 'R', 'D' FROM SYSTEM_RANGE(1, 6) WHERE ? = ? AND ? = ?",
				new Hashtable(), new Hashtable(), values, codes, regions, dates, "grid");
		assertEquals(41.0, values[0][1], 0);
		assertEquals(99.99, values[0][4], 0);
		assertEquals("C6", codes[1][0]);
		assertEquals("R", regions[1][0]);
		assertEquals("D", dates[1][0]);
	}

	@Test
	public void reportLoader2LaysOutItsTabsAndRunsItsFirstStep() throws Exception {
		connect();
		clickMenu("Reports", "ReportLoader2");
		JInternalFrame frame = MainWindow.desktop.getSelectedFrame();
		// The tabs are the top component of the frame's split pane.
		JTabbedPane tabs = (JTabbedPane) find(frame.getContentPane(), JSplitPane.class).getTopComponent();
		assertEquals(7, tabs.getTabCount());
		BannerPanel banner = find(frame.getContentPane(), BannerPanel.class);
		// The same rule as the editor's panels: image height plus an eighth of the panel height.
		assertEquals("room for the image below the header", banner.owner.sourceImage.getHeight() + banner.owner.panelHeight / 8,
				banner.getPreferredSize().height);
		long end = System.currentTimeMillis() + 5000;
		// Polls for up to five seconds for the loader's thread to hide the glass pane.
		while (MainWindow.window.getGlassPane().isVisible() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertFalse("the thread ends the wait mode", MainWindow.window.getGlassPane().isVisible());
		assertH2Answered();
	}

	@Test
	public void summaryPanelOpensActiveAndDrawsItsHeader() throws Exception {
		clickMenu("Reports", "SummaryPanel");
		SummaryPanel panel = find(MainWindow.desktop.getSelectedFrame().getContentPane(), SummaryPanel.class);
		// The panel is active as soon as it opens.
		assertTrue(panel.active);
		BufferedImage img = blank();
		SwingUtilities.invokeAndWait(() -> {
			// Given a size before painting, so the header has room to draw.
			panel.setSize(300, 200);
			panel.paintComponent(img.createGraphics());
		});
		assertTrue(drawsSomething(img));
	}

	@Test
	public void previewTilesOfTheChartReportToggleOnTheirArrow() throws Exception {
		connect();
		// the server's clock, as the frame's (emptied) timestamp query reads it
		MainWindow.timestampQuery = "SELECT TO_CHAR(SYSDATE, 'YYYY/MM/DD:HH24:MI:SS') FROM DUAL";
		ChatPanel frame = (ChatPanel) MonitorFramesTest.open("ChatPanel");
		PreviewOwner preview = frame.chartPainter;
		assertH2Answered();
		// The state before the click, so the check below works whichever way the tile starts.
		boolean expanded = preview.tile9.expanded;
		SwingUtilities.invokeAndWait(() -> {
			// Sizing and laying out gives the ninth tile a position, which the click point is
			// taken from.
			preview.panel.setSize(1200, 900);
			preview.panel.doLayout();
			Component ninth = preview.panel.getComponent(8);
			// no rows came back: the tile's arrows sit at its corner
			int x = ninth.getX() + 1, y = ninth.getY() + 1;
			// Calls each of the panel's mouse listeners directly with a click one pixel inside the
			// tile's top-left corner.
			for (MouseListener l : preview.panel.getMouseListeners()) {
				l.mouseClicked(new MouseEvent(preview.panel, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false));
			}
		});
		assertEquals(!expanded, preview.tile9.expanded);
		MonitorFramesTest.close();
	}

	@Test
	public void aComparisonLoadsItsDataThroughTheConnectionItWasBuiltWith() throws Exception {
		connect();
		BufferedImage i = blank();
		// Built on the event thread with the test's connection; load runs at once.
		SwingUtilities.invokeAndWait(() -> new DatabaseComparePanel(connection, new JSplitPane(), new JTabbedPane(), 0, "",
				i, i, new Hashtable(), new Hashtable(), 1, true, true).load());
		// H2, not a missing connection, turns down the blank query's parameters
		assertTrue(printed.toString(), printed.toString().contains("org.h2.jdbc"));
	}

	@Test
	public void aComparisonOfAnotherTypeLoadsWithoutAContentPanel() throws Exception {
		BufferedImage i = blank();
		SwingUtilities.invokeAndWait(() -> {
			DatabaseComparePanel compare = new DatabaseComparePanel(null, new JSplitPane(), new JTabbedPane(), 0, "other",
					i, i, new Hashtable(), new Hashtable(), 1, true, true);
			// Marked dirty so the assertion shows that load cleared it, with the null connection
			// and the type "other".
			compare.dirty = true;
			compare.load();
			assertFalse(compare.dirty);
		});
	}

	@Test
	public void aPreviewOfAnotherKindRefreshesWithoutATilePanel() throws Exception {
		BufferedImage i = blank();
		SwingUtilities.invokeAndWait(() -> {
			PreviewOwner preview = new PreviewOwner(null, new JSplitPane(), new JTabbedPane(), 0, "other",
					i, i, i, i, i, i, i, i, i, "", new Hashtable(), new Hashtable(), 1, true, true, new Color[0]);
			// Marked dirty so the assertion shows that refresh cleared it, with the null
			// connection and the type "other".
			preview.dirty = true;
			preview.refresh();
			assertFalse(preview.dirty);
		});
	}

	@Test
	public void aReportEditorRunsItsQueriesOnTheConnectionItWasBuiltWith() throws Exception {
		connect();
		BufferedImage i = blank();
		// Built with mode 2 and saved at once, on the event thread.
		SwingUtilities.invokeAndWait(() -> new ReportEditor(connection, new JSplitPane(), new JTabbedPane(), 2, "", i, i,
				true, false).save());
		assertH2Answered();
	}

	@Test
	public void aDashboardReportOfAnotherTypeReloadsWithoutAGridPanel() throws Exception {
		BufferedImage i = blank();
		double[] d = {0};
		String[] n = {" "};
		SwingUtilities.invokeAndWait(() -> {
			ImageOwner report = new ImageOwner(null, new JSplitPane(), new JTabbedPane(), 0, "other", i, i, i, i, i, i,
					d, d, d, d, d, n, n, d, n, n, " ", new Hashtable(), new Hashtable(), 0, 0, 0, 1, false,
					new Hashtable(), new Hashtable(), new Hashtable(), new Hashtable(), new Hashtable(), new Hashtable(), 4);
			// Marked busy so the assertion shows that reload cleared it for the type "other".
			report.busy = true;
			report.reload();
			assertFalse(report.busy);
		});
	}

	@Test
	public void aReportEditorOfAnotherTypeSavesWithoutAContentPanelAndEndsTheWaitMode() throws Exception {
		BufferedImage i = blank();
		SwingUtilities.invokeAndWait(() -> {
			// The wait mode is turned on first, so the hidden glass pane shows that save turned it
			// off.
			Dialogs.setWaitMode(true);
			new ReportEditor(null, new JSplitPane(), new JTabbedPane(), 0, "other", i, i, true, false).save();
			assertFalse(MainWindow.window.getGlassPane().isVisible());
		});
	}

	@Test
	public void aStatementRunnerRunsItsStepOnTheConnectionItWasBuiltWith() throws Exception {
		connect();
		// run executes the runner's step on the event thread.
		SwingUtilities.invokeAndWait(() -> new StatementRunner(connection, new JSplitPane(), new JTabbedPane(), 0, "").run());
		assertH2Answered();
	}

	@Test
	public void aChartLoaderClosesTheStatementOfAQueryThatFails() throws Exception {
		connect();
		Hashtable<String, String> h = new Hashtable<>();
		// A blank query fails in H2, and the loader must still close its statement. One map is
		// shared for every map argument.
		DataLoader2 loader = new DataLoader2(connection, " ", new Hashtable<>(), new Hashtable<>(), "x", null, null, null,
				null, null, null, null, null, null, h, h, h, h, h, h, h, h, h, h, h, true);
		assertH2Answered();
		assertTrue(loader.statement.isClosed());
	}

	@Test
	public void aChartReportClosesTheStatementOfAQueryThatFails() throws Exception {
		connect();
		// The same blank query for the chart report, whose statement must be closed after the
		// failure.
		ReportBuilder report = new ReportBuilder(connection, " ", new Hashtable(), new Hashtable(), "x", null, null, null,
				null, null, null, null, null, null);
		assertH2Answered();
		assertTrue(report.statement.isClosed());
	}

	@Test
	public void aDashboardReportLoaderClosesTheStatementOfAQueryThatFails() throws Exception {
		connect();
		Hashtable h = new Hashtable();
		// Here the statement that must be closed is deltaShortInfoPS.
		ReportLoader loader = new ReportLoader(connection, " ", h, h, h, h, h, h, 4, true, new Hashtable(), new Hashtable(), "x");
		assertH2Answered();
		assertTrue(loader.deltaShortInfoPS.isClosed());
	}

	@Test
	public void aReportQueryLeavesTheEntriesOfMissingRowsBlank() throws Exception {
		connect();
		// Each query returns one row of two texts and a number. Entry 1 starts with the first
		// row's two texts joined, "AB", and entries 2 to 5 have no row and stay empty.
		ReportQuery query = new ReportQuery(connection, "SELECT 'A', 'B', 1 FROM DUAL", "SELECT 'C', 'D', 2 FROM DUAL",
				new Hashtable(), new Hashtable());
		assertTrue(query.entries[1], query.entries[1].startsWith("AB"));
		for (int i = 2; i < 6; i++) {
			assertEquals("", query.entries[i]);
		}
	}

	@Test
	public void aReportQueryWithoutGridsKeepsEveryRow() throws Exception {
		connect();
		// Both queries return rows x = 1 and x = 2. Entry 2 holds the second row of each, "2B" and
		// "2D", so each row is kept.
		ReportQuery query = new ReportQuery(connection, "SELECT X, 'B', X FROM SYSTEM_RANGE(1, 2)",
				"SELECT X, 'D', X FROM SYSTEM_RANGE(1, 2)", new Hashtable(), new Hashtable());
		assertTrue(query.entries[2], query.entries[2].startsWith("2B"));
		assertTrue(query.entries[2], query.entries[2].contains("2D"));
	}

	@Test
	public void aReportQueryRunsOnPastAFailedQuery() throws Exception {
		connect();
		// The first query is blank and fails, yet the second still fills entry 1 with "CD".
		ReportQuery query = new ReportQuery(connection, " ", "SELECT 'C', 'D', 2 FROM DUAL", new Hashtable(), new Hashtable());
		assertH2Answered();
		assertTrue(query.entries[1], query.entries[1].startsWith("CD"));
	}

	@Test
	public void aReportQueryClosesTheStatementOfAQueryThatFails() throws Exception {
		connect();
		ReportQuery query = new ReportQuery(connection, "SELECT 'A', 'B', 1 FROM DUAL", " ", new Hashtable(), new Hashtable());
		assertH2Answered();
		assertTrue(query.statement.isClosed());
	}

	@Test
	public void aChartLoaderShowsARowNewSinceItsLastLoad() throws Exception {
		connect();
		// Eleven columns: a name, nine integer counters and a trailing text column.
		connection.createStatement().execute("CREATE TABLE COUNTERS(NAME VARCHAR(9), C2 INT, C3 INT, C4 INT, C5 INT, C6 INT,"
				+ " C7 INT, C8 INT, C9 INT, C10 INT, C11 VARCHAR(9))");
		connection.createStatement().execute("INSERT INTO COUNTERS VALUES ('ab', 1, 1, 1, 1, 1, 1, 1, 1, 1, 'x')");
		// Eleven separate maps, one for each map argument of the loader.
		List<Hashtable<String, String>> h = new Vector<>();
		for (int i = 0; i < 11; i++) {
			h.add(new Hashtable<>());
		}
		PieChartPanel pie = new PieChartPanel(new BufferedImage(550, 200, BufferedImage.TYPE_INT_RGB));
		// The same pie panel is passed for all nine panel arguments. This first load records ab.
		DataLoader2 loader = new DataLoader2(connection, "SELECT * FROM COUNTERS", new Hashtable<>(), new Hashtable<>(), "x",
				pie, pie, pie, pie, pie, pie, pie, pie, pie, h.get(0), h.get(1), h.get(2), h.get(3), h.get(4), h.get(5),
				h.get(6), h.get(7), h.get(8), h.get(9), h.get(10), true);
		ReportLoader report = new ReportLoader(connection, "SELECT NAME, C2, C3, C4, C5, C11 FROM COUNTERS", new Hashtable(),
				new Hashtable(), new Hashtable(), new Hashtable(), new Hashtable(), new Hashtable(), 4, true, new Hashtable(),
				new Hashtable(), "x");
		// cd is added after both loaders have made their first load, so the next loads see it as
		// new.
		connection.createStatement().execute("INSERT INTO COUNTERS VALUES ('cd', 5, 5, 5, 5, 5, 5, 5, 5, 5, 'y')");
		loader.load();
		report.load();
		// The row that is new since the last load comes first in each loader's names.
		assertEquals("cd", loader.sectionOne.names[0]);
		assertEquals("cd", report.camdelta.names[0]);
	}
}
