/*
 * Fills the whole panel with the current graphics colour, then draws the owner's mainImage at the
 * top-left corner.
 */
package com.zalsanix;

import java.awt.Graphics;

import javax.swing.JPanel;

class ImagePanel9 extends JPanel {
    final GraphPanel owner;

    ImagePanel9(GraphPanel owner) {
        this.owner = owner;
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        graphics.fillRect(0, 0, getWidth(), getHeight());
        graphics.drawImage(this.owner.mainImage, 0, 0, null);
    }

}
