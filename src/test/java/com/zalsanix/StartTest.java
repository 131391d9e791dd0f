/*
 * Tests the program's start-up. MyOra.main must show a dialog and leave MainWindow.window as it
 * was until that dialog goes. Constructing DataLoader on the event thread opens the main window
 * with its desktop and menus, as a valid licence does. Internal frames added through appState each
 * get a window-panel button and a Window-menu entry, and lose them on close. MainWindow's fields
 * are static and shared between tests, so each test that opens the window disposes it at its end.
 */
package com.zalsanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.Arrays;

import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The program's start: the licence gate, and what a valid licence opens. */
public class StartTest {

	@Test
	public void startShowsTheLicenceGateAndGoesNoFurther() throws Exception {
		// The static field may still hold a window from an earlier test, so the checks compare
		// against this value rather than null.
		JFrame before = MainWindow.window;
		// main runs on its own thread so this thread can find the dialog and dispose it; the join
		// then shows that main returned without opening a window.
		Thread start = new Thread(() -> MyOra.main(new String[0]));
		start.start();
		JDialog gate = SwingTestSupport.waitForDialog(10000);
		assertNotNull("the licence gate shows a dialog", gate);
		assertSame("no main window behind the gate", before, MainWindow.window);
		SwingUtilities.invokeAndWait(gate::dispose);
		start.join(10000);
		assertFalse(start.isAlive());
		assertSame(before, MainWindow.window);
	}

	@Test
	public void validLicenceOpensTheMainWindowWithDesktopAndMenus() throws Exception {
		// The same opening that SwingTestSupport.startBehindGate uses, without waiting for focus.
		SwingUtilities.invokeAndWait(DataLoader::new);
		assertTrue(MainWindow.window.isShowing());
		JMenuBar menuBar = MainWindow.window.getJMenuBar();
		assertNotNull(menuBar);
		assertTrue(menuBar.getMenuCount() > 0);
		Component[] content = MainWindow.window.getContentPane().getComponents();
		assertTrue(Arrays.asList(content).contains(MainWindow.desktop));
		assertEquals(JDesktopPane.class, MainWindow.desktop.getClass());
		assertTrue(MainWindow.desktop.isShowing());
		SwingUtilities.invokeAndWait(MainWindow.window::dispose);
	}

	@Test
	public void framesGetButtonAndWindowItemAndLoseThemOnClose() throws Exception {
		SwingUtilities.invokeAndWait(DataLoader::new);
		JInternalFrame first = new JInternalFrame("first");
		JInternalFrame second = new JInternalFrame("second");
		// Counted first, since buttons left by earlier tests may still be in the panel.
		int buttons = MainWindow.windowPanel.getComponentCount();
		SwingUtilities.invokeAndWait(() -> {
			MainWindow.appState.addFrame(first);
			MainWindow.appState.addFrame(second);
		});
		// The frame added last becomes the selected one.
		assertSame(second, MainWindow.desktop.getSelectedFrame());
		assertEquals(buttons + 2, MainWindow.windowPanel.getComponentCount());
		// Item 0 of the Window menu acts as close and ends the selected frame: second here, then
		// first once its button selects it.
		JMenuItem close = MainWindow.windowMenu.getItem(0);
		SwingUtilities.invokeAndWait(close::doClick);
		assertEquals(1, MainWindow.desktop.getAllFrames().length);
		assertSame(first, MainWindow.desktop.getAllFrames()[0]);
		assertEquals(buttons + 1, MainWindow.windowPanel.getComponentCount());
		// Frame names are parsed as indexes into windowItems and frameButtons, so addFrame must
		// give each frame a numeric name.
		assertFalse(Arrays.asList(MainWindow.windowMenu.getMenuComponents()).contains(MainWindow.windowItems[Integer.parseInt(second.getName())]));
		SwingUtilities.invokeAndWait(() -> MainWindow.frameButtons[Integer.parseInt(first.getName())].doClick());
		assertSame(first, MainWindow.desktop.getSelectedFrame());
		SwingUtilities.invokeAndWait(close::doClick);
		assertEquals(0, MainWindow.desktop.getAllFrames().length);
		assertTrue(MainWindow.emptyState);
		SwingUtilities.invokeAndWait(MainWindow.window::dispose);
	}
}
