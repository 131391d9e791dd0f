/*
 * Draws a button as two rounded halves filled with vertical gradients between two colors, with a
 * gray rounded outline and the normal button text on top. The constructor turns off the default
 * content-area fill so that only this painting shows.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;

public class GradientButton extends JButton
{
 private Color startColor,endColor;
boolean pressed;

public GradientButton(Color startColor,Color endColor,String text)
{
pressed=false;
this.startColor=startColor;
this.endColor=endColor;
setText(text);
setContentAreaFilled(false);

addMouseListener(new HoverListener(this));
}//constructor

public void paint(Graphics g)
{
Graphics2D g2d = (Graphics2D)g;
g2d.setRenderingHint
(RenderingHints.KEY_ANTIALIASING,
RenderingHints.VALUE_ANTIALIAS_ON);
int
width = getWidth(),
height = getHeight();

GradientPaint gp = new GradientPaint
(20,0, endColor,20,height, startColor,false);
g2d.setPaint(gp);
// The lower half runs end-to-start and the upper half start-to-end over the full height, so the
// two halves meet with mirrored shading.
g2d.fillRoundRect(0, height/2, width-1, height/2, 6, 6);
gp = new GradientPaint
(20,0, startColor,20,height, endColor,false);
g2d.setPaint(gp);
g2d.fillRoundRect(0, 0, width-1, height/2, 6, 6);
g2d.setColor(Color.gray);
g2d.drawRoundRect(0, 0, width-1, height-1, 6, 6);
// This is drawn last so that the button text lies over the gradients and the outline.
super.paintComponent(g2d);
}//paint

/**
 * Each static setter only stores the color and returns it, so the change shows on the next paint.
 */
static Color setStartColor(GradientButton button,Color startColor)
{
button.startColor=startColor;
return startColor;
}

static Color setEndColor(GradientButton button,Color endColor)
{
button.endColor=endColor;
return endColor;
}
}//class
