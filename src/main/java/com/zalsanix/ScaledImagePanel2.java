package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

class ScaledImagePanel2 extends JPanel {
    final PreviewOwner abcOwner;

    ScaledImagePanel2(PreviewOwner previewOwner) {
        this.abcOwner = previewOwner;
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(this.abcOwner.image4.getWidth(), this.abcOwner.image4.getHeight());
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        Graphics2D graphics2D = (Graphics2D) graphics;
        graphics2D.fillRect(0, 0, this.abcOwner.image4.getWidth(), this.abcOwner.image4.getHeight());
        graphics2D.setColor(Color.white);
        graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics2D.drawImage(this.abcOwner.image4, 0, 0, null);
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
        return ChatPanel.labels[3];
    }
}
