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
	static JButton defaultButton = new JButton();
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
	// the open connection and its statement, set by the login dialog
	static java.sql.Connection connection;
	static java.sql.Statement statement;
	static boolean connected;
	static boolean loginPending;
	static boolean loginError;
	static boolean reuseConnection;
	static boolean accessGranted;
	static boolean settingsDisabled;
	static String sessionKey;
	static String connectionString;
	static String lastConnectionString;
	static String currentConnectionKey = " ";
	static String installType = " ";
	static String activeModule = " ";
	static java.util.Hashtable moduleNames = new java.util.Hashtable();
	static java.util.Hashtable knownUsers = new java.util.Hashtable();
	static java.util.Hashtable roleTable = new java.util.Hashtable();
	static java.util.Hashtable connectionStringTable = new java.util.Hashtable();
	static java.util.Hashtable urlTable = new java.util.Hashtable();
	// the saved connections, by name, and the files they are kept in
	static java.util.Hashtable connectionTable = new java.util.Hashtable();
	static String pathSeparator;
	static String baseDirectory;
	static String connectionsFile;
	static String secondaryFile;
	static String tertiaryFile;
	static String groupMarker = "";
	// the queries ConnectionWatcher runs on the open connection
	static String userQuery = "";
	static String roleQuery = "";
	static JButton refreshButton = new JButton();
	static JButton logoutButton = new JButton();
	static JInternalFrame activeFrame;
	static Color disabledFieldColor = Color.LIGHT_GRAY;
	static Color enabledFieldColor = Color.WHITE;
	static Color backgroundColor = Color.GRAY;
	static Color primaryColor = Color.WHITE;
	static Color secondaryColor = Color.LIGHT_GRAY;
	static java.awt.Font tabFont = new java.awt.Font(java.awt.Font.DIALOG, java.awt.Font.PLAIN, 11);
	static java.awt.Font headerFont = new java.awt.Font(java.awt.Font.DIALOG, java.awt.Font.BOLD, 11);
	static Color gradientStart = Color.WHITE;
	static Color gradientEnd = Color.LIGHT_GRAY;
	static Color headerTextColor = Color.BLACK;
	static Color menuSelectedFill = Color.LIGHT_GRAY;
	static Color menuSelectedBorder = Color.GRAY;
	static Color menuGradientStart = Color.WHITE;
	static Color menuGradientEnd = Color.LIGHT_GRAY;

	// members reached by the files of issue 4

	// members reached by the files of issue 5

	// members reached by the files of issue 6

	// members reached by the files of issue 7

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
