package com.zalsanix;

/** Marks the package constructor of {@link TableChangeListener} that {@link SheetView} calls. */
class AccessToken {
}
