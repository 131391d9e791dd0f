package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;

class HeaderPanel extends JPanel
 {
  final LicenseDialog owner;

  HeaderPanel(LicenseDialog owner)
   { 
    this.owner = owner;
   }

  protected void paintComponent(Graphics g)
   {
    g.setColor(LicenseDialog.accentColor);
    g.fillRect(0,0,480,25);

    g.setColor(Color.BLACK);

    g.setFont(new Font(strings[0],Font.PLAIN,11));
    g.drawString(strings[2],owner.radioIndent,10);
    g.drawString(strings[1],owner.radioIndent,25);

   }

  public Dimension getPreferredSize()
   {
    return new Dimension(480,30);
   }

  public Color getBackground()
   {
    return LicenseDialog.accentColor;
   }
 
  private static final String[] strings={
   "\u00120-6Y\u007F"
  ,"=\u001F@rj\\\u0012SOum\u0018\nLjt}\u00112\u0018\n\u0018%&ws2&v.~\u0018\u0010\u0004n{ODe"
  ,"C\r\u001A\u0004vv*cgg+ys1)S\u0005{zx}r}+v4x~:{\u000Bpzn+s\u000Cz{.{"
 };

  static {
   for (int i = 0; i < strings.length; i++)
    strings[i] = decode(strings[i]);
  }

  // strings are stored XOR-masked with a five-step key
  private static String decode(String s)
   {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++)
     {
      int key;
      switch (i % 5) {
       case 0: key = 58; break;
       case 1: key = 93; break;
       case 2: key = 74; break;
       case 3: key = 65; break;
       default: key = 46; break;
      }
      chars[i] = (char) (chars[i] ^ key);
     }
    return new String(chars).intern();
   }
 }
