/*
 * Handles a click on a task button by making that button the only selected one and then selecting
 * the desktop frame whose name equals the button's name. It reads and writes shared fields on
 * AppState (the button array, the component and frame snapshots, currentFrame, selectedIndex,
 * pendingFrameChange), and the views and status bar are refreshed in between. A button's name must
 * be a number that is both its index in taskButtons and the name of its frame. When syncFrames is
 * on, the frame's property-change event is held back until the new frame has been selected.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.border.BevelBorder;

public class DesktopActionListener implements ActionListener {
	final AppState desktop;

	public DesktopActionListener(AppState d){
		desktop = d;
	}

	@Override
	public void actionPerformed(ActionEvent eve){
		JButton button = null;
		// The bound is inclusive, so lastButtonIndex is the index of the last button, not the
		// count of buttons.
		for(int i = 0; i <= desktop.lastButtonIndex; i ++){
			button = desktop.taskButtons[i];
			if(button.isSelected()){
				desktop.taskButtons[i].setSelected(false);
				// In plain mode only the selected flag is cleared and the border is left alone.
				if(AppState.plainButtons)
				continue;
				
				// This border and the one on the clicked button use the same colors in reverse
				// order, so selected and unselected buttons look different.
				desktop.taskButtons[i].setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.BLACK,Color.GRAY,Color.WHITE,Color.WHITE));
			}
		}		
		button = (JButton)eve.getSource();
		// The name is parsed as an index, so a name of "3" refers to taskButtons[3]; a name that
		// is not a number throws NumberFormatException.
		int s = Integer.valueOf(button.getName());
		if(!AppState.plainButtons)
		desktop.taskButtons[s].setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.WHITE,Color.WHITE,Color.GRAY,Color.BLACK));
		desktop.taskButtons[s].setSelected(true);
		desktop.updateButtons();
		desktop.updateView();				
		if(desktop.syncFrames){
			// Setting this flag defers the property-change event to the end of the method, after
			// the matching frame has been selected.
			desktop.pendingFrameChange = true;	
			desktop.updateFrameState();
			desktop.statusBar.clear();
			desktop.statusBar.setMessage(strings[1]);
		}
		// The previous frame is deselected first; a veto is ignored, which leaves that frame
		// selected.
		if(AppState.desktopPane.getSelectedFrame() != null){
			desktop.currentFrame  = AppState.desktopPane.getSelectedFrame();
			try { 
					desktop.currentFrame.setSelected(false);
			} catch(PropertyVetoException e){}
		}
		// Iconified frames appear here as JDesktopIcon components, so the scan below reads the
		// frame out of the icon.
		desktop.desktopComponents = AppState.desktopPane.getComponents();
		desktop.allFrames = AppState.desktopPane.getAllFrames();
		desktop.lastComponentIndex = desktop.desktopComponents.length-1;
		for(int i = 0; i <= desktop.lastComponentIndex; i ++){
			desktop.currentComponent = desktop.desktopComponents[i];
			if(desktop.desktopComponents[i] instanceof JInternalFrame)
			desktop.currentFrame = (JInternalFrame)desktop.desktopComponents[i];
			else if(desktop.currentComponent instanceof JInternalFrame.JDesktopIcon)
			desktop.currentFrame = ((JInternalFrame.JDesktopIcon)(desktop.currentComponent)).getInternalFrame();
			// When a component is neither a frame nor an icon, currentFrame still holds the
			// previous frame. If several components match, the last one wins; if none match,
			// selectedIndex keeps its earlier value.
			if(desktop.currentFrame.getName().equals(button.getName()))
				desktop.selectedIndex = i;
		}
		desktop.currentComponent = desktop.desktopComponents[desktop.selectedIndex];						
		if(desktop.desktopComponents[desktop.selectedIndex] instanceof JInternalFrame){					
			desktop.currentFrame = (JInternalFrame)desktop.desktopComponents[desktop.selectedIndex];
			try {
					desktop.currentFrame.setSelected(true);
			} catch(PropertyVetoException e){}
		}
		else if(desktop.currentComponent instanceof JInternalFrame.JDesktopIcon){
			desktop.currentFrame = ((JInternalFrame.JDesktopIcon)(desktop.currentComponent)).getInternalFrame();
			try {
				desktop.currentFrame.setSelected(true);
			}catch(PropertyVetoException e){}
			desktop.currentFrame.firePropertyChange(strings[0], false, true);
			desktop.updateFrameState();
			desktop.statusBar.clear();
			desktop.statusBar.setMessage(strings[1]);
		}
		// The deferred event from the syncFrames branch is fired only after the new frame has been
		// selected.
		if(!desktop.pendingFrameChange)
		return;

		desktop.pendingFrameChange = false;
		desktop.currentFrame.firePropertyChange(strings[0], false, true);													
	}	

	/**
	 * Entry 0 is the property name fired on the frame, and entry 1 is the status bar message.
	 */
	private static final String[] strings = {decode(""), decode("")};

	// strings are stored XOR-encoded with a repeating five-value key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 24;
					break;
				case 1:
					key = 42;
					break;
				case 2:
					key = 109;
					break;
				case 3:
					key = 122;
					break;
				default:
					key = 21;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
