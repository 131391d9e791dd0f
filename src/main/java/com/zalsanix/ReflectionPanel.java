package com.zalsanix;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Panel of a PopupThread that paints a banded background and an image
 * with a fading, mirrored reflection below it.
 */
class ReflectionPanel extends JPanel{
   final SplashRunner owner;
   ReflectionPanel(SplashRunner owner){
      this.owner = owner;
   }
   public Dimension getPreferredSize(){
      return new Dimension(400, 275);
   }
   
   protected void paintComponent(Graphics g){
      // paint the background
      Graphics2D g2 = (Graphics2D)g;
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                          RenderingHints.VALUE_ANTIALIAS_ON);
            
      g2.setPaint(owner.frame.skyGradientTop);
      g2.fillRect(0, 0, 400, 25);
      g2.setPaint(owner.frame.skyGradientUpper);
      g2.fillRect(0, 25, 400, 25);
      g2.setPaint(owner.frame.skyGradientMiddle);
      g2.fillRect(0, 50, 400, 100);
      g2.setPaint(owner.frame.skyGradientLower);
      g2.fillRect(0, 150, 400, 100);
      g2.setPaint(owner.frame.skyGradientBottom);
      g2.fillRect(0, 250, 400, 25);
      if (SplashWindow.getImage(owner.frame) == null) return;
      // Translate and draw the logo.
      g2.translate((owner.frame.width-owner.frame.imageWidth)/2, owner.frame.height/2-owner.frame.imageHeight);
      g2.drawRenderedImage(SplashWindow.getImage(owner.frame), null);
      // Translate and flip for the reflected image
      g2.translate(0, 2*owner.frame.imageHeight + owner.frame.progress);
      g2.scale(1, -1);
      BufferedImage reflected =
        new BufferedImage(owner.frame.imageWidth, owner.frame.imageHeight, BufferedImage.TYPE_INT_ARGB);
      Graphics2D stencil = reflected.createGraphics();
       // Draw the image on the stencil
      stencil.drawRenderedImage(SplashWindow.getImage(owner.frame), null);
      // Set the stencil blending
      stencil.setComposite(
        AlphaComposite.getInstance(AlphaComposite.DST_IN));
      // Draw the gradient on the stencil
 
      stencil.setPaint(
        new GradientPaint(0, owner.frame.imageHeight* owner.frame.fadeEnd,
                          new Color(0.0f, 0.0f, 0.0f, 0.0f),
                          0, owner.frame.imageHeight,
                          new Color(0.0f, 0.0f, 0.0f, owner.frame.fadeStart)));
      // Draw the rectangle
      stencil.fillRect(0, 0,
                       owner.frame.imageWidth, owner.frame.imageHeight);
      stencil.dispose();
      // Draw the result to the screen
      g2.drawRenderedImage(reflected, null);
   }
   
   public Color getBackground() {
      return Color.white;
   }
}
