/*
 * Tests the SQL editor and the text editor, opened from the main window's menus, together with
 * their dialogs, completion, result view and close handling. Each test starts the application on
 * the event thread; afterwards, every JDialog and then the main window are disposed and
 * MainWindow.connection is cleared. Text is typed by inserting it into the document at the caret,
 * so the editors' document listeners react as they would to typing. A step that opens a modal
 * dialog is queued with invokeLater while the test thread polls for the dialog and answers it.
 * Steps that finish after a dialog closes are awaited with waitFor, which polls for up to five
 * seconds.
 */
package com.zalsanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The SQL editor and the text editor, opened from the main window. */
public class EditorsTest {

	@Before
	public void start() throws Exception {
		SwingUtilities.invokeAndWait(DataLoader::new);
	}

	@After
	public void stop() throws Exception {
		// Dialogs go first, since a modal dialog still open would block the disposal queued after
		// it.
		disposeDialogs();
		SwingUtilities.invokeAndWait(MainWindow.window::dispose);
		// Tests that open a database set this static; clearing it keeps later tests from seeing a
		// closed connection.
		MainWindow.connection = null;
	}

	private static void disposeDialogs() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog) {
					w.dispose();
				}
			}
		});
	}

	/** Clicks the item of the "Editors" menu the way a user would. */
	private static void clickMenu(String label) throws Exception {
		SwingTestSupport.clickMenuItem(label);
	}

	private static Editor openTextEditor() throws Exception {
		clickMenu("Editor");
		// Text editors are registered under the active frame id written as a string; the checks
		// confirm that the frame is shown, laid out and selected.
		Editor editor = (Editor) MainWindow.textEditorFrames.get(String.valueOf(MainWindow.activeFrameId));
		assertNotNull(editor);
		assertTrue(editor.isShowing() && editor.getWidth() > 0 && editor.isSelected());
		return editor;
	}

	private static EditorFrame openSqlEditor() throws Exception {
		clickMenu("EditorFrame");
		EditorFrame frame = (EditorFrame) MainWindow.editorFrames.get(String.valueOf(MainWindow.activeFrameId));
		assertNotNull(frame);
		assertTrue(frame.isShowing() && frame.getWidth() > 0 && frame.isSelected());
		return frame;
	}

	/** Runs a step that opens a modal dialog, then answers the dialog. */
	private static JDialog runModal(Runnable step) throws Exception {
		return runModal(step, null);
	}

	/** Runs a step that opens a modal dialog other than the given one, and returns it. */
	private static JDialog runModal(Runnable step, JDialog other) throws Exception {
		// invokeLater is needed because showing a modal dialog blocks the task that opened it;
		// invokeAndWait would never return.
		SwingUtilities.invokeLater(step);
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				// Any showing JDialog other than the one passed in is returned; the poll runs
				// every 50 ms until 5 seconds have passed.
				if (w instanceof JDialog && w != other && w.isShowing()) {
					return (JDialog) w;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog shows");
	}

	private static void type(javax.swing.text.JTextComponent pane, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			try {
				// Inserting at the caret fires the same document events as typing, but no key
				// events.
				pane.getDocument().insertString(pane.getCaretPosition(), text, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	@Test
	public void textEditorSavesAsAndOpensFiles() throws Exception {
		Editor editor = openTextEditor();
		type(editor.editor, "hello file");
		assertTrue(editor.modified);
		File file = File.createTempFile("editor", ".txt");
		// The temporary file is deleted, so save as writes a new file rather than overwriting one.
		file.delete();
		SwingUtilities.invokeAndWait(() -> editor.fileChooser.setSelectedFile(file));
		runModal(() -> editor.saveFileAs());
		SwingUtilities.invokeAndWait(() -> editor.fileChooser.approveSelection());
		// The write finishes after the chooser closes, inside the task queued by runModal, so the
		// test polls for it.
		waitFor(() -> file.exists() && !editor.modified);
		assertEquals("hello file", new String(Files.readAllBytes(file.toPath())));

		// new document, then open the file again with the toolbar's open button
		SwingUtilities.invokeAndWait(editor::newDocument);
		assertEquals("", editor.editor.getText());
		assertNull(editor.filePath);
		SwingUtilities.invokeAndWait(() -> editor.fileChooser.setSelectedFile(file));
		runModal(() -> editor.openButton.doClick());
		SwingUtilities.invokeAndWait(() -> editor.fileChooser.approveSelection());
		waitFor(() -> file.getPath().equals(editor.filePath));
		assertEquals("hello file", editor.editor.getText());
		assertFalse(editor.modified);

		// save as onto another file, newer than the one loaded: the user confirms, and it is written
		File other = File.createTempFile("other", ".txt");
		// The target is made one minute newer than the loaded file, which is expected to bring up
		// a confirmation before it is overwritten.
		other.setLastModified(file.lastModified() + 60000);
		type(editor.editor, "again ");
		SwingUtilities.invokeAndWait(() -> editor.fileChooser.setSelectedFile(other));
		JDialog chooser = runModal(() -> editor.saveFileAs());
		SwingUtilities.invokeAndWait(() -> editor.fileChooser.approveSelection());
		// The empty step only waits; passing the chooser as the dialog to ignore means the
		// confirmation is the one returned.
		JDialog confirm = runModal(() -> { }, chooser);
		// Setting the option pane's value answers the dialog and closes it, just as a button press
		// would.
		SwingUtilities.invokeAndWait(() -> ((JOptionPane) confirm.getContentPane().getComponent(0)).setValue(JOptionPane.YES_OPTION));
		waitFor(() -> other.length() > 0 && !editor.modified);
		assertEquals(editor.editor.getText(), new String(Files.readAllBytes(other.toPath())));
		other.delete();
		file.delete();
	}

	@Test
	public void textEditorUndoesAndRedoes() throws Exception {
		Editor editor = openTextEditor();
		// Two separate inserts make two undoable edits, so one step back leaves "one".
		type(editor.editor, "one");
		type(editor.editor, " two");
		assertTrue(editor.saveAction.isEnabled());
		// In this editor saveAction takes back the last edit and saveAsAction puts it back, as the
		// assertions show.
		SwingUtilities.invokeAndWait(() -> editor.saveAction.actionPerformed(null));
		assertEquals("one", editor.editor.getText());
		assertTrue(editor.saveAsAction.isEnabled());
		SwingUtilities.invokeAndWait(() -> editor.saveAsAction.actionPerformed(null));
		assertEquals("one two", editor.editor.getText());
		// After the only undone edit is restored, saveAsAction is expected to be disabled again.
		assertFalse(editor.saveAsAction.isEnabled());
	}

	@Test
	public void findAndReplaceAllAndReportNothingFound() throws Exception {
		Editor editor = openTextEditor();
		type(editor.editor, "cat dog cat bird cat");
		SwingUtilities.invokeAndWait(() -> editor.editor.setCaretPosition(0));
		SwingUtilities.invokeAndWait(editor::copySelection);
		OwnerDialog dialog = OwnerDialog.getInstance(editor.parentFrame);
		assertTrue(dialog.isShowing());
		typeSearch(dialog, "dog");
		SwingUtilities.invokeAndWait(() -> OwnerDialog.getFindNextButton(dialog).doClick());
		// The search starts at the caret, which is at 0, so the first "dog" is selected.
		assertEquals("dog", editor.editor.getSelectedText());

		// a search that finds nothing is reported
		typeSearch(dialog, "horse");
		// The search dialog is passed as the one to ignore, so the not-found message is what the
		// poll returns.
		JDialog message = runModal(() -> OwnerDialog.getFindNextButton(dialog).doClick(), dialog);
		SwingUtilities.invokeAndWait(message::dispose);

		// replace all
		SwingUtilities.invokeAndWait(() -> editor.editor.setCaretPosition(0));
		SwingUtilities.invokeAndWait(editor::pasteSelection);
		SwingUtilities.invokeAndWait(() -> replaceField(dialog).setText("cow"));
		typeSearch(dialog, "cat");
		JDialog end = runModal(() -> OwnerDialog.getReplaceAllButton(dialog).doClick(), dialog);
		SwingUtilities.invokeAndWait(end::dispose);
		// Every "cat" is replaced: three matches become "cow".
		waitFor(() -> editor.editor.getText().equals("cow dog cow bird cow"));
		assertEquals(3, editor.fontSizeIndex);
		SwingUtilities.invokeAndWait(dialog::closeDialog);
		assertFalse(dialog.isShowing());
	}

	/** Types the search text: the buttons come alive as the key is released. */
	private static void typeSearch(OwnerDialog dialog, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			javax.swing.JTextField field = OwnerDialog.getFindField(dialog);
			field.setText(text);
			field.dispatchEvent(new java.awt.event.KeyEvent(field, java.awt.event.KeyEvent.KEY_RELEASED,
					System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_A, 'a'));
		});
	}

	private static javax.swing.JTextField replaceField(OwnerDialog dialog) {
		try {
			// The replace field is private, so it is reached by reflection; a missing or renamed
			// field fails as a RuntimeException.
			java.lang.reflect.Field f = OwnerDialog.class.getDeclaredField("replaceField");
			f.setAccessible(true);
			return (javax.swing.JTextField) f.get(dialog);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void sqlEditorShowsCaretPositionAndUndoesAndRedoes() throws Exception {
		EditorFrame frame = openSqlEditor();
		type(frame.editorPane, "select 1\nfrom dual");
		assertEquals("2" + "" + "10", frame.caretLabel.getText());
		assertTrue(frame.modified);
		assertTrue(frame.undoAction.isEnabled());
		SwingUtilities.invokeAndWait(() -> frame.undoAction.actionPerformed(null));
		// The whole text went in as one insert, so a single undo empties it.
		assertEquals("", frame.editorPane.getText());
		SwingUtilities.invokeAndWait(() -> frame.redoAction.actionPerformed(null));
		assertEquals("select 1\nfrom dual", frame.editorPane.getText());
		// the pane paints its line numbers and highlighted text
		SwingUtilities.invokeAndWait(() -> {
			java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(400, 200,
					java.awt.image.BufferedImage.TYPE_INT_RGB);
			frame.editorPane.setSize(400, 200);
			// Paints the pane into an offscreen image; the test passes as long as painting does
			// not throw.
			frame.editorPane.paint(image.getGraphics());
		});
	}

	@Test
	public void sqlEditorCompletesColumnNamesOfTheOpenConnection() throws Exception {
		Connection connection = DriverManager.getConnection("jdbc:h2:mem:completion;MODE=Oracle");
		connection.createStatement().execute("create table FRUIT (ID int, NAME varchar(20))");
		MainWindow.connection = connection;
		try {
			EditorFrame frame = openSqlEditor();
			// typed key by key: the partial words on the way (f of from) are no aliases
			for (char c : "select * from FRUIT f where f.".toCharArray()) {
				type(frame.editorPane, String.valueOf(c));
			}
			assertTrue(frame.popupVisible);
			assertTrue(frame.wordListPanel.isVisible());
			// FRUIT has two columns, ID and NAME, so both are listed after "f.", and typing N
			// narrows the list to NAME alone.
			assertEquals(2, frame.wordListModel.getSize());
			type(frame.editorPane, "N");
			assertEquals(1, frame.suggestionCount);
			assertEquals("NAME", frame.wordListModel.getElementAt(0));
			SwingUtilities.invokeAndWait(frame::insertSuggestion);
			assertEquals("select * from FRUIT f where f.NAME", frame.editorPane.getText());
			assertFalse(frame.wordListPanel.isVisible());
			// an alias used in the select list before the FROM that names it
			SwingUtilities.invokeAndWait(() -> {
				frame.editorPane.setText("select f.ID,  from FRUIT f");
				// Offset 13 lies between the two spaces after "f.ID,", so typing "f." gives
				// "select f.ID, f. from FRUIT f", where the alias is defined only later in the
				// text.
				frame.editorPane.setCaretPosition(13);
			});
			type(frame.editorPane, "f.");
			assertTrue(frame.wordListPanel.isVisible());
			assertEquals(2, frame.wordListModel.getSize());
		} finally {
			connection.close();
		}
	}

	@Test
	public void sqlEditorsWordListTakesAClearedSelection() throws Exception {
		EditorFrame frame = openSqlEditor();
		SwingUtilities.invokeAndWait(() -> {
			frame.wordListModel.setItems(new Object[] { "ID", "NAME" });
			frame.wordList.setSelectedIndex(1);
			frame.wordList.clearSelection();
		});
		// After the selection is cleared, the list is expected to report no selected value.
		assertNull(frame.wordList.getSelectedValue());
	}

	@Test
	public void sqlEditorListsTheColumnsOfATableNamedBeforeTheDot() throws Exception {
		Connection connection = DriverManager.getConnection("jdbc:h2:mem:named;MODE=Oracle");
		connection.createStatement().execute("create table FRUIT (ID int, NAME varchar(20))");
		MainWindow.connection = connection;
		try {
			EditorFrame frame = openSqlEditor();
			// No alias is involved here: the table name before the dot is expected to list that
			// table's columns.
			type(frame.editorPane, "select * from FRUIT where FRUIT.");
			assertTrue(frame.wordListPanel.isVisible());
			assertEquals(2, frame.wordListModel.getSize());
			type(frame.editorPane, "N");
			assertEquals("NAME", frame.wordListModel.getElementAt(0));
		} finally {
			connection.close();
		}
	}

	@Test
	public void resultViewPagesBackOverTheRowsRead() throws Exception {
		Connection connection = DriverManager.getConnection("jdbc:h2:mem:paging;MODE=Oracle");
		MainWindow.connection = connection;
		try {
			EditorFrame frame = openSqlEditor();
			// H2's SYSTEM_RANGE(1, 200) gives 200 rows, more than one page.
			type(frame.editorPane, "select X from SYSTEM_RANGE(1, 200)");
			SwingUtilities.invokeAndWait(frame.runButton::doClick);
			ResultPanel view = frame.resultPanel;
			// On the first page there is no page before, so Previous starts out disabled.
			assertFalse(view.prevButton.isEnabled());
			SwingUtilities.invokeAndWait(view.nextButton::doClick);
			assertTrue(view.firstButton.isEnabled() && view.prevButton.isEnabled());
			SwingUtilities.invokeAndWait(view.lastButton::doClick);
			assertEquals(200, view.table.getRowCount());
			int top = view.table.rowAtPoint(view.table.getVisibleRect().getLocation());
			SwingUtilities.invokeAndWait(view.prevButton::doClick);
			// One step back moves the visible top row up by 50, the page size the test expects.
			assertEquals(top - 50, view.table.rowAtPoint(view.table.getVisibleRect().getLocation()));
			SwingUtilities.invokeAndWait(view.firstButton::doClick);
			assertEquals(0, view.table.rowAtPoint(view.table.getVisibleRect().getLocation()));
		} finally {
			connection.close();
		}
	}

	@Test
	public void sqlEditorsCloseBoxKeepsTheFrameWhenTheUserSaysNo() throws Exception {
		// A login through the dialog gives the editor its own connection, which the test checks is
		// closed only when the frame is closed.
		LoginDialogTest.logIn(LoginDialogTest.openLoginDialog(), "", "jdbc:h2:mem:keep;MODE=Oracle", "sa", "");
		EditorFrame sql = openSqlEditor();
		type(sql.editorPane, "select * from dual");
		JDialog confirm = runModal(sql::doDefaultCloseAction);
		// Answering No must leave the frame on the desktop and its connection open.
		SwingUtilities.invokeAndWait(() -> ((JOptionPane) confirm.getContentPane().getComponent(0)).setValue(JOptionPane.NO_OPTION));
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(Arrays.asList(MainWindow.desktop.getAllFrames()).contains(sql));
		assertFalse(sql.dbConnection.isClosed());
		// The first confirmation is passed as the one to ignore, so the poll cannot return it
		// again.
		JDialog again = runModal(sql::doDefaultCloseAction, confirm);
		SwingUtilities.invokeAndWait(() -> ((JOptionPane) again.getContentPane().getComponent(0)).setValue(JOptionPane.YES_OPTION));
		waitFor(() -> !Arrays.asList(MainWindow.desktop.getAllFrames()).contains(sql));
		assertTrue(sql.dbConnection.isClosed());
	}

	@Test
	public void editCutCopyPasteAndSelectAllOnBothEditors() throws Exception {
		EditorFrame sql = openSqlEditor();
		type(sql.editorPane, "select 1 from dual");
		SwingUtilities.invokeAndWait(() -> {
			sql.textArea.selectAll();
			sql.cut();
		});
		assertEquals("", sql.editorPane.getText());
		// Cut and paste within the SQL editor must bring the text back unchanged.
		SwingUtilities.invokeAndWait(sql::paste);
		assertEquals("select 1 from dual", sql.editorPane.getText());

		Editor text = openTextEditor();
		SwingUtilities.invokeAndWait(() -> {
			// The first paste inserts the text cut from the SQL editor; select all, copy, moving
			// to the end and pasting again doubles it.
			text.paste();
			text.textArea.selectAll();
			text.copy();
			text.editor.setCaretPosition(text.editor.getDocument().getLength());
			text.paste();
		});
		assertEquals("select 1 from dualselect 1 from dual", text.editor.getText());
	}

	@Test
	public void sqlEditorFindsAgainFromTheMainWindowsSearch() throws Exception {
		EditorFrame sql = openSqlEditor();
		// The x characters sit at offsets 2 and 6, so finding again from offset 0 selects 2 first
		// and then 6.
		type(sql.editorPane, "a x a x");
		SwingUtilities.invokeAndWait(() -> sql.editorPane.setCaretPosition(0));
		SwingUtilities.invokeAndWait(sql::startNewSearch);
		OwnerDialog dialog = OwnerDialog.getInstance(MainWindow.window);
		typeSearch(dialog, "x");
		SwingUtilities.invokeAndWait(sql::startSearchAgain);
		assertEquals(2, sql.editorPane.getSelectionStart());
		SwingUtilities.invokeAndWait(sql::startSearchAgain);
		assertEquals(6, sql.editorPane.getSelectionStart());
		SwingUtilities.invokeAndWait(dialog::closeDialog);
		assertFalse(sql.searchOpen);
	}

	@Test
	public void sqlEditorRunsStatementsAndReportsAFailureAndGoesOn() throws Exception {
		Connection connection = DriverManager.getConnection("jdbc:h2:mem:run;MODE=Oracle");
		MainWindow.connection = connection;
		try {
			EditorFrame frame = openSqlEditor();
			type(frame.editorPane, "create table DEPT (ID int, NAME varchar(20))");
			SwingUtilities.invokeAndWait(frame.runButton::doClick);
			// The field is expected to read 0 after the create statement and 2 after the two-row
			// insert.
			assertEquals("0", frame.resultPanel.outputField.getText());
			SwingUtilities.invokeAndWait(() -> frame.editorPane.setText("insert into DEPT values (1, 'sales'), (2, 'it')"));
			SwingUtilities.invokeAndWait(frame.runButton::doClick);
			assertEquals("2", frame.resultPanel.outputField.getText());

			// a statement that fails is reported; the next one runs
			SwingUtilities.invokeAndWait(() -> frame.editorPane.setText("select * from NOSUCH"));
			SwingUtilities.invokeAndWait(frame.runButton::doClick);
			// The failure is reported with the table's name, and the next statement runs normally.
			assertTrue(frame.resultPanel.outputField.getText().contains("NOSUCH"));
			SwingUtilities.invokeAndWait(() -> frame.editorPane.setText("select NAME, ID from DEPT order by ID"));
			SwingUtilities.invokeAndWait(frame.runButton::doClick);
			javax.swing.JTable table = frame.resultPanel.table;
			assertEquals(2, table.getRowCount());
			assertEquals("NAME", table.getColumnName(0));
			// Ordered by ID, row 1 is department 2, and NAME is column 0.
			assertEquals("it", table.getValueAt(1, 0));
			assertTrue(table.isShowing());
		} finally {
			connection.close();
		}
	}

	@Test
	public void sqlEditorsTextTakesTheViewsWidthAndItsResultViewShowsSeveralRows() throws Exception {
		Connection connection = DriverManager.getConnection("jdbc:h2:mem:layout;MODE=Oracle");
		MainWindow.connection = connection;
		try {
			EditorFrame frame = openSqlEditor();
			type(frame.editorPane, "select X from SYSTEM_RANGE(1, 100)");
			SwingUtilities.invokeAndWait(frame.runButton::doClick);
			SwingUtilities.invokeAndWait(frame::validate);
			// The text pane must fill the width of its parent after validation.
			assertEquals(frame.editorPane.getParent().getWidth(), frame.editorPane.getWidth());
			// The result view's viewport must be tall enough for at least eight rows of the table.
			assertTrue(frame.resultPanel.scrollPane.getViewport().getHeight() >= 8 * frame.resultPanel.table.getRowHeight());
		} finally {
			connection.close();
		}
	}

	@Test
	public void recordBrowserLooksUpTheSelectedNameAndReportsANameItCannotFind() throws Exception {
		Connection connection = DriverManager.getConnection("jdbc:h2:mem:record;MODE=Oracle");
		MainWindow.connection = connection;
		try {
			EditorFrame frame = openSqlEditor();
			type(frame.editorPane, "select * from EMP");
			// Offsets 14 to 17 select "EMP" in "select * from EMP", and the caret ends at 17.
			SwingUtilities.invokeAndWait(() -> frame.editorPane.select(14, 17));
			JMenuItem item = null;
			// The popup item is found by its label; if it is missing, item stays null and the
			// click throws.
			for (Component c : frame.popupMenu.getComponents()) {
				if (c instanceof JMenuItem && "RecordBrowser".equals(((JMenuItem) c).getText())) {
					item = (JMenuItem) c;
				}
			}
			JMenuItem recordItem = item;
			// the browser's queries are blank: the name is not found, which is reported
			JDialog message = runModal(recordItem::doClick);
			SwingUtilities.invokeAndWait(message::dispose);
			SwingUtilities.invokeAndWait(() -> { });
			assertEquals("EMP", frame.recordBrowser.textbyBytes);
			assertEquals(17, frame.editorPane.getCaretPosition());
			assertTrue(frame.isShowing());
		} finally {
			connection.close();
		}
	}

	@Test
	public void sqlEditorCompletesWordsThroughItsWordLoader() throws Exception {
		Connection connection = DriverManager.getConnection("jdbc:h2:mem:words;MODE=Oracle");
		connection.createStatement().execute("create table DEPT (ID int, NAME varchar(20), CITY varchar(20))");
		MainWindow.connection = connection;
		// the loader's query text is blank in the emptied table: the test gives it one
		Queries.wordQuery = "select COLUMN_NAME from INFORMATION_SCHEMA.COLUMNS where TABLE_NAME = ? and COLUMN_NAME <> 'ID'";
		try {
			EditorFrame frame = openSqlEditor();
			type(frame.editorPane, "select * from DEPT d where d.");
			assertEquals("DEPT", frame.lastSearchWord);
			assertEquals(2, frame.wordCount);
			assertEquals(2, frame.wordListModel.getSize());
			assertTrue(frame.wordListPanel.isVisible());
		} finally {
			// Set back in finally, so that other tests do not see this query.
			Queries.wordQuery = "";
			connection.close();
		}
	}

	@Test
	public void sqlEditorShowsTheSchemaTreeAndItsPopupMenu() throws Exception {
		Connection connection = DriverManager.getConnection("jdbc:h2:mem:tree;MODE=Oracle;USER=SA");
		MainWindow.connection = connection;
		try {
			EditorFrame frame = openSqlEditor();
			JMenuItem item = null;
			for (Component c : frame.popupMenu.getComponents()) {
				if (c instanceof JMenuItem && "SharedDialog".equals(((JMenuItem) c).getText())) {
					item = (JMenuItem) c;
				}
			}
			JMenuItem treeItem = item;
			SwingUtilities.invokeAndWait(treeItem::doClick);
			javax.swing.JTree tree = frame.tree;
			assertTrue(tree.isShowing());
			assertTrue("the dialog shows the tree", tree.getParent().getWidth() >= 200 && tree.getParent().getHeight() >= 200);
			// Row 1 is the connection's user, named in the URL.
			assertEquals("SA", tree.getPathForRow(1).getLastPathComponent().toString());
			assertTrue(tree.getRowBounds(1).height > 0);
			SwingUtilities.invokeAndWait(() -> tree.paint(new java.awt.image.BufferedImage(300, 300,
					java.awt.image.BufferedImage.TYPE_INT_RGB).getGraphics()));
			// the user's node opens on its two folders; a folder's query is blank, so it stays empty
			SwingUtilities.invokeAndWait(() -> tree.expandRow(1));
			// Expanding the user adds two folder rows under root and user, which makes 4 rows.
			assertEquals(4, tree.getRowCount());
			SwingUtilities.invokeAndWait(() -> tree.expandRow(2));
			assertEquals(0, tree.getModel().getChildCount(tree.getPathForRow(2).getLastPathComponent()));
			// the popup trigger on the user's node shows the tree's popup menu (the row read as the event goes)
			SwingUtilities.invokeAndWait(() -> {
				java.awt.Rectangle r = tree.getRowBounds(1);
				// The popup-trigger flag is set on a right-button release two pixels inside row 1,
				// so the handler reads that row as the event arrives.
				tree.dispatchEvent(new java.awt.event.MouseEvent(tree, java.awt.event.MouseEvent.MOUSE_RELEASED,
						System.currentTimeMillis(), 0, r.x + 2, r.y + 2, 1, true, java.awt.event.MouseEvent.BUTTON3));
			});
			assertEquals("SA", frame.selectedNodeName);
			assertTrue(frame.treePopup.isVisible());
		} finally {
			connection.close();
		}
	}

	private interface Condition {
		/**
		 * holds may throw, so callers can check things like file contents without wrapping them.
		 */
		boolean holds() throws Exception;
	}

	private static void waitFor(Condition condition) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		// The condition is checked before the deadline, so one already true returns at once;
		// otherwise it is polled every 50 ms and fails after 5 seconds.
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(50);
		}
	}

	@Test
	public void theSqlEditorsCaretLabelTracksTheSelectionWithWordCompletionOff() throws Exception {
		EditorFrame frame = openSqlEditor();
		SwingUtilities.invokeAndWait(() -> {
			frame.editorPane.setText("select 1 from dual");
			frame.editorPane.select(0, 6);
		});
		assertTrue(frame.hasSelectionNow);
		SwingUtilities.invokeAndWait(() -> frame.editorPane.setCaretPosition(3));
		// Moving the caret drops the selection, while selectionMade stays set to record that there
		// was one.
		assertFalse(frame.hasSelectionNow);
		assertTrue("a selection was made and dropped", frame.selectionMade);
	}

	@Test
	public void theSqlEditorsOutputWorkerEndsItsLoopWhenTheEditorCloses() throws Exception {
		EditorFrame frame = openSqlEditor();
		try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:output;MODE=Oracle")) {
			// The editor's runner and worker are replaced with ones on a separate connection,
			// which try-with-resources closes at the end.
			frame.procedureRunner = new ProcedureRunner(connection, frame.resultPanel.outputArea, "");
			frame.refresher = new WorkerHandle(frame);
			frame.refresher.start();
			Thread worker = frame.refresher.worker;
			Throwable[] killedBy = new Throwable[1];
			// Records anything the worker throws, so the test can tell a loop that ended normally
			// from a thread killed by an exception.
			worker.setUncaughtExceptionHandler((t, e) -> killedBy[0] = e);
			SwingUtilities.invokeAndWait(frame::doDefaultCloseAction);
			// Waits up to 5 seconds for the worker to finish after the editor closes.
			worker.join(5000);
			assertFalse(worker.isAlive());
			assertNull("it ends its loop, rather than being killed wherever it is", killedBy[0]);
		}
	}
}
