/*
 * Paints owner.image at the top-left corner over a same-sized rectangle filled in the current
 * graphics color, so transparent areas show that fill.
 */
package com.zalsanix;

import java.awt.Graphics;

import javax.swing.JPanel;

class ImagePanel7 extends JPanel
{
    final ChartPanel2 owner;

    ImagePanel7(ChartPanel2 owner)
    {
        this.owner = owner;
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        g.fillRect(0, 0, owner.image.getWidth(), owner.image.getHeight());
        g.drawImage(owner.image, 0, 0, null);
    }
}
