package com.zalsanix;

import javax.swing.JInternalFrame;

/**
 * The SQL editor frame; its skipFlag is the obfuscator's always-false flag.
 */
public class EditorFrame extends JInternalFrame {
	public static boolean skipFlag;
}
