/*
 * Handles an action in one of two ways. If a reset is pending, it clears the flag, shows the
 * status text, may show a notice dialog, refreshes the tab state kept for the active component,
 * and then returns. Otherwise, when there is an active frame and a desktop selection, it restores
 * the saved position of that frame's tab state and the caret of its editor. When Flags.skipFlag is
 * set, every condition counts as true and both branches run.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

public class FrameAction extends AbstractAction {
	
	final MainWindow mainWindow;

	public FrameAction(MainWindow mw){
		mainWindow = mw;
	}
	
public void actionPerformed(ActionEvent e) {
	if(Flags.skipFlag || MainWindow.resetPending) {
		MainWindow.resetPending = false;
		mainWindow.statusText = messages[2];
		mainWindow.updateStatus();
	if(Flags.skipFlag || MainWindow.showNotice){
		// The dialog body joins messages[0], the notice detail and messages[1], and messages[3] is
		// the title.
		JOptionPane.showMessageDialog(mainWindow.activeComponent,messages[0] + MainWindow.noticeDetail + 
				messages[1], messages[3], JOptionPane.INFORMATION_MESSAGE);
	}if(Flags.skipFlag || MainWindow.tabStates.containsKey(String.valueOf(mainWindow.activeComponent.hashCode())))
	((Flags) MainWindow.tabStates.get(String.valueOf(mainWindow.activeComponent.hashCode()))).refreshFor(mainWindow.activeComponent);
	if(!Flags.skipFlag)return;
	}
	if(Flags.skipFlag || mainWindow.activeFrame != null){
		JInternalFrame selectedFrame = MainWindow.desktop.getSelectedFrame();
		if(Flags.skipFlag || selectedFrame != null){
			// tabStates and textEditorFrames are keyed by the int id turned into a string, so
			// every lookup goes through String.valueOf.
			if(Flags.skipFlag || MainWindow.tabStates.containsKey(String.valueOf(MainWindow.activeFrameId))) {
				Flags flags = (Flags) MainWindow.tabStates.get(String.valueOf(MainWindow.activeFrameId));
				flags.restorePosition(flags.savedDot);
			}
		Editor ed;
		if(Flags.skipFlag || MainWindow.textEditorFrames.containsKey(String.valueOf(MainWindow.activeFrameId))){
		ed = (Editor) MainWindow.textEditorFrames.get(String.valueOf(MainWindow.activeFrameId));
		ed.restoreCaret(ed.caretOffset);
		}
		}
	}
}

	/**
	 * Filled once by the static block below; actionPerformed relies on all four slots, indexes 0
	 * to 3.
	 */
	private static final String[] messages;

static{
    String[] s = new String[4];
    s[0] = decode("");
    s[1] = decode("");
    s[2] = decode("");
    s[3] = decode("");
    messages = s;
}

	// Decodes an obfuscated string literal
	private static String decode(String s) {
		char[] charArray = s.toCharArray();
		for (int i = 0; i < charArray.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 31;
				break;
			case 1:
				key = 53;
				break;
			case 2:
				key = 42;
				break;
			case 3:
				key = 20;
				break;
			default:
				key = 119;
				break;
			}
			charArray[i] = (char) (charArray[i] ^ key);
		}
		return new String(charArray).intern();
	}
}
