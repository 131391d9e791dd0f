/*
 * Paints a separator as a 25 pixel wide block filled with a horizontal gradient from
 * MainWindow.gradientStartColor to MainWindow.gradientEndColor. The gradient is spread over the
 * whole width, so only its start shows. A line in the foreground color then runs along the top
 * edge from x = 30.
 */
package com.zalsanix;

import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicSeparatorUI;

public class GradientSeparatorUI extends BasicSeparatorUI {
    
   Graphics2D g2;

    public void paint(Graphics g, JComponent c) {

        Dimension s = c.getSize();
        int width = c.getWidth();
        int height = c.getHeight();
        g2 = (Graphics2D)g;

        
        GradientPaint gradient = new GradientPaint(0, 0+height/2, MainWindow.gradientStartColor, 0 + width,
            0 +height/2, MainWindow.gradientEndColor, false);
        g2.setPaint(gradient);
        g2.fillRect(0, 0, 25, height);
        g.setColor(c.getForeground());


        g.drawLine(0 + 30, 0 + 0, s.width, 0 + 0);
       
         
    }
    
}
