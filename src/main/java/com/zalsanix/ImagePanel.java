/*
 * Panel that fills itself with the current graphics colour and then draws the owner's canvasImage
 * at its top-left corner.
 */
package com.zalsanix;

import java.awt.Graphics;

import javax.swing.JPanel;

class ImagePanel extends JPanel
 { 
  final GraphPanel2 owner;
 
  ImagePanel(GraphPanel2 owner){
   this.owner = owner;
  }
  
  protected void paintComponent(Graphics g)
   { 
    g.fillRect(0,0,getWidth(),getHeight());
	g.drawImage(owner.canvasImage,0,0,null);
   }
 }
