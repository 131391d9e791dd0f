package com.zalsanix;

/**
 * The query texts that the monitor frames and their loaders run. A frame
 * takes them when it opens; the loaders read them from here. The texts stood
 * in the emptied string tables, so they are blank.
 */
public class Texts {

	static String spaceBetween = "";
	static Texts loaderKeys;
	static Texts queryKeys;

	String spaceBefore = "";
	String spaceAfter = "";
	String leftQueryA = "";
	String leftQueryB = "";
	String rightQueryA = "";
	String rightQueryB = "";

	public Texts() {
		loaderKeys = this;
		queryKeys = this;
	}
}
