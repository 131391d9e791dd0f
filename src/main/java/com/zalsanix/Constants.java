package com.zalsanix;

/** The monitoring dashboards' default query label (blank, as the string tables). */
public class Constants {

	static String defaultLabel = "";
}
