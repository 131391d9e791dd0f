/*
 * Fills the panel white over the area of the owner's overlay image, then paints a top band with
 * the owner's backdrop paint. The preferred size also comes from that image, so the owner must set
 * it before layout or painting.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

class BackgroundPanel extends JPanel {
	
	final ReportLoader2 owner;
	
	BackgroundPanel(ReportLoader2 rp2){		
		owner=rp2;
	}
	
	protected void paintComponent(Graphics gr){
		Graphics2D g2d =(Graphics2D) gr;

		g2d.setColor(Color.white);
		g2d.fillRect(0,0,owner.overlayImage.getWidth(), owner.overlayImage.getHeight());
		
		g2d.setColor(Color.white);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setPaint(owner.backdrop);
		// The band is 900 pixels wide and one eighth of panelHeight tall, e.g. 80 pixels when
		// panelHeight is 640.
		g2d.fillRect(0,0,900,owner.panelHeight/8);
	}
	

	
	public Dimension getPreferredSize(){
		return new Dimension(owner.overlayImage.getWidth(), owner.overlayImage.getHeight());
	}
	
	public Color getBackground(){
		return Color.white;
	}
}
