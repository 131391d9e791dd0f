package com.zalsanix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JDesktopPane;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.Timer;
import javax.swing.event.UndoableEditEvent;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.Utilities;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;

/**
 * The SQL editor frame: the editing pane of {@link Flags} with its word
 * completion, syntax highlighting, caret status, popup menu, and undo and
 * redo. Its skipFlag is the obfuscator's always-false flag.
 */
public class EditorFrame extends Flags {
	public static boolean skipFlag;

	// what the window bookkeeping closes, stops and sizes with the frame
	java.sql.Statement dbStatement;
	WorkerHandle refresher;
	javax.swing.JLabel leftLabel = new javax.swing.JLabel(), rightLabel = new javax.swing.JLabel();
	JTextComponent activeEditor;
	// the pane under the name the main window's edit menu uses
	LineNumberedTextPane textArea;
	JPopupMenu popupMenu = new JPopupMenu();
	JToolBar toolBar = new JToolBar();
	JPanel statusPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 1));
	CaretStatusLabel caretLabel;
	String selectedWord;

	// find and replace
	boolean searchOpen;
	boolean highlightOn;
	boolean replaceAllMode;
	int matchCount;

	// undo and redo
	UndoManager undoManager = new UndoManager();
	CompoundEdit compoundEdit = new CompoundEdit();
	UndoableEditEvent pendingEdit;
	UndoAction undoAction;
	RedoAction redoAction;
	boolean undoEnabled;
	boolean redoAvailable;
	boolean updatingDoc;
	boolean resetting;
	boolean coalescing;
	boolean compoundOpen;
	boolean compoundDirty;
	boolean singlePending;
	int editCount;
	int groupSize;

	// running statements: the toolbar's run button shows the rows or the
	// error of the statement in the result view under the editor
	JSplitPane splitPane;
	ResultPanel resultPanel;
	JButton runButton = new JButton("StatementRunner");
	Statement statement;
	// rows of the result are left to read; the view's buttons follow it
	boolean dirty;
	int currentMode;
	// the statement last run, run again every refreshInterval seconds while autoRefresh is on
	String statementText = "";
	boolean autoRefresh;
	int refreshInterval = 10;
	Timer refreshTimer;
	// the result view's header menu: its command on the column at targetIndex (1 = the first)
	boolean pending;
	String command = "";
	int targetIndex;

	// the record browser of the popup menu, on the record selected in the editor
	RecordBrowser recordBrowser;
	String selectedRecordKey;
	String selectedRecordType;
	// the caret position to go back to after a dialog
	int savedState;

	// the popup menu of the schema tree, shown on the user's node (TreePopupListener)
	JPopupMenu treePopup = new JPopupMenu();
	String selectedName;
	javax.swing.tree.TreeNode selectedNode;
	String selectedNodeName;

	public EditorFrame(Connection connection) {
		super("EditorFrame");
		dbConnection = connection;
		// the walker (FrameCloseListener2) closes it, or keeps it when the user says no
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		editorPane = new LineNumberedTextPane(10, 10);
		// the text wraps at the view's width
		editorPane.tracksViewportWidth = true;
		textArea = editorPane;
		editorPane.setEditorKit(new StyledTextEditorKit());
		activeEditor = editorPane;
		document = editorPane.getDocument();
		document.addDocumentListener(new DocumentChangeListener(this, this));
		document.addUndoableEditListener(new UndoListener(this));
		editorPane.setSelectionColor(MainWindow.selectionColor);
		caret = new HideOnFocusLostCaret2(this);
		caret.setBlinkRate(editorPane.getCaret().getBlinkRate());
		editorPane.setCaret(caret);
		editorPane.addKeyListener(new ArrowKeyListener(this));
		editorPane.addMouseListener(new EditorMouseListener(this));
		caretLabel = new CaretStatusLabel(this, " ");
		caretLabel.setPreferredSize(new Dimension(75, 20));
		editorPane.addCaretListener(caretLabel);
		statusPanel.add(caretLabel);
		wordList.addListSelectionListener(new ListSelectionHandler(this));
		undoManager.setLimit(10000);

		undoAction = new UndoAction(this);
		redoAction = new RedoAction(this);
		toolBar.add(undoAction);
		toolBar.add(redoAction);
		popupMenu.add(new JMenuItem(new DefaultEditorKit.CutAction()));
		popupMenu.add(new JMenuItem(new DefaultEditorKit.CopyAction()));
		popupMenu.add(new JMenuItem(new DefaultEditorKit.PasteAction()));
		// the record browser on the selected name; its item's text is blank
		JMenuItem recordItem = new JMenuItem("RecordBrowser");
		recordItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectedRecordKey = editorPane.getSelectedText();
				savedState = editorPane.getCaretPosition();
				new MenuActionHandler2(EditorFrame.this).actionPerformed(
						new ActionEvent(new JMenuItem(""), e.getID(), e.getActionCommand()));
			}
		});
		popupMenu.add(recordItem);
		// the schema tree in the tree dialog, as MenuActionListener opens it; its item's text is blank
		JMenuItem treeItem = new JMenuItem("SharedDialog");
		treeItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buildTreePanel();
				SharedDialog.getInstance(ownerFrame).showDialog();
			}
		});
		popupMenu.add(treeItem);

		runButton.addActionListener(new RunButtonListener(this));
		toolBar.add(runButton);

		JScrollPane scrollPane = new JScrollPane(editorPane);
		scrollPane.setPreferredSize(new Dimension(600, 200));
		scrollPane.addMouseListener(new PaneMouseListener());
		resultPanel = new ResultPanel(this);
		resultPanel.setPreferredSize(new Dimension(600, 320));
		splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, scrollPane, resultPanel);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(toolBar, BorderLayout.NORTH);
		getContentPane().add(splitPane, BorderLayout.CENTER);
		getContentPane().add(statusPanel, BorderLayout.SOUTH);
		pack();
	}

	/**
	 * Runs the selected text, or the whole text, on the open connection: the
	 * rows of a query show in the result view, the count of an update or the
	 * error of a statement that fails in its output field; then the output
	 * of the procedures it ran.
	 */
	void runStatement() {
		statementText = editorPane.getSelectedText();
		if (statementText == null || statementText.trim().length() == 0) {
			statementText = editorPane.getText();
		}
		refresh();
	}

	/** Runs the statement last run again. */
	void refresh() {
		String sql = statementText;
		Connection connection = dbConnection != null ? dbConnection : MainWindow.connection;
		resultPanel.outputField.setForeground(Color.BLACK);
		try {
			if (procedureRunner == null) {
				procedureRunner = new ProcedureRunner(connection, resultPanel.outputArea, "");
			}
			if (statement != null) {
				statement.close();
			}
			statement = connection.createStatement();
			if (statement.execute(sql)) {
				resultPanel.resultSet = statement.getResultSet();
				resultPanel.outputField.setText(" ");
			} else {
				resultPanel.resultSet = null;
				resultPanel.outputField.setText(String.valueOf(statement.getUpdateCount()));
			}
			resultPanel.loadedOnce = false;
			resultPanel.model.reload();
			procedureRunner.drainOutput();
		} catch (SQLException | RuntimeException e) {
			resultPanel.outputField.setForeground(Color.RED);
			resultPanel.outputField.setText(e.getMessage());
		}
	}

	/** Runs the statement again for the header menu's pending command. */
	void execute() {
		pending = false;
		refresh();
	}

	void startRefresh() {
		refreshTimer = new Timer(refreshInterval * 1000, new RunButtonListener(this));
		refreshTimer.start();
	}

	void restartRefresh() {
		refreshTimer.stop();
		startRefresh();
	}

	/** A closed editor runs its statement no more. */
	@Override
	public void dispose() {
		if (refreshTimer != null) {
			refreshTimer.stop();
		}
		super.dispose();
	}

	/** Enables the result view's next and last buttons while rows are left to read. */
	void update(int mode) {
		currentMode = mode;
		resultPanel.nextButton.setEnabled(dirty);
		resultPanel.lastButton.setEnabled(dirty);
	}

	/** Asks whether the unsaved changes may be dropped when the frame closes. */
	boolean confirmDiscardChanges() {
		if (!modified) {
			return true;
		}
		return javax.swing.JOptionPane.showConfirmDialog(MainWindow.desktop, "", "",
				javax.swing.JOptionPane.YES_NO_OPTION) == javax.swing.JOptionPane.YES_OPTION;
	}

	/** Closes the statements of the procedure output the frame reads, if it reads any. */
	void closeSearchStatement() {
		if (procedureRunner != null) {
			new WorkerHandle(this).stop();
		}
	}

	public void cut() {
		editorPane.cut();
	}

	public void copy() {
		editorPane.copy();
	}

	public void paste() {
		editorPane.paste();
	}

	/** Opens the find dialog on the editor. */
	public void startNewSearch() {
		MainWindow.activeEditor = editorPane;
		searchOpen = true;
		OwnerDialog.getInstance(MainWindow.window).showFind(editorPane);
	}

	/** Finds the next match of the find dialog's text. */
	public void startSearchAgain() {
		OwnerDialog.getFindNextButton(OwnerDialog.getInstance(MainWindow.window)).doClick();
	}

	/** Opens the find dialog with its replace part on the editor. */
	public void startReplaceAll() {
		MainWindow.activeEditor = editorPane;
		searchOpen = true;
		OwnerDialog.getInstance(MainWindow.window).showReplace(editorPane);
	}

	/** Gives the editor its focus back on the desktop after a message (MenuActionListener4). */
	void bindFrame(JDesktopPane desktop) {
		textArea.requestFocus();
	}

	// reached by the main menu's handler too; the menu's commands are blank,
	// so no item routes to these; the page view, glossary and settings
	// windows they opened were not in the first commit
	void moveToNextPage() {
	}

	void moveToPreviousPage() {
	}

	void openGlossaryWindow() {
	}

	void openSettingsWindow() {
	}

	void showPagesTab() {
	}

	void setUndoEnabled(boolean state) {
		undoEnabled = state;
	}

	void setRedoEnabled(boolean state) {
		redoAvailable = state;
	}

	/** The schema tree, with its popup menu. */
	@Override
	void buildTreePanel() {
		super.buildTreePanel();
		tree.addMouseListener(new TreePopupListener(this));
	}

	/** Brings the caret back to the editor at the given position. */
	void focusEditorAt(int position) {
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		editorPane.setCaret(caret);
		editorPane.requestFocus();
		editorPane.setCaretPosition(Math.min(position, document.getLength()));
	}

	void updateEditor(JTextComponent editor) {
		editor.requestFocus();
	}

	/** Brings the caret back to the saved position. */
	void restoreState(int position) {
		focusEditorAt(position);
	}

	/** Remembers the word under the given position. */
	void findWordBounds(int position) {
		try {
			int start = Utilities.getWordStart(editorPane, position);
			int end = Utilities.getWordEnd(editorPane, position);
			selectedWord = document.getText(start, end - start);
		} catch (BadLocationException e) {
			selectedWord = "";
		}
	}
}
