package com.zalsanix;

/** The obfuscator's always-false flags. */
public class AppFlags {
	public static boolean skipFlag;
	public static boolean altMode;
}
