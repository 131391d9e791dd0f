/*
 * A resizable dialog that wraps a given panel, keeps shared registries in AppState in step with
 * its lifetime and hands focus back when it closes. The constructor files the dialog in
 * AppState.dialogs under the string of its hashCode, links it to the active EditorFrame when one
 * is registered, and binds a key to a TriggerAction. On activation it records the window and
 * internal frame that were active before it and deselects that frame. closeDialog later reselects
 * the frame, re-enables the window, removes the registry entries, disposes the dialog and
 * refocuses the active editor. EditorFrame.skipFlag, read in each of these methods, bypasses most
 * of this.
 */
package com.zalsanix;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class PanelDialog extends JDialog implements ActionListener {

	public Frame owner;

	WindowEvent lastWindowEvent;

	/**
	 * Window that had focus before this dialog; closeDialog shows and re-enables it, and it stays
	 * null if activation had no opposite window.
	 */
	Window returnWindow;

	JPanel contentPanel;

	JPanel panel;
    private static final String[] strings;

	// Decode the XOR-obfuscated string table.
	static {
		// Each entry's characters are XORed with a key that repeats every five positions, then
		// interned.
		String[] decoded = new String[2];
		for (int index = 0; index < decoded.length; index++) {
			String encoded = "";
			switch (index) {
			case 0: encoded=new StringBuilder(67).append((char)39).append((char)98).append((char)89).append((char)89).append((char)113).append((char)49).append((char)90).append((char)
48).append((char)105).append((char)107).append((char)121).append((char)52).append((char)113).append((char)57).append((char)31).append((char)56).append((char)21).append((char)6).append((char)
57).append((char)33).append((char)15).append((char)6).append((char)123).append((char)35).append((char)76).append((char)34).append((char)83).append((char)90).append((char)40).append((char)
51).append((char)83).toString(); break;
			case 1: encoded=new StringBuilder(27).append((char)67).append((char)67).append((char)89).append((char)100).append((char)93).append((char)119).append((char)98).append((char)91).append((char)
119).append((char)60).append((char)110).append((char)50).append((char)78).append((char)75).append((char)65).append((char)62).append((char)62).append((char)29).append((char)115).append((char)
71).toString(); break;
			}
			char[] chars = encoded.toCharArray();
			for (int pos = 0; pos < chars.length; pos++)
				chars[pos]^=(pos%5)==0?54 :(pos%5)==1?28 :(pos%5)==2?118 :(pos%5)==3?30 :97 ;
			decoded[index]=new String(chars).intern();
		}
		strings = decoded;
	}


	public PanelDialog(Frame frame, JPanel panel) {
		super(frame);
		this.owner = frame;
		this.panel = panel;

		// Hiding still delivers WINDOW_CLOSING to processWindowEvent, which then runs closeDialog
		// for the cleanup and disposal.
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		setResizable(true);

      contentPanel = new JPanel();

      contentPanel.setLayout(new BoxLayout(contentPanel,BoxLayout.Y_AXIS));
      contentPanel.setBorder(BorderFactory.createEtchedBorder());
      contentPanel.add(panel);
      setContentPane(contentPanel);
      
		// Both AppState tables key on strings, so the active editor is looked up by the string
		// form of activeFrameId.
		boolean containsKey =
			AppState.frames.containsKey(String.valueOf(AppState.activeFrameId));

		// When skipFlag is set nothing is registered, and the bound key code is just 1 or 0
		// depending on whether an active editor exists.
		int keyCode = containsKey ? 1 : 0;

		if (!EditorFrame.skipFlag) {
			if (containsKey) {
				EditorFrame editorFrame =
					(EditorFrame) AppState.frames.get(String.valueOf(AppState.activeFrameId));

				// Maps this dialog's hashCode string to the editor's, under the same key
				// closeDialog later removes.
				AppState.dialogLinks.put(
					String.valueOf(hashCode()),
					String.valueOf(editorFrame.hashCode()));

			}

			AppState.dialogs.put(String.valueOf(hashCode()), this);

			// Normally the binding is the Escape key with no modifiers, fired on press.
			keyCode = KeyEvent.VK_ESCAPE;
		}

		KeyStroke keyStroke = KeyStroke.getKeyStroke(keyCode, 0, false);

		TriggerAction triggerAction = new TriggerAction(this);

		// Bind the key to the dialog's action while the dialog has focus.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
			.put(keyStroke, strings[1]);

		// The input map and action map share the strings[1] name, which is what ties the keystroke
		// to triggerAction.
		getRootPane().getActionMap().put(strings[1], triggerAction);
	}

	@Override
	public void processWindowEvent(WindowEvent e) {
		boolean b = EditorFrame.skipFlag;

		// The superclass runs first, so on WINDOW_CLOSING the dialog is already hidden before
		// closeDialog runs.
		super.processWindowEvent(e);

		int closeEventId = WindowEvent.WINDOW_ACTIVATED;

		if (!b) {
			// Remember the window that was active before this dialog and
			// deselect the current internal frame.
			if (e.getID() == WindowEvent.WINDOW_ACTIVATED) {
				Window oppositeWindow = e.getOppositeWindow();

				// A null opposite window, as when focus came from no other window of this
				// application, records nothing.
				if (oppositeWindow != null) {
					lastWindowEvent = e;
					returnWindow = e.getOppositeWindow();
					oppositeWindow = e.getOppositeWindow();

					oppositeWindow.setEnabled(true);

					JInternalFrame selectedFrame =
						AppState.desktopPane.getSelectedFrame();

					if (selectedFrame != null) {
						// Stored in AppState so closeDialog can reselect the same frame; a veto of
						// the deselection is ignored.
						AppState.lastSelectedFrame =
							AppState.desktopPane.getSelectedFrame();
						selectedFrame = AppState.lastSelectedFrame;

						try {
							selectedFrame.setSelected(false);
						} catch (PropertyVetoException e2) {
						}
					}
				}
			}

			closeEventId = WindowEvent.WINDOW_CLOSING;
		}

		// With skipFlag set, closeEventId stays WINDOW_ACTIVATED, so the dialog closes as soon as
		// it is activated.
		if (e.getID() == closeEventId) {
			closeDialog();
		}
	}

	/**
	 * The category is capitalised, so "rEPORT" becomes "Report", and sits between two strings[0]
	 * pieces before text and suffix; an empty category throws StringIndexOutOfBoundsException at
	 * substring(0, 1).
	 */
	public void showWithTitle(String text, String suffix, String category) {
		setTitle(
			AppState.titlePrefix
				+ strings[0]
				+ category.substring(0, 1).toUpperCase()
				+ category.substring(1).toLowerCase()
				+ strings[0]
				+ text
				+ ""
				+ suffix);
		setLocationRelativeTo(owner);
		pack();
		setVisible(true);
	}

	public void closeDialog() {
		
			boolean b = EditorFrame.skipFlag;
		JInternalFrame internalFrame = AppState.lastSelectedFrame;
		// Reselects the internal frame that activation deselected, ignoring a veto.
		if (b || internalFrame != null) {
			try {
				if (!b) {
					internalFrame = AppState.lastSelectedFrame;
				}

				internalFrame.setSelected(true);
			} catch (PropertyVetoException e2) {
			}
		}

		if (returnWindow != null) {
			returnWindow.show();
			returnWindow.setEnabled(true);
		}
		// Removal uses the hashCode string the constructor stored under.
		AppState.dialogs.remove(String.valueOf(hashCode()));

		String hashTableKey = String.valueOf(AppState.activeFrameId);
		boolean containsKey = AppState.frames.containsKey(hashTableKey);

		if (!b) {
			if (containsKey) {
				AppState.dialogLinks.remove(String.valueOf(hashCode()));
			}

			// After dispose, the active-frame check is repeated by reading AppState again.
			dispose();

			hashTableKey = String.valueOf(AppState.activeFrameId);
			containsKey = AppState.frames.containsKey(hashTableKey);
		}

		if (containsKey) {
			Hashtable frames = AppState.frames;
			hashTableKey = String.valueOf(AppState.activeFrameId);

			EditorFrame editorFrame =
				(EditorFrame) frames.get(hashTableKey);
			// The active editor is returned to its saved state, then a DoClickRunner is created
			// and not kept.
			editorFrame.focusEditorAt(editorFrame.savedState);
			new DoClickRunner();
		}
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		
	}

}
