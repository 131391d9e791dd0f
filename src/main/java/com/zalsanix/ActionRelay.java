/*
 * Forwards any action event to the dashboard frame, which first updates its selection and then
 * forces a refresh.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Class handles actions 
 */
class ActionRelay implements ActionListener {

	final DashboardFrame2 target;

	/**
	 * Parametrised Constructor
	 */
	ActionRelay(DashboardFrame2 frame) {
		target = frame;
	}
	
	@Override
	public void actionPerformed(ActionEvent actionevent) {
		target.updateSelection();
		target.forceRefresh();
	}
}
