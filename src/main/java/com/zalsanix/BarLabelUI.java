/*
 * Paints a JLabel either as a row of shaded bars followed by a text label, or as a single line of
 * plain text, depending on the label's text. In the bar case the text is split into segments, and
 * each numeric segment becomes a bar whose width is scaled against the owning QueryResultTab's
 * ratio and coloured from that tab's palette by position. The last segment is drawn as text after
 * the bars. The font, ratio and palette are all read from the tab passed to the constructor on
 * every paint, so that tab must be set up before the label first paints.
 */
package com.zalsanix;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

public class BarLabelUI extends BasicLabelUI {

	JLabel l;
	String s;
	String[] sa;
	GradientPaint g;
	
	double i = 0;
	int halfbarWidth=0, h=0, ix=0, iy=0, maxWidth=0, labelHeight=0, barWidth=0;
	
	Color barColor = new Color(115,125,135), gradientC = Color.WHITE;
	FontMetrics fm;
	Font f;
	Rectangle2D r;
	int w;
	
	/**
	 * Supplies the small font, the scaling ratio and the per-position palette read on each paint.
	 */
	final QueryResultTab t;

	private static final String[] texts;

	// XOR-encoded string table, decoded once when the class loads
	static {
		String[] encoded = { "", "", "" };
		texts = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			texts[n] = decode(encoded[n]);
		}
	}

	/**
	 * XORs each character with one of five keys chosen by its position modulo 5, so applying it
	 * twice gives back the input.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int n = 0; n < chars.length; n++) {
			int key;
			switch (n % 5) {
			case 0: key = 91; break;
			case 1: key = 52; break;
			case 2: key = 23; break;
			case 3: key = 69; break;
			default: key = 2; break;
			}
			chars[n] = (char) (chars[n] ^ key);
		}
		return new String(chars).intern();
	}
	
	public BarLabelUI(QueryResultTab table) {
		t = table;
	}
	
	@Override
	public void paint(Graphics graphics, JComponent c) {

		boolean matched = false;
        l = (JLabel)c;
        s = l.getText();
        
        Graphics2D g2 = (Graphics2D) graphics;
        g2.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_BEVEL, 0, new float[]{3,3},0));
        g2.setFont(t.smallFont);
        f = g2.getFont();
        fm = g2.getFontMetrics(f);
        // Measures the width to reserve on the right for the trailing text, using the tab's small
        // font around the ratio value.
        r = fm.getStringBounds(texts[2] + String.valueOf(t.ratio) + texts[0], g2);
        w = (int) r.getWidth(); 
        maxWidth = l.getWidth();
        labelHeight = l.getHeight();
        
        int index = s.indexOf("");
        if (index > -1) { 
        	
        	// The bars share whatever label width remains after the trailing text.
        	maxWidth -= w;
            String s2;
            sa = s.split("");
            
            ix = 0;
            // The last segment is the text label rather than a bar, so the loop stops one short.
            for (int loop=0; loop < sa.length-1; loop++) {
            	s2 = sa[loop];
            	s2 = s2.trim();
            	if (s2.length() > 0){	
	            	// Every non-blank segment must parse as a number, or NumberFormatException
	            	// escapes paint; fractions are truncated.
	            	i = Double.valueOf(sa[loop]).intValue();
	            	
	            	// Width is proportional to value over ratio: maxWidth 200, value 30 and ratio
	            	// 120 give 200*30/120 = 50 pixels. Multiplying first keeps integer precision.
	            	// The ratio must be at least 1 after the cast, or the division throws
	            	// ArithmeticException.
	            	barWidth = maxWidth * (int)i / (int)t.ratio;
	            	iy = 0;
	            	halfbarWidth = barWidth / 2;
	            	h = labelHeight / 2 - 2;
	            	
	            	// The palette needs an entry for every segment position except the last, blank
	            	// segments included.
	            	barColor = t.palette[loop];
	            	
	            	// upper half bar
		            g2.setPaint(g = new GradientPaint(
		            		ix+halfbarWidth, iy,barColor, 
		            		ix+halfbarWidth,iy+h-4,gradientC,false)  
		            	);
	            	// The top half fades from the bar colour to white; halfbarWidth*2 drops a
	            	// pixel for odd widths, so 51 draws 50.
	            	g2.fillRect(ix, iy, halfbarWidth*2, h-4);
	            	
	            	// lower half bar
		            g2.setPaint(g = new GradientPaint(
		              	ix+halfbarWidth,iy+h+1-4,gradientC,
		              	ix+halfbarWidth, (iy+h)*2-4,barColor,false)
		            );
		            
		            // The bottom half starts where the top ends and fades back to the bar colour.
		            g2.fillRect(ix,iy+h-4,halfbarWidth*2,h+4);
		            
		            // Non-empty bars step back one pixel before advancing, so neighbours overlap
		            // by one pixel, while zero-width bars leave ix unchanged.
		            if (barWidth > 0) ix--;
		            ix += barWidth;
            	}
            } 
            
            // add the legible text label at the end.
            g2.setPaint(Color.BLACK);
            // Drawn 4 pixels right of the last bar at a fixed baseline of 15.
            graphics.drawString(sa[sa.length-1].replaceAll(texts[1],"") + texts[0], ix+4, 15);
            return;
        
        } else {
        	matched = (s.contains(texts[1]));
        	
        }
        // Marked labels are drawn in white unless Flags.skipFlag is set; all others are drawn in
        // black.
        if (matched) { g2.setColor(Color.WHITE); if (Flags.skipFlag) { g2.setColor(Color.BLACK);}}
        else g2.setColor(Color.BLACK);
                          
        s = s.replaceAll(texts[1],"");
        
        f = g2.getFont();
        fm = g2.getFontMetrics(f);
        r = fm.getStringBounds(s, g2);
        // The baseline is the label height minus the text height plus 3; a height of 20 with text
        // 15 high gives y = 8.
        g2.drawString(s,3, labelHeight-(int)r.getHeight() + 3);

    }
	
}
