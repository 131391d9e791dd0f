/*
 * Tests the dialogs and internal frames opened from the main window's menus after SwingTestSupport
 * has started the application behind its licence gate. Every window is disposed after each test.
 * The helpers find a showing window by class, collect components by type through the whole
 * container tree, fire a dialog's Escape binding, and wait until a window is active. Several tests
 * open a SQL editor with a preset caret and check that a linked dialog returns that caret when it
 * closes.
 */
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
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The dialogs, opened from the main window's menus behind the licence gate. */
public class DialogsTest {

	@Before
	public void start() throws Exception {
		SwingTestSupport.startBehindGate();
	}

	@After
	public void stop() throws Exception {
		// Disposing every window, the main window included, leaves nothing behind for the next
		// test.
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}

	static void clickMenu(String label) throws Exception {
		SwingTestSupport.clickMenuItem(label);
	}

	/**
	 * Returns the first showing window of the given type, or null if there is none, so callers
	 * assert that the result is not null.
	 */
	static <T extends Window> T showing(Class<T> type) {
		for (Window w : Window.getWindows()) {
			if (type.isInstance(w) && w.isShowing()) {
				return type.cast(w);
			}
		}
		return null;
	}

	/**
	 * Walks depth first, adding a matching container before its descendants, so get(0) is the
	 * first match in that order.
	 */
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
			// Looks up the action that ESCAPE is bound to in the window-wide input map and runs it
			// directly, so no key event or focus is needed; a dialog without that binding fails
			// here.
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
		// Six groups of two choices give 12 buttons.
		assertEquals("two choices in each of the six groups", 12, radios.size());
		SwingUtilities.invokeAndWait(() -> {
			radios.get(0).doClick();
			options.delayCombo.setSelectedItem(Integer.valueOf(7));
		});
		assertTrue(radios.get(0).isSelected());
		// The delay takes effect as soon as it is chosen, before OK is pressed.
		assertEquals(7, AppState.hideDelay);
		SwingUtilities.invokeAndWait(options.okButton::doClick);
		assertFalse(options.isDisplayable());
		// The saved value is read back from the user preference node, which persists beyond the
		// test run, under an empty key; the 7 chosen above must appear in it between commas.
		String saved = Preferences.userNodeForPackage(OptionsDialog.class).get("", null);
		assertNotNull(saved);
		assertTrue(saved.contains(",7,"));
	}

	@Test
	public void theInfoButtonOpensTheInfoDialogWhichEscapeCloses() throws Exception {
		clickMenu("OptionsDialog");
		OptionsDialog options = showing(OptionsDialog.class);
		SwingUtilities.invokeAndWait(options.infoButton::doClick);
		// The options dialog is expected to close when the info dialog opens.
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
		// The owner must be the main window itself.
		assertSame(MainWindow.window, help.getOwner());
		SwingUtilities.invokeAndWait(() -> help.dispatchEvent(
			new java.awt.event.WindowEvent(help, java.awt.event.WindowEvent.WINDOW_CLOSING)));
		assertFalse(help.isDisplayable());
	}

	@Test
	public void paneAndLabelPanelAreFramesKeptUntilClosed() throws Exception {
		// Counts the frames before opening, so frames left by earlier steps do not affect the
		// check for two more.
		int frames = MainWindow.desktop.getAllFrames().length;
		clickMenu("Pane");
		clickMenu("ResizableLabelPanel");
		assertEquals(frames + 2, MainWindow.desktop.getAllFrames().length);
		Pane pane = (Pane) MainWindow.panes.values().iterator().next();
		ResizableLabelPanel labels = (ResizableLabelPanel) MainWindow.resizableLabelPanels.values().iterator().next();
		SwingUtilities.invokeAndWait(() -> {
			// Clicks the first button found in each frame, then closes both; each must leave its
			// registry map empty.
			all(pane.getContentPane(), AbstractButton.class).get(0).doClick();
			all(labels.getContentPane(), AbstractButton.class).get(0).doClick();
			pane.doDefaultCloseAction();
			labels.doDefaultCloseAction();
		});
		assertTrue(MainWindow.panes.isEmpty());
		assertTrue(MainWindow.resizableLabelPanels.isEmpty());
	}

	/** Waits until the window has been activated (the dialogs note the window they came from then). */
	static void waitActive(Window w) throws Exception {
		// Polls every 50 ms for up to 5 seconds; the empty invokeAndWait then lets events already
		// queued, including the activation handling, finish before the assertion.
		long end = System.currentTimeMillis() + 5000;
		while (!w.isActive() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(w.isActive());
	}

	@Test
	public void filePanelsToolbarButtonOpensTheAboutDialogWhichEscapeCloses() throws Exception {
		Connection connection = DriverManager.getConnection("jdbc:h2:mem:about;MODE=Oracle");
		MainWindow.connection = connection;
		MainWindow.statement = connection.createStatement();
		// The file panel needs MainWindow.connection, so it is set to a fresh in-memory database
		// first.
		FilePanel frame = (FilePanel) MonitoringFramesTest.open("FilePanel");
		SwingUtilities.invokeAndWait(frame.refreshButton::doClick);
		AboutDialog about = showing(AboutDialog.class);
		assertNotNull(about);
		assertTrue("the system properties are listed", about.tableModel.getRowCount() > 0);
		waitActive(about);
		pressEscape(about);
		assertFalse(about.isDisplayable());
		// The main window must be enabled again after the dialog has gone.
		assertTrue(MainWindow.window.isEnabled());
		SwingUtilities.invokeAndWait(frame::doDefaultCloseAction);
		connection.close();
		// Cleared so that later tests do not pick up this closed connection.
		MainWindow.connection = null;
	}

	@Test
	public void itemListDialogWithoutItemsFileKeepsOkOffAndCancelCloses() throws Exception {
		clickMenu("ItemListDialog");
		ItemListDialog items = showing(ItemListDialog.class);
		assertNotNull(items);
		// With no items file present, the table is empty and OK stays disabled.
		assertFalse("no items file: nothing to take", items.okButton.isEnabled());
		assertEquals(0, items.table.getRowCount());
		waitActive(items);
		SwingUtilities.invokeAndWait(items.cancelButton::doClick);
		assertFalse(items.isDisplayable());
		assertTrue(MainWindow.window.isEnabled());
	}

	@Test
	public void itemGroupHoldsItsClosingLineOnce() throws Exception {
		Hashtable<Object, Object> groups = new Hashtable<>();
		SwingUtilities.invokeAndWait(() -> {
			JTextPane pane = new JTextPane();
			pane.setText("#a\nbcd\n");
			// The marker is set only around the builder call and reset within the same task, so no
			// other code sees the changed value.
			MainWindow.groupMarker = "#";
			new PaneIndexBuilder(pane, groups, "");
			MainWindow.groupMarker = "";
		});
		// The whole text, from the marked line through the line after it, is expected as group
		// "1", without its last line repeated.
		assertEquals("#a\nbcd\n", groups.get("1"));
	}

	static EditorFrame openSqlEditor(String text, int position) throws Exception {
		clickMenu("EditorFrame");
		// The editor just opened is looked up by the active frame id written as a string.
		EditorFrame editor = (EditorFrame) MainWindow.editorFrames.get(String.valueOf(MainWindow.activeFrameId));
		SwingUtilities.invokeAndWait(() -> {
			editor.editorPane.setText(text);
			editor.editorPane.setCaretPosition(0);
			// Both saved positions are set to the given caret, and the tests expect that value
			// back when the linked dialog closes.
			editor.savedState = position;
			editor.savedDot = position;
			// Any search dialog still open is disposed, so that showing() later finds only the
			// dialog under test.
			for (Window w : Window.getWindows()) {
				if (w instanceof OwnerDialog) {
					w.dispose();
				}
			}
		});
		return editor;
	}

	@Test
	public void panelDialogIsLinkedToTheActiveEditorAndEscapeGivesItsCaretBack() throws Exception {
		EditorFrame editor = openSqlEditor("select 1 from dual", 7);
		clickMenu("PanelDialog");
		PanelDialog dialog = showing(PanelDialog.class);
		assertNotNull(dialog);
		// The link map goes from the dialog's hashCode to the editor's hashCode, both written as
		// strings.
		assertEquals(String.valueOf(editor.hashCode()), MainWindow.editorFrameLinks.get(String.valueOf(dialog.hashCode())));
		waitActive(dialog);
		List<Boolean> onEventThread = new ArrayList<>();
		// Records whether each default-button action runs on the event thread, so the last
		// assertion can tell where the caret was handed back.
		ActionListener recorder = e -> onEventThread.add(SwingUtilities.isEventDispatchThread());
		MainWindow.defaultButton.addActionListener(recorder);
		pressEscape(dialog);
		assertFalse(dialog.isDisplayable());
		assertFalse(MainWindow.openDialogs.containsValue(dialog));
		assertFalse(MainWindow.editorFrameLinks.containsKey(String.valueOf(dialog.hashCode())));
		assertEquals(7, editor.editorPane.getCaretPosition());
		// Waits up to 100 times 50 ms, that is 5 seconds, for the action, which may arrive after
		// the dialog has closed.
		for (int i = 0; i < 100 && onEventThread.isEmpty(); i++) {
			Thread.sleep(50);
		}
		MainWindow.defaultButton.removeActionListener(recorder);
		assertEquals("the caret is given back on the event thread", List.of(true), onEventThread);
	}

	@Test
	public void closingTheEditorClosesItsPanelDialog() throws Exception {
		EditorFrame editor = openSqlEditor("", 0);
		clickMenu("PanelDialog");
		PanelDialog dialog = showing(PanelDialog.class);
		SwingUtilities.invokeAndWait(editor::doDefaultCloseAction);
		assertFalse(dialog.isDisplayable());
	}

	@Test
	public void sharedDialogShowsTheActiveEditorsPanelAndEscapeGivesItsCaretBack() throws Exception {
		EditorFrame editor = openSqlEditor("select 1 from dual", 9);
		clickMenu("SharedDialog");
		SharedDialog dialog = showing(SharedDialog.class);
		assertNotNull(dialog);
		// The dialog's panel is expected to be the parent of the editor's root panel, which shows
		// the panel has been moved into the dialog.
		assertSame(dialog.panel, editor.rootPanel.getParent());
		assertTrue("it shows the editor's schema tree", editor.tree.isShowing() && dialog.getHeight() >= 200);
		waitActive(dialog);
		pressEscape(dialog);
		assertFalse(dialog.isDisplayable());
		assertFalse(MainWindow.openDialogs.containsValue(dialog));
		assertEquals(9, editor.editorPane.getCaretPosition());
	}

	@Test
	public void aDialogClosedBeforeItWasEverActivatedCloses() throws Exception {
		openSqlEditor("", 0);
		List<Window> dialogs = new ArrayList<>();
		// All three are built and closed within one event task, before any of them can become
		// active.
		SwingUtilities.invokeAndWait(() -> {
			PanelDialog panel = new PanelDialog(MainWindow.window, new JPanel());
			SharedDialog shared = SharedDialog.getInstance(MainWindow.window);
			PreviewDialog preview = PreviewDialog.getInstance(MainWindow.window);
			dialogs.addAll(List.of(panel, shared, preview));
			panel.closeDialog();
			shared.closeDialog();
			preview.close();
		});
		for (Window dialog : dialogs) {
			assertFalse(dialog.isDisplayable());
		}
	}
}
