package com.zalsanix;

/**
 * The default that a monitoring chart engine starts from: the number of
 * points each of its charts keeps.
 */
public class Defaults {

	static int index = FilePanel.historySize;
}
