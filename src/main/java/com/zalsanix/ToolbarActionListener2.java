package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The toolbar commands of the report frame: the first reloads its tabs, the
 * second switches the first tab between its two views (its icon shows which)
 * and reloads.
 */
public class ToolbarActionListener2 implements ActionListener, ItemListener {

	final ButtonPanel panel;

	public ToolbarActionListener2(ButtonPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals(commands[0])) {
			panel.markForRefresh();
		} else if (e.getActionCommand().equals(commands[1])) {
			panel.useCache = !panel.useCache;
			panel.secondaryButton.setIcon(panel.useCache ? panel.enabledIcon : panel.disabledIcon);
			panel.markForRefresh();
		}
	}

	public void itemStateChanged(ItemEvent e) {
	}

	private static final String[] commands = { "", "" };
}
