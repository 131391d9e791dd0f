/*
 * Panel that paints owner.topImage at its origin and asks to be exactly that image's size, on a
 * white background with a one-pixel light gray line border.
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

class ImagePanel12 extends JPanel
{
    final ImageOwner owner;

    ImagePanel12(ImageOwner reporttab)
    {
        super();
        owner = reporttab;
    }

    protected void paintComponent(Graphics g)
    {
        Graphics2D graphics2d = (Graphics2D)g;
        // The fill uses whatever color the Graphics carries on entry, because setColor comes after
        // it. owner.topImage must be non-null here and in getPreferredSize.
        graphics2d.fillRect(0, 0, owner.topImage.getWidth(), owner.topImage.getHeight());
        graphics2d.setColor(Color.white);
        graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics2d.drawImage(owner.topImage, 0, 0, null);
    }

    
    public Dimension getPreferredSize()
    {
        return new Dimension(owner.topImage.getWidth(), owner.topImage.getHeight());
    }

    
    public Color getBackground()
    {
        return Color.white;
    }

    
    public Border getBorder()
    {
        return BorderFactory.createLineBorder(Color.lightGray, 1);
    }
}
