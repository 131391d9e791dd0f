/*
 * Paints owner.image9 at the origin and sizes the panel to that image, so owner.image9 must be set
 * before the panel is laid out or painted. Background, border and name are not stored; getters
 * supply them, and the name comes from ChatPanel.labels[8].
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
 * Panel that shows the owner's image at its natural size with a light grey border.
 */

class ImagePanel19 extends JPanel {
  final PreviewOwner owner;

  ImagePanel19(PreviewOwner owner) {
    this.owner=owner;
  }

  protected void paintComponent(Graphics g) {
    Graphics2D g2D=(Graphics2D)g;
    // Fills the image's area in whatever colour the Graphics arrives with, before the image is
    // drawn over it.
    g2D.fillRect(0,0,owner.image9.getWidth(),owner.image9.getHeight());
    g2D.setColor(Color.white);
    g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
    g2D.drawImage(owner.image9,0,0,null);
  }

  public Dimension getPreferredSize() {
    return new Dimension(owner.image9.getWidth(),owner.image9.getHeight());
  }

  public Color getBackground() {
    return Color.white;
  }

  public Border getBorder() {
    return BorderFactory.createLineBorder(Color.lightGray,1);
  }

  public String getName() {
    return ChatPanel.labels[8];
  }

}//end class ImagePanel19
