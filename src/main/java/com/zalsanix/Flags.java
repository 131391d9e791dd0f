package com.zalsanix;

/**
 * Word-completion and tree companion of the SQL editor; its skipFlag is the
 * obfuscator's always-false flag.
 */
public class Flags {
	public static boolean skipFlag;
	public static boolean abort;
	public static boolean DESKTOP;
}
