/*
 * Watches an editor's key presses: a V pressed right after Ctrl flags a pending chord on the
 * shared Flags object, and a Down press moves focus into the word list when navigation is on and
 * suggestions exist.
 */
package com.zalsanix;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class ArrowKeyListener implements KeyListener
{

	final Flags editor;

	protected ArrowKeyListener(Flags editor2)
	{

		this.editor = editor2;
	}

	public void keyPressed(KeyEvent arg0)
	{
		boolean cata = Flags.skipFlag;
		int k1 = arg0.getKeyCode();
		if (!cata)
			k1 = k1 == KeyEvent.VK_V ? 1 : 0;

		int k2 = editor.lastKeyCode;
		if (!cata)
			k2 = k2 == KeyEvent.VK_CONTROL ? 1 : 0;

		int k3 = k1 & k2;

		if (!cata)
		{
			// Ctrl followed by V
			if (k3 != 0)
			{
				editor.pendingChord = true;
			}

			// Saved before the Down test so the next press can see whether this one was Ctrl.
			editor.lastKeyCode = arg0.getKeyCode();
			k3 = arg0.getKeyCode();
		}

		if (!cata)
			k3 = k3 == KeyEvent.VK_DOWN ? 1 : 0;

		int k4 = k3 & (editor.navigationEnabled ? 1 : 0);

		int count = editor.suggestionCount;
		if (!cata)
			count = count > 0 ? 1 : 0;

		k4 &= count;

		// Down with navigation enabled and at least one suggestion focuses the list on its first
		// entry and sets the shared arrow-navigation flag; anything else returns early.
		if (!cata)
		{
			if (k4 == 0)
				return;

			editor.wordList.requestFocus();
			editor.wordList.setSelectedIndex(0);

			k4 = 1;
		}

		MainWindow.arrowNavigation = (k4 & 1) != 0;

	}

	public void keyReleased(KeyEvent arg0)
	{
		

	}

	public void keyTyped(KeyEvent arg0)
	{
		
	}

}
