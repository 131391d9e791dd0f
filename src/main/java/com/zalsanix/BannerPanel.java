/*
 * Paints a banner band above the image held by the owning ReportLoader2 and reports a preferred
 * size that fits both. The band is always one eighth of the owner's panelHeight, and
 * paintComponent and getPreferredSize both use that fraction, so changing it in one place alone
 * would cut off the image or leave a gap.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

class BannerPanel extends JPanel {
    final ReportLoader2 owner;

    BannerPanel(final ReportLoader2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void paintComponent(final Graphics g) {
        final Graphics2D g2D = (Graphics2D) g;
        g2D.fillRect(0, 0, this.owner.sourceImage.getWidth(), this.owner.sourceImage.getHeight());
        g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2D.setPaint(this.owner.backdrop);
        // The band is a fixed 900 pixels wide and panelHeight / 8 tall; with panelHeight 400 it
        // covers y 0 to 49.
        g2D.fillRect(0, 0, 900, this.owner.panelHeight / 8);
        g2D.setColor(Color.DARK_GRAY);
        g2D.setFont(this.owner.titleFont);
        g2D.drawString(BannerPanel.descLabel, 10, 20);
        // The image is drawn at the band's height, so with panelHeight 400 its top edge sits at y
        // 50.
        g2D.drawImage(this.owner.sourceImage, 0, this.owner.panelHeight / 8, null);
    }

    @Override
    public Dimension getPreferredSize() {
        // The band's height is added to the image's height, so a 300-high image with panelHeight
        // 400 asks for 300 + 50 = 350.
        return new Dimension(this.owner.sourceImage.getWidth(), this.owner.sourceImage.getHeight() + this.owner.panelHeight / 8);
    }

    @Override
    public Color getBackground() {
        return Color.white;
    }

    private static final String descLabel = "";
}
