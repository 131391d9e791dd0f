/*
 * Panel that paints four fixed lines of text from its string table in dark gray and asks for
 * 150x200 pixels. The first two lines are bold 12-point and the last two plain 11-point, all in
 * the font family named by strings[3].
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

class InfoPanel extends JPanel
{
    final QueryTab owner;
    private static final String strings[];

    static
    {
        String as[] = new String[] {
            "", "", "", "", ""
        };
        // XOR-decodes the string table with a five-value key
        for (int i = 0; i < as.length; i++)
        {
            char ac[] = as[i].toCharArray();
            for (int j = 0; j < ac.length; j++)
            {
                int key;
                // The key depends only on j % 5; for example, character 6 takes case 1.
                switch (j % 5)
                {
                case 0:
                    key = 88;
                    break;
                case 1:
                    key = 11;
                    break;
                case 2:
                    key = 94;
                    break;
                case 3:
                    key = 37;
                    break;
                default:
                    key = 77;
                    break;
                }
                ac[j] = (char)(ac[j] ^ key);
            }
            as[i] = new String(ac).intern();
        }
        strings = as;
    }

    InfoPanel(QueryTab querytab)
    {
        super();
        owner = querytab;
    }

    protected void paintComponent(Graphics g)
    {
        Graphics2D graphics2d = (Graphics2D)g;
        graphics2d.setColor(Color.DARK_GRAY);
        graphics2d.setFont(new Font(strings[3], Font.BOLD, 12));
        // Baselines step 15 pixels from y = 120 to 165, with the last line indented 10 pixels, and
        // all fit inside the 200-pixel preferred height.
        graphics2d.drawString(strings[0], 0, 120);
        graphics2d.drawString(strings[4], 0, 135);
        graphics2d.setFont(new Font(strings[3], Font.PLAIN, 11));
        graphics2d.drawString(strings[2], 0, 150);
        graphics2d.drawString(strings[1], 10, 165);
    }

    
    public Dimension getPreferredSize()
    {
        return new Dimension(150, 200);
    }
}
