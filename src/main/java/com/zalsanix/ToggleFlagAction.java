/*
 * A button action that switches the active Flags object between flagged and unflagged and changes
 * the button's icon and tooltip to match. Before toggling, it looks up the Flags stored under
 * MainWindow.flagKey in MainWindow.flagTable, makes it the panel's active one and focuses its
 * editor at its pending key.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;

public class ToggleFlagAction extends AbstractAction {

	final ResultPanel panel;

	public ToggleFlagAction(ResultPanel panel) {
		this.panel = panel;
	}
	
    // Toggles the "flag" on or off and switches
	// the icons accordingly
	
	public void actionPerformed(ActionEvent e) {
		boolean skipFlag = Flags.skipFlag;
		// source starts as the flag table for the lookup and is then replaced by the event source,
		// which is cast to JButton.
		Object source = MainWindow.flagTable;
		if (!skipFlag) {
			// The table is looked up by string, so flagKey is converted with String.valueOf first.
			if (((Hashtable) source).containsKey(String.valueOf(MainWindow.flagKey))) {
				panel.activeFlags = (Flags) MainWindow.flagTable
					.get(String.valueOf(MainWindow.flagKey));
				panel.activeFlags.focusEditorAt(panel.activeFlags.pendingKey);
			}
			source = e.getSource();
		}
		
		JButton button = (JButton) source;
		if (button.getName() == strings[3]) {
			Flags flags = panel.activeFlags;
			if (!skipFlag) {
				// An unflagged object is marked flagged, gets the flagged icon and tooltip and a
				// generator if it has none yet, and the method returns. A flagged object falls
				// through to the reset below.
				if (!flags.flagged) {
					panel.activeFlags.flagged = true;
					button.setIcon(new ImageIcon(getClass().getResource(strings[2])));
					button.setToolTipText(strings[1]);
					button.repaint();
					button.validate();
					if (panel.activeFlags.generator == null)
						panel.activeFlags.createGenerator();
					if (!skipFlag)
						return;
				}

				flags = panel.activeFlags;
			}

			// Reached for an object that is already flagged, or directly when skipFlag is set.
			flags.flagged = false;
			button.setIcon(new ImageIcon(getClass().getResource(strings[0])));
			button.setToolTipText(strings[4]);
			button.repaint();
			button.validate();
		}
	}

	private static final String[] strings;

	// Decodes the string table
	static {
		String[] encoded = { "", "", "", "", "" };
		String[] strs = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] cs = encoded[n].toCharArray();
			int i = 0;
			while (i < cs.length) {
				cs[i] = (char) (cs[i] ^ ((i % 5 == 0) ? 82 : (i % 5 == 1) ? 21 : (i % 5 == 2) ? 11 : (i % 5 == 3) ? 50 : 43));
				i++;
			}
			strs[n] = new String(cs).intern();
		}
		strings = strs;
	}

}
