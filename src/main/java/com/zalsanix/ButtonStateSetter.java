/*
 * Enables or disables the menu item and the button stored under one key in AppState together, and
 * leaves both as AppState's current ones.
 */
package com.zalsanix;

import javax.swing.JButton;
import javax.swing.JMenuItem;

public class ButtonStateSetter {

	public ButtonStateSetter(boolean isEnabled, String key) {

		AppState.currentMenuItem = (JMenuItem) AppState.menuItemsByKey.get(key);
		AppState.currentMenuItem.setEnabled(isEnabled);

		AppState.currentButton = (JButton) AppState.buttonsByKey.get(key);
		AppState.currentButton.setEnabled(isEnabled);

}
}
