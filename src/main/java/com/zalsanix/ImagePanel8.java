/*
 * Displays the owner's chartSixImage at its natural size on a white background with a light grey
 * one-pixel border. Painting, preferred size and layout all read the image, so it must be set
 * before the panel is laid out or painted.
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

class ImagePanel8 extends JPanel
{
    final ChartData owner;
    // name reported by getName()
    private static final String PANEL_NAME;

    static 
    {
        // XOR-decode the stored text with a five character key
        char ac[] = "".toCharArray();
        for(int i = 0; i < ac.length; i++)
        {
            char c;
            switch(i % 5)
            {
            case 0: // '\0'
                c = 'F';
                break;

            case 1: // '\001'
                c = 'Q';
                break;

            case 2: // '\002'
                c = '\\';
                break;

            case 3: // '\003'
                c = 'H';
                break;

            default:
                c = '}';
                break;
            }
            ac[i] = (char)(ac[i] ^ c);
        }
        PANEL_NAME = (new String(ac)).intern();
    }

    ImagePanel8(ChartData barChartDataPag)
    {
        owner = barChartDataPag;
    }

    protected void paintComponent(Graphics g)
    {
        Graphics2D g2d = (Graphics2D) g;
        g2d.setColor(Color.white);
        // The white fill covers only the image's area and is drawn before the image, so
        // transparent image pixels show white.
        g2d.fillRect(0, 0, owner.chartSixImage.getWidth(), owner.chartSixImage.getHeight());
        g2d.setColor(Color.white);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.drawImage(owner.chartSixImage, 0, 0, null);
    }

    /**
     * The image size is read on each call, so a replaced image changes the preferred size at the
     * next layout.
     */
    public Dimension getPreferredSize()
    {
        return new Dimension(owner.chartSixImage.getWidth(), owner.chartSixImage.getHeight());
    }

    public Color getBackground()
    {
        return Color.white;
    }

    /**
     * A new border object is built on every call.
     */
    public Border getBorder()
    {
        return BorderFactory.createLineBorder(Color.lightGray, 1);
    }

    public String getName()
    {
        // Returns the fixed text decoded once in the static block.
        return PANEL_NAME;
    }

}
