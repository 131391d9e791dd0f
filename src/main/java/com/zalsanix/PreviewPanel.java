/*
 * Shows the owner's chartThreeImage at the origin over a white fill of the same size. Its
 * preferred size is the image's size, so layouts fit the image exactly. Background, a one-pixel
 * light gray border and the name are fixed by overriding their getters, so setter calls do not
 * change what these return.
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
* Displays preview image
*/
class PreviewPanel extends JPanel
{
    final ChartData owner;

    PreviewPanel(ChartData owner)
    {
        this.owner = owner;
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        Graphics2D g2 = (Graphics2D) g;
        g2.setColor(Color.white);
        g2.fillRect(0, 0, owner.chartThreeImage.getWidth(),
                 owner.chartThreeImage.getHeight());
        g2.setColor(Color.white);
        // The hint applies to this Graphics from here on; the fill before it does not need it.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2.drawImage(owner.chartThreeImage, 0, 0, null);
    }

    @Override
    public Dimension getPreferredSize()
    {
        // The size is read on each call, so a replaced image changes the preferred size at the
        // next layout. A null chartThreeImage throws here and in paintComponent.
        return new Dimension(owner.chartThreeImage.getWidth(),
                             owner.chartThreeImage.getHeight());
    }

    @Override
    public Color getBackground()
    {
        return Color.white;
    }

    @Override
    public Border getBorder()
    {
        // Each call builds a new border object.
        return BorderFactory.createLineBorder(Color.lightGray, 1);
    }

    @Override
    public String getName()
    {
        return panelName;
    }

    private static final String panelName =
                   "ON°#?Q#";
}
