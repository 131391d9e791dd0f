package com.zalsanix;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeSupport;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Map;
import java.sql.Connection;
import java.awt.Font;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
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
	static AppState appState;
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
	// what the main menu's handler (MenuActionListener4) reaches: the frame
	// a menu item switches to, the command it runs, and the frame of each kind
	// it acts on (its Window items click buttons[] by their index)
	static JInternalFrame switchTarget;
	static int modeCode;
	static boolean showInfoDialog;
	static String infoText = "";
	static String selectedCommand;
	static String pendingCommand;
	static EditorFrame editorFrame;
	static Editor editor;
	static ConsolePanel consolePanel;
	static ConsolePanel2 consolePanel2;
	static Pane pane;
	static ResizableLabelPanel resizableLabelPanel;
	static ListPanel listPanel;
	static ReaderHolder messagePanel;
	static LogPanel logPanel;
	static InputPanel inputPanel;
	static FilePanel filePanel;
	static ListPanel2 listPanel2;
	static ButtonPanel buttonPanel;
	static ButtonPanel2 buttonPanel2;
	static DashboardFrame2 controller;
	static ChatPanel chatPanel;
	static ViewerFrame previewPanel;
	static DbBrowserFrame mainWindow2;
	static Hashtable listPanels = new Hashtable();
	static Hashtable logPanels = new Hashtable();
	static Hashtable inputPanels = new Hashtable();
	// the tool panel's toggle
	static boolean toggleState;

	// the desktop's frames; each is named by its index, and its button and
	// Window menu item stand at that index
	static JInternalFrame[] allFrames = new JInternalFrame[0];
	static int frameCount;
	static JButton[] frameButtons = new JButton[100];
	static JButton[] taskButtons = frameButtons;
	static JButton[] buttons = frameButtons;
	static JRadioButtonMenuItem[] windowItems = new JRadioButtonMenuItem[100];
	static ButtonGroup windowGroup = new ButtonGroup();
	static int frameSlots = -1;
	static int lastButtonIndex = -1;
	static int windowItemCount = -1;
	static JPanel windowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
	static Map titleMap = new Hashtable();
	static Map windowNames = new Hashtable();
	static JInternalFrame activeFrame;
	static JInternalFrame currentFrame;
	static Component currentComponent;
	static Component[] desktopComponents;
	static Component[] menuComponents;
	static JMenuItem currentMenuItem;
	static int selectedIndex;
	static int lastComponentIndex;
	static int activeIndex;
	static boolean plainButtons;
	static boolean syncFrames;
	static boolean pendingFrameChange;
	static boolean frameRemoved;
	static boolean emptyState = true;
	static boolean dirty;
	static boolean enabledFlag;
	static boolean debugMode;
	static String savedTitle;
	static String lastCommand;
	static String statusText = " ";
	// what DesktopFrameListener keeps of the desktop's frames: the frames by
	// key, the last selected one, the frame being iconified and its bounds,
	// the icons beside the frame buttons and each frame's character pair
	static Hashtable frameByKey = new Hashtable();
	static JInternalFrame lastFrame;
	static Component component;
	static Component[] components;
	static JPanel iconPanel = new JPanel();
	static JButton[] frameIcons = new JButton[100];
	static int panelIndex;
	static int frameIndex;
	static int lastIndex;
	static boolean matched;
	static boolean iconified;
	static boolean skipBorders;
	static String frameTitle;
	static javax.swing.Icon frameIcon;
	static java.awt.Rectangle frameBounds;
	static int frameX, frameY, frameWidth, frameHeight;
	static String pendingTitle;
	// the notice FrameAction shows once after a reset, over the active component
	static boolean resetPending;
	static boolean showNotice;
	static String noticeDetail = "";
	static Component activeComponent;
	static Hashtable pairsByKey = new Hashtable();
	static String currentPair;
	static String[] pairChars;
	static String firstChar;
	static String secondChar;

	// the toolbar's layout, kept when the window is resized
	static JToolBar topBar;
	static Component spacer;
	static Component statusItem;
	static int stretchIndex;
	static boolean minimized;
	static boolean refreshPending;
	static PropertyChangeSupport changes;

	// the side view
	static boolean viewShown;
	static boolean blockChange;
	static boolean hideOnChange;
	static Component linkedView;

	// the login and its saved connections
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

	// the editors
	// the open editors by the hashCode of their frame: text editors, SQL editors
	// and the SQL editors' word-completion state, under each name their callers use
	static Hashtable textEditorFrames = new Hashtable();
	static Hashtable editorFrames = new Hashtable();
	static Hashtable tabStates = new Hashtable();
	static Hashtable textEditorFrameLinks = new Hashtable();
	static Hashtable editorFrameLinks = new Hashtable();
	static Hashtable openDialogs = new Hashtable();
	static int activeFrameId;
	static JTextComponent activeEditor;
	static boolean searchActive;
	static boolean arrowNavigation;
	static boolean clicked;
	static Color selectionColor = new Color(51, 153, 255);
	static Color gutterColor = new Color(230, 230, 230);
	static Color lineNumberBackground = new Color(230, 230, 230);
	static String appName = "";
	static String windowTitle = "";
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

	// the browsers
	static Map featureMap = new Hashtable();
	static Color selectionBackground = Color.GRAY;
	static Color textForeground = Color.BLACK;
	static Color highlightColor = Color.LIGHT_GRAY;
	static Color fieldBackground = Color.WHITE;
	static Color panelBackground = Color.WHITE;

	// the result grids
	// the patterns of date and time cells in a result view (a custom pattern when not blank)
	static String customPattern = "";
	static String datePattern = "";
	static String timePattern = "";
	// the owner a record browser looks a name up in when none is typed
	static String defaultKey = "";
	static Color buttonBackground = new Color(220, 220, 220);
	static Color highlight = new Color(235, 235, 235);
	static Color headerTopColor = Color.WHITE;
	static Color headerBottomColor = new Color(200, 200, 200);
	static Color keyRowBackground = new Color(255, 250, 205);
	static Color keyRowSelectedBackground = new Color(184, 207, 229);
	static Color highlightBackground = new Color(255, 250, 205);
	static Color selectedHighlightBackground = new Color(184, 207, 229);

	// the monitoring frames
	static Color[] seriesColors;
	// the open connection that the monitoring frames poll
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

	// the reports and their preview
	static String introCommand = "";
	static String label = "";
	static JInternalFrame selectedFrame;
	static java.util.Hashtable entries = new java.util.Hashtable();
	static JButton restoreButton = new JButton();
	static JButton treeActionButton = new JButton();
	static Color headerColor = new Color(5095356);
	static Color panelColor = new Color(220, 220, 220);

	// the monitor frames
	// the open connection and its statement, set by the login dialog
	// the menu items and toolbar buttons that open frames, by their command
	static Map menuItemsByKey = new Hashtable();
	static Map buttonsByKey = new Hashtable();
	static JButton currentButton;
	// the wait mode that a frame's query puts the main window in
	static Dialogs glassPane = new Dialogs();
	static Dialogs glassController = glassPane;
	static String titlePrefix = "";
	// two parts split by a blank separator
	static String sessionInfo = "  ";
	static String settingsText = "  ";
	static String dateSeparator = "  ";
	static String optionText = "  ";
	static String delimiters = "  ";
	static String partsText = "  ";
	static String configText = "  ";
	// the chart frames' refresh period and chart mode
	static int itemLimit = 5;
	static boolean barEnabled = true;
	static boolean lineEnabled;
	static boolean restrictedMode;

	// the window bookkeeping and the dialogs
	static FrameToolbar frameToolbar;
	// the open frames of each kind by the hashCode of their frame, under each
	// name the window bookkeeping (FrameCloseListener2, DisconnectListener,
	// ColumnWidthAdjuster, StatementLog, FrameToolbar) reads them by
	static Hashtable editorsByFrame = textEditorFrames, editorMap = textEditorFrames, textEditors = textEditorFrames;
	static Hashtable editorFramesByFrame = editorFrames, flagMap = editorFrames;
	static Hashtable editorDialogKeys = textEditorFrameLinks, editorOwners = textEditorFrameLinks;
	static Hashtable editorFrameDialogKeys = editorFrameLinks, flagOwners = editorFrameLinks;
	static Hashtable dbBrowserFrames = new Hashtable(), dbBrowserMap = dbBrowserFrames, dbBrowsers = dbBrowserFrames, dbBrowsersByFrame = dbBrowserFrames;
	static Hashtable queryBrowserFrames = new Hashtable(), queryBrowserMap = queryBrowserFrames, queryBrowsers = queryBrowserFrames, queryBrowsersByFrame = queryBrowserFrames;
	static Hashtable senderHolders = new Hashtable(), senderMap = senderHolders, senders = senderHolders, senderHoldersByFrame = senderHolders;
	static Hashtable feedHolders = new Hashtable(), feedMap = feedHolders, feedHoldersByFrame = feedHolders;
	static Hashtable databaseFrames = new Hashtable(), databaseMap = databaseFrames, databaseFramesByFrame = databaseFrames;
	static Hashtable workspaceFrames = new Hashtable(), workspaceMap = workspaceFrames, workspaces = workspaceFrames, workspacesByFrame = workspaceFrames;
	static Hashtable viewerFrames = new Hashtable(), viewerMap = viewerFrames, viewers = viewerFrames, viewersByFrame = viewerFrames;
	static Hashtable toolbarHosts = new Hashtable(), toolbarMap = toolbarHosts, toolbarHostsByFrame = toolbarHosts;
	static Hashtable processHolders = new Hashtable(), listMap = processHolders, processHoldersByFrame = processHolders;
	static Hashtable queryFrames2 = new Hashtable(), queryFrame2Map = queryFrames2, queryFrames2ByFrame = queryFrames2;
	static Hashtable queryFrames3 = new Hashtable(), queryFrame3Map = queryFrames3, queryFrames3ByFrame = queryFrames3;
	static Hashtable filePanels = new Hashtable(), dashboardFrames = filePanels, dashboardMap = filePanels, dashboardFramesByFrame = filePanels;
	static Hashtable chartDashboardFrames = dashboards, chartMap = dashboards, chartDashboardsByFrame = dashboards, chartDashboards = dashboards;
	static Hashtable dashboard2Map = new Hashtable(), dashboardsByFrame = dashboard2Map;
	static Hashtable monitors = new Hashtable(), monitorMap = monitors, monitorsByFrame = monitors;
	static Hashtable queryFrames = new Hashtable(), optionsMap = queryFrames, queryFramesByFrame = queryFrames;
	static Hashtable readerHolders = new Hashtable(), readerMap = readerHolders, messagePanelsByFrame = readerHolders;
	static JButton[] windowButtons = frameButtons;
	static Map windowTitles = titleMap;
	static boolean closing, keepOpen, reopen, exitRequested;
	static boolean customFrameButtons;
	static int frameAdjusted;
	static String productName = AppConfig.productName;
	static String headingText = "";
	static String versionText = "";
	static String modeText = "";
	static String modeNote = "";
	static String dateText = "";
	static String titleSuffix = "";
	static String itemsFile = "";
	static JButton closeTriggerButton = new JButton();
	static JInternalFrame lastSelectedFrame;
	static int activeKey;
	// the SQL editors, the open dialogs and the dialog -> editor links, under the
	// names PanelDialog and SharedDialog use, so the walkers close them with the editor
	static Hashtable frames = editorFrames, editorsByKey = editorFrames;
	static Hashtable dialogs = openDialogs, dialogsByHash = openDialogs;
	static Hashtable dialogLinks = editorFrameLinks, parentHashes = editorFrameLinks;
	static Hashtable panes = new Hashtable();
	static Hashtable resizableLabelPanels = new Hashtable();
	static boolean firstMode, secondMode, thirdMode;
	static boolean simpleMode, advancedMode;
	static boolean panelHidden;
	static int hideDelay;
	static boolean visibleFlag;
	static boolean highlightEnabled = true;
	static Color gradientStartColor = new Color(200, 210, 220);
	static Color gradientEndColor = Color.WHITE;
	static Color matchBackground = new Color(255, 255, 204);
	static int boxX, boxY, boxWidth, boxHeight;
	static int leftX, leftY, rightX, rightY;
	static Image leftImage, rightImage, iconImage;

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

	// the main menu's commands (MenuActionListener4); their command strings
	// are blank, so only a Window item (by its index) and the options reach here
	void applyMenuItem(JMenuItem item) {
		currentMenuItem = item;
	}

	void applySelectedCommand() {
		lastCommand = selectedCommand;
	}

	void runPendingCommand() {
		lastCommand = pendingCommand;
	}

	void resetMode() {
		modeCode = 0;
	}

	void finish() {
		switchTarget = null;
	}

	void performAction() {
		updateView();
	}

	void openOptions() {
		new OptionsDialog(window).open();
	}

	void resetLayout() {
		updateView();
	}

	void applyFirstLayout() {
	}

	void applySecondLayout() {
	}

	void applyThirdLayout() {
	}

	void applyFourthLayout() {
	}

	void openFirstTool() {
	}

	void openSecondTool() {
	}

	void openThirdTool() {
	}

	void openFourthTool() {
	}

	// the login's connection and statement while a frame takes its own
	static Connection loginConnection;
	static java.sql.Statement loginStatement;

	/**
	 * Gives a frame about to open a connection of its own, made as the last
	 * login made its (FormPanel's lastUrl and lastProps), so that closing the
	 * frame closes only its own; addFrame puts the login's back. Before any
	 * login the open connection stays.
	 */
	static void openConnection() {
		if (FormPanel.lastProps == null) {
			return;
		}
		loginConnection = connection;
		loginStatement = statement;
		try {
			connection = DriverManager.getConnection(FormPanel.lastUrl, FormPanel.lastProps);
			statement = connection.createStatement();
		} catch (SQLException e) {
			statusBar.setMessage(e.getMessage());
		}
	}

	/**
	 * Puts a frame on the desktop, names it by its index and gives it a
	 * button and an item in the Window menu.
	 */
	void addFrame(JInternalFrame f) {
		if (loginConnection != null) {
			connection = loginConnection;
			statement = loginStatement;
			loginConnection = null;
		}
		// a frame that its maker did not size gets its content's size, within the desktop
		if (f.getWidth() == 0 || f.getHeight() == 0) {
			f.pack();
		}
		if (desktop.getWidth() > 0) {
			f.setSize(Math.min(f.getWidth(), desktop.getWidth()), Math.min(f.getHeight(), desktop.getHeight()));
		}
		int index = ++frameSlots;
		lastButtonIndex = windowItemCount = index;
		String name = String.valueOf(index);
		f.setName(name);
		JButton button = new JButton(f.getTitle());
		button.setName(name);
		button.addActionListener(new DesktopActionListener((AppState) this));
		frameButtons[index] = button;
		windowPanel.add(button);
		final JRadioButtonMenuItem item = new JRadioButtonMenuItem(f.getTitle());
		item.setName(name);
		// the main menu's handler clicks the button of the item's index; the
		// item's command is its index, which no (blank) menu command matches
		item.setActionCommand(name);
		item.addActionListener(new MenuActionListener4(this));
		windowItems[index] = item;
		windowGroup.add(item);
		windowMenu.add(item);
		titleMap.put(name, f.getTitle());
		windowNames.put(name, f.getTitle());
		f.addVetoableChangeListener(new VetoChangeListener(this));
		f.addPropertyChangeListener(new DesktopFrameListener(this));
		// added first, it runs after the walker: it takes the closed frame away
		f.addInternalFrameListener(new FrameTracker((AppState) this, f));
		f.addInternalFrameListener(new FrameCloseListener2((AppState) this));
		desktop.add(f);
		f.setVisible(true);
		emptyState = false;
		enabledFlag = true;
		button.doClick();
		refreshWindowMenu();
	}

	/**
	 * Takes the selected frame as the one that a window command acts on, and
	 * clears its button and marks its Window menu item.
	 */
	void clearWindowState() {
		currentFrame = desktop.getSelectedFrame();
		int index = Integer.parseInt(currentFrame.getName());
		windowItems[index].setSelected(true);
		windowPanel.remove(frameButtons[index]);
		updateButtons();
	}

	void rebuildWindowMenu() {
		windowGroup = new ButtonGroup();
		refreshWindowMenu();
	}

	void refreshWindowMenu() {
		windowMenu.revalidate();
		windowMenu.repaint();
	}

	void disableToolbars() {
		for (int i = 0; i < toolButtons.length; i++) {
			toolButtons[i].setEnabled(false);
		}
	}

	void updateStatus() {
		statusBar.setMessage(statusText);
	}

	void applyOptions() {
		refreshMenus();
	}

	void refreshMenus() {
		window.getJMenuBar().revalidate();
		window.getJMenuBar().repaint();
	}

	void updateButtons() {
		windowPanel.revalidate();
		windowPanel.repaint();
	}

	void updateFrameState() {
		pendingFrameChange = false;
		updateStatus();
	}

	void persistLayout() {
		new WindowStateSaver(window);
	}

	void clearDesktopState() {
		emptyState = true;
		dirty = false;
		enabledFlag = false;
	}

	void handleEmptyDesktop() {
		disableToolbars();
		updateStatus();
	}

	void syncPairState() {
		selectedValue = (String) comboBox.getSelectedItem();
	}

	void showPairSelection() {
		comboBox.repaint();
	}

	void applyFrameBorder() {
		updateButtons();
	}

	void detachFrame() {
		windowPanel.remove(frameButtons[frameIndex]);
	}

	void afterFrameRemoved() {
		updateButtons();
		refreshWindowMenu();
	}

	void rebuildView() {
		minimized = false;
		updateView();
	}

	void refreshLayout() {
		window.validate();
	}
}
