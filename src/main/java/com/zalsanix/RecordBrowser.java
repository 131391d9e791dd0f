/*
 * Looks up a record from typed key text and shows it in a tabbed Swing panel filled by SQL queries
 * over one JDBC connection. search() splits the text into a key pair held in copyHashMapBytes and
 * copyByteBuffer, showLot() queries a category for that pair, showHot1() may resolve the pair
 * again, and showHot() runs the main query and builds one of two tab layouts before passing the
 * panel to EDInitiation. Every later action (outline, child rows, open, retrieve, close, delete,
 * print, log) binds the same stored key pair, so a successful search must come first. Table models
 * are built with this object as their argument, and the log methods gather query text into the
 * shared ltEdit pane through logExecutor().
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Insets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

/**
 * Holds all search state in package-visible fields that the table models and listeners built with
 * this instance share, so one instance serves one panel at a time and each new search overwrites
 * the previous key pair, category and components.
 */
public class RecordBrowser {

	String strung;
	String chrCopy;
	String keyName;
	String chrQueryCopy;
	ResultSet myresults;
	PreparedStatement selectStatement;
	ResultSet runningResults;
	PreparedStatement runningStatement;
	String runningQuery;
	Hashtable runningKeys;
	String runningFirst;
	String runningSecond;
	boolean runningLoaded = false;
	String valueofWriteInfoStatements;
	boolean sqlSCROLLPaneToNotifyMe = true;
	JPanel panel;
	JTabbedPane tabbedPane;
	int selectedRow;
	JTable jt;
	JScrollPane scroll1;
	JTabbedPane jTabbedPane;
	JPanel panel1;
	QueryResultModel tt;
	ResultSet pop;
	PreparedStatement hotStatement;
	String hotQuery;
	EditorFrame editorPane;
	String[] columnNames = new String[0];
	Vector rowData;
	String cellValue;
	/**
	 * Trimmed copy of the input text; bParseData() tokenizes it, and it starts as a single space
	 * so it is never null before the first search.
	 */
	String copyByteQuery = " ";
	/**
	 * First key of the current pair, bound as parameter 1 of nearly every query; showHot1() may
	 * replace it with a value read from the database.
	 */
	String copyHashMapBytes;
	/**
	 * Second key of the current pair, always upper-cased when taken from input and bound as
	 * parameter 2 of nearly every query.
	 */
	String copyByteBuffer;
	/**
	 * Reset by showHot() before the model reload and tested afterwards; nothing in this class
	 * raises it between those points, so any positive value comes from the reload.
	 */
	int rowCount;
	JTable copyofjt;
	JScrollPane jScrollPane;
	JTabbedPane jTabbedPane1;
	JPanel panel2;
	ResultSetTableModel3 copyoftt;
	ResultSet rs;
	ResultSet outlineResults;
	PreparedStatement outlineStatement;
	String outlineQuery;
	String[] outlineColumnNames = new String[0];
	Vector outlineRowData;
	String outlineFirst;
	String outlineSecond;
	Hashtable copyHashMapRow;
	Flags tabManager;
	boolean SqlNotifier = false;
	/**
	 * One log component is created per browser and reused by both layouts, so each layout build
	 * clears its text instead of making a new one.
	 */
	KeyHandlerHost ltEdit = new KeyHandlerHost(10, 10);
	LogDisplay logdisplay;
	JScrollPane logScrollPane;
	JTabbedPane logTabbedPane;
	ResultSet rse;
	JPanel LogPane;
	PreparedStatement pStatement;
	String lQuery;
	String InvokeByteQuery;
	String typeName;
	String logCategory;
	boolean ScrollPaneToNotifyMe = false;
	String ExecutePrintCommand;
	String valuePrintInfo;
	QueryResultTab3 sample;
	String openQuery;
	boolean refcopy1 = false;
	QueryResultTab3 samp;
	String retrieveQuery;
	boolean refcopy = false;
	QueryResultTab3 sampl;
	String closeQuery;
	boolean refcopy2 = false;
	QueryResultTab3 sam;
	String deleteQuery;
	boolean refcopy4 = false;
	JTable childTable;
	JScrollPane scroll3;
	JTabbedPane tabch;
	JPanel pane2;
	QueryTableModel children;
	ResultSet childResults;
	String[] headers = new String[0];
	String[] labels = new String[0];
	Vector childRows;
	boolean refcopy3 = false;
	PreparedStatement childStatement;
	String childQuery;
	String pkField;
	String type;
	QueryResultTab3 sample1;
	String printQuery;
	boolean refcopy5 = false;
	JFrame frame;
	JTextPane displayPanel;
	Connection conn;
	Color greyColour = new Color(0.8f, 0.8f, 0.8f);
	PreparedStatement lookupStatement;
	/**
	 * Raw input read by search(); a null value means nothing to search, and the active editor
	 * frame is restored.
	 */
	String textbyBytes = "";
	/**
	 * Counts category rows in showLot(); search() presets it to 1 for single-key input, which lets
	 * the fallback lookup run even when no category row is found.
	 */
	int countNumber = 0;
	/**
	 * Filled once by the static block; indexes pick SQL text for prepareStatement and titles and
	 * tips for tabs, so reordering the table changes which query or label each index means.
	 */
	private static final String[] strings;

