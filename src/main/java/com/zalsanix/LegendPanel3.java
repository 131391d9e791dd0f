package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JPanel;

class LegendPanel3 extends JPanel {
    final QueryResultTab tableTab;

    LegendPanel3(QueryResultTab freeResultSetViewer) {
        this.tableTab = freeResultSetViewer;
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(175, 200);
    }

    @Override
    protected void paintComponent(Graphics g) {
        boolean skip = EditorFrame.skipFlag;
        Graphics2D graphics2D = (Graphics2D) g;
        this.tableTab.topRowHeight = 30;
        this.tableTab.bottomRowHeight = 20;
        graphics2D.drawString(strings[0], this.tableTab.topRowHeight, this.tableTab.bottomRowHeight - 12);
        graphics2D.setColor(Color.GRAY);
        graphics2D.drawLine(5, this.tableTab.bottomRowHeight - 7, this.tableTab.topRowHeight + 95, this.tableTab.bottomRowHeight - 7);
        int i = 0;
        while (i < this.tableTab.colorCount) {
            Rectangle rectangle = new Rectangle(this.tableTab.topRowHeight - 3, this.tableTab.bottomRowHeight, 10, 7);
            graphics2D.setPaint(this.tableTab.palette[i]);
            graphics2D.fill(rectangle);
            graphics2D.draw(rectangle);
            graphics2D.setColor(Color.GRAY);
            graphics2D.setFont(new Font(strings[1], Font.PLAIN, 11));
            graphics2D.drawString(this.tableTab.headers[i] + " ", this.tableTab.topRowHeight + 20, this.tableTab.bottomRowHeight + 8);
            this.tableTab.bottomRowHeight = this.tableTab.bottomRowHeight + 15;
            i++;
            if (skip) {
                return;
            }
        }
    }

    private static final String[] strings;

    static {
        String[] encoded = {"", ""};
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int i = 0;
            // each character is XORed with a repeating five-value key
            while (i < chars.length) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 10;
                        break;
                    case 1:
                        key = 97;
                        break;
                    case 2:
                        key = 71;
                        break;
                    case 3:
                        key = 86;
                        break;
                    default:
                        key = 115;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
                i++;
            }
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }
}
