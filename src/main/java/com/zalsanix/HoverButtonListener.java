/*
 * Mouse listener that highlights the two divider buttons of a SplitPaneSetup and sets their
 * tooltips. On entry it tells the buttons apart by component name. It clears the tooltip and skips
 * highlighting when the divider lies past the limit on that side, and otherwise picks one of two
 * tooltip texts by whether the owner's style is empty. The background read before highlighting is
 * kept in one shared field, which exit and click put back.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

public class HoverButtonListener implements MouseListener
{
	final SplitPaneSetup owner;

	/**
	 * Shared by every button this listener serves and null until highlightButton first runs, so it
	 * holds only the last hovered button's colour.
	 */
	Color savedBackground;

	private static final String[] STRINGS = {
		decode(""), decode(""), decode(""), decode(""), decode(""),
		decode("")
	};

	public HoverButtonListener(SplitPaneSetup indicatorUI)
	{
		owner = indicatorUI;
	}

	// Reverses the XOR masking of the string table
	private static String decode(String masked)
	{
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 115;
					break;
				case 1:
					key = 21;
					break;
				case 2:
					key = 123;
					break;
				case 3:
					key = 98;
					break;
				default:
					key = 103;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public void mouseClicked(MouseEvent event)
	{
		resetButton((JButton)event.getComponent());
	}

	@Override
	public void mousePressed(MouseEvent event)
	{
	}

	@Override
	public void mouseReleased(MouseEvent event)
	{
	}

	@Override
	public void mouseEntered(MouseEvent event)
	{
		JButton hoverButton = (JButton)event.getComponent();

		if (hoverButton.getName().equals(STRINGS[4]))
		{
			if (owner.splitPane.getDividerLocation() < owner.splitPane.getMinimumDividerLocation())
			{
				owner.firstButton.setToolTipText("");
				return;
			}

			if (owner.style.equals(""))
			{
				owner.firstButton.setToolTipText(STRINGS[1]);
			}
			else
			{
				owner.firstButton.setToolTipText(STRINGS[0]);
			}

			highlightButton(hoverButton);
			return;
		}

		// Components named neither entry 4 nor entry 3 get no tooltip or highlight.
		if (!hoverButton.getName().equals(STRINGS[3]))
		{
			return;
		}

		if (owner.splitPane.getDividerLocation() > owner.splitPane.getMaximumDividerLocation())
		{
			owner.secondButton.setToolTipText("");
			return;
		}

		if (owner.style.equals(""))
		{
			owner.secondButton.setToolTipText(STRINGS[2]);
		}
		else
		{
			owner.secondButton.setToolTipText(STRINGS[5]);
		}

		highlightButton(hoverButton);
	}

	@Override
	public void mouseExited(MouseEvent event)
	{
		JButton hoverButton = (JButton)event.getComponent();
		hoverButton.setBorderPainted(false);
		hoverButton.setOpaque(false);
		// Before any highlight the field is null, leaving the background unchanged.
		if (savedBackground != null)
		{
			hoverButton.setBackground(savedBackground);
		}
	}

	public void highlightButton(JButton hoverButton)
	{
		// A disabled button still saves its colour but stays transparent, so it shows no
		// highlight.
		if (!hoverButton.isEnabled())
		{
			hoverButton.setBorderPainted(false);
			savedBackground = hoverButton.getBackground();
			return;
		}

		hoverButton.setBorderPainted(false);
		savedBackground = hoverButton.getBackground();
		hoverButton.setOpaque(true);
		hoverButton.setBackground(new Color(160,160,255));
	}

	public void resetButton(JButton hoverButton)
	{
		hoverButton.setOpaque(false);
		hoverButton.setBackground(savedBackground);
	}
}
