package com.zalsanix;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

/**
 * This class is responsible for Drawing different styles of Tabs
 * using MetalTabbedPaneUI class
 *
 */
public class TabPainter extends MetalTabbedPaneUI 
{
    JTabbedPane tabbedPane ;
    Rectangle tabBounds;
    Rectangle2D textBounds;
    String title ;
    int tabCount ;    
    int textWidth;
    int textHeight;
    int selectedIndex;
    FontMetrics metrics;
    Font font;
    int[] xPoints = new int[6];
    int[] yPoints = new int[6];
    int x,y,width,height;
    Graphics2D g2;
    GradientPaint gradient;
    String mode = strings[1];
    Font boldFont = new Font(strings[0],Font.BOLD,11);
 
    Color color ;
    Color[] colors;

    // Constructors
    public TabPainter(){}
    public TabPainter(String mode){ this.mode = mode; }
    public TabPainter(String mode, Color color){ this.mode = mode; this.color = color; }
    public TabPainter(String mode, Color colors[]){ this.mode = mode; this.colors = colors; }



    @Override
    public void paint(Graphics g,JComponent c )
    {
        g.setFont(MainWindow.tabFont);
        font = g.getFont();
        metrics = g.getFontMetrics(font);
        g2 = (Graphics2D)g ;
         tabbedPane = (JTabbedPane) c;
         tabCount = tabbedPane.getTabCount();

         for( int i = 0 ; i < tabCount ; i++)
         {

             tabBounds = tabbedPane.getBoundsAt(i);
             title  = tabbedPane.getTitleAt(i);
             selectedIndex = tabbedPane.getSelectedIndex();
             textWidth = (int)tabBounds.getWidth();
             x = (int)tabBounds.getX();
             y = (int)tabBounds.getY();
             width = (int)tabBounds.getWidth();
             height = (int)tabBounds.getHeight();
             xPoints[0] = x + 8 ;
             xPoints[1] = x + width ;
             xPoints[2] = x + width ;
             xPoints[3] = x ;
             xPoints[4] = x ;
             xPoints[5] = x + 8 ;

             yPoints[0] = y ;
             yPoints[1] = y ;
             yPoints[2] = y + height ;
             yPoints[3] = y + height ;
             yPoints[4] = y + 8 ;
             yPoints[5] = y ;

 
            if(mode.equals(strings[1]))
            {
                if(i == selectedIndex)
                {
                   g.setColor(MainWindow.primaryColor);
                   g.fillPolygon(xPoints, yPoints, 6);
                }
                else
                {
                    gradient = new GradientPaint(x + ( width / 2),y,MainWindow.primaryColor,x + ( width / 2),y + height,MainWindow.secondaryColor,false);
                    g2.setPaint(gradient);
                    g2.fillPolygon(xPoints, yPoints, 6);
                }

                g.setColor(MainWindow.borderColor);
                g.drawPolyline(xPoints, yPoints, 6);
            }
            else if(mode.equals(strings[2]))
            {
                gradient = new GradientPaint(x,y + ( y / 2),MainWindow.primaryColor,x + width,y + (y / 2),MainWindow.secondaryColor,false);
                g2.setPaint(gradient);
                g2.fillRect(x,y,width,height);
                g.setColor(MainWindow.borderColor);
            }
            else if(mode.equals(strings[3]))
            {
                g.setColor(color);
                g.setFont(boldFont);
            }
            else if(mode.equals(strings[4]))
            {
                if(i == selectedIndex)
                {
                   g.setColor(MainWindow.primaryColor);
                   g.fillPolygon(xPoints, yPoints, 6);
                }
                else
                {
                    gradient = new GradientPaint(x + ( width / 2),y,MainWindow.primaryColor,x + ( width / 2),y + height,MainWindow.secondaryColor,false);
                    g2.setPaint(gradient);
                    g2.fillPolygon(xPoints, yPoints, 6);
                }
                g.setColor(MainWindow.borderColor);
                g.drawPolyline(xPoints, yPoints, 6);
                g.setColor(colors[i]);
                g.fillRect(x + 10,y + 4,12,12);
                g.setColor(MainWindow.borderColor);
                g.drawRect(x + 10,y + 4,12,12);
            }
            else
            {
                if(mode.equals(strings[5]))
                {
                    g.setColor(color);
                    g.fillRect(2,2,10,20);
                    g.setColor(MainWindow.borderColor);
                    if(!color.equals(Color.WHITE))
                        g.drawRect(2,2,10,20);
                }
                g.setColor(Color.DARK_GRAY);
                g.setFont(boldFont);
            }
            textBounds = metrics.getStringBounds(title ,g);
            textWidth = ( int )textBounds.getWidth();
            textHeight = (int)textBounds.getHeight();
            g.drawString(title, (int)tabBounds.getX() + (int)tabBounds.getWidth() / 2 - textWidth / 2 , (int)tabBounds.getY() + (int)tabBounds.getHeight() / 2 + textHeight / 2 - 1);

         }
    }



    private static final String[] strings;
    static
    {
        String[] decoded = new String[6];
        String[] target = decoded;
        int slot = 0;
        String encoded = "";
        int step = -1;
        outer: while (true)
        {
            int current = step;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int index = 0;
            int limit = length;
            char[] buffer = chars;
            int state;
            if (length == 1)
            {
                state = 0;
            }
            else
            {
                state = 1;
            }
            while (true)
            {
                if (state == 0)
                {
                    char[] work = buffer;
                    int position = index;
                    while (true)
                    {
                        char ch = work[position];
                        int key;
                        switch (index % 5)
                        {
                            case 0:
                                key = 21;
                                break;
                            case 1:
                                key = 77;
                                break;
                            case 2:
                                key = 108;
                                break;
                            case 3:
                                key = 26;
                                break;
                            default:
                                key = 27;
                                break;
                        }
                        work[position] = (char) (ch ^ key);
                        index++;
                        if (limit != 0)
                        {
                            break;
                        }
                        work = buffer;
                        position = limit;
                    }
                    state = 1;
                    continue;
                }
                if (limit <= index)
                {
                    String value = new String(buffer).intern();
                    switch (current)
                    {
                        case 0:
                            target[slot] = value;
                            target = decoded;
                            slot = 2;
                            encoded = "";
                            step = 1;
                            continue outer;
                        case 1:
                            target[slot] = value;
                            target = decoded;
                            slot = 3;
                            encoded = "";
                            step = 2;
                            continue outer;
                        case 2:
                            target[slot] = value;
                            target = decoded;
                            slot = 4;
                            encoded = "";
                            step = 3;
                            continue outer;
                        case 3:
                            target[slot] = value;
                            target = decoded;
                            slot = 5;
                            encoded = "";
                            step = 4;
                            continue outer;
                        case 4:
                            target[slot] = value;
                            strings = decoded;
                            break outer;
                        default:
                            target[slot] = value;
                            target = decoded;
                            slot = 1;
                            encoded = "";
                            step = 0;
                            continue outer;
                    }
                }
                state = 0;
            }
        }
    }


  

}