	// decodes the string table (each char XOR-ed with a key chosen by position % 5)
	static {
		String[] table = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
		for (int stringIndex = 0; stringIndex < table.length; stringIndex++) {
			char[] chars = table[stringIndex].toCharArray();
			for (int charIndex = 0; charIndex < chars.length; charIndex++) {
				int mask;
				switch (charIndex % 5) {
				case 0: mask = 0x62; break;
				case 1: mask = 0xc; break;
				case 2: mask = 0x31; break;
				case 3: mask = 0x5d; break;
				default: mask = 0x4; break;
				}
				chars[charIndex] = (char) (chars[charIndex] ^ mask);
			}
			// Interning lets each decoded entry share one instance with any equal string literal.
			table[stringIndex] = new String(chars).intern();
		}
		strings = table;
	}

	/**
	 * Only stores the frame, output pane and connection; no query runs until search() is called.
	 */
	public RecordBrowser(JFrame frame, JTextPane displayPanel, Connection con) {
		this.displayPanel = displayPanel;
		conn = con;
		this.frame = frame;
		conn = con;
		this.frame = frame;
	}

	/**
	 * Clears every per-search flag and the row counter first, so actions from an earlier result
	 * cannot leak into this one.
	 */
	public void search() {
		SqlNotifier = false;
		ScrollPaneToNotifyMe = false;
		refcopy1 = false;
		refcopy = false;
		refcopy2 = false;
		refcopy3 = false;
		refcopy4 = false;
		refcopy5 = false;
		countNumber = 0;

		if (textbyBytes == null) {
			if (!MainWindow.editorFrames.containsKey(String.valueOf(MainWindow.activeFrameId))) {
				return;
			}
			EditorFrame pane5 = (EditorFrame) (MainWindow.editorFrames.get(String.valueOf(MainWindow.activeFrameId)));
			pane5.restoreState(pane5.savedState);
			return;
		}
		copyByteQuery = textbyBytes;
		copyByteQuery = copyByteQuery.trim();
		// Empty or blank input goes straight to the error dialog without touching the database.
		if (copyByteQuery.length() > 0) {
			// Input holding the separator after its first character is split into two keys;
			// otherwise the whole text becomes the second key and MainWindow.defaultKey the first.
			if (copyByteQuery.indexOf("") > 0) {

				bParseData();
			} else {

				countNumber = 1;
				copyHashMapBytes = MainWindow.defaultKey;

				copyByteBuffer = copyByteQuery.toUpperCase();
				showLot();

			}
		} else {
			showError();
		}
	}

	/**
	 * Takes at most two tokens: the first becomes the first key and the second the second key,
	 * both upper-cased; finding a third token rejects the input. With a single token the second
	 * key keeps its earlier value.
	 */
	public void bParseData() {
		String lot, date1;
		int i = 0;
		StringTokenizer st;
		lot = " ";
		date1 = " ";
		boolean showError = false;
		st = new StringTokenizer(copyByteQuery, "");
		while (st.hasMoreTokens()) {
			i++;
			if (i == 1) {
				copyHashMapBytes = st.nextToken().toUpperCase();
			}
			if (i == 2) {
				copyByteBuffer = st.nextToken().toUpperCase();
			}
			if (i == 3) {
				showError = true;
				break;
			}
		}
		if (!showError) {
			// Rejects a typed first key equal to the value showLot() substitutes in its fallback
			// lookup, so that value can only come from the fallback.
			if (copyHashMapBytes.equals(strings[16])) {
				showError();
			} else {
				showLot();
			}
		} else {
			showError();
		}
	}

