package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// Mouse adapter whose click handler does nothing.
final class ClickIgnoringAdapter extends MouseAdapter {
	// this method does absolutely nothing
	public void mouseClicked(MouseEvent me) {}
}
