package com.zalsanix;

/** The queries of the session. */
public class Queries {
}
