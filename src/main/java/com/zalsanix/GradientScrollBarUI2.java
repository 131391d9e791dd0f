/*
 * Paints a Swing scroll bar whose thumb and track each split into a left and a right half, each
 * half filled with a horizontal gradient that meets the other half in the middle. BasicScrollBarUI
 * calls the two paint methods while painting. They share the position, size, paint and graphics
 * fields as scratch values that each call overwrites before use. The arrow buttons from the base
 * class get the application button background and a one-pixel border in the track outline's color.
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

/**
 * This class is an implementation of the BasicScrollBarUI class and creates a
 * scrollbar with a gradient.
 */
public class GradientScrollBarUI2 extends BasicScrollBarUI {
	
	/**
	 * Scratch values recomputed on every paint call; only the values from the current call mean
	 * anything.
	 */
	int scrollOffset  = 0;
	int halfWidth     = 0;
	int halfHeight    = 0;
	int thumbX        = 0;
	int thumbY        = 0;
	
	GradientPaint thumbPaint;
	GradientPaint trackPaint;
    
	Color borderColor = new Color(165, 175, 185);
    Color lightColor  = new Color(211, 215, 217);
    Color darkColor   = new Color(115, 125, 135);
    Color whiteColor  = Color.WHITE;
    Graphics2D graphics;

  protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds)
  {
    graphics   = (Graphics2D) g;
    thumbX     = (int) thumbBounds.getX() + 2;
    thumbY     = (int) thumbBounds.getY();
    
    // The cast applies before the division, so the width is truncated and then halved. For a thumb
    // 15 pixels wide at x 0, thumbX is 2 and halfWidth is 6, so the halves cover x 2 to 8 and 8 to
    // 14.
    halfWidth  = (int) thumbBounds.getWidth() / 2 - 1;
    halfHeight = (int) thumbBounds.getHeight() / 2;
    
    // The gradient is acyclic, so pixels past either end point keep that end's color: dark at the
    // outer edge, white toward the center.
    thumbPaint = new GradientPaint(thumbX, thumbY+halfHeight, darkColor,
        thumbX + halfWidth, thumbY+halfHeight, whiteColor, false);
    graphics.setPaint(thumbPaint);
    graphics.fillRect(thumbX, thumbY, halfWidth, halfHeight*2);
    
    thumbPaint = new GradientPaint(thumbX + halfWidth + 1, thumbY+halfHeight,
        whiteColor, (thumbX + halfWidth) * 2, thumbY+halfHeight, darkColor, false);
    graphics.setPaint(thumbPaint);
    graphics.fillRect(thumbX + halfWidth, thumbY, halfWidth, halfHeight*2);
    
  }
  
  /**
   * The rectangle here is the track area from the base class; unlike the thumb, it gets no inset
   * and each half is a full half of the width.
   */
  protected void paintTrack(Graphics g, JComponent c, Rectangle thumbBounds)
  {
    graphics   = (Graphics2D) g;
    thumbX     = (int) thumbBounds.getX();
    thumbY     = (int) thumbBounds.getY();
    
    halfWidth  = (int) thumbBounds.getWidth() / 2;
    halfHeight = (int) thumbBounds.getHeight() / 2;
    
    trackPaint = new GradientPaint(thumbX, thumbY+halfHeight, whiteColor,
        thumbX + halfWidth, thumbY+halfHeight, lightColor, false);
    graphics.setPaint(trackPaint);
    graphics.fillRect(thumbX, thumbY, halfWidth, halfHeight*2);
    
    trackPaint = new GradientPaint(thumbX + halfWidth + 1, thumbY+halfHeight,
        lightColor, (thumbX + halfWidth) * 2, thumbY+halfHeight, whiteColor, false);
    graphics.setPaint(trackPaint);
    graphics.fillRect(thumbX + halfWidth, thumbY, halfWidth, halfHeight*2);
    
    graphics.setColor(borderColor);
    // The outline starts at the component origin, not the track origin, and its height runs 17
    // pixels past the track's halved-and-doubled height.
    graphics.drawRect(0, 0, 2 * halfWidth, 2 * halfHeight + 17);
  }
  
  /**
   * Both arrow buttons get identical styling, so they match each other and the track outline.
   */
  protected JButton createDecreaseButton(int orientation)
  {
    JButton result = super.createDecreaseButton(orientation);
    result.setBackground(AppState.buttonBackground);
    result.setBorder(BorderFactory.createLineBorder(borderColor, 1));
    return result;
  }
  
  protected JButton createIncreaseButton(int orientation)
  {
    JButton result = super.createIncreaseButton(orientation);
    result.setBackground(AppState.buttonBackground);
    result.setBorder(BorderFactory.createLineBorder(borderColor, 1));
    return result;
  }
}
