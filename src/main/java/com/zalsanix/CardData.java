package com.zalsanix;

import java.util.Hashtable;

/**
 * The data a {@link TableData} tab shows: a label and a value for each item
 * and card, and the row text of each label.
 */
class CardData {
	String[][] marginLabels;
	double[][] marginValues;
	Hashtable lookup = new Hashtable();
}
