/*
 * Shows read-only text in a 400 by 200 scroll pane, owned by and centred on the main window, and
 * becomes visible as soon as it is constructed. The title-bar close button goes through
 * processWindowEvent to close.
 */
package com.zalsanix;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;

/**
 * An information dialog over the main window; Escape (RefreshAction2) or the
 * window's close button closes it.
 */
public class InfoDialog2 extends JDialog {

	JTextPane textPane = new JTextPane();

	public InfoDialog2() {
		// Owned by the main window, so it stays above that window.
		super(MainWindow.window);
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setTitle(MainWindow.titlePrefix + strings[0]);
		textPane.setEditable(false);
		textPane.setText(strings[1]);
		JScrollPane scrollPane = new JScrollPane(textPane);
		scrollPane.setPreferredSize(new Dimension(400, 200));
		setContentPane(scrollPane);
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), strings[2]);
		// The action is built with this dialog and is stored under the same key that the Escape
		// input-map entry uses.
		getRootPane().getActionMap().put(strings[2], new RefreshAction2(this));
		pack();
		setLocationRelativeTo(MainWindow.window);
		setVisible(true);
	}

	public void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		// Needed because the default close operation does nothing.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			close();
		}
	}

	public void close() {
		dispose();
	}

	private static final String[] strings = { "", "", "" };
}
