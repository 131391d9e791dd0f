/*
 * Replaces the basic table header painting with custom drawing of each column header, without
 * calling the superclass paint. Each header cell gets a vertical gradient from
 * AppState.gradientStart to AppState.gradientEnd, a gray outline, and its header value's text
 * centered in AppState.headerTextColor, using AppState.headerFont. Per-column values are kept in
 * fields and overwritten for each column of every paint, so nothing in them carries meaning
 * between calls.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;

/** Paints table column headers with gradient shading
*/
public class GradientTableHeaderUI extends BasicTableHeaderUI
{
    JTableHeader header;
    Rectangle headerRect;
    Rectangle2D stringBounds;
    Color headerColor = new Color(190, 190, 190);
    String text;
    int columnCount, textWidth, textHeight;
    FontMetrics fontMetrics;
    Font font, titleFont = new Font(fontName, Font.PLAIN, 11);
    GradientPaint gradient;
    int halfWidth = 0, cellHeight = 0, cellX = 0, cellY = 0;
    Graphics2D graphics2D;

    @Override
    public void paint(Graphics g, JComponent c)
    {
        g.setFont(AppState.headerFont);
        font = g.getFont();
        fontMetrics = g.getFontMetrics(font);
        graphics2D = (Graphics2D) g;
        header = (JTableHeader) c;
        columnCount = header.getColumnModel().getColumnCount();
        for (int i = 0;i < columnCount;i++)
        {
            headerRect = header.getHeaderRect(i);
            cellX = (int) headerRect.getX();
            cellY = (int) headerRect.getY();
            halfWidth = (int) headerRect.getWidth() / 2;
            cellHeight = (int) headerRect.getHeight();
            // The gradient runs down the cell's horizontal center, from y = cellY to y =
            // cellHeight, and it is acyclic, so colors past the end points stay clamped.
            gradient = new GradientPaint(cellX + halfWidth, cellY,
                                    AppState.gradientStart,
                                    cellX + halfWidth,
                                    cellHeight, AppState.gradientEnd, false);
            graphics2D.setPaint(gradient);
            // The fill is one pixel short in width and height. The outline starts one pixel left
            // of the cell, so neighbouring cells share their border column.
            g.fillRect(cellX, cellY, (int) headerRect.getWidth() - 1,
                        cellHeight - 1);
            g.setColor(Color.GRAY);
            g.drawRect(cellX - 1, cellY, (int) headerRect.getWidth(),
                        cellHeight - 1);
            g.setColor(AppState.headerTextColor);
            // Calls toString on the header value, so a column with a null header value throws
            // NullPointerException.
            text = header.getColumnModel().getColumn(i).getHeaderValue().toString();
            stringBounds = fontMetrics.getStringBounds(text, g);
            textWidth = (int) stringBounds.getWidth();
            textHeight = (int) stringBounds.getHeight();
            // The text is centered from its measured bounds. For example, a rect at x 100, width
            // 80, y 0, height 20 with text 30 wide and 14 high draws at x = 100 + 40 - 15 = 125
            // and baseline y = 0 + 10 + 7 - 2 = 15.
            g.drawString(text, (int) headerRect.getX() + (int) headerRect.getWidth() / 2 - textWidth / 2, (int) headerRect.getY() + (int) headerRect.getHeight() / 2 + textHeight /2 - 2);
        }
    }

    private static final String fontName =
                                "2_qÌ¡`x";
}
