/*
 * Builds a borderless splash window: it computes an origin that centers its preferred size on the
 * screen, sets up a status label, loads its image and then starts a SplashRunner built on itself.
 * The gradient, shadow and fade fields hold drawing settings, and the static accessors expose the
 * private mode and image to other code. Its resource and font names come from an XOR-coded string
 * table that is built when the class loads.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * Splash window shown while the application starts.
 */
public class SplashWindow extends JWindow
{
 /**
  * Set once in the constructor and read back only through getMode.
  */
 private              int            mode;
 /**
  * Stays null if the read fails.
  */
 private              BufferedImage  image;  
 // preferred size
 int                                 width = 400;
 int                                 height = 275; 
 // gradients for surround
 GradientPaint                       skyGradientTop = new GradientPaint(200,0,                           new Color(165,207,231,229),            200,25,     new Color( 209,231,243,178),     false);
 /**
  * Each band starts at the y and color where the previous one ends, so the five bands join without
  * seams down to y 275, the preferred height.
  */
 GradientPaint                       skyGradientUpper = new GradientPaint(200,25,                        new Color( 209,231,243,178),           200,50,     new Color( 251,252,252,255),     false); 
 GradientPaint                       skyGradientMiddle = new GradientPaint(200,50,                       new Color( 251,252,252,255),           200,150,    new Color( 251,251,251,255),     false); 
 GradientPaint                       skyGradientLower = new GradientPaint(200,150,                       new Color( 251,251,251,255),           200,250,    new Color( 221,221,221,204),     false);
 GradientPaint                       skyGradientBottom = new GradientPaint(200,250,                      new Color( 221,221,221,204),           200,275,   new Color( 191,191,191,229),     false);
 // image dimensions
 int                                 imageWidth=0;
 int                                 imageHeight=0;
 // progress indicator
 int                                 progress = 0;
 // fade amount
 float                               fadeStart=0.4f;
 float                               fadeEnd=0.2f;
 // paint of the status bar
 Paint                               barPaint = skyGradientBottom;
 // shadow color
 Color                               shadowColor = new Color(70,70,70,200); 
 // origin upper left
 int                                 originX = 0;
 int                                 originY = 0;
 // status label for making splash informative 
 JLabel                              statusLabel;
 // obfuscated string table, decoded on class load
 private static final String[]       STRINGS = { decode(""), decode(""), decode("") };

 /**
  * Constructor of the class
  * @param mode splash mode
  */
 public SplashWindow(int mode) 
 {
  this.mode=mode;
  try 
  {
   Dimension                 splashSize = Toolkit.getDefaultToolkit().getScreenSize();
   // On a 1920x1080 screen, originX is (1920-400)/2 = 760 and originY is (1080-275)/2 = 402 by
   // integer division.
   originX = (splashSize.width-width) / 2;
   originY = (splashSize.height-height) / 2;
   statusLabel = new JLabel(STRINGS[1],JLabel.CENTER);
   statusLabel.setFont(new Font(STRINGS[2],Font.PLAIN,11));
   // A missing resource makes getResource return null, so the read throws and the catch below
   // reports it; if no reader handles the data, the read returns null and the size fields stay 0.
   image = ImageIO.read(getClass().getResource(STRINGS[0]));
   if (image != null)
   {
   imageWidth = image.getWidth();
   imageHeight = image.getHeight();
   }
  }
  catch (Exception e) 
  {
   e.printStackTrace();
  }
  // The runner starts even when setup failed, so it may see a null image and zero sizes.
  new SplashRunner(this).start();
 }

 // how long the splash stays, in milliseconds
 static int getMode(SplashWindow splash)
 {
  return splash.mode;
 }

 static BufferedImage getImage(SplashWindow splash)
 {
  return splash.image;
 }

 // decodes an entry of the string table
 private static String decode(String encoded)
 {
  // XORs each character with one of five keys, chosen by the character's position modulo 5;
  // applying it twice gives back the input, and the result is interned.
  char[] chars = encoded.toCharArray();
  for (int i = 0; i < chars.length; i++)
  {
   int key;
   switch (i % 5)
   {
    case 0:
     key = 26;
     break;
    case 1:
     key = 48;
     break;
    case 2:
     key = 125;
     break;
    case 3:
     key = 30;
     break;
    default:
     key = 15;
     break;
   }
   chars[i] = (char) (chars[i] ^ key);
  }
  return new String(chars).intern();
 }
}
