/*
 * Paints a label as a row of side-by-side gradient bars followed by a caption, or otherwise as
 * plain text. The owning QueryResultTab2 supplies the small font, the scale value ratio and the
 * bar palette. Each paint call recomputes its working fields from the label's current text and
 * size. A bar's width is its value's share of ratio, applied to the label width left after room is
 * reserved for the ratio caption.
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

public class BarLabelUI2 extends BasicLabelUI {
  JLabel label;

  GradientPaint gradient;

  double value = 0;

  int halfWidth = 0;

  int halfHeight = 0;

  int barX = 0;

  int barWidth = 0;

  int availWidth = 0;

  int height = 0;

  int barY = 0;

  Color barColor = new Color(115, 125, 135);

  Color fadeColor = Color.WHITE;

  String text;

  String[] parts;

  FontMetrics metrics;

  Font font;

  Rectangle2D bounds;

  int suffixWidth;
  
  final QueryResultTab2 host;

  public BarLabelUI2(QueryResultTab2 host) {
    this.host = host;
  }

  public void paint(Graphics g, JComponent c) {
    boolean flag = Flags.skipFlag;
    this.label = (JLabel) c;
    this.text = this.label.getText();
    Graphics2D g2 = (Graphics2D) g;
    g2.setStroke(
        new BasicStroke(
            1F,
            BasicStroke.CAP_BUTT, 2, 0F,
            new float[] {
                3F, 3F
            }, 0F));
    g2.setFont(host.smallFont);
    this.font = g2.getFont();
    this.metrics = g2.getFontMetrics(this.font);
    this.bounds =
        this.metrics.getStringBounds(strings[1]
            + String.valueOf(host.ratio)
            + strings[0], g2);
    this.suffixWidth = (int) this.bounds.getWidth();
    this.availWidth = this.label.getWidth();
    this.height = this.label.getHeight();
    int i = this.text.indexOf("");
    if (!flag) {
      if (i > -1) {
        // The reserved width is that of the caption built around host.ratio in the small font, so
        // the trailing text still fits inside the label.
        this.availWidth -= this.suffixWidth;
        this.parts = this.text.split("");
        this.barX = 0;
        int j;
        // Every part except the last is a bar value. An empty part draws nothing and does not
        // advance barX, and part j takes its colour from host.palette[j].
        for (j = 0; j < this.parts.length - 1; j++) {
          String s = this.parts[j].trim();
          int k = s.length();
          if (k > 0) {
            this.value = Double.valueOf(this.parts[j]).intValue();
            // The arithmetic is integer: with availWidth 200, value 30.7 (truncated to 30) and
            // ratio 100, the bar is 200 * 30 / 100 = 60 pixels wide.
            this.barWidth = (this.availWidth * (int) this.value) / ((int) host.ratio);
            this.barY = 0;
            // Each bar is two stacked rectangles. With height 24, halfHeight is 10, so the top 6
            // pixels fade from the bar colour to white and the next 14 fade back. An odd barWidth
            // loses one pixel through 2 * halfWidth.
            this.halfWidth = this.barWidth / 2;
            this.halfHeight = this.height / 2 - 2;
            this.barColor = host.palette[j];
            this.gradient =
                new GradientPaint(this.barX + this.halfWidth, this.barY, this.barColor, this.barX
                    + this.halfWidth, this.barY + this.halfHeight - 4, this.fadeColor, false);
            g2.setPaint(this.gradient);
            g2.fillRect(this.barX, this.barY, 2 * this.halfWidth, this.halfHeight - 4);
            this.gradient =
                new GradientPaint(
                    this.barX + this.halfWidth,
                    this.barY + this.halfHeight + 1 - 4,
                    this.fadeColor,
                    this.barX + this.halfWidth, (this.barY + this.halfHeight) * 2 - 4,
                    this.barColor,
                    false);
            g2.setPaint(this.gradient);
            g2.fillRect(this.barX, this.barY + this.halfHeight - 4, 2 * this.halfWidth, this.halfHeight + 4);
            this.barX += this.barWidth;
            // Stepping back one pixel makes neighbouring bars share an edge, so no gap shows
            // between them.
            if (this.barWidth > 0) {
              this.barX--;
            }
          }
        }

        g2.setPaint(Color.BLACK);
        // The last part is the caption, drawn in black just right of the bars.
        String last = this.parts[this.parts.length - 1].replaceAll(strings[2], "");
        g.drawString(String.valueOf(last) + strings[0], this.barX + 4, 15);
        return;
      }
      i = this.text.contains(strings[2]) ? 1 : 0;
    }
    // With Flags.skipFlag set the text is always black. Otherwise white text marks text containing
    // strings[2], which is stripped before drawing.
    if (i != 0) {
      g2.setColor(Color.WHITE);
      if (flag) {
        g2.setColor(Color.BLACK);
      }
    } else {
      g2.setColor(Color.BLACK);
    }
    this.text = this.text.replaceAll(strings[2], "");
    this.font = g2.getFont();
    this.metrics = g2.getFontMetrics(this.font);
    this.bounds = this.metrics.getStringBounds(this.text, g2);
    g2.drawString(this.text, 3, this.height - (int) this.bounds.getHeight() + 3);
  }

  private static final String[] strings = new String[3];

  static {
    strings[0] = decode("");
    strings[1] = decode("");
    strings[2] = decode("");
  }

  // Reverses the XOR obfuscation applied to the string constants.
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 109;
          break;
        case 1:
          key = 71;
          break;
        case 2:
          key = 62;
          break;
        case 3:
          key = 120;
          break;
        default:
          key = 93;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
