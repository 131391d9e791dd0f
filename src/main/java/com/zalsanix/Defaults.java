package com.zalsanix;

/**
 * The default that a monitoring chart engine starts from: the number of
 * points each of its charts keeps (as FilePanel.historySize).
 */
public class Defaults {

	static int index = 120;
}
