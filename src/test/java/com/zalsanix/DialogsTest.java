package com.zalsanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The dialogs of issue 10, opened from the main window's menus behind the licence gate. */
public class DialogsTest {

	@Before
	public void start() throws Exception {
		SwingUtilities.invokeAndWait(DataLoader::new);
	}

	@After
	public void stop() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}

	static void clickMenu(String label) throws Exception {
		JMenuBar bar = MainWindow.window.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			JMenu menu = bar.getMenu(i);
			for (int j = 0; j < menu.getItemCount(); j++) {
				JMenuItem item = menu.getItem(j);
				if (item != null && label.equals(item.getText())) {
					SwingUtilities.invokeAndWait(item::doClick);
					return;
				}
			}
		}
		throw new AssertionError("no menu item " + label);
	}

	static <T extends Window> T showing(Class<T> type) {
		for (Window w : Window.getWindows()) {
			if (type.isInstance(w) && w.isShowing()) {
				return type.cast(w);
			}
		}
		return null;
	}

	static <T extends Component> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(all((Container) child, type));
			}
		}
		return found;
	}

	static void pressEscape(JDialog d) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Object key = d.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.get(KeyStroke.getKeyStroke("ESCAPE"));
			d.getRootPane().getActionMap().get(key).actionPerformed(
				new ActionEvent(d.getRootPane(), ActionEvent.ACTION_PERFORMED, null));
		});
	}

	@Test
	public void optionsAreAppliedAsClickedSavedByOkAndTheDialogCloses() throws Exception {
		clickMenu("OptionsDialog");
		OptionsDialog options = showing(OptionsDialog.class);
		assertNotNull(options);
		List<JRadioButton> radios = all(options.getContentPane(), JRadioButton.class);
		assertEquals("two choices in each of the six groups", 12, radios.size());
		SwingUtilities.invokeAndWait(() -> {
			radios.get(0).doClick();
			options.delayCombo.setSelectedItem(Integer.valueOf(7));
		});
		assertTrue(radios.get(0).isSelected());
		assertEquals(7, AppState.hideDelay);
		SwingUtilities.invokeAndWait(options.okButton::doClick);
		assertFalse(options.isDisplayable());
		String saved = Preferences.userNodeForPackage(OptionsDialog.class).get("", null);
		assertNotNull(saved);
		assertTrue(saved.contains(",7,"));
	}

	@Test
	public void theInfoButtonOpensTheInfoDialogWhichEscapeCloses() throws Exception {
		clickMenu("OptionsDialog");
		OptionsDialog options = showing(OptionsDialog.class);
		SwingUtilities.invokeAndWait(options.infoButton::doClick);
		assertFalse(options.isDisplayable());
		InfoDialog2 info = showing(InfoDialog2.class);
		assertNotNull(info);
		pressEscape(info);
		assertFalse(info.isDisplayable());
	}

	@Test
	public void helpDialogOpensFromTheMenuAndClosesWithTheWindow() throws Exception {
		clickMenu("HelpDialog");
		HelpDialog help = showing(HelpDialog.class);
		assertNotNull(help);
		assertSame(MainWindow.window, help.getOwner());
		SwingUtilities.invokeAndWait(() -> help.dispatchEvent(
			new java.awt.event.WindowEvent(help, java.awt.event.WindowEvent.WINDOW_CLOSING)));
		assertFalse(help.isDisplayable());
	}

	@Test
	public void paneAndLabelPanelAreFramesKeptUntilClosed() throws Exception {
		int frames = MainWindow.desktop.getAllFrames().length;
		clickMenu("Pane");
		clickMenu("ResizableLabelPanel");
		assertEquals(frames + 2, MainWindow.desktop.getAllFrames().length);
		Pane pane = (Pane) MainWindow.panes.values().iterator().next();
		ResizableLabelPanel labels = (ResizableLabelPanel) MainWindow.resizableLabelPanels.values().iterator().next();
		SwingUtilities.invokeAndWait(() -> {
			all(pane.getContentPane(), AbstractButton.class).get(0).doClick();
			all(labels.getContentPane(), AbstractButton.class).get(0).doClick();
			pane.doDefaultCloseAction();
			labels.doDefaultCloseAction();
		});
		assertTrue(MainWindow.panes.isEmpty());
		assertTrue(MainWindow.resizableLabelPanels.isEmpty());
	}
}
