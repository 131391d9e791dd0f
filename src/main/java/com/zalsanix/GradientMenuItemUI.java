/*
 * Paints menu items with a custom look. Armed items, and menus that are selected, get a solid fill
 * with a one-pixel border in MainWindow colours. Other opaque items get a 25 pixel gradient strip
 * on the left and their own background over the rest. Text is drawn 13 pixels right of the
 * laid-out text rectangle so it clears the strip. paint hands the fields installed by
 * BasicMenuItemUI to paintMenuItem, which calls the two overrides here.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicMenuItemUI;

public class GradientMenuItemUI extends BasicMenuItemUI {
	/**
	 * Holds the Graphics most recently passed to paintBackground and is used only inside that
	 * call.
	 */
	Graphics2D gradientGraphics;

	public void paint(Graphics g, JComponent c) {
		
		// Passes the icons, selection colours and gap that BasicMenuItemUI installs, so layout
		// stays standard and only background and text drawing change.
		paintMenuItem(g,c, checkIcon, arrowIcon, selectionBackground, selectionForeground, defaultTextIconGap);
		
		}
	
	protected void paintBackground(Graphics g, JMenuItem menuItem, Color bgColor)
    {
		ButtonModel model = menuItem.getModel();
        Color      oldColor = g.getColor();
        int        menuWidth = menuItem.getWidth();
        int        menuHeight = menuItem.getHeight();
        
        gradientGraphics = (Graphics2D)g;
        
        // A non-opaque item gets no background at all, and the Graphics colour has not been
        // touched yet, so there is nothing to restore.
        if(!menuItem.isOpaque()) {
            return;
        } else if (model.isArmed() || (
                   menuItem instanceof JMenu && model.isSelected())) {
            g.setColor(MainWindow.menuSelectedFill);
            g.fillRect(0,0, menuWidth, menuHeight);
            g.setColor(MainWindow.menuSelectedBorder);
            // drawRect covers width plus one pixel, so width-1 and height-1 keep the border inside
            // the item's bounds.
            g.drawRect(0,0, menuWidth-1, menuHeight-1);
            g.setColor(oldColor);
        } else {
        	// gradient strip on the left, plain background for the rest
        	GradientPaint gradientPaint = new GradientPaint(0,0 + menuHeight / 2, MainWindow.menuGradientStart, 0+ menuWidth, 0 + menuHeight/2, MainWindow.menuGradientEnd, false);
    		// The gradient spans the whole item width at mid height, but only the first 25 pixels
    		// are filled, so the strip shows just the start of the colour ramp; for a 200 pixel
    		// item that is one eighth of it.
    		gradientGraphics.setPaint(gradientPaint);
    		gradientGraphics.fillRect(0, 0, 25, menuHeight);
    		

            g.setColor(menuItem.getBackground());
            // Covers from x 25 to the right edge, e.g. 175 pixels of a 200 pixel item; setting
            // oldColor afterwards hands the Graphics back with its incoming colour.
            g.fillRect(25,0,menuWidth - 25, menuHeight);            
            g.setColor(oldColor);
                    	
        }	
    }
	
	/**
	 * UIManager key that paintText looks up for the disabled text colour; it is built once when
	 * the class loads.
	 */
	private static final String disabledColorKey;
static{
	disabledColorKey = decode("");
	}

	// Decodes an obfuscated string literal
	private static String decode(String s) {
		// Each character is XORed with one of five keys picked by its index mod 5, so the keys
		// repeat every five characters and running decode on its own output returns the input; the
		// result is interned.
		char[] charArray = s.toCharArray();
		for (int i = 0; i < charArray.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 49;
				break;
			case 1:
				key = 78;
				break;
			case 2:
				key = 73;
				break;
			case 3:
				key = 14;
				break;
			default:
				key = 36;
				break;
			}
			charArray[i] = (char) (charArray[i] ^ key);
		}
		return new String(charArray).intern();
	}
	
	protected void paintText(Graphics g, JMenuItem menuItem, 
                                    Rectangle textRect, String text) 
    {		
		ButtonModel model = menuItem.getModel();
        FontMetrics fm   = g.getFontMetrics();
        int         mnemIndex = menuItem.getDisplayedMnemonicIndex();
        	
        if (!model.isEnabled()) {
            // *** paint the text disabled
            if (UIManager.get(disabledColorKey) instanceof Color) {
                g.setColor(UIManager.getColor(disabledColorKey));
                // drawStringUnderlineCharAt takes a baseline, so y is the top of textRect plus the
                // font ascent; a mnemonic index of -1 draws no underline.
                BasicGraphicsUtils.drawStringUnderlineCharAt(g,text,
                                                             mnemIndex,
                                                             textRect.x + 13,
                                                             textRect.y + fm.getAscent());
            } else { // *** paint the text disabled with a shadow
                g.setColor(menuItem.getBackground().brighter());
                BasicGraphicsUtils.drawStringUnderlineCharAt(g,text,
                                                             mnemIndex,
                                                             textRect.x + 13,
                                                             textRect.y + fm.getAscent());
                // The darker copy goes one pixel up and left on top of the brighter one, giving an
                // embossed look when no disabled colour is defined.
                g.setColor(menuItem.getBackground().darker()); 
                BasicGraphicsUtils.drawStringUnderlineCharAt(g,text,
                                                             mnemIndex,
                                                             textRect.x + 13 - 1,
                                                             textRect.y + fm.getAscent() - 1);
            }
        }else {
            // *** paint the text normally
        	if (model.isArmed()) {
        		// Armed items sit on the MainWindow selection fill, so their text is forced to
        		// black.
        		g.setColor(Color.BLACK);
        		BasicGraphicsUtils.drawStringUnderlineCharAt(g,text,
                        		  							mnemIndex,
                                                            textRect.x + 13,
                                                            textRect.y + fm.getAscent());
        	} else if (!(menuItem instanceof JMenu)) {
        		// Plain items keep whatever colour the Graphics holds on entry.
        		BasicGraphicsUtils.drawStringUnderlineCharAt(g,text,
					  							mnemIndex,
                                                textRect.x + 13,
                                                textRect.y + fm.getAscent());
        	} else {
        		// A JMenu turns black only when selected and otherwise keeps the incoming colour.
        		if (model.isSelected())
        			g.setColor(Color.BLACK);
        		BasicGraphicsUtils.drawStringUnderlineCharAt(g,text,
                                                  mnemIndex,
                                                textRect.x + 13,
                                                textRect.y + fm.getAscent());
        	}
           
        }
             
    }
}
