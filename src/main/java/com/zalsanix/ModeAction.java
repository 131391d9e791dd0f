package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ModeAction extends AbstractAction {

	
	/**
	 * Panel whose mode selects which value becomes current on each action.
	 */
	final Panel panel;
	
	public ModeAction(Panel panel) {
		this.panel=panel;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Modes 0 to 3 pick the first, second, third or fourth value, and each path calls update
		// exactly once.
		if (panel.mode==0) {
			panel.current=panel.first.value;
			panel.update();
			return;
		} 
		if (panel.mode==1) {
			panel.current=panel.second.value;
			panel.update();
			return;
		} 
		if (panel.mode==2) {
			panel.current=panel.third.value;
			panel.update();
			return;
		}  
		if (panel.mode==3) {
			panel.current=panel.fourth.value;
		} 
		// Reached for mode 3 and for any other mode; other modes leave current unchanged but still
		// call update.
		panel.update();
	}

}
