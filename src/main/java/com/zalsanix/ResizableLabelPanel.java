/*
 * An internal frame titled strings[0], with a toolbar of two buttons over four labels. Both
 * buttons share one MenuActionListener5 and are told apart by their action commands, strings[1]
 * and strings[2]. The constructor registers the frame in MainWindow.resizableLabelPanels under its
 * hash code as a string, and dispose removes that same key before disposing, so a disposed frame
 * leaves the registry.
 */
package com.zalsanix;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * A frame of labels that take the frame's size, with a toolbar
 * (MenuActionListener5: its action, help). It is kept in
 * MainWindow.resizableLabelPanels under its hash code.
 */
public class ResizableLabelPanel extends JInternalFrame {

	JToolBar toolBar = new JToolBar();
	/**
	 * GridLayout(0, 2) fixes two columns and adds rows as needed, so the four labels fill two
	 * rows.
	 */
	JPanel labelPanel = new JPanel(new GridLayout(0, 2));
	JLabel[] labels = new JLabel[4];

	public ResizableLabelPanel() {
		super(strings[0], true, true, true, true);
		MenuActionListener5 listener = new MenuActionListener5(this);
		for (int i = 1; i <= 2; i++) {
			JButton button = new JButton();
			button.setActionCommand(strings[i]);
			button.addActionListener(listener);
			toolBar.add(button);
		}
		for (int i = 0; i < labels.length; i++) {
			labels[i] = new JLabel(strings[3]);
			labelPanel.add(labels[i]);
		}
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(toolBar, BorderLayout.NORTH);
		getContentPane().add(labelPanel, BorderLayout.CENTER);
		setSize(400, 250);
		MainWindow.resizableLabelPanels.put(String.valueOf(hashCode()), this);
	}

	public void performAction() {
		refreshLabels();
	}

	public void refreshLabels() {
		labelPanel.revalidate();
		labelPanel.repaint();
	}

	public void dispose() {
		MainWindow.resizableLabelPanels.remove(String.valueOf(hashCode()));
		super.dispose();
	}

	private static final String[] strings = { "", "", "", "" };
}
