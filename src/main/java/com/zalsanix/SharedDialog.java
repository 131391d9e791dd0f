/*
 * A dialog showing the root panel of the editor that MainWindow.editorsByKey holds for the active
 * frame id; it records itself in MainWindow's shared maps. The constructor adds it to
 * dialogsByHash, and to parentHashes when an editor exists. closeDialog reselects the internal
 * frame deselected on activation, shows and enables the previous window, removes those entries and
 * disposes the dialog. It then restores the editor's saved position. getInstance builds a new
 * dialog each call, and showDialog titles, packs and shows it.
 */
package com.zalsanix;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class SharedDialog extends JDialog implements ActionListener {
	/**
	 * Two strings built once at class load by XORing each character with a key chosen by position
	 * modulo 5; the first is the Escape binding key and the second prefixes the title.
	 */
	private static final String[] labels;
	/**
	 * Latest dialog from getInstance, replaced on every call.
	 */
	private static SharedDialog instance;
	private Frame owner;
	/**
	 * Window that lost activation to this dialog, shown and enabled again by closeDialog.
	 */
	Window previousWindow;
	Flags content;
	JPanel panel;

	static {
		String[] values = new String[2];
		String[] encoded = { "", "" };
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int j = 0; j < chars.length; j++) {
				int key;
				switch (j % 5) {
					case 0:
						key = 88;
						break;
					case 1:
						key = 109;
						break;
					case 2:
						key = 41;
						break;
					case 3:
						key = 48;
						break;
					default:
						key = 94;
				}
				chars[j] = (char) (chars[j] ^ key);
			}
			values[n] = new String(chars).intern();
		}
		labels = values;
	}

	public SharedDialog(Frame frame) {
		super(frame);
		this.owner = frame;
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		setResizable(true);
		this.panel = new JPanel();
		this.panel.setLayout(new BoxLayout(this.panel, BoxLayout.Y_AXIS));
		this.panel.setBorder(BorderFactory.createEtchedBorder());
		// The next line reads content.rootPanel, so an editor must be registered for the active
		// frame id before construction.
		if (MainWindow.editorsByKey.containsKey(String.valueOf(MainWindow.activeFrameId))) {
			this.content = (Flags) MainWindow.editorsByKey.get(String.valueOf(MainWindow.activeFrameId));
		}
		this.panel.add(this.content.rootPanel);
		this.setContentPane(this.panel);
		if (MainWindow.editorsByKey.containsKey(String.valueOf(MainWindow.activeFrameId))) {
			Flags editor = (Flags) MainWindow.editorsByKey.get(String.valueOf(MainWindow.activeFrameId));
			// Keys and values are hash codes turned into strings, so closeDialog can remove this
			// entry by its own hash.
			MainWindow.parentHashes.put(String.valueOf(this.hashCode()),
					String.valueOf(editor.hashCode()));
		}
		MainWindow.dialogsByHash.put(String.valueOf(this.hashCode()), this);
		// Escape, bound for the whole focused window, reaches closeDialog through one key string
		// shared by the input map and the action map.
		KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
		AbstractAction action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				closeDialog();
			}
		};
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(ks, labels[0]);
		this.getRootPane().getActionMap().put(labels[0], action);
	}

	@Override
	public void processWindowEvent(WindowEvent event) {
		super.processWindowEvent(event);
		if (event.getID() == WindowEvent.WINDOW_STATE_CHANGED) {
		}
		if (event.getID() == WindowEvent.WINDOW_DEACTIVATED) {
		}
		if (event.getID() == WindowEvent.WINDOW_GAINED_FOCUS) {
		}
		if (event.getID() == WindowEvent.WINDOW_LOST_FOCUS) {
		}
		if (event.getID() == WindowEvent.WINDOW_ACTIVATED) {
			// On activation the previous window is kept and re-enabled, and the desktop's selected
			// internal frame is remembered and deselected, so closeDialog can select it again.
			if (event.getOppositeWindow() != null) {
				previousWindow = event.getOppositeWindow();
				event.getOppositeWindow().setEnabled(true);
				if (MainWindow.desktop.getSelectedFrame() != null) {
					try {
						MainWindow.lastSelectedFrame = MainWindow.desktop.getSelectedFrame();
						MainWindow.lastSelectedFrame.setSelected(false);
					} catch (PropertyVetoException e) {
						// a vetoed deselection is ignored
					}
				}
			}
		}
		// Closing through the window control runs the same cleanup as Escape, since HIDE_ON_CLOSE
		// by itself would only hide the dialog.
		if (event.getID() == WindowEvent.WINDOW_CLOSING) {
			closeDialog();
		}
	}

	public static SharedDialog getInstance(Frame frame) {
		// A showing earlier instance is hidden before a newly built dialog takes its place.
		if (instance != null && instance.isShowing()) {
			instance.setVisible(false);
		}
		instance = new SharedDialog(frame);
		instance.setLocationRelativeTo(frame);
		return instance;
	}

	public void showDialog() {
		// The title is built at each showing, so it reflects the current MainWindow.titleSuffix.
		setTitle(labels[1] + MainWindow.titleSuffix);
		setLocationRelativeTo(owner);
		pack();
		setVisible(true);
	}

	public void closeDialog() {
		if (MainWindow.lastSelectedFrame != null) {
			try {
				MainWindow.lastSelectedFrame.setSelected(true);
			} catch (PropertyVetoException e) {
				// a vetoed reselection is ignored
			}
		}
		if (previousWindow != null) {
			previousWindow.show();
			previousWindow.setEnabled(true);
		}
		MainWindow.dialogsByHash.remove(String.valueOf(hashCode()));
		if (MainWindow.editorsByKey.containsKey(String.valueOf(MainWindow.activeFrameId))) {
			MainWindow.parentHashes.remove(String.valueOf(hashCode()));
		}
		dispose();
		// Without an editor for the active frame id, closing ends here; otherwise the editor
		// returns to its savedDot and a DoClickRunner is created.
		if (!MainWindow.editorsByKey.containsKey(String.valueOf(MainWindow.activeFrameId))) {
			return;
		}
		Flags editor = (Flags) MainWindow.editorsByKey.get(String.valueOf(MainWindow.activeFrameId));
		editor.restorePosition(editor.savedDot);
		new DoClickRunner();
	}

	@Override
	public void actionPerformed(ActionEvent event) {
	}
}
