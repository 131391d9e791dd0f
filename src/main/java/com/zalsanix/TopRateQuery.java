package com.zalsanix;

/** The query of the top rates that a monitoring frame ranks (blank, as the string tables). */
public class TopRateQuery {

	static String sql = "";
}
