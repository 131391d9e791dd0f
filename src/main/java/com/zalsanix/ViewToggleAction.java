/*
 * Swaps the single view in the schedule worker's row tabs between a page panel and a grid panel,
 * following the table panel's bottomSelected flag, and retitles that tab with the start and end
 * labels.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

public class ViewToggleAction extends AbstractAction {

	final ScheduleWorker owner;

	private static final String[] strings;

	// Decodes the obfuscated string table when the class is loaded.
	static {
		String[] encoded = { "", "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			int pos = 0;
			while (pos < chars.length) {
				int key;
				switch (pos % 5) {
					case 0:
						key = 127;
						break;
					case 1:
						key = 36;
						break;
					case 2:
						key = 46;
						break;
					case 3:
						key = 8;
						break;
					default:
						key = 38;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
				pos++;
			}
			decoded[n] = new String(chars).intern();
		}
		strings = decoded;
	}

	public ViewToggleAction(ScheduleWorker owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		final JButton button=(JButton)e.getSource();

		// Identity check: only a button whose action command is the same String object as
		// strings[1] gets past here.
		if(button.getActionCommand() != strings[ 1])
		{
			return;
		}
		owner.stacked=owner.tablePanel.bottomSelected;
		owner.rowTabs.removeAll();
		if(!owner.stacked)
		{
			// removeAll leaves the added panel as the only component, so index 0 below refers to
			// it.
			owner.rowTabs.add(owner.pagePanel);
		}else{
			owner.rowTabs.add(owner.gridPanel);
		
		}
		// The title joins three fixed strings around startLabel and endLabel.
		owner.rowTabs.setTitleAt(0,strings[ 3]+owner.startLabel+strings[ 2]+owner.endLabel+strings[ 0]);
		owner.rowTabs.validate();
		owner.rowTabs.repaint();
	}

}
