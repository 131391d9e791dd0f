/*
 * Shows read-only text in a 450 by 300 scroll pane, over the window that holds the given
 * component, and becomes visible as soon as it is constructed. Escape and the title-bar close
 * button both end in close, which disposes the dialog.
 */
package com.zalsanix;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;

/**
 * The help of a frame, opened from the frame's toolbar or menu over the
 * frame's window; Escape or the window's close button closes it.
 */
public class HelpDialog extends JDialog {

	JTextPane textPane = new JTextPane();

	public HelpDialog(Component c) {
		super(JOptionPane.getFrameForComponent(c));
		// With the default close disabled, the only path for the close button is
		// processWindowEvent calling close.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setTitle(MainWindow.titlePrefix + strings[0]);
		textPane.setEditable(false);
		textPane.setText(strings[1]);
		JScrollPane scrollPane = new JScrollPane(textPane);
		scrollPane.setPreferredSize(new Dimension(450, 300));
		setContentPane(scrollPane);
		// WHEN_IN_FOCUSED_WINDOW makes Escape work whichever child has focus; the same key string
		// links the input-map entry to the action-map entry.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), strings[2]);
		getRootPane().getActionMap().put(strings[2], new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				close();
			}
		});
		// Packing comes before setLocationRelativeTo so that the size is known when the dialog is
		// centred.
		pack();
		setLocationRelativeTo(c);
		setVisible(true);
	}

	public void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			close();
		}
	}

	public void close() {
		dispose();
	}

	private static final String[] strings = { "", "", "" };
}
