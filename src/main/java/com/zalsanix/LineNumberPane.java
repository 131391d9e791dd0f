/*
 * A transparent text pane that reserves a fixed 32-pixel left inset as a gutter and paints it
 * under its text. On each paint it fills the clip area with the background colour. If the clip
 * reaches into the gutter, it then works out row geometry from a 14-point gutter font and fills
 * one stripe per row in MainWindow.lineNumberBackground, each with a thin white separator. The
 * superclass paints the text last, over the stripes. The geometry fields are recomputed on every
 * paint.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JTextPane;

// Referenced classes of package com.zalsanix:
//            Flags, MainWindow

public class LineNumberPane extends JTextPane
{

	Insets margin;
	Rectangle clipBounds;
	FontMetrics metrics;
	int lineHeight;
	int rowY;
	int endY;
	int width;
	int height;
	Font lineNumberFont;
	Font currentFont;
	int firstLine;
	private static final String stringTable;

	static
	{
		// XOR-decodes the obfuscated string with a repeating five-value key
		char[] chars = "".toCharArray();
		for(int n = 0; n < chars.length; n++)
		{
			int key;
			switch(n % 5)
			{
			case 0:
				key = 17;
				break;
			case 1:
				key = 37;
				break;
			case 2:
				key = 86;
				break;
			case 3:
				key = 66;
				break;
			default:
				key = 83;
				break;
			}
			chars[n] = (char)(chars[n] ^ key);
		}
		stringTable = new String(chars).intern();
	}

	public LineNumberPane(int width, int height)
	{
		super();
		// The font face is the single decoded string; the size is fixed at 14 points.
		lineNumberFont = new Font(stringTable, Font.PLAIN, 14);
		firstLine = 0;
		this.width = width;
		this.height = height;
		// Not opaque, so Swing doesn't expect the pane to fill its own bounds; paintComponent does
		// the background fill itself.
		setOpaque(false);
	}

	@Override
	public Insets getInsets()
	{
		return getInsets(new Insets(0, 0, 0, 0));
	}

	@Override
	public Insets getInsets(Insets insets1)
	{
		Insets insets = super.getInsets(insets1);
		// The left inset is forced to 32 whatever the border supplies, and paintComponent uses
		// this value as the gutter width.
		insets.left = 32;
		return insets;
	}

	@Override
	public void paintComponent(Graphics g)
	{
		boolean skipFlag = Flags.skipFlag;
		margin = getInsets();
		clipBounds = g.getClipBounds();
		g.setColor(getBackground());
		g.fillRect(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
		if(!skipFlag)
		{
			// Gutter work runs only when the repaint area starts left of the inset; a clip wholly
			// inside the text area goes straight to text painting.
			if(clipBounds.x < margin.left)
			{
				g.setFont(lineNumberFont);
				currentFont = g.getFont();
				metrics = g.getFontMetrics(currentFont);
				lineHeight = metrics.getHeight();
				rowY = metrics.getAscent() + margin.top;
				// This is the 1-based first row the clip touches: with lineHeight 17, clip y 40
				// and top 0, the result is 40/17+1 = 3.
				firstLine = (clipBounds.y + margin.top) / lineHeight + 1;
				LineNumberPane pane = this;
				if(!skipFlag)
				{
					if(pane.rowY < clipBounds.y)
						rowY = firstLine * lineHeight - (lineHeight - metrics.getAscent());
					// One extra lineHeight is added so that a partly visible last row still gets a
					// stripe.
					endY = rowY + clipBounds.height + lineHeight;
					pane = this;
				}
				// paints the gutter stripe and its white separator line row by row
				for(pane.rowY = 0; rowY < endY; rowY += lineHeight)
				{
					g.setColor(MainWindow.lineNumberBackground);
					// Each stripe is 21 pixels tall and ends 4 pixels short of the inset, while
					// stripes step by lineHeight.
					g.fillRect(0, rowY, margin.left - 4, 21);
					g.setColor(Color.white);
					g.fillRect(margin.left - 6, rowY, 1, 21);
					g.setColor(MainWindow.lineNumberBackground);
					if(skipFlag)
						return;
				}

			}
		}
		super.paintComponent(g);
	}
}
