/*
 * Paints toolbars with a vertical fade from white at the top to a light grey at the bottom,
 * filling the toolbar area on each paint call; the fields only hold values computed during that
 * call.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.plaf.basic.BasicToolBarUI;

/**
 * Toolbar UI giving the toolbars a common fade look.
 */
public class GradientToolBarUI extends BasicToolBarUI {
    JToolBar toolBar;
    int spare = 0;
    int halfWidth = 0;
    int height = 0;
    int originX = 0;
    int originY = 0;
    GradientPaint gradient;
    Color shadeColor = new Color(211, 215, 217); // these should
    Color topColor = Color.WHITE; // be parameterized
    Graphics2D graphics;

    public void paint(Graphics g, JComponent c) {
        toolBar = (JToolBar) c;

        this.graphics = (Graphics2D) g;
        originX = 0;
        originY = 0;
        halfWidth = toolBar.getWidth() / 2;
        height = toolBar.getHeight();
        // Both gradient points share the same x, so the colour changes only with height; false
        // means the gradient does not repeat.
        gradient = new GradientPaint(originX + halfWidth, originY,
                topColor, originX + halfWidth, originY + height,
                shadeColor, false);
        graphics.setPaint(gradient);
        // The fill width is 2 * halfWidth, so for an odd width such as 101 this fill covers 100
        // pixels.
        graphics.fillRect(originX, originY, 2 * halfWidth, height);
    }

}
