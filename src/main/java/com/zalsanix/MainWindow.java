package com.zalsanix;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeSupport;
import java.util.Hashtable;
import java.util.Map;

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

	// the desktop's frames; each is named by its index, and its button and
	// Window menu item stand at that index
	static JInternalFrame[] allFrames = new JInternalFrame[0];
	static int frameCount;
	static JButton[] frameButtons = new JButton[100];
	static JButton[] taskButtons = frameButtons;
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

	// members reached by the files of issue 3

	// members reached by the files of issue 4

	// members reached by the files of issue 5

	// members reached by the files of issue 6

	// members reached by the files of issue 7

	// members reached by the files of issue 8

	// members reached by the files of issue 9

	// members reached by the files of issue 10
	static String productName = AppConfig.productName;
	static String headingText = "";
	static String versionText = "";
	static String modeText = "";
	static String modeNote = "";
	static String dateText = "";
	static String titlePrefix = "";
	static String titleSuffix = "";
	static String itemsFile = "";
	static JButton restoreButton = new JButton();
	static JButton closeTriggerButton = new JButton();
	static JInternalFrame lastSelectedFrame;
	static int activeKey;
	static Hashtable frames = new Hashtable();
	static Hashtable dialogs = new Hashtable();
	static Hashtable dialogLinks = new Hashtable();
	static Hashtable editorsByKey = new Hashtable();
	static Hashtable dialogsByHash = new Hashtable();
	static Hashtable parentHashes = new Hashtable();
	static Hashtable panes = new Hashtable();
	static Hashtable resizableLabelPanels = new Hashtable();
	static boolean firstMode, secondMode, thirdMode;
	static boolean simpleMode, advancedMode;
	static boolean panelHidden;
	static int hideDelay;
	static boolean visibleFlag;
	static Color buttonBackground = new Color(230, 235, 240);
	static Font headerFont = new Font(Font.DIALOG, Font.BOLD, 11);
	static Color headerTextColor = Color.BLACK;
	static Color gradientStart = Color.WHITE;
	static Color gradientEnd = new Color(200, 210, 220);
	static Color highlightColor = new Color(255, 255, 204);
	static boolean highlightEnabled = true;
	static Color headerTopColor = Color.WHITE;
	static Color headerBottomColor = new Color(200, 210, 220);
	static Color menuGradientStart = Color.WHITE;
	static Color menuGradientEnd = new Color(200, 210, 220);
	static Color menuSelectedFill = new Color(225, 235, 245);
	static Color menuSelectedBorder = new Color(150, 170, 190);
	static Color gradientStartColor = new Color(200, 210, 220);
	static Color gradientEndColor = Color.WHITE;
	static Color matchBackground = new Color(255, 255, 204);
	static Color highlightBackground = new Color(255, 255, 204);
	static Color selectedHighlightBackground = new Color(184, 207, 229);
	static Color selectionColor = new Color(184, 207, 229);
	static Color selectionBackground = new Color(184, 207, 229);
	static Color keyRowBackground = new Color(235, 240, 245);
	static Color keyRowSelectedBackground = new Color(184, 207, 229);
	static Color primaryColor = new Color(200, 210, 220);
	static Color secondaryColor = Color.WHITE;
	static Color backgroundColor = Color.WHITE;
	static Font tabFont = new Font(Font.DIALOG, Font.PLAIN, 12);
	static String groupMarker = "";
	static JButton currentButton;
	static Hashtable menuItemsByKey = new Hashtable();
	static Hashtable buttonsByKey = new Hashtable();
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

	/**
	 * Puts a frame on the desktop, names it by its index and gives it a
	 * button and an item in the Window menu.
	 */
	void addFrame(JInternalFrame f) {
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
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				frameButtons[Integer.parseInt(item.getName())].doClick();
			}
		});
		windowItems[index] = item;
		windowGroup.add(item);
		windowMenu.add(item);
		titleMap.put(name, f.getTitle());
		windowNames.put(name, f.getTitle());
		f.addVetoableChangeListener(new VetoChangeListener(this));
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

	void rebuildView() {
		minimized = false;
		updateView();
	}

	void refreshLayout() {
		window.validate();
	}
}
