/*
 * Paints the owning ReportEditor's rightImage below a header band filled with its headerPaint and
 * labelled with a fixed title, and sizes itself to fit both.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

class ImageViewPanel extends JPanel
{
  private static final String title;

  // title is stored masked and decoded at class load
  static 
  { char z[] = "".toCharArray();
    for (int y = 0; y < z.length; y++)
    { int key;
      // Each char is XORed with a key chosen by its position modulo 5.
      switch (y % 5)
      { case 0: key = 17; break;
        case 1: key = 94; break;
        case 2: key = 23; break;
        case 3: key = 105; break;
        default: key = 107;
      }
      z[y] = (char)(z[y] ^ key);
    }
    title = new String(z).intern();
  }

  final ReportEditor owner ;  

  ImageViewPanel(ReportEditor owner) {
    super();
    this.owner = owner;
  }
  
  // header band with the title, image drawn below it
  protected void paintComponent(Graphics g) {
    Graphics2D g2d = (Graphics2D)g;
    g2d.setColor(Color.white);
    g2d.fillRect(0,0,owner.rightImage.getWidth(), owner.rightImage.getHeight());
    g2d.setColor(Color.white);
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
    g2d.setPaint(owner.headerPaint) ;
    // The band is a fixed 900 pixels wide and panelHeight/8 high; with panelHeight 400 it is 50
    // pixels, and the image below starts at y 50.
    g2d.fillRect(0,0,900,owner.panelHeight/8);
    g2d.setColor(Color.darkGray );
    g2d.setFont(owner.labelFont);
    g2d.drawString(title,10,20);
    g2d.drawImage(owner.rightImage,0,owner.panelHeight/8,null);
  }
  
  public Dimension getPreferredSize(){
    // Adds the same band height to the image size so that the whole image fits.
    return new Dimension(owner.rightImage.getWidth(),owner.rightImage.getHeight()+owner.panelHeight/8);
  }
  
  public Color getBackground(){
    return Color.white;
  }
  
   /**
    * A new one-pixel light gray border is built on each call.
    */
   public Border getBorder(){
    return BorderFactory.createLineBorder(Color.lightGray,1);
  }
}
