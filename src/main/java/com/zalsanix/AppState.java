/*
 * Builds the whole main window in one constructor. It creates the frame, desktop, toolbar, side
 * panel and status bar and stores them in inherited fields, then fills the menu bar with items
 * whose listeners build a frame, dialog or report on each click. Many of those listeners call
 * openConnection first, store the new frame in one of the inherited maps under the decimal text of
 * its hash code, and pass it to addFrame. Frames that poll are started only after they are on the
 * desktop. The window is laid out, sized and shown, and AppConfig is created last.
 */
package com.zalsanix;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeSupport;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.UIManager;

import com.sun.java.swing.plaf.windows.WindowsSplitPaneUI;

/**
 * Builds and shows the main window: the desktop that holds the program's
 * internal frames, with its menu bar, toolbar, side view and status bar.
 */
public class AppState extends MainWindow {

	public AppState() {
		// Assigned before anything else is built, so the instance is already reachable through
		// this field while the rest of the constructor runs.
		appState = this;
		// split panes get the divider that SplitPaneSetup styles
		UIManager.put("SplitPaneUI", WindowsSplitPaneUI.class.getName());
		// Chained assignments make several inherited names share one object: window and mainFrame
		// are one JFrame, desktop, desktopPane and frame are one JDesktopPane, and toolBar and
		// topBar are one JToolBar.
		window = mainFrame = new JFrame(defaultTitle);
		desktop = desktopPane = frame = new JDesktopPane();
		toolBar = topBar = new JToolBar();
		// The window is the source bean of the change events that this support fires.
		changes = new PropertyChangeSupport(window);
		leftPanel = new JPanel();
		statusBar = new StatusBar();
		statusBar.clear();

		JMenuBar menuBar = new JMenuBar();
		viewMenu = new JMenu("View");
		// One listener instance, bound to this window, serves the View menu's item.
		MenuActionListener6 viewListener = new MenuActionListener6(this);
		// the handler compares the item's text with its (blank) menu texts
		JMenuItem showItem = new JMenuItem("");
		showItem.setToolTipText("Show side view");
		showItem.addActionListener(viewListener);
		viewMenu.add(showItem);
		windowMenu = new JMenu("Window");
		JMenuItem closeItem = new JMenuItem("Close");
		closeItem.setActionCommand("");
		// the selected frame closes as its close box closes it (FrameCloseListener2, FrameTracker)
		closeItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// With no frame selected, for example an empty desktop, the item does nothing.
				if (desktop.getSelectedFrame() != null) {
					desktop.getSelectedFrame().doDefaultCloseAction();
				}
			}
		});
		windowMenu.add(closeItem);
		windowMenu.addSeparator();
		// the login's menu
		JMenu loginMenu = new JMenu("FormPanel");
		JMenuItem loginItem = new JMenuItem("FormPanel");
		loginItem.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				FormPanel.getInstance(window).showDialog(null);
			}
		});
		loginMenu.add(loginItem);
		menuBar.add(loginMenu);

		// the editors' menu
		JMenu editorMenu = new JMenu("Editors");
		JMenuItem sqlEditorItem = new JMenuItem("EditorFrame");
		sqlEditorItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The connection is opened before the frame is built, because the EditorFrame
				// constructor is handed the connection field as it stands at that moment.
				openConnection();
				EditorFrame editorFrame = new EditorFrame(connection);
				// The editor goes into both maps under the same key, so a frame with hash code
				// 12345 is stored as "12345" in each.
				editorFrames.put(String.valueOf(editorFrame.hashCode()), editorFrame);
				tabStates.put(String.valueOf(editorFrame.hashCode()), editorFrame);
				// The SharedDialog item below turns this id into text to look up editorsByKey.
				activeFrameId = editorFrame.hashCode();
				addFrame(editorFrame);
			}
		});
		editorMenu.add(sqlEditorItem);
		JMenuItem textEditorItem = new JMenuItem("Editor");
		textEditorItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The local menuBar is the same bar that is installed on the window further down,
				// so by click time it is the window's bar.
				Editor editor = new Editor(menuBar, window);
				textEditorFrames.put(String.valueOf(editor.hashCode()), editor);
				// The frame is packed before it is added, so it enters the desktop at its
				// preferred size.
				editor.pack();
				activeFrameId = editor.hashCode();
				addFrame(editor);
			}
		});
		editorMenu.add(textEditorItem);
		menuBar.add(editorMenu);

		// the browsers' menu
		JMenu browserMenu = new JMenu("Browser");
		JMenuItem dbBrowserItem = new JMenuItem("DbBrowserFrame");
		dbBrowserItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				openConnection();
				// Unlike the editors, this frame leaves activeFrameId unchanged.
				DbBrowserFrame dbBrowser = new DbBrowserFrame(menuBar, window);
				dbBrowserFrames.put(String.valueOf(dbBrowser.hashCode()), dbBrowser);
				dbBrowser.pack();
				addFrame(dbBrowser);
			}
		});
		browserMenu.add(dbBrowserItem);
		JMenuItem searchItem = new JMenuItem("SearchPanel");
		searchItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The search panel is added with no connection and no map entry.
				addFrame(new SearchPanel());
			}
		});
		browserMenu.add(searchItem);
		menuBar.add(browserMenu);

		// the monitoring frames' menu
		// each monitoring frame polls the open connection from its own thread,
		// which stops when the frame closes
		JMenu monitoringMenu = new JMenu("Monitoring");
		JMenuItem filePanelItem = new JMenuItem("FilePanel");
		filePanelItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				openConnection();
				FilePanel filePanel = new FilePanel(window.getJMenuBar(), window);
				filePanels.put(String.valueOf(filePanel.hashCode()), filePanel);
				addFrame(filePanel);
				// Polling starts only after addFrame, so the frame is already on the desktop when
				// the refresh thread begins.
				filePanel.startRefreshThread();
			}
		});
		monitoringMenu.add(filePanelItem);
		JMenuItem listPanelItem = new JMenuItem("ListPanel2");
		listPanelItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				openConnection();
				ListPanel2 listPanel = new ListPanel2(window.getJMenuBar(), window);
				dashboards.put(String.valueOf(listPanel.hashCode()), listPanel);
				// This sets activeId, which is a different field from the activeFrameId that the
				// editors set.
				activeId = listPanel.hashCode();
				addFrame(listPanel);
				listPanel.startWorker();
			}
		});
		monitoringMenu.add(listPanelItem);
		JMenuItem dashboardItem = new JMenuItem("DashboardFrame2");
		dashboardItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				openConnection();
				DashboardFrame2 dashboard = new DashboardFrame2(window.getJMenuBar(), window);
				dashboard2Map.put(String.valueOf(dashboard.hashCode()), dashboard);
				addFrame(dashboard);
				dashboard.startTimer();
			}
		});
		monitoringMenu.add(dashboardItem);
		menuBar.add(monitoringMenu);

		// the reports' menu
		JMenu reportMenu = new JMenu("Reports");
		JMenuItem previewItem = new JMenuItem("PreviewDialog");
		previewItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				PreviewDialog.getInstance(window).showDialog(null);
			}
		});
		reportMenu.add(previewItem);
		JMenuItem pageItem = new JMenuItem("PageWriter");
		pageItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// PageWriter writes into a read-only area. The frame is not packed, so it gets a
				// fixed 600 by 400 size before it is added.
				TextArea area = new TextArea(30, 80);
				area.setEditable(false);
				JInternalFrame f = new JInternalFrame("PageWriter", true, true, true, true);
				f.getContentPane().add(new javax.swing.JScrollPane(area));
				new PageWriter(area).handleCommand(introCommand);
				f.setSize(600, 400);
				addFrame(f);
			}
		});
		reportMenu.add(pageItem);
		// the report thread lays its tabs into a frame's tabbed pane and runs its first step
		JMenuItem loaderItem = new JMenuItem("ReportLoader2");
		loaderItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// The loader receives the tabbed pane inside the split pane's top half, plus two
				// 550 by 275 RGB images.
				javax.swing.JTabbedPane tabs = new javax.swing.JTabbedPane(javax.swing.JTabbedPane.TOP);
				new TabPaneStyler(tabs, 12, 800, 200);
				javax.swing.JSplitPane split = new javax.swing.JSplitPane(javax.swing.JSplitPane.VERTICAL_SPLIT);
				split.setTopComponent(tabs);
				ReportLoader2 loader = new ReportLoader2(split, tabs, 0, "",
						new java.awt.image.BufferedImage(550, 275, java.awt.image.BufferedImage.TYPE_INT_RGB),
						new java.awt.image.BufferedImage(550, 275, java.awt.image.BufferedImage.TYPE_INT_RGB), true);
				JInternalFrame f = new JInternalFrame("ReportLoader2", true, true, true, true);
				f.getContentPane().add(split);
				f.setSize(800, 500);
				addFrame(f);
				// The connection and the busy flag are set before start, so they are in place when
				// the loader's thread begins.
				loader.connection = connection;
				loader.busy = true;
				// Wait mode is switched on before the thread starts.
				Dialogs.setWaitMode(true);
				loader.start();
			}
		});
		reportMenu.add(loaderItem);
		JMenuItem summaryItem = new JMenuItem("SummaryPanel");
		summaryItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				SummaryPanel panel = new SummaryPanel();
				JInternalFrame f = new JInternalFrame("SummaryPanel", true, true, true, true);
				f.getContentPane().add(new javax.swing.JScrollPane(panel));
				f.setSize(720, 420);
				addFrame(f);
				// The panel is activated after its frame is on the desktop.
				panel.activate();
			}
		});
		reportMenu.add(summaryItem);
		menuBar.add(reportMenu);

		// the monitor frames' menu and toolbar buttons
		// each frame's menu item and toolbar button carry its (blank) command;
		// the frame enables them by it once it has loaded
		JMenu monitorMenu = new JMenu("Monitor");
		JMenuItem consoleItem2 = new JMenuItem("ConsolePanel2");
		JButton consoleButton2 = new JButton("ConsolePanel2");
		// One listener serves both the menu item and the toolbar button, so both open the same
		// kind of frame.
		java.awt.event.ActionListener openConsole2 = new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				openConnection();
				ConsolePanel2 consolePanel2 = new ConsolePanel2(window.getJMenuBar(), window);
				queryFrames2.put(String.valueOf(consolePanel2.hashCode()), consolePanel2);
				activeFrameId = consolePanel2.hashCode();
				addFrame(consolePanel2);
			}
		};
		consoleItem2.setActionCommand("");
		consoleItem2.addActionListener(openConsole2);
		consoleButton2.setActionCommand("");
		consoleButton2.addActionListener(openConsole2);
		monitorMenu.add(consoleItem2);
		toolBar.add(consoleButton2);
		JMenuItem queryItem3 = new JMenuItem("QueryFrame3");
		JButton queryButton3 = new JButton("QueryFrame3");
		java.awt.event.ActionListener openQuery3 = new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				openConnection();
				QueryFrame3 queryFrame3 = new QueryFrame3(window.getJMenuBar(), window);
				queryFrames3.put(String.valueOf(queryFrame3.hashCode()), queryFrame3);
				activeFrameId = queryFrame3.hashCode();
				addFrame(queryFrame3);
			}
		};
		queryItem3.setActionCommand("");
		queryItem3.addActionListener(openQuery3);
		queryButton3.setActionCommand("");
		queryButton3.addActionListener(openQuery3);
		monitorMenu.add(queryItem3);
		toolBar.add(queryButton3);
		// Registration comes after setActionCommand because the key is read back from each
		// control; an unset command would make getActionCommand return the control's label.
		menuItemsByKey.put(queryItem3.getActionCommand(), queryItem3);
		buttonsByKey.put(queryButton3.getActionCommand(), queryButton3);
		menuItemsByKey.put(consoleItem2.getActionCommand(), consoleItem2);
		buttonsByKey.put(consoleButton2.getActionCommand(), consoleButton2);
		JMenuItem consoleItem = new JMenuItem("ConsolePanel");
		consoleItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				openConnection();
				ConsolePanel f = new ConsolePanel(window.getJMenuBar(), window);
				queryBrowserFrames.put(String.valueOf(f.hashCode()), f);
				addFrame(f);
			}
		});
		monitorMenu.add(consoleItem);
		JMenuItem buttonPanelItem2 = new JMenuItem("ButtonPanel2");
		buttonPanelItem2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				openConnection();
				ButtonPanel2 f = new ButtonPanel2(window.getJMenuBar(), window);
				workspaceFrames.put(String.valueOf(f.hashCode()), f);
				addFrame(f);
			}
		});
		monitorMenu.add(buttonPanelItem2);
		JMenuItem buttonPanelItem = new JMenuItem("ButtonPanel");
		buttonPanelItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				openConnection();
				ButtonPanel f = new ButtonPanel(window.getJMenuBar(), window);
				databaseFrames.put(String.valueOf(f.hashCode()), f);
				addFrame(f);
			}
		});
		monitorMenu.add(buttonPanelItem);
		JMenuItem chatItem = new JMenuItem("ChatPanel");
		chatItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				openConnection();
				ChatPanel f = new ChatPanel(window.getJMenuBar(), window);
				monitors.put(String.valueOf(f.hashCode()), f);
				addFrame(f);
				// As with the other pollers, the refresh starts after the frame is added.
				f.startRefresh();
			}
		});
		monitorMenu.add(chatItem);
		JMenuItem viewerItem = new JMenuItem("ViewerFrame");
		viewerItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				openConnection();
				ViewerFrame f = new ViewerFrame(window.getJMenuBar(), window);
				viewerFrames.put(String.valueOf(f.hashCode()), f);
				addFrame(f);
				f.startRefreshThread();
			}
		});
		monitorMenu.add(viewerItem);
		menuBar.add(monitorMenu);

		// the frames' and the dialogs' menus
		// a dialog that closes clicks the default button (DoClickRunner): the
		// active editor gets its caret and focus back
		defaultButton.addActionListener(new FrameAction(this));
		// Installed as the desktop's DesktopManager, so dragging and resizing of internal frames
		// goes through it for every frame added later.
		desktop.setDesktopManager(new ResizeDesktopManager());
		// The frame toolbar is built over the desktop and the finished menu bar, and
		// FrameCloseListener receives its actions.
		frameToolbar = new FrameToolbar(desktop, menuBar);
		frameToolbar.addActionListener(new FrameCloseListener(this));
		JMenu framesMenu = new JMenu("Frames");
		JMenuItem frameToolbarItem = new JMenuItem("FrameToolbar");
		frameToolbarItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (desktop.getSelectedFrame() != null) {
					// A toolbar is attached only when a frame is selected; otherwise the item does
					// nothing.
					frameToolbar.attachToFrame(desktop.getSelectedFrame());
				}
			}
		});
		framesMenu.add(frameToolbarItem);
		menuBar.add(framesMenu);
		JMenu dialogsMenu = new JMenu("Dialogs");
		JMenuItem optionsItem = new JMenuItem("OptionsDialog");
		optionsItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new OptionsDialog(window).open();
			}
		});
		dialogsMenu.add(optionsItem);
		JMenuItem helpItem = new JMenuItem("HelpDialog");
		helpItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Unlike the other dialogs, the help dialog is given the desktop as its anchor
				// rather than the window.
				new HelpDialog(desktop);
			}
		});
		dialogsMenu.add(helpItem);
		JMenuItem infoItem = new JMenuItem("InfoDialog2");
		infoItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new InfoDialog2();
			}
		});
		dialogsMenu.add(infoItem);
		JMenuItem paneItem = new JMenuItem("Pane");
		paneItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addFrame(new Pane());
			}
		});
		dialogsMenu.add(paneItem);
		JMenuItem labelPanelItem = new JMenuItem("ResizableLabelPanel");
		labelPanelItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addFrame(new ResizableLabelPanel());
			}
		});
		dialogsMenu.add(labelPanelItem);
		JMenuItem itemListItem = new JMenuItem("ItemListDialog");
		itemListItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ItemListDialog.createDialog(window).showFor(null);
			}
		});
		dialogsMenu.add(itemListItem);
		JMenuItem panelDialogItem = new JMenuItem("PanelDialog");
		panelDialogItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new PanelDialog(window, new JPanel()).showWithTitle("", "", "PanelDialog");
			}
		});
		dialogsMenu.add(panelDialogItem);
		// the active SQL editor's panel in a dialog
		JMenuItem sharedDialogItem = new JMenuItem("SharedDialog");
		sharedDialogItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// This works only when the active id, as text, is a key of editorsByKey. The tree
				// panel is rebuilt before the dialog shows, so the dialog gets a fresh tree.
				if (editorsByKey.containsKey(String.valueOf(activeFrameId))) {
					((Flags) editorsByKey.get(String.valueOf(activeFrameId))).buildTreePanel();
					SharedDialog.getInstance(window).showDialog();
				}
			}
		});
		dialogsMenu.add(sharedDialogItem);
		menuBar.add(dialogsMenu);

		// Menus appear in the order they are added, so View and Window come last, at the right end
		// of the bar.
		menuBar.add(viewMenu);
		menuBar.add(windowMenu);
		window.setJMenuBar(menuBar);

		// The desktop is placed in CENTER, so it takes whatever space the toolbar, side panel and
		// south panel leave.
		window.getContentPane().setLayout(new BorderLayout());
		window.getContentPane().add(toolBar, BorderLayout.NORTH);
		window.getContentPane().add(leftPanel, BorderLayout.WEST);
		window.getContentPane().add(desktop, BorderLayout.CENTER);
		// The south panel stacks the window panel above the status bar.
		JPanel southPanel = new JPanel(new BorderLayout());
		southPanel.add(windowPanel, BorderLayout.NORTH);
		southPanel.add(statusBar, BorderLayout.SOUTH);
		window.getContentPane().add(southPanel, BorderLayout.SOUTH);
		// This runs once the side panel is already part of the layout.
		hideView();
		comboBox.addActionListener(new ComboSelectionListener3(this));

		// JFrame notifies window listeners before applying EXIT_ON_CLOSE, so WindowStateSaver runs
		// before the program exits.
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				new WindowStateSaver(window);
			}
		});
		window.addComponentListener(new FrameResizeListener(this));
		window.setSize(1024, 768);
		// A null argument centres the 1024 by 768 window on the screen.
		window.setLocationRelativeTo(null);
		window.setVisible(true);
		// The config is created only after the window is visible.
		new AppConfig();
	}
}
