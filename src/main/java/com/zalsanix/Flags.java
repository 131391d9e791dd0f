package com.zalsanix;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Word-completion and tree companion of the SQL editor: the editing pane
 * with its line numbers, the caret bookkeeping of {@link CaretStatusLabel}
 * and the word list that pops up after "NAME." (the columns of the table
 * NAME, or of the table an alias in the text stands for). The SQL editor,
 * {@link EditorFrame}, is one. Its skipFlag is the obfuscator's
 * always-false flag.
 */
public class Flags extends JInternalFrame {
	public static boolean skipFlag;
	// the obfuscator's always-false flag of SummaryCalculator
	public static boolean bypass;

	Connection dbConnection;
	/**
	 * Read once, when the frame is created. A later change to MainWindow.window does not reach
	 * this field.
	 */
	JFrame ownerFrame = MainWindow.window;

	// the editing pane
	LineNumberedTextPane editorPane;
	Document document;
	Element rootElement;
	Element lineElement;
	Caret caret;
	int savedDot;
	int caretPosition;
	boolean modified;
	int markedLine;

	// caret bookkeeping of CaretStatusLabel
	int caretPos;
	int lineNumber;
	int lineStart;
	int lineEnd;
	int column;
	int lastCaret;
	int lastLine;
	int prevLine;
	/**
	 * Starts at -1, which no text length equals.
	 */
	int lastLength = -1;
	int lineCounter;
	int lastColumn;
	int mainTabs;
	int lineLimit;
	int caretHash;
	int tokenCount;
	int pendingCount;
	boolean caretChanged;
	boolean caretMoved;
	boolean editingFlag;
	boolean forceUpdate;
	boolean pendingInsert;
	boolean insertMode;
	boolean eventFlag;
	boolean autoLookup;
	boolean wordEnabled;
	boolean hasSelectionNow;
	boolean selectionMade;
	boolean selectionWasMade;
	String prevChar = "";
	String prevPrevChar = "";
	String lineText = "";
	StringTokenizer lineTokenizer;
	Rectangle caretRect;
	Rectangle highlightRect;

	// word completion
	String currentToken = "";
	String currentKey = "";
	String searchKey = "";
	String typedPrefix;
	String selectedSuggestion;
	boolean foundWord;
	boolean wordChanged;
	boolean lookupDone;
	boolean completionActive;
	boolean popupVisible;
	boolean navigationEnabled = true;
	boolean pendingChord;
	int lastKeyCode;
	int wordStart;
	int suggestionCount;
	Point popupAnchor = new Point();
	// an alias in the text -> the name it stands for
	Hashtable lookupMap = new Hashtable();
	// a name -> its words (the columns of that table)
	Hashtable keyMap = new Hashtable();
	Hashtable wordMap = new Hashtable();
	StatusListModel wordListModel = new StatusListModel(this);
	JList wordList = new JList(wordListModel);
	JPanel wordListPanel = new JPanel(new BorderLayout());
	// the panel SharedDialog shows
	JPanel rootPanel = new JPanel(new BorderLayout());

	// the word list's own loader, QueryLoader2: the words of searchWord
	String searchWord;
	String lastSearchWord;
	PreparedStatement preparedQuery;
	ResultSet resultSet;
	StringBuffer wordBuffer;
	String[] words;
	int wordCount;

	// the schema tree of the connection's user, loaded level by level by
	// TreeLoader; rootPanel holds it in the tree dialog (SharedDialog), which
	// gives the caret back at themeComboBox when it closes
	JTree tree;
	int themeComboBox;
	String rootName, upperKey, keyPrefix, keyQuery, keyValue, parentType, nodeText, nodeQuery, parentText,
			parentKey, childValue, leafKey, leafParent, leafQuery, leafValue;
	int keyLength;
	DefaultMutableTreeNode pendingNode, keyNode, typeNode, childNode, leafNode;
	// their image names stood in the emptied string tables: blank icons, which the tree's renderer measures
	Icon folderIcon = new ImageIcon(), keyIcon = folderIcon, childIcon = folderIcon, firstIcon = folderIcon,
			secondIcon = folderIcon, groupIcon = folderIcon, fieldIcon = folderIcon, valueIcon = folderIcon,
			plainIcon = folderIcon, leafIcon = folderIcon;
	ResultSet keyResults, childResults, leafResults;

	// the toolbar buttons and icons whose main menu items the popup menu's items click (MenuActionListener)
	JButton firstToolButton, secondToolButton, thirdToolButton;
	ImageIcon firstToolIcon, secondToolIcon, thirdToolIcon;

