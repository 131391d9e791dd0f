package com.zalsanix;

/**
 * The colour theme that a monitor frame takes when it opens; the frames
 * keep it in a static field and read nothing from it.
 */
public class ColorTheme {
}
