package com.zalsanix;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeSupport;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * Builds and shows the main window: the desktop that holds the program's
 * internal frames, with its menu bar, toolbar, side view and status bar.
 */
public class AppState extends MainWindow {

	public AppState() {
		appState = this;
		window = mainFrame = new JFrame(defaultTitle);
		desktop = desktopPane = frame = new JDesktopPane();
		toolBar = topBar = new JToolBar();
		changes = new PropertyChangeSupport(window);
		leftPanel = new JPanel();
		statusBar = new StatusBar();
		statusBar.clear();

		JMenuBar menuBar = new JMenuBar();
		viewMenu = new JMenu("View");
		MenuActionListener6 viewListener = new MenuActionListener6(this);
		JMenuItem showItem = new JMenuItem("Show side view");
		showItem.addActionListener(viewListener);
		viewMenu.add(showItem);
		windowMenu = new JMenu("Window");
		JMenuItem closeItem = new JMenuItem("Close");
		closeItem.setActionCommand("");
		closeItem.addActionListener(new FrameCloseListener(this));
		windowMenu.add(closeItem);
		windowMenu.addSeparator();
		// menus and toolbar buttons of issue 3

		// menus and toolbar buttons of issue 4

		// menus and toolbar buttons of issue 5

		// menus and toolbar buttons of issue 6

		// menus and toolbar buttons of issue 7

		// menus and toolbar buttons of issue 8

		// menus and toolbar buttons of issue 9

		// menus and toolbar buttons of issue 10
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
		menuBar.add(dialogsMenu);

		menuBar.add(viewMenu);
		menuBar.add(windowMenu);
		window.setJMenuBar(menuBar);

		window.getContentPane().setLayout(new BorderLayout());
		window.getContentPane().add(toolBar, BorderLayout.NORTH);
		window.getContentPane().add(leftPanel, BorderLayout.WEST);
		window.getContentPane().add(desktop, BorderLayout.CENTER);
		JPanel southPanel = new JPanel(new BorderLayout());
		southPanel.add(windowPanel, BorderLayout.NORTH);
		southPanel.add(statusBar, BorderLayout.SOUTH);
		window.getContentPane().add(southPanel, BorderLayout.SOUTH);
		hideView();
		comboBox.addActionListener(new ComboSelectionListener3(this));

		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				new WindowStateSaver(window);
			}
		});
		window.addComponentListener(new FrameResizeListener(this));
		window.setSize(1024, 768);
		window.setLocationRelativeTo(null);
		window.setVisible(true);
		new AppConfig();
	}
}
