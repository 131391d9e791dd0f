/*
 * Paints a label as a vertical gradient with its text centred in the header font and, when the
 * label has an icon, a small filled triangle just right of the text. The icon itself is never
 * drawn; its width only chooses whether the triangle points down or up. Each paint call overwrites
 * the instance fields with the current label's values, and the point arrays are reused from one
 * call to the next.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

public class GradientLabelUI extends BasicLabelUI {
    JLabel label;
    String text;
    Rectangle2D textBounds;
    int textWidth;
    int textHeight;
    FontMetrics metrics;
    Font font;
    Font smallFont;
    GradientPaint gradient;
    int halfWidth;
    int height;
    int originX;
    int originY;
    int[] xPoints;
    int[] yPoints;
    Graphics2D g2;

    public GradientLabelUI() {
        super();
        this.smallFont = new Font(GradientLabelUI.fontName, Font.PLAIN, 11);
        this.halfWidth = 0;
        this.height = 0;
        this.originX = 0;
        this.originY = 0;
        this.xPoints = new int[3];
        this.yPoints = new int[3];
    }

    @Override
    public void paint(final Graphics g, final JComponent c) {
        final boolean skip = Flags.skipFlag;
        // The header font replaces the label's own font, so every label drawn this way uses
        // MainWindow.headerFont.
        g.setFont(MainWindow.headerFont);
        this.font = g.getFont();
        this.metrics = g.getFontMetrics(this.font);
        this.g2 = (Graphics2D) g;
        this.label = (JLabel) c;
        this.text = this.label.getText();
        this.originX = 0;
        this.originY = 0;
        this.halfWidth = this.label.getWidth() / 2;
        this.height = this.label.getHeight();
        // The gradient runs down the vertical centre line from headerTopColor at y 0 to
        // headerBottomColor at the label's full height, so only y changes the colour.
        this.gradient = new GradientPaint(this.originX + this.halfWidth, this.originY, MainWindow.headerTopColor,
                this.originX + this.halfWidth, this.height, MainWindow.headerBottomColor, false);
        this.g2.setPaint(this.gradient);
        g.fillRect(this.originX, this.originY, this.label.getWidth() - 1, this.height - 1);
        g.setColor(MainWindow.headerTextColor);
        this.textBounds = this.metrics.getStringBounds(this.text, g);
        this.textWidth = (int) this.textBounds.getWidth();
        this.textHeight = (int) this.textBounds.getHeight();
        // Centres the text: a 200-wide, 24-high label with text 60 wide and 14 high gets x = 100 -
        // 30 = 70 and baseline y = 12 + 7 - 2 = 17.
        g.drawString(this.text, this.originX + this.label.getWidth() / 2 - this.textWidth / 2,
                this.originY + this.label.getHeight() / 2 + this.textHeight / 2 - 2);
        if (skip || this.label.getIcon() != null) {
            if (!skip) {
                g.setColor(Color.GRAY);
            }
            // The triangle's left edge sits 2 pixels past the text's right end; in the example
            // above that is 100 + 30 + 2 = 132.
            final int originX = this.originX + this.label.getWidth() / 2 + this.textWidth / 2 + 2;
            if (!skip) {
                // an icon 5 pixels wide selects the downward arrow
                if (this.label.getIcon().getIconWidth() == 5) {
                    // Downward arrow for the example's origin 132: tip at (136, 14), base from
                    // (140, 5) to (132, 5). The y values are fixed at 5 and 14 whatever the
                    // label's height.
                    this.xPoints[0] = originX + 4;
                    this.xPoints[1] = originX + 8;
                    this.xPoints[2] = originX + 0;
                    this.yPoints[0] = 14;
                    this.yPoints[1] = 5;
                    this.yPoints[2] = 5;
                    g.fillPolygon(this.xPoints, this.yPoints, 3);
                    return;
                }
                // Upward arrow: base along y 14 from the origin to origin + 8, tip at origin + 4
                // with its y of 5 set below the branch.
                this.xPoints[0] = originX + 0;
                this.xPoints[1] = originX + 8;
                this.xPoints[2] = originX + 4;
                this.yPoints[0] = 14;
                this.yPoints[1] = 14;
            }
            this.yPoints[2] = 5;
            g.fillPolygon(this.xPoints, this.yPoints, 3);
        }
    }

    private static final String fontName = "";
}
