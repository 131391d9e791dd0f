/*
 * Shows the owner's firstImage at the panel's top-left corner on a white fill, sizes the panel to
 * that image, and gives it a white background and a one-pixel light gray border.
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

class ImagePanel15 extends JPanel {

  final ImageOwner owner;

  ImagePanel15(ImageOwner imageOwner) {
    super();
    owner = imageOwner;
  }

  @Override
  protected void paintComponent(Graphics graphics) {
    Graphics2D graphics2d = (Graphics2D) graphics;
    graphics2d.setColor(Color.white);
    // The fill covers only the image's own area, not the whole panel.
    graphics2d.fillRect(0, 0, owner.firstImage.getWidth(),
        owner.firstImage.getHeight());
    graphics2d.setColor(Color.white);
    graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);
    graphics2d.drawImage(owner.firstImage, 0, 0, null);
  }

  @Override
  public Dimension getPreferredSize() {
    // Layout calls this on each pass, so firstImage must be non-null before the panel is laid out,
    // and a replaced image changes the size only at the next layout.
    return new Dimension(owner.firstImage.getWidth(),
        owner.firstImage.getHeight());
  }

  @Override
  public Color getBackground() {
    return Color.white;
  }

  @Override
  public Border getBorder() {
    return BorderFactory.createLineBorder(Color.lightGray, 1);
  }
}
