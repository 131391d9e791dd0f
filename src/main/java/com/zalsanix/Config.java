package com.zalsanix;

/** The obfuscator's always-false flag, as read by PageWriter. */
class Config {
	static boolean skipFlag;
}
