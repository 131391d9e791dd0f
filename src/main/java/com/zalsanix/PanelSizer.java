package com.zalsanix;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Defines Size of JPanel
 */
public class PanelSizer {
	/**
	 * Constructor sizes the panel passed to it
	 * @param thisOne Reference to the panel to be resized
	 * @param x New width for the panel
	 * @param y New height for the panel
	 */
	public PanelSizer(JPanel thisOne, int x, int y){
		boolean zalsanixFlag = EditorFrame.skipFlag;
		if(!zalsanixFlag){
			if (thisOne ==null) return;
			thisOne.setPreferredSize(new Dimension(x,y));
			thisOne.setMaximumSize(new Dimension(x,y));
			}
		thisOne.setMinimumSize(new Dimension(x,y));
		}
	}
