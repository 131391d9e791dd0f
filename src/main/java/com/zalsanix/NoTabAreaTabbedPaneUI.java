/*
 * A Metal tabbed-pane look that paints nothing in the tab strip, so tab headers are never drawn
 * while content still shows.
 */
package com.zalsanix;

import java.awt.Graphics;

import javax.swing.plaf.metal.MetalTabbedPaneUI;

class NoTabAreaTabbedPaneUI extends MetalTabbedPaneUI
{

	final ResultPanel owner;

	NoTabAreaTabbedPaneUI(ResultPanel resultpanel)
	{
		super();
		owner = resultpanel;
	}

	@Override
	protected void paintTabArea(Graphics g, int tabPlacement, int selectedIndex)
	{
	}
}
