/*
 * Shows the second chart image of a ChartData object. On every repaint, paintComponent reads
 * dashPanel.chartTwoImage, fills a white area of the image's size and draws the image at the
 * origin. getPreferredSize reports those same dimensions, so the panel follows whichever image is
 * current, and that image must be non-null whenever either method runs. The background is fixed to
 * white, the border to a light gray line and the name to a constant set once when the class loads.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

class ImagePanel5 extends JPanel {
      final ChartData dashPanel;
    private static final String panelName = decode("");

    /* reverses the XOR encoding of the panel name */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 24;
                    break;
                case 1:
                    key = 101;
                    break;
                case 2:
                    key = 49;
                    break;
                case 3:
                    key = 75;
                    break;
                default:
                    key = 3;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

  ImagePanel5(ChartData dashPanel) {
        super();
        this.dashPanel = dashPanel;
    }

    protected void paintComponent(Graphics g) {

        int imageWidth = dashPanel.chartTwoImage.getWidth();
        int imageHeight = dashPanel.chartTwoImage.getHeight();
        Graphics2D g2 = (Graphics2D)g;


        g2.setColor(Color.white);
        // The white fill gives any transparent pixels of the image a white backdrop.
        g2.fillRect(0, 0, imageWidth, imageHeight);
        g2.setColor(Color.white);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.drawImage(dashPanel.chartTwoImage, 0, 0, null);

    }

    public Dimension getPreferredSize() {
        return new Dimension(dashPanel.chartTwoImage.getWidth(), dashPanel.chartTwoImage.getHeight());
    }

    public Color getBackground() {
        return Color.white;
    }

    public Border getBorder() {
        // A new border is built on each call, and it replaces any border set with setBorder.
        Border border = BorderFactory.createLineBorder(Color.lightGray, 1);
        return border;
    }

    public String getName() {
        return panelName;
    }
}
