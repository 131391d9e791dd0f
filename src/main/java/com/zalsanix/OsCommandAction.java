package com.zalsanix;

import java.awt.Desktop;
import java.net.URI;

/** The action behind a link of a LinkPane: opens the link's text with the system's browser. */
public class OsCommandAction {

	public void launch(String text) throws Exception {
		Desktop.getDesktop().browse(new URI(text.trim()));
	}
}