	/**
	 * Shows the message, then puts the active editor frame back into its saved state, if such a
	 * frame is registered, so a failed search leaves the editor as it was.
	 */
	public void showError() {
		JOptionPane
				.showMessageDialog(MainWindow.mainFrame, strings[36]);

		if (!MainWindow.editorFrames.containsKey(String.valueOf(MainWindow.activeFrameId))) {
			return;
		}
		EditorFrame pane5 = (EditorFrame) (MainWindow.editorFrames.get(String.valueOf(MainWindow.activeFrameId)));
		pane5.restoreState(pane5.savedState);

		new mynumKeyDialogUnused();

	}

	/**
	 * Runs the category query for the key pair and keeps the first column of the last row
	 * returned, trimmed and upper-cased; every row also raises countNumber.
	 */
	public void showLot() {
		chrCopy = copyHashMapBytes;
		keyName = copyByteBuffer;
		chrQueryCopy = "";
		strung = strings[33];

		try {
			selectStatement = conn.prepareStatement(strung);
			selectStatement.setString(1, chrCopy);
			selectStatement.setString(2, keyName);
			myresults = selectStatement.executeQuery();
			while (myresults.next()) {
				countNumber = countNumber + 1;
				chrQueryCopy = java.util.Objects.toString(myresults.getString(1), "");
			}
			chrQueryCopy = chrQueryCopy.trim();
			chrQueryCopy = chrQueryCopy.toUpperCase();
		} catch (Exception e) {
			System.out.println(e);
		}

		// Closing is kept apart from the query so a failed query still reaches the close calls; if
		// preparation failed, the resulting exception is only printed.
		try {
			myresults.close();
			selectStatement.close();

		} catch (Exception e) {
			System.err.println(e);

		}
		// Two categories already match a displayable record and go straight to showHot() with the
		// keys as typed.
		if (chrQueryCopy.equals(strings[20])) {
			showHot();
			return;
		}
		if (chrQueryCopy.equals(strings[34])) {
			showHot();
			return;
		}
		// The third category re-resolves the typed pair; with any other result, a row count above
		// zero (or the single-key preset) re-resolves using the substituted first key, and only a
		// zero count ends in the error dialog.
		if (chrQueryCopy.equals(strings[32])) {
			chrQueryCopy = strings[20];
			showHot1(chrCopy, keyName);
		} else if (countNumber > 0) {
			chrQueryCopy = strings[20];
			showHot1(strings[16], keyName);
		} else {
			showError();

		}
	}

