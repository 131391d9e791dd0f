/*
 * Panel that paints a header band, a gradient from MainWindow.headerColor to white, with a title.
 * After activate has been called, it also draws a two-column listing of labels[i] and values[i]
 * for the first rowCount entries. Callers fill labels, values and rowCount directly; activate sets
 * active and repaints, and nothing here clears it. With Flags.skipFlag on, the column headings are
 * skipped and at most one entry is drawn: index 1 when active, otherwise index 0.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class SummaryPanel extends JPanel {
    /**
     * These initialisers can use strings because the static block runs at class load, before any
     * instance exists.
     */
    Font smallFont = new Font(strings[0], Font.PLAIN, 11);
    Font boldFont = new Font(strings[0], Font.BOLD, 12);
    GradientPaint gradient;
    int[] values;
    boolean active = false;
    String[] labels;
    int rowCount;

    public SummaryPanel() {
        // Both arrays hold 17 entries, so rowCount above 17 makes painting throw
        // ArrayIndexOutOfBoundsException.
        values = new int[17];
        labels = new String[17];
    }

    public Dimension getPreferredSize() {
        return new Dimension(700, 400);
    }

    public Color getBackground() {
        return Color.white;
    }

    public void activate() {
        active = true;
        repaint();
    }

    public void paintComponent(Graphics g) {
        boolean skip = Flags.skipFlag;
        // When the panel is opaque, this clears it with getBackground, which is always white here.
        super.paintComponent(g);
        gradient = new GradientPaint(20.0f, 0.0f, MainWindow.headerColor, 20.0f, 30.0f, Color.white, false);
        Graphics2D g2d = (Graphics2D) g;
        g2d.setPaint(gradient);
        // The band is 1200 pixels wide whatever the panel's width, covering the 700-pixel
        // preferred width.
        g2d.fillRect(0, 0, 1200, 30);
        g2d.setColor(Color.BLACK);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setPaint(Color.BLACK);
        g2d.setFont(boldFont);
        g2d.drawString(strings[4], 20, 20);
        // Reused as the loop's start flag: the normal path sets it false so listing starts at 0,
        // while the skip path keeps active and starts at 1.
        boolean isActive = active;
        if (!skip) {
            if (!isActive) {
                return;
            }
            g2d.setColor(MainWindow.panelColor);
            g2d.fillRect(40, 30, 275, 20);
            g2d.setFont(new Font(strings[0], Font.BOLD, 11));
            g2d.setColor(Color.BLACK);
            g2d.drawString(strings[1], 50, 45);
            g2d.drawString(strings[3], 275, 45);
            g2d.setBackground(Color.WHITE);
            g2d.setFont(smallFont);
            isActive = false;
        }
        for (int i = isActive ? 1 : 0; i < rowCount; i++) {
            // Rows are 20 pixels apart from baseline 70, so entry 3 sits at 130, under the
            // headings drawn at x 50 and 275.
            g2d.drawString(labels[i] + strings[2], 50, 70 + 20 * i);
            g2d.drawString(values[i] + strings[2], 275, 70 + 20 * i);
            if (skip) {
                break;
            }
        }
    }

    private static final String[] strings;

    static {
        // Filled at class load; index 0 is the font family, 1 and 3 the column headings, 2 a
        // suffix and 4 the title.
        String[] encoded = {"", "", "", "", ""};
        strings = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            strings[n] = decode(encoded[n]);
        }
    }

    // Each character is XORed with a repeating five-value key.
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 58;
                break;
            case 1:
                key = 49;
                break;
            case 2:
                key = 71;
                break;
            case 3:
                key = 67;
                break;
            default:
                key = 67;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
