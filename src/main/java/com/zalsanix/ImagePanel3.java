/*
 * Paints the owner's chartOneImage at the panel's top-left corner over a white fill and reports
 * that image's dimensions as the preferred size. Every paint and every size query reads the image
 * again from the owner, so the panel follows whichever image the owner holds at that moment; owner
 * and image must not be null.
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

/**
 * Panel of a ChartData that paints the owner's main image on a white
 * background, framed by a light grey border.
 */
class ImagePanel3 extends JPanel{
   final ChartData owner;
   
   ImagePanel3(ChartData owner){
      this.owner = owner;
   }
   
   protected void paintComponent(Graphics g){
      Graphics2D g2 = (Graphics2D)g;
      g2.setColor(Color.white);
      // Only the image's own rectangle is filled; if layout makes the panel larger than its
      // preferred size, the extra area is not filled here.
      g2.fillRect(0, 0, owner.chartOneImage.getWidth(), owner.chartOneImage.getHeight());
      g2.setColor(Color.white);
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
      g2.drawImage(owner.chartOneImage, 0, 0, null);
   }

   public Dimension getPreferredSize(){
      // For example, a 600 by 400 image gives a 600 by 400 preferred size.
      return new Dimension(owner.chartOneImage.getWidth(), owner.chartOneImage.getHeight()); 
   }
   
   public Color getBackground(){
      return Color.white;
   }
   
   public Border getBorder(){
     return BorderFactory.createLineBorder(Color.lightGray, 1);
   }
   
   public String getName(){
      return componentName;
   }
   
   private static final String componentName;
   static{
      componentName = decode("");
   }

   // XOR-decodes an obfuscated string literal
   private static String decode(String encoded){
      int[] key = {93, 24, 97, 23, 100};
      char[] chars = encoded.toCharArray();
      for(int i = 0; i < chars.length; i++){
         chars[i] = (char)(chars[i] ^ key[i % 5]);
      }
      return new String(chars).intern();
   }
}
