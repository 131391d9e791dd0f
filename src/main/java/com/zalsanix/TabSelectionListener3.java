/*
 * Mouse listener for a JTabbedPane that brings the host ButtonPanel into line with the selected
 * tab. It enables the type combo and shows the hidden button only for tab 3, and enables the
 * secondary button only for tab 0, swapping tooltips to match. It then copies the host's keys,
 * name, connection and tab index into its view controller. Finally it starts a save in wait mode.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

class TabSelectionListener3 extends MouseAdapter {
	final ButtonPanel host;
	/**
	 * Tooltips: indices 3 and 2 are for the combo when enabled and disabled, indices 1 and 0 for
	 * the secondary button.
	 */
	private static final String[] strings;
	
	static
	{
	    String[] decoded = new String[4];
	    decoded[0] = decode("");
	    decoded[1] = decode("");
	    decoded[2] = decode("");
	    decoded[3] = decode("");
	    strings = decoded;
	}

	// reverses the XOR scrambling of the string constants
	private static String decode(String data) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 66; break;
				case 1: key = 55; break;
				case 2: key = 4; break;
				case 3: key = 119; break;
				default: key = 118; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	TabSelectionListener3(final ButtonPanel host) {
		this.host = host;
	}
	public void mouseClicked(MouseEvent me) {
		// The listener must be attached only to a JTabbedPane; any other source throws
		// ClassCastException.
		JTabbedPane tabbedPane = (JTabbedPane) me.getSource();
		// Runs on every click, including a click on the tab already selected; an index of -1 falls
		// into both else branches.
		this.host.tabIndex = tabbedPane.getSelectedIndex();
		this.host.selectedTab = this.host.tabIndex;
		// handle ui elements that are only applicable
		// to the tab at index 3
		if(this.host.selectedTab == 3) {
			this.host.typeCombo.setEnabled(true);
			this.host.typeCombo.setToolTipText(strings[3]);
			this.host.hiddenButton.setVisible(true);
		}
		else {
			this.host.typeCombo.setEnabled(false);
			this.host.typeCombo.setToolTipText(strings[2]);
			this.host.hiddenButton.setVisible(false);
		}
		if(this.host.selectedTab == 0)	{
			this.host.secondaryButton.setEnabled(true);
			this.host.secondaryButton.setToolTipText(strings[1]);
		}
		else {
			this.host.secondaryButton.setEnabled(false);
			this.host.secondaryButton.setToolTipText(strings[0]);
		}
		this.host.updateTitle();
		// The controller's fields are filled in before save, with mode carrying the selected tab
		// index.
		this.host.viewController.updateSql = this.host.tabKey;
		this.host.viewController.text = this.host.sourceName;
		this.host.viewController.selectSql = this.host.defaultKey;
		this.host.viewController.connection = this.host.dbConnection;
		this.host.viewController.mode = this.host.selectedTab;
		Dialogs.setWaitMode(true);
		this.host.viewController.busy = true;
		this.host.viewController.save();
	}
}