	// the output of procedures, read while the session is tracked
	ProcedureRunner procedureRunner;
	int refreshSeconds = 1;

	/**
	 * The four flags make the frame resizable, closable, maximizable and iconifiable. The word
	 * list starts hidden.
	 */
	public Flags(String title) {
		super(title, true, true, true, true);
		wordListPanel.add(new JScrollPane(wordList), BorderLayout.CENTER);
		wordListPanel.setVisible(false);
	}

	@Override
	public Font getFont() {
		// getFont can run inside the superclass constructor, before editorPane is set, so it falls
		// back to the frame's own font until the pane exists.
		return editorPane == null ? super.getFont() : editorPane.getFont();
	}

	void updateTitle() {
		String title = getTitle();
		// Adds the star only once. Clearing modified does not take it off again.
		if (modified && !title.startsWith("*")) {
			setTitle("*" + title);
		}
	}

	void enableEditingButtons() {
	}

	void disableEditingButtons() {
	}

	/**
	 * Reads the aliases of the text as it stands: a name followed by a word
	 * (FROM EMP E) gives alias E for EMP, and a name before a "." stands for
	 * itself; the first one read wins, but a name that stands for itself
	 * still takes the alias read after it.
	 */
	void collectWordsAtCaret() {
		// Rebuilt from scratch on each call, so an alias deleted from the text disappears. Keys
		// keep their typed case; values are upper case.
		lookupMap = new Hashtable();
		String previous = null;
		StringTokenizer tokenizer = new StringTokenizer(editorPane.getText(), " \t\r\n,;()");
		// Example "SELECT E.ENAME FROM EMP E": E.ENAME maps E to E. Each plain word maps to the
		// token before it. The final E, which still stands for itself, is remapped to EMP.
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			int dot = token.indexOf('.');
			String name = dot > 0 ? token.substring(0, dot) : token;
			// The first token has no previous token, so it is skipped unless it carries a dot. A
			// dot at position 0 counts as no dot.
			if ((previous != null || dot > 0) && (!lookupMap.containsKey(name)
					|| dot < 0 && name.toUpperCase().equals(lookupMap.get(name)))) {
				lookupMap.put(name, (dot > 0 ? name : previous).toUpperCase());
			}
			previous = token;
		}
	}

	/**
	 * Shows the words of the name before the ".": those of the name its alias
	 * stands for or, when that has none, of the name itself (FRUIT. after FROM FRUIT).
	 */
	void lookUpCurrentWord() {
		String key = foundWord ? searchKey : currentKey;
		// If the alias's name has no words, the name typed before the dot is tried. searchKey then
		// follows it, so the next lookup goes straight there.
		if (!loadWords(key) && !key.equals(currentKey) && loadWords(currentKey)) {
			key = searchKey = currentKey;
		}
		currentKey = key;
		lookupDone = keyMap.containsKey(key);
		if (lookupDone) {
			refreshWordList();
		}
	}

	/** Reads the words of a name once, on the editor's connection; true when it has any. */
	boolean loadWords(String key) {
		// Takes the main window's connection on first use. It stays null only while no connection
		// exists, and then nothing is loaded.
		if (dbConnection == null) {
			dbConnection = MainWindow.connection;
		}
		// Only names with at least one word are cached. A name with none is queried again on every
		// lookup.
		if (!keyMap.containsKey(key) && dbConnection != null) {
			Vector columns = new Vector();
			// the word list's own loader reads the words of the name first
			searchWord = key;
			wordBuffer = new StringBuffer();
			words = null;
			// run() is called directly, so the loader works on this thread and words is set before
			// the next line.
			new QueryLoader2(this).run();
			if (words != null) {
				columns.addAll(java.util.Arrays.asList(words));
			} else try {
				// In JDBC the key is a table-name pattern, so "_" and "%" in it match like
				// wildcards. Column 4 is COLUMN_NAME.
				ResultSet rs = dbConnection.getMetaData().getColumns(null, null, key, null);
				while (rs.next()) {
					columns.add(rs.getString(4));
				}
				rs.close();
			} catch (SQLException e) {
				System.err.println(e);
			}
			if (columns.size() > 0) {
				keyMap.put(key, columns);
			}
		}
		return keyMap.containsKey(key);
	}

	/** Fills the word list with the words of the current name that begin with what was typed. */
	void refreshWordList() {
		Vector words = (Vector) keyMap.get(currentKey);
		Vector shown = new Vector();
		if (words != null) {
			for (Enumeration e = words.elements(); e.hasMoreElements();) {
				String word = (String) e.nextElement();
				// A null prefix shows every word. Otherwise the match is a case-insensitive prefix
				// test.
				if (typedPrefix == null || word.toUpperCase().startsWith(typedPrefix.toUpperCase())) {
					shown.add(word);
				}
			}
		}
		suggestionCount = shown.size();
		// With no match the list closes and selectedSuggestion keeps its earlier value.
		if (suggestionCount == 0) {
			if (popupVisible) {
				editorPane.hidePopup();
			}
			return;
		}
		wordListModel.setItems(shown.toArray());
		// The first match is preselected, so insertSuggestion always finds a selected row after a
		// refresh.
		wordList.setSelectedIndex(0);
		selectedSuggestion = shown.get(0).toString();
		if (highlightRect != null) {
			popupAnchor = highlightRect.getLocation();
		}
		savedDot = editorPane.getCaretPosition();
		caret = editorPane.getCaret();
		// The list counts as completing only when something has been typed after the dot.
		completionActive = typedPrefix != null;
		popupVisible = true;
		editorPane.showPopup();
	}

	/** Puts the chosen word in place of what was typed and closes the list. */
	void insertSuggestion() {
		// Requires a selected row. refreshWordList selects row 0 whenever it shows the list.
		selectedSuggestion = wordList.getSelectedValue().toString();
		editorPane.insertSuggestion();
		editorPane.hidePopup();
		editorPane.moveCaretAfterWord();
		wordChanged = false;
	}

	/** Fits the word list to the number of words the loader read. */
	void updateWordListSize(int count) {
		// At most 8 rows are shown and the rest scroll. A count of 0 shows no rows.
		wordList.setVisibleRowCount(Math.min(count, 8));
	}

	/** The node at the end of a tree path. */
	DefaultMutableTreeNode getTreeNode(TreePath path) {
		return (DefaultMutableTreeNode) path.getLastPathComponent();
	}

	/**
	 * Builds the schema tree in rootPanel: the connection's user under the
	 * root, with a dummy child that TreeLoader replaces as the node opens; the
	 * frame becomes the active editor of the tree dialog.
	 */
	void buildTreePanel() {
		if (dbConnection == null) {
			dbConnection = MainWindow.connection;
		}
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(new IconItem(folderIcon, null, ""));
		try {
			DefaultMutableTreeNode user = new DefaultMutableTreeNode(
					new IconItem(folderIcon, null, dbConnection.getMetaData().getUserName()));
			// The placeholder child gives the user node an expand handle, so TreeLoader hears the
			// first expansion.
			user.add(new DefaultMutableTreeNode(new Boolean(true)));
			root.add(user);
		} catch (SQLException | RuntimeException e) {
			System.err.println(e);
		}
		tree = new JTree(root);
		tree.setCellRenderer(new NodeCellRenderer(""));
		tree.addTreeExpansionListener(new TreeLoader(this));
		rootPanel = new JPanel(new BorderLayout());
		// the root row is blank: the tree's view gets a size of its own
		JScrollPane treeView = new JScrollPane(tree);
		treeView.setPreferredSize(new java.awt.Dimension(300, 400));
		rootPanel.add(treeView, BorderLayout.CENTER);
		// Remembers the caret so the dialog can put it back when it closes.
		themeComboBox = editorPane.getCaretPosition();
		// Registered under its hash code, as a string key in editorsByKey and as an int in
		// activeKey; the two must match.
		MainWindow.editorsByKey.put(String.valueOf(hashCode()), this);
		MainWindow.activeKey = hashCode();
	}

	/** Puts the caret back at a position in the pane. */
	void focusEditorAt(int position) {
		restorePosition(position);
	}

	/** Shows or hides the main window's wait glass while rows are read. */
	static void showGlassPane(boolean state) {
		Dialogs.setWaitMode(state);
	}

	/** Puts the caret back at a position and the focus in the pane, as the desktop does when the frame is selected. */
	void restorePosition(int position) {
		// Restores the caret object saved by refreshWordList before moving it. Requires that caret
		// is not null.
		editorPane.setCaret(caret);
		editorPane.requestFocus();
		editorPane.setCaretPosition(position);
	}

	/** Brings the pane of the frame of a component back after a reset. */
	void refreshFor(java.awt.Component component) {
		// The component is ignored. The caret always returns to savedDot.
		restorePosition(savedDot);
	}

	void closeTrackingSession() {
		// Requires procedureRunner to be set.
		procedureRunner.drainOutput();
	}
	public static boolean abort;
	public static boolean DESKTOP;
}
