/*
 * Stand-in for com.sun.java.swing.plaf.windows.WindowsSplitPaneUI, the split
 * pane delegate of the Windows look and feel, which only Windows JDKs hold:
 * it gives a split pane the Windows divider that SplitPaneSetup expects.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class WindowsSplitPaneUI extends BasicSplitPaneUI {

	public static ComponentUI createUI(JComponent c) {
		return new WindowsSplitPaneUI();
	}

	@Override
	public BasicSplitPaneDivider createDefaultDivider() {
		return new WindowsSplitPaneDivider(this);
	}
}
