/*
 * Prints one component as a single page. print moves and clips the drawing to the page's imageable
 * area and scales it to 65 percent, so a 700-pixel-wide component covers 455 units. It turns off
 * Swing double buffering, paints the component, then puts the earlier buffering flag back.
 */
package com.zalsanix;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JComponent;

public class ComponentPrinter implements Printable {
    private Component component;

    public ComponentPrinter(Component component2) {
        component = component2;
    }

    @Override
    public int print(Graphics graphics, PageFormat pageFormat, int pagenum) {
        // Only page index 0 exists; returning 1, which is Printable.NO_SUCH_PAGE, ends the job
        // after the first page.
        if (pagenum > 0) {
            return 1;
        }

        Graphics2D g2d = (Graphics2D) graphics;

        // Move the print origin to the "imageable area".
        g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());

        // Constrain the graphics to the imageable area.
        g2d.setClip(0, 0, (int) pageFormat.getImageableWidth(), (int) pageFormat.getImageableHeight());

        // scale the component down to fit the page
        g2d.scale(.65, .65);

        // With buffering off, paint draws straight into the printer graphics rather than into an
        // offscreen buffer.
        boolean wasDoubleBuffered = disableDoubleBuffer(component);


        component.paint(g2d);

        restoreDoubleBuffer(component, wasDoubleBuffered);

        return Printable.PAGE_EXISTS;
    }


    /**
     * Returns false for components that are not JComponents, and restoreDoubleBuffer then leaves
     * those untouched.
     */
    private boolean disableDoubleBuffer(Component c) {
        if (!(c instanceof JComponent)) {
            return false;
        }
        JComponent jc = (JComponent) c;
        boolean wasDoubleBuffered = jc.isDoubleBuffered();
        jc.setDoubleBuffered(false);
        return wasDoubleBuffered;
    }

    private void restoreDoubleBuffer(Component c, boolean b) {
        if (!(c instanceof JComponent)) {
            return;
        }
        JComponent jc = (JComponent) c;
        jc.setDoubleBuffered(b);
    }

}