	/**
	 * Runs the lookup query and copies both columns of the last returned row into the key pair, so
	 * showHot() then queries the resolved keys; with no rows it shows the error, and exceptions
	 * are only printed.
	 */
	public void showHot1(String first, String second) {
		String firstValue = " ";
		String secondValue = " ";
		try {
			lookupStatement = conn.prepareStatement(Queries.lookupQuery);
			lookupStatement.setString(1, first);
			lookupStatement.setString(2, second);
			ResultSet set = lookupStatement.executeQuery();
			int found = 0;
			while (set.next()) {
				copyHashMapBytes = set.getString(1);
				copyByteBuffer = set.getString(2);
				found++;
			}
			try {
				set.close();
			} catch (SQLException e) {
				System.err.println(e);
			}
			try {
				lookupStatement.close();
			} catch (SQLException e) {
				System.err.println(e);
			}
			if (found > 0) {
				showHot();
			} else {
				showError();
			}
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	/**
	 * Executes the main query into pop, reloads a fresh model over it, and only with rows builds
	 * the tab layout; the full layout is chosen when the category equals the normalized value that
	 * showLot() assigns, otherwise the reduced one.
	 */
	public void showHot() {
		hotQuery = strings[21];
		rowCount = 0;

		try {
			hotStatement = conn.prepareStatement(hotQuery);
			hotStatement.setString(1, copyHashMapBytes);
			hotStatement.setString(2, copyByteBuffer);
			pop = hotStatement.executeQuery();
			tt = new QueryResultModel(this);

			jt = new JTable(tt);
			tt.reloadModel();
			if (rowCount > 0) {
				if (chrQueryCopy.equals(strings[20])) {
					processTabbedPaneNQuery();
				} else {

					processTabbedPaneformulate();
				}
				// EDInitiation receives the panel just built, so the layout must be created before
				// this call.
				EDInitiation d = new EDInitiation(frame, panel);
				d.open(copyHashMapBytes, copyByteBuffer, chrQueryCopy);
			} else {
				showError();
			}

		} catch (Exception e) {
			System.out.println(e);
			// Any failure while querying or building the layout ends in the same error dialog as
			// an empty result.
			showError();

		}
	}

	/**
	 * Builds the full layout: main result table, outline table, log pane, child-row table and
	 * QueryResultTab3 holders (sample, samp, sampl, sam, sample1). In this class only this method
	 * creates copyofjt, childTable, sample and sam, so selectorOutlineEntry(), expandChildTable(),
	 * buttonToOpenFrame() and buttonToDelete() need this layout.
	 */
	public void processTabbedPaneNQuery() {
		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		// Sized 700 by 450 here, while the reduced layout passes zero for both.
		new TabPaneStyler(tabbedPane, 12, 700, 450);
		tabbedPane.addMouseListener(new TabClickHandler2(this));
		scroll1 = new JScrollPane(jt);
		jTabbedPane = new JTabbedPane(SwingConstants.BOTTOM);
		jTabbedPane.addTab(" ", null, scroll1, " ");
		jTabbedPane.setUI(new FlatTabbedPaneUI());
		jt.addMouseListener(new CellInsertListener(this));

		panel1 = new JPanel();
		panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
		panel1.add(jTabbedPane);

		panel1.repaint();
		panel1.revalidate();

		tabbedPane.addTab(strings[8], null, panel1, strings[23]);

		tabbedPane.validate();

		copyoftt = new ResultSetTableModel3(this);
		copyofjt = new JTable(copyoftt);
		jScrollPane = new JScrollPane(copyofjt);

		jTabbedPane1 = new JTabbedPane(SwingConstants.BOTTOM);
		jTabbedPane1.addTab(" ", null, jScrollPane, " ");
		jTabbedPane1.setUI(new FlatTabbedPaneUI());
		panel2 = new JPanel();
		panel2.setLayout(new BoxLayout(panel2, BoxLayout.Y_AXIS));
		panel2.add(jTabbedPane1);

		panel2.repaint();
		panel2.revalidate();

		tabbedPane.addTab(strings[27], null, panel2, strings[26]);

		tabbedPane.validate();

		// ltEdit is cleared and made read-only on each build, so the log starts empty for every
		// result shown.
		logdisplay = new LogDisplay(ltEdit);
		ltEdit.setText("");
		ltEdit.setEditable(false);
		ltEdit.setMargin(new Insets(5, 5, 5, 5));
		logScrollPane = new JScrollPane(ltEdit);
		logTabbedPane = new JTabbedPane(SwingConstants.BOTTOM);
		logTabbedPane.addTab(" ", null, logScrollPane, " ");
		logTabbedPane.setUI(new FlatTabbedPaneUI());
		LogPane = new JPanel();
		LogPane.setLayout(new BoxLayout(LogPane, BoxLayout.Y_AXIS));
		LogPane.add(logTabbedPane);
		LogPane.repaint();
		LogPane.revalidate();

		tabbedPane.addTab(strings[11], null, LogPane, strings[4]);

		tabbedPane.validate();

		sample = new QueryResultTab3(tabbedPane, strings[24], strings[28]);
		samp = new QueryResultTab3(tabbedPane, strings[10], strings[12]);
		sampl = new QueryResultTab3(tabbedPane, strings[7], strings[9]);
		sam = new QueryResultTab3(tabbedPane, strings[30], strings[25]);

		children = new QueryTableModel(this);

		childTable = new JTable(children);
		scroll3 = new JScrollPane(childTable);

		tabch = new JTabbedPane(SwingConstants.BOTTOM);
		tabch.addTab(" ", null, scroll3, " ");
		tabch.setUI(new FlatTabbedPaneUI());
		pane2 = new JPanel();
		pane2.setLayout(new BoxLayout(pane2, BoxLayout.Y_AXIS));
		pane2.add(tabch);
		pane2.repaint();
		pane2.revalidate();

		tabbedPane.addTab(strings[29], null, pane2, strings[31]);

		tabbedPane.validate();

		sample1 = new QueryResultTab3(tabbedPane, strings[5], strings[6]);
		tabbedPane.repaint();
		tabbedPane.setVisible(true);
		panel.add(tabbedPane);
		panel.setVisible(true);
		panel.repaint();
		panel.revalidate();
	}

	/**
	 * Builds the reduced layout: main table, log pane and only the samp, sampl and sample1
	 * holders, with TabClickHandler3 in place of TabClickHandler2.
	 */
	public void processTabbedPaneformulate() {
		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		new TabPaneStyler(tabbedPane, 12, 0, 0);
		tabbedPane.addMouseListener(new TabClickHandler3(this));
		scroll1 = new JScrollPane(jt);
		jTabbedPane = new JTabbedPane(SwingConstants.BOTTOM);
		jTabbedPane.addTab(" ", null, scroll1, " ");
		jTabbedPane.setUI(new FlatTabbedPaneUI());
		jt.addMouseListener(new CellInsertListener(this));

		panel1 = new JPanel();
		panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
		panel1.add(jTabbedPane);

		panel1.repaint();
		panel1.revalidate();

		tabbedPane.addTab(strings[8], null, panel1, strings[13]);

		tabbedPane.validate();

		logdisplay = new LogDisplay(ltEdit);
		ltEdit.setText("");
		ltEdit.setEditable(false);
		ltEdit.setMargin(new Insets(5, 5, 5, 5));
		logScrollPane = new JScrollPane(ltEdit);
		logTabbedPane = new JTabbedPane(SwingConstants.BOTTOM);
		logTabbedPane.addTab(" ", null, logScrollPane, " ");
		logTabbedPane.setUI(new FlatTabbedPaneUI());
		LogPane = new JPanel();
		LogPane.setLayout(new BoxLayout(LogPane, BoxLayout.Y_AXIS));
		LogPane.add(logTabbedPane);
		LogPane.repaint();
		LogPane.revalidate();

		tabbedPane.addTab(strings[11], null, LogPane, strings[4]);

		tabbedPane.validate();

		samp = new QueryResultTab3(tabbedPane, strings[10], strings[12]);
		sampl = new QueryResultTab3(tabbedPane, strings[7], strings[9]);
		sample1 = new QueryResultTab3(tabbedPane, strings[5], strings[6]);
		tabbedPane.repaint();
		tabbedPane.setVisible(true);
		panel.add(tabbedPane);
		panel.setVisible(true);
		panel.repaint();
		panel.revalidate();
	}

	/**
	 * Reads five columns per row of the first outline query into copyHashMapRow keyed by column 1,
	 * so a repeated key keeps only its last row; a null key makes Hashtable.put throw, which the
	 * outer catch prints, skipping both close calls.
	 */
	public void selectorOutlineEntry() {
		SqlNotifier = true;

		outlineFirst = copyHashMapBytes;
		outlineSecond = copyByteBuffer;
		copyHashMapRow = new Hashtable<>();
		outlineQuery = strings[14];
		int columns = 5;

		try {
			outlineStatement = conn.prepareStatement(outlineQuery);
			outlineStatement.setString(1, outlineFirst);
			outlineStatement.setString(2, outlineSecond);

			outlineResults = outlineStatement.executeQuery();
			try {
				while (outlineResults.next()) {
					String nut[] = new String[5];
					int count = 0;
					while (count < columns) {

						nut[count] = outlineResults.getString(count + 1);

						count++;
					}
					copyHashMapRow.put(nut[0], nut);

				}

			} catch (SQLException e) {
				System.err.println(e);

			}
			try {
				if (outlineResults != null) {
					outlineResults.close();
				}
			} catch (SQLException e) {
				System.err.println(e);
			}
			try {
				if (outlineStatement != null) {
					outlineStatement.close();
				}
			} catch (SQLException e) {
				System.err.println(e);
			}

		} catch (Exception e) {
			System.out.println(e);
		}

		// The second outline query leaves its results in rs, and a new ResultSetTableModel3
		// swapped into copyofjt is refreshed from this object.
		outlineQuery = strings[15];

		try {
			outlineStatement = conn.prepareStatement(outlineQuery);
			outlineStatement.setString(1, outlineFirst);
			outlineStatement.setString(2, outlineSecond);
			rs = outlineStatement.executeQuery();
			copyoftt = new ResultSetTableModel3(this);
			copyofjt.setModel(copyoftt);
			copyoftt.refresh();
			jTabbedPane1.validate();
			jTabbedPane1.repaint();
			jTabbedPane1.setVisible(true);
			panel2.repaint();
			panel2.revalidate();
			tabbedPane.validate();
			tabbedPane.repaint();
			tabbedPane.setVisible(true);

		} catch (Exception e) {
			System.out.println(e);
		}

	}

	/**
	 * Logs the current category first, replacing the log text, then loads one key per row of the
	 * running query into runningKeys under "1", "2", ... and logs each under a fixed category,
	 * appending.
	 */
	public void logRunningInfo() {
		sqlSCROLLPaneToNotifyMe = true;
		ScrollPaneToNotifyMe = true;
		ExecutePrintCommand = "";
		logCategory = chrQueryCopy;
		InvokeByteQuery = copyHashMapBytes;
		typeName = copyByteBuffer;
		logExecutor();
		runningLoaded = false;
		runningFirst = copyHashMapBytes;
		runningSecond = copyByteBuffer;
		runningKeys = new Hashtable<>();
		runningQuery = strings[1];

		try {
			runningStatement = conn.prepareStatement(runningQuery);
			runningStatement.setString(1, runningFirst);
			runningStatement.setString(2, runningSecond);
			runningResults = runningStatement.executeQuery();
			int row = 1;
			while (runningResults.next()) {
				// Keys are row numbers as strings starting at 1; with three rows they are "1" to
				// "3", and the loop below reads them back for index 0 to 2 as index + 1.
				runningKeys.put(String.valueOf(row), runningResults.getString(1));
				row++;
			}
		} catch (Exception e) {
			System.out.println(e);
		}
		try {
			runningResults.close();
			runningStatement.close();
		} catch (SQLException e) {
			System.err.println(e);
		}

		if (runningKeys.size() <= 0) {
			return;
		}
		// Cleared because logExecutor() only appends to this buffer; the append branch clears it
		// again after every entry.
		ExecutePrintCommand = "";
		logCategory = strings[2];
		InvokeByteQuery = copyHashMapBytes;
		for (int index = 0; index < runningKeys.size(); index++) {
			typeName = (String) runningKeys.get(String.valueOf(index + 1));
			logExecutor();
		}
	}

	/**
	 * Writes a single log entry for the current category, type and key, replacing whatever the log
	 * showed.
	 */
	public void logCurrentInfo() {
		sqlSCROLLPaneToNotifyMe = true;
		ScrollPaneToNotifyMe = true;
		ExecutePrintCommand = "";
		logCategory = chrQueryCopy;
		InvokeByteQuery = copyHashMapBytes;
		typeName = copyByteBuffer;
		logExecutor();
	}

	/**
	 * Each button action sets its flag, prepares its statement into the matching QueryResultTab3
	 * holder, binds the key pair and lets the holder run it; exceptions are only printed.
	 */
	public void buttonToOpenFrame() {
		refcopy1 = true;
		openQuery = strings[3];

		try {
			sample.statement = conn.prepareStatement(openQuery);

			sample.statement.setString(1, copyHashMapBytes);
			sample.statement.setString(2, copyByteBuffer);
			sample.runQuery();

		} catch (Exception e) {
			System.out.println(e);
		}

	}

	public void buttonToRetrieveFrame() {
		refcopy = true;
		retrieveQuery = strings[18];

		try {
			samp.statement = conn.prepareStatement(retrieveQuery);

			samp.statement.setString(1, copyHashMapBytes);
			samp.statement.setString(2, copyByteBuffer);

			// This query takes the same key pair twice, as parameters 3 and 4.
			samp.statement.setString(3, copyHashMapBytes);
			samp.statement.setString(4, copyByteBuffer);
			samp.runQuery();

		} catch (Exception e) {
			System.out.println(e);
		}

	}

	public void buttonToCloseFrame() {
		refcopy2 = true;

		closeQuery = strings[17];
		try {
			sampl.statement = conn.prepareStatement(closeQuery);

			sampl.statement.setString(1, copyHashMapBytes);
			sampl.statement.setString(2, copyByteBuffer);
			sampl.runQuery();
		} catch (Exception e) {
			System.out.println(e);
		}

	}

	public void buttonToDelete() {
		refcopy4 = true;
		deleteQuery = strings[35];

		try {
			sam.statement = conn.prepareStatement(deleteQuery);

			sam.statement.setString(1, copyHashMapBytes);
			sam.statement.setString(2, copyByteBuffer);
			sam.runQuery();
		} catch (Exception e) {
			System.out.println(e);
		}

	}

	/**
	 * Stores the key pair, runs the child query into childResults and swaps a new QueryTableModel
	 * into childTable so the tab shows the new rows.
	 */
	public void expandChildTable() {
		refcopy3 = true;
		pkField = copyHashMapBytes;
		type = copyByteBuffer;
		childQuery = strings[0];

		try {
			childStatement = conn.prepareStatement(childQuery);
			childStatement.setString(1, pkField);
			childStatement.setString(2, type);
			childResults = childStatement.executeQuery();
			children = new QueryTableModel(this);
			childTable.setModel(children);
			children.reloadModel();
			tabch.validate();
			tabch.repaint();
			tabch.setVisible(true);
			pane2.repaint();
			pane2.revalidate();
			tabbedPane.validate();
			tabbedPane.repaint();
			tabbedPane.setVisible(true);

		} catch (Exception e) {
			System.out.println(e);
		}

	}

	/**
	 * sample1 is created by both layouts, so printing works after either of them.
	 */
	public void lePrint() {
		refcopy5 = true;
		printQuery = strings[22];

		try {
			sample1.statement = conn.prepareStatement(printQuery);

			sample1.statement.setString(1, copyHashMapBytes);
			sample1.statement.setString(2, copyByteBuffer);
			sample1.runQuery();
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	/**
	 * Binds category, type and key as parameters 1 to 3 and appends column 1 of every row to
	 * ExecutePrintCommand; callers must clear that buffer first, or older text is repeated.
	 */
	public void logExecutor() {
		valuePrintInfo = " ";
		lQuery = strings[19];

		try {
			pStatement = conn.prepareStatement(lQuery);
			pStatement.setString(1, logCategory);
			pStatement.setString(2, typeName);
			pStatement.setString(3, InvokeByteQuery);
			rse = pStatement.executeQuery();
			while (rse.next()) {

				valuePrintInfo = rse.getString(1);

				ExecutePrintCommand = ExecutePrintCommand + valuePrintInfo;

			}
		} catch (Exception e) {
			System.out.println(e);
		}
		try {
			if (rse != null) {
				rse.close();
			}
		} catch (SQLException e) {
			System.err.println(e);

		}
		try {

			if (pStatement != null) {
				pStatement.close();
			}
		} catch (SQLException e) {
			System.err.println(e);
		}
		// the first entry replaces the log text, later ones are appended
		if (sqlSCROLLPaneToNotifyMe) {

			ltEdit.setText(ExecutePrintCommand);
			sqlSCROLLPaneToNotifyMe = false;
		} else {
			valueofWriteInfoStatements = ltEdit.getText();
			// Each appended entry starts on a new line below the existing log text.
			valueofWriteInfoStatements = valueofWriteInfoStatements + "\n";
			valueofWriteInfoStatements = valueofWriteInfoStatements + "";
			valueofWriteInfoStatements = valueofWriteInfoStatements + ExecutePrintCommand;
			ltEdit.setText(valueofWriteInfoStatements);
			ExecutePrintCommand = "";

		}
		// rse was already closed above; under JDBC a second close of a closed ResultSet has no
		// effect, and a null rse only throws an exception that is printed.
		try {
			rse.close();
		} catch (Exception e) {
			System.out.println(e);
		}
	}
}
