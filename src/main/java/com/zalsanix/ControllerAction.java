/*
 * Swing action holding a SearchPanel; dispatch forwards a command string to the panel's execute
 * method, apart from action events.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ControllerAction extends AbstractAction
{
	final SearchPanel controller;

	public ControllerAction(SearchPanel controller)
	{
		this.controller = controller;
	}

	public void dispatch(String command)
	{
		controller.execute(command);
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
	}
}
