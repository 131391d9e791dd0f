package com.zalsanix;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JToolBar;

/**
This class changes the appearance of the given toolBar by
setting its layout, border, floating state and size.
*/
public class ToolBarStyler
{
	public ToolBarStyler(JToolBar toolBar)
	{
		toolBar.setLayout(null);
		toolBar.setBorder(BorderFactory.createEmptyBorder());
		toolBar.setFloatable(false);
		toolBar.setIgnoreRepaint(true);
		toolBar.setPreferredSize(new Dimension(1800,24));
		toolBar.setMaximumSize(new Dimension(1800,24));
		toolBar.setMinimumSize(new Dimension(1800,24));
	}//constructor
}//class
