/*
 * Shows a modal dialog with a message above a read-only text area filled from DialogHelper.label,
 * and checks that text as a license. The constructor, and the OK button, trim the text, strip a
 * pattern from it and pass it to submit. submit calls parseInput, which builds a LicenseGate from
 * the text. On success it copies the gate's values into AppState, closes the dialog and may start
 * a DataLoader; on failure validateInput picks the error message. DialogHelper.enabled guards the
 * retry loops, and both submit and showError clear it, so each loop makes one pass.
 */
package com.zalsanix;

import com.zalsanix.license.LicenseGate;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class TextInputDialog extends JDialog implements ActionListener {

	JTextArea textArea = new JTextArea(9, 50);
	/**
	 * The static table is filled when the class loads, before any instance runs its field
	 * initializers, so these labels are ready.
	 */
	GradientButton okButton = new GradientButton(java.awt.Color.WHITE,
			java.awt.Color.LIGHT_GRAY, strings[4]);
	GradientButton cancelButton = new GradientButton(java.awt.Color.WHITE,
			java.awt.Color.LIGHT_GRAY, strings[5]);
	String text = null;
	final String message;
	private static final String[] strings;
	// decodes the XOR-obfuscated string table
	static {
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "" };
		String[] values = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] temp = encoded[n].toCharArray();
			for (int i = 0; i < temp.length; i++) {
				switch (i % 5) {
				case 0:
					temp[i] ^= 5;
					break;
				case 1:
					temp[i] ^= 56;
					break;
				case 2:
					temp[i] ^= 94;
					break;
				case 3:
					temp[i] ^= 25;
					break;
				default:
					temp[i] ^= 60;
				}
			}
			values[n] = new String(temp).intern();
		}
		strings = values;
	}

	public TextInputDialog(String msg) {
		super();
		// Read once; when set, the modality, resizing and layout steps are skipped.
		boolean temp = EditorFrame.skipFlag;
		message = msg;
		if (!temp) {
			// Clearing DialogHelper.visible makes a later successful submit return without
			// starting a DataLoader.
			if (message.equals(strings[3]))
				DialogHelper.visible = false;
			setModal(true);
			setResizable(false);
			getContentPane().setLayout(new BorderLayout());
		}
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int width = 450;
		int height = 350;
		// Centers a 450 x 350 box: a 1920 x 1080 screen gives x 735, y 365. The later pack resizes
		// the dialog but keeps this corner.
		setBounds((screenSize.width - width) / 2, (screenSize.height - height)
				/ 2, width, height);
		JPanel p = new JPanel();
		p.add(new JLabel(message));
		// The constraint strings go to the content pane's BorderLayout, which throws
		// IllegalArgumentException on any name it does not know.
		getContentPane().add(p, strings[0]);
		textArea.setBorder(BorderFactory.createLineBorder(
				AppState.borderColor, 4));
		JScrollPane scrollPane = new JScrollPane(textArea);
		textArea.setText(DialogHelper.label);
		textArea.setEditable(false);
		getContentPane().add(scrollPane, strings[1]);
		p = new JPanel();
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		p.add(okButton);
		getContentPane().add(p, strings[7]);
		pack();

		// Runs at once on the prefilled text, before the dialog is shown. Non-empty text goes to
		// submit, and any path out of submit clears the flag. Empty text shows strings[2], which
		// also clears it.
		DialogHelper.enabled = true;
		text = textArea.getText();
		text = text.trim();
		text = text.replaceAll(strings[6], "");
		while (DialogHelper.enabled) {
			if (!temp)
				if (text.length() > 0) {
					submit(text);
					if (!temp)
						continue;
				}
			showError(strings[2]);
			if (temp)
				break;
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		boolean temp = EditorFrame.skipFlag;
		Object source = e.getSource();
		GradientButton button = okButton;
		if (!temp) {
			if (source == button) {
				DialogHelper.enabled = true;
				text = textArea.getText();
				text = text.trim();
				text = text.replaceAll(strings[6], "");
				while (DialogHelper.enabled) {
					if (!temp)
						if (text.length() > 0) {
							submit(text);
							if (!temp)
								continue;
						}
					showError(strings[2]);
					if (temp)
						break;
				}
			}
			source = e.getSource();
			button = cancelButton;
		}
		// With skipFlag set, button is still okButton, so OK closes the dialog; otherwise only
		// Cancel does.
		if (source == button)
			dispose();
	}

	public String getText() {
		return text;
	}

	public void submit(String text) {
		boolean temp = EditorFrame.skipFlag;
		if (!temp) {
			if (parseInput(text)) {
				DialogHelper.enabled = false;
				dispose();
				if (!DialogHelper.visible)
					return;
				new DataLoader();
				if (!temp)
					return;
			}
			text = "";
		}
		// A failed parse blanks the text first, so validateInput sees an empty string.
		validateInput(text);
	}

	public void validateInput(String text) {
		boolean temp = EditorFrame.skipFlag;
		String error = "";
		int count = DialogHelper.count;
		if (!temp) {
			if (count < -1) {
				error = AppState.messagePrefix + strings[8] + strings[10];
				showError(error);
				return;
			}
			// DialogHelper.count of -5 gives the strings[8] message; otherwise blank text sets
			// count to 1 and gives the strings[9] message. With skipFlag set, a stored count of 0
			// shows an empty message.
			count = text.equals("") ? 1 : 0;
		}
		if (count != 0)
			error = AppState.messagePrefix + strings[9] + strings[10];
		showError(error);
	}

	public void showError(String str) {
		DialogHelper.enabled = false;
		JOptionPane.showMessageDialog(getContentPane(), str, strings[11],
				JOptionPane.ERROR_MESSAGE);
		textArea.requestFocus();
	}

	/**
	 * Any exception from creating, checking or reading the gate is dropped, and result is returned
	 * as it stood. A check that passed before a failing getValue still returns true.
	 */
	public boolean parseInput(String input) {
		boolean temp = EditorFrame.skipFlag;
		boolean result = false;
		try {
			LicenseGate gate = LicenseGate.create(input);
			result = gate.check();
			if (!temp) {
				if (!result) {
					// The days-left value is stored for validateInput, where a value below -1
					// picks the other error text.
					DialogHelper.count = gate.getDaysLeft();
					if (!temp)
						return result;
				}
				AppState.licenseName = gate.getValue(strings[15]);
				AppState.licenseEmail = gate.getValue(strings[13]);
				AppState.licenseCompany = gate.getValue(strings[14]);
			}
			AppState.licenseId = gate.getValue(strings[12]);
		} catch (Exception ex) {
		}
		return result;
	}
}
