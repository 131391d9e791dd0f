package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The toolbar commands of the chart frame: refresh reloads it, reset switches
 * between its two chart modes and zoom between its two zoom levels; each
 * redraws the frame.
 */
public class ButtonHandler implements ActionListener {

	final ChatPanel panel;

	public ButtonHandler(ChatPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals(panel.refreshButton.getActionCommand())) {
			panel.reload();
		} else if (command.equals(panel.resetButton.getActionCommand())) {
			panel.barMode = !panel.barMode;
			panel.lineMode = !panel.barMode;
			panel.resetButton.setIcon(panel.barMode ? panel.closeIcon : panel.helpIcon3);
			panel.reload();
		} else if (command.equals(panel.zoomButton.getActionCommand())) {
			panel.zoomLevel = panel.zoomLevel == 1 ? 2 : 1;
			panel.zoomButton.setIcon(panel.zoomLevel == 1 ? panel.zoomInIcon : panel.zoomOutIcon);
			panel.reload();
		}
	}
}
