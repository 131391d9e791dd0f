package com.zalsanix;

/**
 * The queries of a monitoring dashboard's loaders: the source of its rows and
 * the detail, cost and margin statements (blank, as the string tables).
 */
public class DataLoader4 {

	String source = "";
	String detailSql = "";
	String costSql = "";
	String marginSql = "";
}
