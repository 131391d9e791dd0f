package com.zalsanix;

/** The program's own name and version as the viewer's headline shows it (a blank string of the emptied tables). */
class AppInfo {
	String text = "";
}
