/*
 * A white panel whose preferred size is derived from ListPanel2.canvasHeight plus 265 for the
 * width and the owner's margin for the height.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

class CanvasPanel extends JPanel
 {
  final ScheduleWorker owner;
  CanvasPanel(ScheduleWorker owner) { 
   this.owner = owner;
  }
  
  public  Dimension getPreferredSize()
   {
    return new Dimension(265+ListPanel2.canvasHeight,
	 owner.margin);
   }

  public Color getBackground()
   {
    return  Color.white;
   }
 }
