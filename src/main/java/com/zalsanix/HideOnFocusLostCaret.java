/*
 * A Swing caret that turns invisible whenever its text component loses focus, replacing the
 * inherited focus-lost handling.
 */
package com.zalsanix;

import java.awt.event.FocusEvent;

import javax.swing.text.DefaultCaret;

class HideOnFocusLostCaret extends DefaultCaret
{

	final KeyHandlerHost owner;

	HideOnFocusLostCaret(KeyHandlerHost keyhandlerhost)
	{
		super();
		owner = keyhandlerhost;
	}

	@Override
	public void focusLost(FocusEvent focusevent)
	{
		setVisible(false);
	}
}
