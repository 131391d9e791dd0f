/*
 * Custom label UI with two drawing modes. When the label text contains the separator, it splits
 * the text and draws each non-blank segment except the last as a two-part gradient bar. A bar's
 * width is its share of model.ratio applied to the label width left after reserving room for a
 * caption; the last segment is then written after the bars with a suffix. Otherwise, or with
 * Flags.skipFlag on, the whole text is drawn near the bottom-right corner. Bar colours come from
 * model.colors by segment index and the font from model.font. Every working value is a field that
 * each paint call overwrites.
 */
package com.zalsanix;

import java.awt.BasicStroke;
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

/**
 * Paints the numeric segments of a label's text as gradient bars scaled against
 * the model's total, followed by the last segment as a caption.
*/
public class SegmentedBarLabelUI extends BasicLabelUI {
  double ratio=0.0;
  int halfWidth=0;
  int barHeight=0;
  int x=0;
  int y=0;
  int availableWidth=0;
  int labelHeight=0;
  int segmentWidth=0;
  Color barColor=new Color(115,125,135);
  Color highlightColor=Color.WHITE;
  FontMetrics metrics;
  Font font;
  Rectangle2D textBounds;
  String text;
  String[] parts;
  int textWidth;
  JLabel label;
  GradientPaint gradient;
  final TablePanel2 model;

  public SegmentedBarLabelUI(TablePanel2 model) {
    this.model=model;
  }

  public void paint(Graphics g,JComponent component) {
    boolean skip=Flags.skipFlag;
    label=(JLabel)component;
    text=label.getText();
    Graphics2D g2D=(Graphics2D)g;
    g2D.setStroke(new BasicStroke(1.0f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_BEVEL,0.0f,new float[]{3.0f,3.0f},0.0f));
    g2D.setFont(model.font);
    font=g2D.getFont();
    metrics=g2D.getFontMetrics(font);

    // Reserves width measured from a sample caption built around model.ratio, so the reserve grows
    // with the number of digits in the total.
    textBounds=metrics.getStringBounds(strings[0]+String.valueOf(model.ratio)+strings[1],g2D);
    textWidth=(int)textBounds.getWidth();
    availableWidth=label.getWidth();
    labelHeight=label.getHeight();

    if(!skip) {
      if(text.indexOf("")>-1) {
        // The reserve applies only in bar mode; the fallback drawing uses the full label width.
        availableWidth-=textWidth;
        parts=text.split("");
        x=0;
        // Stops before the last part, which becomes the caption; model.colors needs at least
        // parts.length-1 entries.
        for(int i=0;i<parts.length-1;i++) {
          if(parts[i].trim().length()>0) {
            ratio=(Double.valueOf(parts[i])).intValue();
            // Integer arithmetic, multiplying before dividing: with availableWidth 300, segment 25
            // and model.ratio 100, the width is 300*25/100 = 75. A model.ratio below 1 becomes 0
            // and throws ArithmeticException.
            segmentWidth=availableWidth*(int)ratio/(int)(model.ratio);
            y=0;
            // The drawn width is 2*halfWidth, so an odd width loses a pixel, 75 becoming 74.
            halfWidth=segmentWidth/2;
            // For a 30-pixel label, barHeight is 13: the upper fill covers rows 0 to 8, fading to
            // white, and the lower fill covers rows 9 to 25, fading back to barColor by row 22.
            barHeight=(labelHeight/2)-2;
            barColor=model.colors[i];
            gradient=new GradientPaint(x+halfWidth,y,barColor,x+halfWidth,y+barHeight-4,highlightColor,false);

            g2D.setPaint(gradient);
            g2D.fillRect(x,y,2*halfWidth,barHeight-4);

            gradient=new GradientPaint(x+halfWidth,y+1+barHeight-4,highlightColor,x+halfWidth,(y+barHeight)*2-4,barColor,false);
            g2D.setPaint(gradient);
            g2D.fillRect(x,y+barHeight-4,2*halfWidth,barHeight+4);
            // neighbouring bars overlap by one pixel
            if(segmentWidth>0) {
              x--;
            }
            x+=segmentWidth;
          }
        }
        g2D.setPaint(Color.BLACK);
        // Baseline fixed at 15, four pixels past the end of the last bar.
        g.drawString(String.valueOf(parts[parts.length-1])+strings[1],x+4,15);
        return;
      }
      g2D.setColor(Color.BLACK);
      font=g2D.getFont();
      metrics=g2D.getFontMetrics(font);
    }
    textBounds=metrics.getStringBounds(text,g2D);
    // Right edge 3 pixels inside availableWidth; with a 30-pixel label and text 15 high, the
    // baseline is 18.
    g2D.drawString(text,availableWidth-(int)textBounds.getWidth()-3,labelHeight-(int)textBounds.getHeight()+3);
  }

  private static final String[] strings;

  static{
    // Filled once at class load; index 0 and 1 wrap the sample caption, and index 1 also follows
    // the drawn caption.
    String[] encoded={"",""};
    strings=new String[encoded.length];
    for(int n=0;n<encoded.length;n++) {
      strings[n]=decode(encoded[n]);
    }
  }

  // Each character is XORed with a repeating five-value key.
  private static String decode(String value) {
    char[] chars=value.toCharArray();
    for(int i=0;i<chars.length;i++) {
      int key;
      switch (i % 5) {
        case 0: key = 7; break;
        case 1: key = 99; break;
        case 2: key = 93; break;
        case 3: key = 117; break;
        default: key = 123; break;
      }
      chars[i]=(char)(chars[i]^key);
    }
    return new String(chars).intern();
  }
}
