/*
 * Paints a table header itself, without calling the superclass paint. For each column it fills the
 * header rectangle with a vertical gradient between two AppState colours, outlines it in gray, and
 * draws the header text centred in the AppState font and colour. All intermediate values sit in
 * instance fields, and each column's pass overwrites them.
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

public class ColoredTableHeaderUI extends BasicTableHeaderUI
{
    JTableHeader header;
    Rectangle cellRect;
    Rectangle2D stringBounds;
    String headerText;
    int columnCount, textWidth, textHeight;
    FontMetrics fontMetrics;
    Font font;
    GradientPaint gradient;
    int halfWidth = 0, cellHeight = 0, cellX = 0, cellY = 0;
    Graphics2D graphics2D;
    
    @Override
    public void paint(Graphics graphics, JComponent component) 
    {
        int counter = 0;
        // The font is set before the metrics are taken, so the measured text widths match the
        // drawn text.
        graphics.setFont(AppState.headerFont);
        font = graphics.getFont();
        fontMetrics = graphics.getFontMetrics(font);
        graphics2D = (Graphics2D)graphics;
        header = (JTableHeader)component;
        columnCount = header.getColumnModel().getColumnCount();
        for (counter = 0; counter < columnCount; counter++) 
        {
            cellRect = header.getHeaderRect(counter);
            cellX = (int)cellRect.getX();
            cellY = (int)cellRect.getY();
            halfWidth = (int)cellRect.getWidth() / 2;
            cellHeight = (int)cellRect.getHeight();
            // The gradient runs straight down the cell's centre line, from cellY to y equal to the
            // cell height, with the start colour at the top. Because the paint is not cyclic, the
            // end colours are held beyond those points.
            gradient = new GradientPaint(cellX + halfWidth, cellY, AppState.gradientStart, cellX + halfWidth, cellHeight, AppState.gradientEnd, false);
            graphics2D.setPaint(gradient);
            // The fill is one pixel short in width and height, leaving the last column and row of
            // pixels for the border.
            graphics.fillRect (cellX, cellY, (int)cellRect.getWidth() - 1, cellHeight - 1);
            graphics.setColor(Color.GRAY);
            // The border is shifted one pixel left. For a cell at x 100 with width 80, it spans x
            // 99 to 179. That covers the previous cell's unfilled last pixel and this cell's own
            // unfilled pixel at 179.
            graphics.drawRect(cellX - 1, cellY, (int)cellRect.getWidth(), cellHeight - 1);
            graphics.setColor(AppState.headerTextColor);
            headerText = header.getColumnModel().getColumn(counter).getHeaderValue().toString();
            stringBounds = fontMetrics.getStringBounds(headerText, graphics);
            textWidth = (int)stringBounds.getWidth();
            textHeight = (int)stringBounds.getHeight();
            // Centring example: a cell at x 0 with width 100 and text width 40 gives x 30. A
            // height of 20 and text height 14 gives a baseline of 10 + 7 - 2 = 15.
            graphics.drawString(headerText, (int)cellRect.getX() + (int)cellRect.getWidth() / 2 - textWidth / 2, (int)cellRect.getY() + (int)cellRect.getHeight() / 2 + textHeight / 2 - 2);
        }//for (counter = 0; counter < columnCount; counter++) 
    }//public void paint(Graphics graphics, JComponent component) 
}
