package com.zalsanix;

import javax.swing.UIManager;

/** Sets the look and feel that the licence dialog is drawn in. */
class UiSetup {

	static void apply() {
		try {
			UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
		} catch (Exception e) {
		}
	}
}
