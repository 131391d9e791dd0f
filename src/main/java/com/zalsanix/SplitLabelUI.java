/*
 * Label UI that splits the label text on colons and draws the first piece at x 0 and the second at
 * x 220, both on baseline 12.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

public class SplitLabelUI extends BasicLabelUI 
 {
  /**
   * These fields are overwritten on every paint call, so they only hold the most recently painted
   * label.
   */
  JLabel label;
  String str;
  String[] slist;
 
  public void  paint(Graphics g, JComponent c)
   {
    label = (JLabel)c;
    str = label.getText();
    // Example: "a:b" gives {a, b}, while text with no colon gives a single element, so the next
    // check returns without drawing anything.
    slist = str.split(":");

	
    if (!EditorFrame.skipFlag) {
	 if (slist.length <= 1)
	  return;
     if (!MainWindow.highlightEnabled)  
	 {
      g.setColor(Color.DARK_GRAY);
      g.drawString(slist[0],0,12);
      g.setColor(Color.GRAY);	    
	  g.drawString(slist[1],220,12);
	  return;
	 }
	// A graphics colour equal to the highlight colour draws both pieces in white and stops;
	// otherwise painting falls through to the dark gray and gray pair.
	if (g.getColor().equals(MainWindow.highlightColor)) 
     { 
      g.setColor(Color.WHITE);	    
	  g.drawString(slist[0],0,12);
      g.drawString(slist[1],220,12);	
	  return;
	 }
    }
	else if (slist.length != 0)
	{
      g.setColor(Color.WHITE);	    
	  g.drawString(slist[0],0,12);
      g.drawString(slist[1],220,12);
      g.setColor(Color.DARK_GRAY);
      g.drawString(slist[0],0,12);
      g.setColor(Color.GRAY);	    
	  g.drawString(slist[1],220,12);
	}	   
	  
	
	 g.setColor(Color.DARK_GRAY);
	 g.drawString(slist[0],0,12);
	 g.setColor(Color.GRAY);	    
	 g.drawString(slist[1],220,12);	
   
   }
 }
