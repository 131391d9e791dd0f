/*
 * Opens each monitor frame from the main window's menu while MainWindow's static connection and
 * statement point at a fresh in-memory H2 database in Oracle mode. Each test checks that the
 * frame's tabs load, that a toolbar button rebuilds them and that closing leaves the desktop
 * empty. start builds a new main window and sets the shared connection before every test, and stop
 * disposes the window and closes the connection after it. open clicks a menu item and takes the
 * desktop's selected frame, and close clicks the Window menu's first item. Several tests reach
 * into frame fields and call worker.run or populate on the event thread to feed SQL with known
 * answers.
 */
package com.zalsanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.sql.Connection;
import java.sql.DriverManager;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The monitor frames of the Monitor menu, on the H2 stand-in for the server. */
public class MonitorFramesTest {

	Connection connection;

	@Before
	public void start() throws Exception {
		SwingUtilities.invokeAndWait(DataLoader::new);
		// Without DB_CLOSE_DELAY, the named database lives only while this connection is open, so
		// each test starts on an empty one.
		connection = DriverManager.getConnection("jdbc:h2:mem:monitor;MODE=Oracle");
		// The frames read these static fields when the menu opens them, so both are set before any
		// click.
		MainWindow.connection = connection;
		MainWindow.statement = connection.createStatement();
	}

	@After
	public void stop() throws Exception {
		SwingUtilities.invokeAndWait(MainWindow.window::dispose);
		connection.close();
	}

	static JInternalFrame open(String name) throws Exception {
		SwingTestSupport.clickMenuItem(name);
		// The frame just opened from the menu is taken to be the desktop's selected frame.
		return MainWindow.desktop.getSelectedFrame();
	}

	static void close() throws Exception {
		// The tests that follow a close expect no frames left on the desktop.
		SwingUtilities.invokeAndWait(MainWindow.windowMenu.getItem(0)::doClick);
	}

	@Test
	public void consolePanel2LoadsItsTabRefreshesAndCloses() throws Exception {
		ConsolePanel2 frame = (ConsolePanel2) open("ConsolePanel2");
		assertEquals(1, frame.tabs.getTabCount());
		assertTrue(frame.searchButton.isEnabled());
		assertTrue(frame.exportButton.isEnabled());
		// running false shows that the worker's query had finished before open returned.
		assertFalse("the query ran to the database's answer", frame.worker.running);
		assertFalse("the wait mode ends with the query", MainWindow.window.getGlassPane().isVisible());
		JTabbedPane before = frame.tabs;
		// The search button replaces the tabbed pane with a new object, so the saved reference
		// must differ.
		SwingUtilities.invokeAndWait(frame.searchButton::doClick);
		assertNotSame("search reloads the tabs", before, frame.tabs);
		assertEquals(1, frame.tabs.getTabCount());
		close();
		assertEquals(0, MainWindow.desktop.getAllFrames().length);
	}

