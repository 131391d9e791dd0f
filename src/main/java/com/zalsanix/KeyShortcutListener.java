/*
 * Watches key presses and calls the host's shortcut action when A is pressed right after Control.
 * The last pressed key code is kept on the shared host, not in this listener.
 */
package com.zalsanix;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Calls the host's shortcut action
 * when Ctrl+A is pressed
 */

public class KeyShortcutListener implements KeyListener
{
	
	final KeyHandlerHost host;
	
	protected KeyShortcutListener(KeyHandlerHost host){
		
		this.host				=host;
		
	}
	
	@Override
    public void keyTyped(KeyEvent event){}
	@Override
    public void keyPressed(KeyEvent event){
		
        if(event.getKeyCode() == KeyEvent.VK_A & host.lastKeyCode ==  KeyEvent.VK_CONTROL ){
			host.handleShortcut();
        }
		
		// This is stored after the check, so the next press is compared against this one.
		host.lastKeyCode			=	event.getKeyCode();
    }
	@Override
    public void keyReleased(KeyEvent event){}
	
}
