package com.zalsanix;

/**
 * The monitoring settings that the charts read: how many samples the 3D
 * chart and the line graph keep.
 */
public class Controller {

	static int maxSamples = 120;
	static int pointLimitDefault = 120;
}
