package com.zalsanix;

/** The queries of the session. */
public class Queries {
	static String treeQuery = "";
	static String tempTreeQuery = "";
	static String detailQuery = "";
	static String lookupQuery = "";
	static String wordQuery = "";
}
