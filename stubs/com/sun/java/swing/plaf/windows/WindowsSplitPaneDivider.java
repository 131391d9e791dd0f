/*
 * Stand-in for com.sun.java.swing.plaf.windows.WindowsSplitPaneDivider, the
 * split pane divider of the Windows look and feel, which only Windows JDKs
 * hold. SplitPaneSetup casts a split pane's divider to it and calls nothing
 * else, so the stand-in is the divider's type and nothing more.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * Paints as the basic divider, unlike the Windows one.
 */
public class WindowsSplitPaneDivider extends BasicSplitPaneDivider {

	public WindowsSplitPaneDivider(BasicSplitPaneUI ui) {
		super(ui);
	}
}
