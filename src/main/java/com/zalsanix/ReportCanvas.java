package com.zalsanix;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.BufferedImage;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class ReportCanvas extends JPanel {
    JPanel panel = new JPanel();

    //instance members
    BufferedImage image;

    int width = 0;
    int height = 0;
    int x = 0;
    int y = 0;
    String[] entries;
    Font smallFont = new Font(strings[8], Font.PLAIN, 11);
    Font boldSmallFont = new Font(strings[8], Font.BOLD, 11);
    Font mediumFont = new Font(strings[8], Font.BOLD, 12);
    Font titleFont = new Font(strings[8], Font.BOLD, 14);
    String[] chars;
    int offset = 0;
    int extraOffset = 0;
    String mode = " ";
    Shape clip;
    Color[] colors = {ListPanel2.palette[1], ListPanel2.palette[4], ListPanel2.palette[7], ListPanel2.palette[10]};
    String titleText = strings[9];
    String subtitleText = strings[7];
    public ReportCanvas(BufferedImage image, String[] entries, String mode) {
        this.image = image;
        this.entries = entries;
        this.mode = mode;
    }

    public void buildPage() {
        width = image.getWidth();
        height = image.getHeight();
        x = 25;
        y = 20;

        Graphics2D g2 = image.createGraphics();
        g2.setColor(Color.white);
        g2.fillRect(0, 0, image.getWidth(), image.getHeight());
        //main title
        g2.setColor(Color.GRAY);
        g2.setFont(titleFont);

        if (!mode.equals(strings[6])) {
            g2.drawString(strings[3], 12, y);
            g2.setFont(mediumFont);
            g2.drawString(strings[0], 112, y);
        } else {
            g2.drawString(strings[3], 12, y);
            g2.setFont(mediumFont);
            g2.drawString(strings[0], 112, y);
        }


        y = y + 30;

        //headings
        g2.setColor(Color.GRAY);
        g2.setFont(mediumFont);
        int x2 = 298;

        //entry box headers
        if (mode.equals(strings[6])) {
            drawBox(g2, x, y, 10, 7, colors[0], clip, strings[5], x + 15);
            drawBox(g2, x2, y, 10, 7, colors[1], clip, strings[2], x2 + 15);
        } else {
            drawBox(g2, x, y, 10, 7, colors[2], clip, strings[4], x + 15);
            drawBox(g2, x2, y, 10, 7, colors[3], clip, strings[1], x2 + 15);
        }

        g2.setFont(boldSmallFont);

        g2.setColor(Color.DARK_GRAY);

        x = 25;
        y = y + 20;

        //title header
        drawHeader(g2, x, y);

        //title header of the second column
        drawHeader(g2, x + 275, y);
        y = y + 10;

        //draw report entries
        offset = 0;
        extraOffset = 0;
        for (int i = 1; i < 6; i++) {
            if (i == 1) {
                g2.drawLine(x - 5, y + 10, x + 215, y + 10);
                g2.drawLine(x + 265, y + 10, x + 480, y + 10);
                y = y + 3;
            }
            if (i > 0) {
                g2.setFont(smallFont);

            }
            y = y + 19;
            chars = entries[i].split("");
            for (int j = 0; j < chars.length; j++) {
                extraOffset = 0;
                if (j == 3) {
                    x = x + 85;
                }

                if (i == 0) {
                    offset = 10;
                } else {
                    offset = 0;
                }
                if (i > 0) {
                    if (j == 2 || j == 5) {
                        if (chars[j].length() == 7) {
                            extraOffset = 7;
                        }
                    }

                    g2.drawString(chars[j], x + 15 + extraOffset - offset + j * 65, y + 7);

                }
            }
            x = 25;
        }
        panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(new PagePanel(this));


    }

    public void drawHeader(Graphics2D g2, int x, int y) {
        g2.drawString(titleText, x, y);
        g2.drawString(subtitleText, x, y + 12);

    }

    public void drawBox(Graphics2D g2, int x, int y, int width, int height, Color backColor,
                               Shape clip, String label, int labelX) {
        Rectangle entryBox = new Rectangle(x, y - height - 2, width, height);
        g2.setPaint(backColor);
        g2.fill(entryBox);
        g2.draw(entryBox);
        g2.setColor(Color.GRAY);
        g2.drawString(label, labelX, y);
    }

    private static final String[] strings;

    static {
        strings = new String[]{"'P\u000235\u000200;\u00070;\u000252\u0002:-\u00070,\u0002'\u0002 7\u00070,", "; \u000251:;\u0002 :7\u0007 1\u0007", "(1$ \u000251:;\u0002 :7\u0007 1\u0007 ,97\u0002", "17+1:/:\u0007700200; =1;+ 8", "$14\u0002:-1;\u000256\u0002", "30:\u0002%15<\u00025,6,\u0002;\u0007", "D;++\u008f\u000245+3\u00075=:\u0002%7::", "D\u00048\u000048\u00009C;7-\u000200,06\u0002 .7;/7", "LAYAMS", "6H;+70:01865\u000200,06\u0002;<:\u000216:77;"};
    }
}
