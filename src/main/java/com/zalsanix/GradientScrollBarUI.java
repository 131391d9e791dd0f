/*
 * Scroll bar look that paints the thumb and the track as two stacked vertical gradients and gives
 * both arrow buttons the shared AppState button background with a one-pixel border. Both paint
 * methods write their geometry into the same fields, halfWidth and halfHeight, on every call.
 * Those fields therefore hold only the most recently painted shape. Colours are fixed when the UI
 * is constructed.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicScrollBarUI;

// Referenced classes of package com.zalsanix:
//            AppState

public class GradientScrollBarUI extends BasicScrollBarUI
{

    public GradientScrollBarUI()
    {
        pad = 0;
        halfWidth = 0;
        halfHeight = 0;
        thumbX = 0;
        thumbY = 0;
        borderColor = new Color(165, 175, 185);
        lightColor = new Color(211, 215, 217);
        darkColor = new Color(115, 125, 135);
        whiteColor = Color.WHITE;
    }

    @Override
    protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds)
    {
        graphics2D = (Graphics2D)g;
        thumbX = (int)thumbBounds.getX();
        // The thumb starts two pixels below its bounds, and halfHeight loses one pixel so both
        // halves still fit. Example: height 40 gives halfHeight 19, with halves spanning y+2 to
        // y+21 and y+21 to y+40.
        thumbY = (int)thumbBounds.getY() + 2;
        halfWidth = (int)thumbBounds.getWidth() / 2;
        halfHeight = (int)thumbBounds.getHeight() / 2 - 1;
        // The upper half fades from dark at its top to white at the middle, along a vertical line
        // through the thumb's centre.
        thumbPaint = new GradientPaint(thumbX + halfWidth, thumbY, darkColor, thumbX + halfWidth, thumbY + halfHeight, whiteColor, false);
        graphics2D.setPaint(thumbPaint);
        graphics2D.fillRect(thumbX, thumbY, 2 * halfWidth, halfHeight);
        // The lower half starts one pixel below the midpoint and fades from white back to dark.
        thumbPaint = new GradientPaint(thumbX + halfWidth, thumbY + halfHeight + 1, whiteColor, thumbX + halfWidth, (thumbY + halfHeight) * 2, darkColor, false);
        graphics2D.setPaint(thumbPaint);
        graphics2D.fillRect(thumbX, thumbY + halfHeight, 2 * halfWidth, halfHeight);
    }

    @Override
    protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds)
    {
        graphics2D = (Graphics2D)g;
        halfWidth = (int)trackBounds.getWidth() / 2;
        halfHeight = (int)trackBounds.getHeight() / 2;
        // The track fill is 16 pixels wider than twice halfWidth, and the gradient line sits at
        // halfWidth + 8, the centre of that band. Colours run from white at the top to light grey
        // at the middle.
        trackPaint = new GradientPaint((float)(halfWidth + 8), 0.0F, whiteColor, (float)(halfWidth + 8), halfHeight, lightColor, false);
        graphics2D.setPaint(trackPaint);
        graphics2D.fillRect(0, 0, 2 * halfWidth + 16, halfHeight);
        trackPaint = new GradientPaint(halfWidth + 8, halfHeight, lightColor, halfWidth + 8, halfHeight * 2, whiteColor, false);
        graphics2D.setPaint(trackPaint);
        graphics2D.fillRect(0, halfHeight, 2 * halfWidth + 16, halfHeight);
        graphics2D.setColor(borderColor);
        // drawRect covers one pixel more than its width argument. Example: width 15 and height 100
        // give halfWidth 7 and halfHeight 50, a 30 by 100 fill, and a border spanning 32 by 101
        // pixels.
        graphics2D.drawRect(0, 0, 2 * halfWidth + 17, halfHeight * 2);
    }

    @Override
    protected JButton createDecreaseButton(int orientation)
    {
        // Both arrow buttons are styled alike, using the shared AppState background and the
        // track's border colour.
        JButton button = super.createDecreaseButton(orientation);
        button.setBackground(AppState.buttonBackground);
        button.setBorder(BorderFactory.createLineBorder(borderColor, 1));
        return button;
    }

    @Override
    protected JButton createIncreaseButton(int orientation)
    {
        JButton button = super.createIncreaseButton(orientation);
        button.setBackground(AppState.buttonBackground);
        button.setBorder(BorderFactory.createLineBorder(borderColor, 1));
        return button;
    }

    int pad;
    int halfWidth;
    int halfHeight;
    int thumbX;
    int thumbY;
    GradientPaint thumbPaint;
    GradientPaint trackPaint;
    Color borderColor;
    Color lightColor;
    Color darkColor;
    Color whiteColor;
    Graphics2D graphics2D;
}
