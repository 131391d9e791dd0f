package com.zalsanix;

import javax.swing.BorderFactory;
import javax.swing.JSplitPane;

/** Lays out a result tab's split pane: a thin divider, continuous layout, optionally one-touch. */
public class SplitPaneLayouter {

	public SplitPaneLayouter(JSplitPane splitPane, boolean oneTouch) {
		splitPane.setOneTouchExpandable(oneTouch);
		splitPane.setContinuousLayout(true);
		splitPane.setDividerSize(oneTouch ? 10 : 6);
		splitPane.setBorder(BorderFactory.createEmptyBorder());
	}
}
