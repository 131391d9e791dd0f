package com.zalsanix;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**Invoked when the user switches between tabs; records the tab pane that sent the event
 */
class TabChangeListener7 implements ChangeListener{
	final DbBrowserFrame host ;

	/**
	 * Constructor for the class
	 * @param ancestor Reference to the frame that keeps the active tab pane
	 */
	TabChangeListener7(DbBrowserFrame ancestor){
		host = ancestor;
		}

	/**
	 * Stores the tab pane that fired the change as the frame's active tab pane
	 */
	public void stateChanged(ChangeEvent ce){
		host.auxTabPane = (JTabbedPane) ce.getSource();
		}

	}
