package com.zalsanix;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * The program-wide state that every part reads: the main window, its desktop
 * of internal frames, menus, toolbar and status bar, and the licence details.
 * {@link AppState} builds the window.
 */
public class MainWindow {
	// licence details, set by the licence check
	public static String licenseName;
	public static String licenseEmail;
	public static String licenseEdition;
	public static String licenseExpiry;
	public static String licenseCompany;
	public static String licenseId;
	public static boolean flag;
	static boolean configLoaded;

	static String defaultTitle = "";
	static String messagePrefix = "";
	static Color borderColor = Color.LIGHT_GRAY;

	// the window and its desktop, under each name their callers use
	static JFrame window;
	static JFrame mainFrame;
	static JDesktopPane desktop;
	static JDesktopPane desktopPane;
	static JDesktopPane frame;
	static JMenu viewMenu;
	static JMenu windowMenu;
	static JToolBar toolBar;
	static JPanel leftPanel;
	static StatusBar statusBar;
	static JButton defaultButton;
	static JButton[] toolButtons = new JButton[0];
	static JComboBox comboBox = new JComboBox();
	static String selectedValue;

	// the desktop's frames
	static JInternalFrame[] allFrames = new JInternalFrame[0];
	static int frameCount;

	// the side view
	static boolean viewShown;
	static boolean blockChange;
	static boolean hideOnChange;
	static Component linkedView;

	// members reached by the files of issue 3

	// members reached by the files of issue 4

	// members reached by the files of issue 5

	// members reached by the files of issue 6

	// members reached by the files of issue 7
	static Color[] seriesColors;
	// the open connection that the monitoring frames poll
	static java.sql.Connection connection;
	static java.sql.Statement statement;
	// the monitoring settings: refresh intervals in seconds, options, queries (blank)
	static int intervalTimer = 5;
	static int refreshInterval = 5;
	static int defaultInterval = 5;
	static boolean checkEnabled;
	static boolean sourceEnabled;
	static boolean modeFirst;
	static boolean modeSecond;
	static boolean modeThird;
	static boolean modeEnd;
	static String stockCodes = "";
	static String queryList = "";
	static String queryPair = "";
	static String labelQuery = "";
	static String latestNameQuery = "";
	static String timestampQuery = "";
	// the open dashboards by window id, and the id of the active one
	static java.util.Hashtable dashboards = new java.util.Hashtable();
	static int activeId;

	// members reached by the files of issue 8

	// members reached by the files of issue 9

	// members reached by the files of issue 10

	void showView() {
		leftPanel.setVisible(true);
		viewShown = true;
	}

	void hideView() {
		leftPanel.setVisible(false);
		viewShown = false;
	}

	void updateView() {
		window.validate();
		window.repaint();
	}
}
