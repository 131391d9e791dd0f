package com.zalsanix;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * A frame with a toolbar (ToolbarActionListener3: refresh, show or hide the
 * side panel, help) over its workspace, a main panel beside a side panel.
 * It is kept in MainWindow.panes under its hash code.
 */
public class Pane extends JInternalFrame {

	/** The side panel and the main panel of the workspace. */
	static class Panels {
		JPanel sidePanel = new JPanel();
		JPanel mainPanel = new JPanel();
	}

	/** The frame's workspace: its panels. */
	static class Workspace extends JPanel {
		Panels panels = new Panels();

		Workspace() {
			super(new BorderLayout());
			add(panels.sidePanel, BorderLayout.WEST);
			add(panels.mainPanel, BorderLayout.CENTER);
		}
	}

	Workspace workspace = new Workspace();
	boolean sidePanelVisible = true;
	ImageIcon shownIcon = new ImageIcon(getClass().getResource(strings[0]));
	ImageIcon hiddenIcon = new ImageIcon(getClass().getResource(strings[1]));
	JToolBar toolBar = new JToolBar();

	public Pane() {
		super(strings[2], true, true, true, true);
		ToolbarActionListener3 listener = new ToolbarActionListener3(this);
		addButton(listener, strings[3]);
		JButton sideButton = addButton(listener, strings[4]);
		sideButton.setIcon(shownIcon);
		addButton(listener, strings[5]);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(toolBar, BorderLayout.NORTH);
		getContentPane().add(workspace, BorderLayout.CENTER);
		setSize(500, 350);
		MainWindow.panes.put(String.valueOf(hashCode()), this);
	}

	JButton addButton(ToolbarActionListener3 listener, String command) {
		JButton button = new JButton();
		button.setActionCommand(command);
		button.addActionListener(listener);
		toolBar.add(button);
		return button;
	}

	public void refresh() {
		workspace.revalidate();
		workspace.repaint();
	}

	public void refreshPane() {
		refresh();
	}

	public void dispose() {
		MainWindow.panes.remove(String.valueOf(hashCode()));
		super.dispose();
	}

	private static final String[] strings = { "", "", "", "", "", "" };
}
