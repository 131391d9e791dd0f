/*
 * Paints a small button glyph chosen by matching the kind string against entries of a table
 * decoded once in the static initializer. paintIcon tests the entries in turn and returns after
 * drawing the first match, so a kind matching none draws nothing; the reported size comes from the
 * public width and height fields, which the constructor sets to 18.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.UIManager;

public class ButtonIcon implements Icon
{
	final javax.swing.JComponent	owner;
	public String	kind;
	public int		iconWidth;
	public int		iconHeight;
	private static final String[] strings;
	
	public ButtonIcon(javax.swing.JComponent parent, String kind)
	{
		owner = parent;
		iconHeight = 18;
		iconWidth = 18;
		this.kind = kind;
	}
	
	@Override
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		boolean cata = Flags.skipFlag;
		
		boolean kin;
		// kind must be non-null, since equals is called on it.
		kin = kind.equals(strings[1]);
		if (!cata)
		{
			if (kin)
			{
				g.setColor(Color.black);
				g.drawLine(5, 4, 11, 10);
				g.drawLine(6, 4, 12, 10);
				g.drawLine(11, 4, 5, 10);
				g.drawLine(12, 4, 6, 10);
				return;
			}
			kin = kind.equals(strings[3]);
		}
		if (!cata)
		{
			if (kin)
			{
				g.setColor(Color.black);
				g.drawRect(5, 8, 6, 1);
				return;
			}
			kin = kind.equals(strings[2]);
		}
		
		if (kin)
		{
			g.setColor(Color.black);
			g.drawRect(6, 4, 5, 5);
			
			g.drawLine(6, 5, 11, 5);
			
			g.drawRect(4, 7, 5, 5);
			g.drawLine(4, 8, 8, 8);
			
			// Fills the lower rectangle's interior under its inner line with a UI-manager color,
			// hiding the part of the upper outline that crosses it.
			g.setColor(UIManager.getColor(strings[0]));
			g.fillRect(5, 9, 4, 3);
		}
		
	}
	
	@Override
	public int getIconWidth()
	{
		return iconWidth;
	}
	
	@Override
	public int getIconHeight()
	{
		return iconHeight;
	}
	
	static
	{
		String[] encoded = { "", "", "", "" };
		String[] decoded = new String[encoded.length];
		// Each entry is decoded in place by XOR with a key picked by character position modulo 5,
		// then interned.
		for (int index = 0; index < encoded.length; index++)
		{
			char[] chars = encoded[index].toCharArray();
			int pos = 0;
			// each character is XORed with a five-value rolling key
			do
			{
				int key;
				switch (pos % 5)
				{
					case 0:
						key = 9;
						break;
					case 1:
						key = 8;
						break;
					case 2:
						key = 5;
						break;
					case 3:
						key = 17;
						break;
					default:
						key = 44;
						break;
				}
				chars[pos] ^= key;
				pos++;
			} while (pos < chars.length);
			decoded[index] = new String(chars).intern();
		}
		strings = decoded;
	} // static
}
