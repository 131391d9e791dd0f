/*
 * Each test runs against a freshly built main window: setup constructs DataLoader on the event
 * thread, the tests then read MainWindow's static fields, and teardown disposes every open window.
 * Every click and state change goes through invokeAndWait, so the assertions that follow see the
 * finished Swing state.
 */
package com.zalsanix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The main window's own handlers: the main menu's handler on the Window items, the options' toggles. */
public class MainWindowTest {

	@Before
	public void start() throws Exception {
		SwingUtilities.invokeAndWait(DataLoader::new);
	}

	@After
	public void stop() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Disposing all windows, not only the main one, also closes dialogs such as the
			// options dialog, so none carries into the next test.
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}

	@Test
	public void windowItemSelectsItsFrameThroughTheMainMenuHandlerEvenWithABlankTitle() throws Exception {
		JInternalFrame blank = new JInternalFrame();
		JInternalFrame other = new JInternalFrame("other");
		SwingUtilities.invokeAndWait(() -> {
			// Adding other last leaves it selected, so clicking blank's item must change the
			// selection for the final check to pass.
			MainWindow.appState.addFrame(blank);
			MainWindow.appState.addFrame(other);
		});
		assertSame(other, MainWindow.desktop.getSelectedFrame());
		// The blank frame's name is parsed as an index into windowItems, so its item is found
		// without relying on its empty title.
		JRadioButtonMenuItem item = MainWindow.windowItems[Integer.parseInt(blank.getName())];
		assertTrue(item.getActionListeners()[0] instanceof MenuActionListener4);
		SwingUtilities.invokeAndWait(item::doClick);
		assertSame(blank, MainWindow.desktop.getSelectedFrame());
	}

	@Test
	public void viewItemShowsTheSideView() throws Exception {
		assertFalse(MainWindow.leftPanel.isVisible());
		// The side view starts hidden, and the first View item shows it.
		SwingUtilities.invokeAndWait(MainWindow.viewMenu.getItem(0)::doClick);
		assertTrue(MainWindow.leftPanel.isVisible());
	}

	@Test
	public void toolToggleSetsItsStateAndEscapeClosesTheOptions() throws Exception {
		DialogsTest.clickMenu("OptionsDialog");
		OptionsDialog options = DialogsTest.showing(OptionsDialog.class);
		assertNotNull(options);
		List<JRadioButton> radios = DialogsTest.all(options.getContentPane(), JRadioButton.class);
		// Clearing toggleState first makes the final assertion prove that a click set it.
		MainWindow.toggleState = false;
		for (JRadioButton radio : radios) {
			for (ActionListener l : radio.getActionListeners()) {
				// Only radios carrying a ToggleButtonListener3 are clicked; other radios are left
				// alone.
				if (l instanceof ToggleButtonListener3) {
					SwingUtilities.invokeAndWait(radio::doClick);
				}
			}
		}
		assertTrue(MainWindow.toggleState);
		// Escape disposes the dialog, so isDisplayable turns false.
		DialogsTest.pressEscape(options);
		assertFalse(options.isDisplayable());
	}
}
