/*
 * Shows the owner's image5 at the panel's top-left corner, sizes the panel to that image, and
 * gives it a white background and a one-pixel light gray border. Its component name is read from
 * ChatPanel.labels rather than from a stored field.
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

class PreviewPanel2 extends JPanel {
  final PreviewOwner owner;

  PreviewPanel2(PreviewOwner previewOwner) {
    super();
    owner = previewOwner;
  }

  @Override
  protected void paintComponent(Graphics graphics) {
    Graphics2D graphics2d = (Graphics2D) graphics;
    graphics2d.fillRect(0, 0, owner.image5.getWidth(),
        owner.image5.getHeight());
    graphics2d.setColor(Color.white);
    graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);
    graphics2d.drawImage(owner.image5, 0, 0, null);
  }

  @Override
  public Dimension getPreferredSize() {
    // Layout calls this on each pass, so image5 must be non-null before the panel is laid out.
    return new Dimension(owner.image5.getWidth(), owner.image5.getHeight());
  }

  @Override
  public Color getBackground() {
    return Color.white;
  }

  @Override
  public Border getBorder() {
    return BorderFactory.createLineBorder(Color.lightGray, 1);
  }

  @Override
  public String getName() {
    // Each call reads index 4 of ChatPanel.labels, so that array needs at least five entries.
    return ChatPanel.labels[4];
  }
}
