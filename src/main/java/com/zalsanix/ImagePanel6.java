/*
 * Shows the chartFourImage of a ChartData owner as a Swing component. paintComponent fills the
 * image's area white and draws the image at the origin. getPreferredSize reports the image's size,
 * so layouts give the panel exactly that space. The background is fixed to white and the border is
 * a one-pixel light gray line, created anew on each call. getName returns a string built once by
 * the static block.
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

class ImagePanel6 extends JPanel {

    private static final String componentName;
    final ChartData owner;

    ImagePanel6(ChartData chartdata) {
        super();
        owner = chartdata;
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        Graphics2D g2d = (Graphics2D) graphics;

        g2d.setColor(Color.white);
        // Reads the image on every paint, so owner.chartFourImage must be non-null whenever the
        // panel is painted or laid out.
        g2d.fillRect(0, 0, owner.chartFourImage.getWidth(), owner.chartFourImage.getHeight());
        g2d.setColor(Color.white);

        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.drawImage(owner.chartFourImage, 0, 0, null);
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(owner.chartFourImage.getWidth(), owner.chartFourImage.getHeight());
    }

    @Override
    public Color getBackground() {
        return Color.white;
    }

    @Override
    public Border getBorder() {
        return BorderFactory.createLineBorder(Color.lightGray, 1);
    }

    @Override
    public String getName() {
        return componentName;
    }

    // Decodes the XOR-obfuscated component name
    static {
        // XORs each character once with a key cycling by position through five fixed values, then
        // interns the result as the component name.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int pos = 0;
        boolean xorNext = length == 1;
        while (true) {
            if (xorNext) {
                char key;
                switch (pos % 5) {
                    case 0:
                        key = 14;
                        break;

                    case 1:
                        key = 53;
                        break;

                    case 2:
                        key = 107;
                        break;

                    case 3:
                        key = 103;
                        break;

                    default:
                        key = 51;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
                pos++;
                xorNext = false;
                continue;
            }
            if (length <= pos)
                break;
            xorNext = true;
        }
        componentName = (new String(chars)).intern();
    }
}
