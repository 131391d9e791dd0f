package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

class ImagePanel14 extends JPanel {
    final ImageOwner imageHolder;

    ImagePanel14(ImageOwner imageOwner) {
        this.imageHolder = imageOwner;
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(this.imageHolder.sideImage.getWidth(), this.imageHolder.sideImage.getHeight());
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        Graphics2D graphics2d = (Graphics2D) graphics;
        graphics2d.setColor(Color.white);
        graphics2d.fillRect(0, 0, this.imageHolder.sideImage.getWidth(), this.imageHolder.sideImage.getHeight());
        graphics2d.setColor(Color.white);
        graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics2d.drawImage(this.imageHolder.sideImage, 0, 0, null);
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
