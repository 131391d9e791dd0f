/*
 * Fills the panel with the current graphics colour, then draws the owner's canvas image at its top
 * left corner.
 */
package com.zalsanix;

import java.awt.Graphics;

import javax.swing.JPanel;

class ImagePanel2 extends JPanel {
	
	final ChartPanel owner;
	
	ImagePanel2(ChartPanel cp2) {		
		
		owner=cp2;
	}
	
	protected void paintComponent(Graphics g){
		g.fillRect(0,0, getWidth(), getHeight());
		g.drawImage(owner.canvas,0,0,null);
	}

}
