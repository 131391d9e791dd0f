/*
 * Paints a small filled dark-gray triangle for a SheetView, scaled from size and shrunk by a
 * factor of 0.8 per shrink step; the reported icon size is fixed at 5 or 10 pixels by direction,
 * not derived from size.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/** Draws a small ascending or descending triangle icon for sort indicators. */
class TriangleIcon implements Icon {
    int[] xPoints;

    int[] yPoints;

    private int size;

    private boolean ascending;

    private int shrinkSteps;

    final SheetView owner;

    public TriangleIcon(SheetView owner, boolean ascending, int size, int shrinkSteps) {
        this.owner = owner;
        this.xPoints = new int[3];
        this.yPoints = new int[3];
        this.ascending = ascending;
        this.size = size;
        this.shrinkSteps = shrinkSteps;
    }

    @Override
    public int getIconHeight() {
        return ascending ? 5 : 10;
    }

    @Override
    public int getIconWidth() {
        return ascending ? 5 : 10;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Color background;

        if (c == null) {
            background = Color.GRAY;
        } else {
            background = c.getBackground();
        }

        // size is halved by integer division before scaling: size 12 with 0 steps gives extent 6,
        // with 1 step 4.8 truncated to 4.
        int extent = (int) (((size / 2) * Math.pow(0.8, shrinkSteps)));
        int yOffset = ascending ? extent : -extent;
        y += (5 * size) / 6 + (ascending ? -yOffset : 0);
        int vflip = ascending ? 1 : -1;

        g.translate(x, y);
        g.setColor(Color.DARK_GRAY);
        xPoints[0] = extent / 2;
        xPoints[1] = 0;
        xPoints[2] = extent;
        // When ascending, the apex sits extent + 1 below the flat top edge, otherwise extent + 1
        // above the flat bottom edge; for size 12 and 0 steps, ascending spans y + 4 to y + 11.
        yPoints[0] = yOffset + vflip;
        yPoints[1] = 0;
        yPoints[2] = 0;
        g.fillPolygon(xPoints, yPoints, 3);
        g.setColor(background);
        // Translating back restores the caller's origin; the color is left as the component
        // background, or gray without a component.
        g.translate(-x, -y);
    }
}
