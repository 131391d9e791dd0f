/*
 * Constructing an instance sets MainWindow.configLoaded to true and resets the shared label to the
 * constant value.
 */
package com.zalsanix;

public class AppConfig {
	static String label = " ";
	static String systemProperty;
	static String productName = "";
	private static final String value = "";

	public AppConfig() {
		super();
		boolean flag1 = true;
		MainWindow.configLoaded = flag1;
		label = value;
	} //constructor
}

//eof
