package com.zalsanix;

import java.awt.Color;
import java.awt.Component;
import java.sql.Connection;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.text.JTextComponent;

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
	// the open editors by the hashCode of their frame: text editors, SQL editors
	// and the SQL editors' word-completion state, under each name their callers use
	static Hashtable textEditorFrames = new Hashtable();
	static Hashtable editorFrames = new Hashtable();
	static Hashtable tabStates = new Hashtable();
	static Hashtable textEditorFrameLinks = new Hashtable();
	static Hashtable editorFrameLinks = new Hashtable();
	static Hashtable openDialogs = new Hashtable();
	static int activeFrameId;
	static JInternalFrame activeFrame;
	static JTextComponent activeEditor;
	static boolean searchActive;
	static boolean arrowNavigation;
	static boolean clicked;
	static Color selectionColor = new Color(51, 153, 255);
	static Color gutterColor = new Color(230, 230, 230);
	static Color lineNumberBackground = new Color(230, 230, 230);
	static Color menuSelectedFill = new Color(220, 230, 245);
	static Color menuSelectedBorder = Color.GRAY;
	static Color menuGradientStart = Color.WHITE;
	static Color menuGradientEnd = Color.LIGHT_GRAY;
	static String appName = "";
	static String windowTitle = "";
	static Connection connection;
	// the main menu's items by their action command
	static Hashtable menuItems = new Hashtable();
	static JMenuItem activeMenuItem;
	static JMenuItem selectedMenuItem;
	static JButton printDoneButton = new JButton();

	static void setMenuItemEnabled(boolean state, String command) {
		JMenuItem item = (JMenuItem) menuItems.get(command);
		if (item != null) {
			item.setEnabled(state);
		}
	}

	static void setOpenEnabled(boolean state, String command) {
		setMenuItemEnabled(state, command);
	}

	static void setNewEnabled(boolean state, String command) {
		setMenuItemEnabled(state, command);
	}

	static void setSaveEnabled(boolean state, String command) {
		setMenuItemEnabled(state, command);
	}

	static void setPrintEnabled(boolean state, String command) {
		setMenuItemEnabled(state, command);
	}

	static void setExitEnabled(boolean state, String command) {
		setMenuItemEnabled(state, command);
	}

	static void setUndoEnabled(boolean state, String command) {
		setMenuItemEnabled(state, command);
	}

	static void setRedoEnabled(boolean state, String command) {
		setMenuItemEnabled(state, command);
	}

	static void setSaveItemEnabled(boolean state, String command) {
		setMenuItemEnabled(state, command);
	}

	static void setSaveAsItemEnabled(boolean state, String command) {
		setMenuItemEnabled(state, command);
	}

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
