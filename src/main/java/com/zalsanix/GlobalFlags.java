package com.zalsanix;

/** The obfuscator's always-false flag. */
public class GlobalFlags {
	public static boolean skipFlag;
}
