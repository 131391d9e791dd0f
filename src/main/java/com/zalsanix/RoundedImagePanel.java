/*
 * Panel that paints owner.image1 over a red rounded rectangle of the same size and reports that
 * size as its preferred size. It also reports a yellow background, a light gray line border and a
 * name read from ChatPanel.labels[0] on each call.
 */
package com.zalsanix;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

class RoundedImagePanel extends JPanel
{
    final PreviewOwner owner;

    RoundedImagePanel(PreviewOwner pagelayout)
    {
        super();
        owner = pagelayout;
    }

    protected void paintComponent(Graphics g)
    {
        Graphics2D graphics2d = (Graphics2D)g;
        // Rule 2 is AlphaComposite.SRC, so the rounded shape replaces the pixels beneath it rather
        // than blending with them; the corners use 25-pixel arcs.
        graphics2d.setComposite(AlphaComposite.getInstance(2));
        graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics2d.setColor(Color.RED);
        graphics2d.fill(new RoundRectangle2D.Float(0.0F, 0.0F, owner.image1.getWidth(), owner.image1.getHeight(), 25F, 25F));
        // Rule 10 is AlphaComposite.SRC_ATOP, so the image keeps the destination's coverage and is
        // blended onto what is already painted.
        graphics2d.setComposite(AlphaComposite.getInstance(10));
        graphics2d.drawImage(owner.image1, 0, 0, null);
    }

    
    public Dimension getPreferredSize()
    {
        return new Dimension(owner.image1.getWidth(), owner.image1.getHeight());
    }

    
    public Color getBackground()
    {
        return Color.yellow;
    }

    
    public Border getBorder()
    {
        return BorderFactory.createLineBorder(Color.lightGray, 1);
    }

    
    public String getName()
    {
        return ChatPanel.labels[0];
    }
}