	@Test
	public void aToolBarDockedAtTheFramesSideIsPaintedDownItsLength() throws Exception {
		ConsolePanel2 frame = (ConsolePanel2) open("ConsolePanel2");
		BufferedImage[] image = new BufferedImage[1];
		SwingUtilities.invokeAndWait(() -> {
			// where dragging the toolbar to the frame's right edge docks it
			frame.toolBar.setOrientation(JToolBar.VERTICAL);
			frame.contentPane.add(frame.toolBar, BorderLayout.EAST);
			// validate lays the toolbar out at the east edge and gives it the size the image is
			// built from. A zero width or height would make the BufferedImage constructor throw.
			frame.contentPane.validate();
			image[0] = new BufferedImage(frame.toolBar.getWidth(), frame.toolBar.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image[0].createGraphics();
			// A white fill lets the check below tell painted pixels from untouched ones.
			g.setColor(Color.white);
			g.fillRect(0, 0, image[0].getWidth(), image[0].getHeight());
			frame.toolBar.getUI().paint(g, frame.toolBar);
			g.dispose();
		});
		// An x greater than the width places the toolbar at the right side rather than at x 0.
		assertTrue(frame.toolBar.getX() > frame.toolBar.getWidth());
		// The sample is taken in the middle column, two rows above the bottom, so the painting
		// must run the toolbar's full height.
		assertNotEquals("the fade reaches the toolbar's foot", Color.white.getRGB(),
				image[0].getRGB(image[0].getWidth() / 2, image[0].getHeight() - 2));
		close();
	}

	@Test
	public void queryFrame3LoadsBothQueriesReloadsAndCloses() throws Exception {
		QueryFrame3 frame = (QueryFrame3) open("QueryFrame3");
		assertEquals(2, frame.tabbedPane.getTabCount());
		assertTrue(frame.toolButton.isEnabled());
		assertFalse("both queries ran to the database's answer", frame.task.active);
		assertEquals("each query's statement is kept for closing", 2, frame.valueMap.size());
		JTabbedPane before = frame.tabbedPane;
		SwingUtilities.invokeAndWait(frame.toolButton::doClick);
		// reloadPending is set by the tool button's handler and is still true after the reload.
		assertTrue(frame.reloadPending);
		assertNotSame(before, frame.tabbedPane);
		close();
		assertEquals(0, MainWindow.desktop.getAllFrames().length);
	}

	@Test
	public void consoleTabShowsTheRowsOfItsQuery() throws Exception {
		ConsolePanel2 frame = (ConsolePanel2) open("ConsolePanel2");
		// Replacing the worker's SQL and calling run directly loads a known two-row result, A then
		// B, into the first tab.
		frame.worker.sql = "SELECT 'A' AS NAME FROM DUAL UNION ALL SELECT 'B' FROM DUAL";
		SwingUtilities.invokeAndWait(frame.worker::run);
		// The first tab is a JScrollPane whose viewport view is the result table.
		javax.swing.JTable table = (javax.swing.JTable) ((javax.swing.JScrollPane) frame.tabs.getComponentAt(0)).getViewport().getView();
		assertEquals(2, table.getRowCount());
		assertEquals("B", table.getValueAt(1, 0));
		SwingUtilities.invokeAndWait(frame.searchButton::doClick);
		// columnMap keeps the last query's result set, and the reload must have closed it.
		assertTrue("the reload closes the last query's result set", ((java.sql.ResultSet) frame.columnMap.values().iterator().next()).isClosed());
		close();
	}

	@Test
	public void withoutAnOpenConnectionTheFrameStillOpensAndLeavesTheWaitMode() throws Exception {
		// With no connection, the frame still builds its two tabs and hides the glass pane that
		// marks the wait mode.
		MainWindow.connection = null;
		QueryFrame3 frame = (QueryFrame3) open("QueryFrame3");
		assertEquals(2, frame.tabbedPane.getTabCount());
		assertFalse(MainWindow.window.getGlassPane().isVisible());
		close();
		assertEquals(0, MainWindow.desktop.getAllFrames().length);
	}

	@Test
	public void viewerFrameComparesTwoSourcesSideBySideReloadsAndCloses() throws Exception {
		ViewerFrame frame = (ViewerFrame) open("ViewerFrame");
		assertTrue("the menu starts its refresh", frame.refreshThread.isAlive());
		assertEquals(1, frame.tabbedPane.getTabCount());
		// sessionView is replaced by the reload, so it is kept in compare before runButton is
		// clicked.
		DatabaseComparePanel compare = frame.sessionView;
		assertEquals(2, compare.contentPanel.getComponentCount());
		assertTrue(compare.contentPanel.getComponent(0) instanceof SummaryImagePanel);
		assertTrue(compare.contentPanel.getComponent(1) instanceof HeaderImagePanel);
		assertTrue(compare.tabController.detailPanel.isVisible());
		SwingUtilities.invokeAndWait(frame.runButton::doClick);
		assertNotSame("the toolbar reloads the comparison", compare, frame.sessionView);
		assertEquals(1, frame.tabbedPane.getTabCount());
		close();
		assertEquals(0, MainWindow.desktop.getAllFrames().length);
	}

	@Test
	public void buttonPanel2LoadsItsTabReloadsAndCloses() throws Exception {
		ButtonPanel2 frame = (ButtonPanel2) open("ButtonPanel2");
		assertEquals("the runner's seven result tabs", 7, frame.tabbedPane.getTabCount());
		assertFalse("the query ran to the database's answer", frame.runner.running);
		assertFalse(MainWindow.window.getGlassPane().isVisible());
		JTabbedPane before = frame.tabbedPane;
		SwingUtilities.invokeAndWait(frame.refreshButton::doClick);
		// forceRebuild is set by the refresh button and the tab count comes back at seven.
		assertTrue(frame.forceRebuild);
		assertNotSame("the toolbar reloads the tabs", before, frame.tabbedPane);
		assertEquals(7, frame.tabbedPane.getTabCount());
		close();
		assertEquals(0, MainWindow.desktop.getAllFrames().length);
	}

	@Test
	public void consolePanelLoadsItsTablesSearchesByItsFiltersAndCloses() throws Exception {
		ConsolePanel frame = (ConsolePanel) open("ConsolePanel");
		assertTrue(frame.topTabs.getTabCount() > 0);
		assertTrue(frame.middleTabs.getTabCount() > 0);
		assertFalse("the wait mode ends with the queries", MainWindow.window.getGlassPane().isVisible());
		frame.codeField.setText("SYS");
		SwingUtilities.invokeAndWait(frame.applyButton::doClick);
		assertTrue("the search filters by the code typed", frame.topModel.hasCatalogFilter);
		// The filter the apply button sets on topModel must equal the text typed into codeField.
		assertEquals("SYS", frame.topModel.catalogFilter);
		assertFalse(MainWindow.window.getGlassPane().isVisible());
		close();
		assertEquals(0, MainWindow.desktop.getAllFrames().length);
	}

	@Test
	public void buttonPanelLoadsItsReportTabReloadsAndCloses() throws Exception {
		ButtonPanel frame = (ButtonPanel) open("ButtonPanel");
		assertTrue(frame.tabPane.getTabCount() > 0);
		assertFalse(MainWindow.window.getGlassPane().isVisible());
		JTabbedPane before = frame.tabPane;
		SwingUtilities.invokeAndWait(frame.primaryButton::doClick);
		assertNotSame("the toolbar reloads the tabs", before, frame.tabPane);
		close();
		assertEquals(0, MainWindow.desktop.getAllFrames().length);
	}

	@Test
	public void aToolBarButtonKeepsItsIconsSizeUnderTheMouse() throws Exception {
		ButtonPanel frame = (ButtonPanel) open("ButtonPanel");
		Icon[] hovered = new Icon[1];
		SwingUtilities.invokeAndWait(() -> {
			// The icon is 24 by 16, not square, so a swapped width and height would fail the
			// checks below.
			frame.primaryButton.setIcon(new ImageIcon(new BufferedImage(24, 16, BufferedImage.TYPE_INT_RGB)));
			// The entered event is dispatched synchronously, so by the next line the handler has
			// already swapped in the hover icon.
			frame.primaryButton.dispatchEvent(new MouseEvent(frame.primaryButton, MouseEvent.MOUSE_ENTERED, 0, 0, 2, 2, 0, false));
			hovered[0] = frame.primaryButton.getIcon();
		});
		assertTrue(hovered[0] instanceof OffsetGrayIcon);
		assertEquals(24, hovered[0].getIconWidth());
		assertEquals(16, hovered[0].getIconHeight());
		close();
	}

	@Test
	public void aToolBarButtonWithoutAnIconKeepsItsSizeUnderTheMouse() throws Exception {
		ButtonPanel frame = (ButtonPanel) open("ButtonPanel");
		Dimension[] size = new Dimension[2];
		SwingUtilities.invokeAndWait(() -> {
			// Both sizes are read in the same event-thread task, before and after the hover.
			size[0] = frame.saveButton.getPreferredSize();
			frame.saveButton.dispatchEvent(new MouseEvent(frame.saveButton, MouseEvent.MOUSE_ENTERED, 0, 0, 2, 2, 0, false));
			size[1] = frame.saveButton.getPreferredSize();
		});
		assertEquals(size[0], size[1]);
		close();
	}

	@Test
	public void buttonPanelsTreeTableFillsFromRows() throws Exception {
		ButtonPanel frame = (ButtonPanel) open("ButtonPanel");
		TableTreePane tab = frame.viewController.masterTab;
		// its query stood in the emptied tables: a root, a group and its child, where '' is a string (not Oracle's null)
		Connection plain = DriverManager.getConnection("jdbc:h2:mem:treetable");
		try {
			// Three rows: the root with empty name and parent, GROUP with parent '' under the root
			// and size 5, and CHILD under GROUP with size 2. S is the seventh column, read as
			// column 4 of the tree view.
			tab.statement = plain.prepareStatement("select N, P, 'k', 'a', 'b', 'c', S, 'd', 'e', 'f'"
					+ " from (values ('', '', 0), ('GROUP', '', 5), ('CHILD', 'GROUP', 2)) t(N, P, S)");
			SwingUtilities.invokeAndWait(tab::populate);
			// After populate, the tree view must be the view of the scroll pane.
			assertSame(tab.treeView, tab.treeScroll.getViewport().getView());
			assertEquals(3, tab.treeView.getRowCount());
			// a row's cells are read after its tree cell, as the table paints them
			Object[] root = new Object[1];
			SwingUtilities.invokeAndWait(() -> {
				tab.treeView.getValueAt(0, 0);
				root[0] = tab.treeView.getValueAt(0, 4);
			});
			// The root's one group is GROUP with 5, so the root shows 5. CHILD's 2 counts under
			// GROUP and not again under the root.
			assertEquals("the root sums its groups' sizes", "5", root[0]);
			// a repaint of the child's size cell alone, after the group's row was painted
			Object[] size = new Object[1];
			SwingUtilities.invokeAndWait(() -> {
				tab.treeView.getValueAt(1, 0);
				// Row 2 is CHILD, read right after row 1's tree cell, and must show its own 2
				// rather than a value carried over from GROUP's row.
				size[0] = tab.treeView.getValueAt(2, 4);
			});
			assertEquals("2", size[0]);
		} finally {
			plain.close();
		}
		close();
	}

	@Test
	public void chatPanelDrawsItsChartTabStartsItsRefreshAndCloses() throws Exception {
		// the server's clock, as the frame's (emptied) timestamp query reads it
		MainWindow.timestampQuery = "SELECT TO_CHAR(SYSDATE, 'YYYY/MM/DD:HH24:MI:SS') FROM DUAL";
		ChatPanel frame = (ChatPanel) open("ChatPanel");
		// refreshThread is still alive right after the menu opens the frame.
		assertTrue("the menu starts its refresh", frame.refreshThread.isAlive());
		assertEquals("a first timestamp draws the charts", 1, frame.tabbedPane.getTabCount());
		assertEquals("nine chart tiles", 9, frame.chartPainter.panel.getComponentCount());
		close();
		assertEquals(0, MainWindow.desktop.getAllFrames().length);
	}
}
