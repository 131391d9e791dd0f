/*
 * Shows the owner's image7 at its natural size in a white panel with a light gray border, and
 * reports its name from a shared label table.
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

class PreviewPanel3 extends JPanel
{
    final PreviewOwner owner;
    PreviewPanel3(PreviewOwner previewOwner)
    {
        this.owner=previewOwner;
    }
    @Override
    protected void paintComponent(Graphics g)
    {
        Graphics2D g2 = (Graphics2D) g;
        // This fill uses the color the Graphics arrives with; the white and antialiasing set next
        // affect only the image drawing.
        g2.fillRect(0,0,owner.image7.getWidth(),owner.image7.getHeight());
        g2.setColor(Color.white);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING
                ,RenderingHints.VALUE_ANTIALIAS_ON);
        g2.drawImage(owner.image7,0,0,null);
    }
    @Override
    public Dimension getPreferredSize()
    {
        // Matches the image exactly, so the layout leaves no margin around it.
        return new Dimension(owner.image7.getWidth(),owner.image7.getHeight());
    }
    @Override
    public Color getBackground()
    {
        return Color.white;
    }
    @Override
    public Border getBorder()
    {
        return BorderFactory.createLineBorder(Color.lightGray,1);
    }
    @Override
    public String getName()
    {
        // Read from ChatPanel's shared labels array at each call, so a change to entry 6 renames
        // the panel.
        return ChatPanel.labels[6];
    }
}
