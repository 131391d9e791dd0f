package com.zalsanix;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * OffsetGrayIcon  
 * Wraps an icon and paints a grayed copy of it behind, shifted by an offset.
 */
public class OffsetGrayIcon implements Icon {
  private Icon icon;
  private int leftOffset = 2;
  private int topOffset  = 2;
  private Icon disabledIcon;
  
  public OffsetGrayIcon(Icon i)
  {
    icon = i;
    if (i == null){
      return;
    }
    // grey out the icon
    disabledIcon = new ImageIcon(GrayFilter.createDisabledImage( ((ImageIcon)icon).getImage()));
  }
  
  public int getIconHeight() {
    return (icon == null ? 0 : icon.getIconHeight()-2 + topOffset);
  }
  public int getIconWidth() {
    return (icon == null ? 0 : icon.getIconWidth()-2 + leftOffset);
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    if (icon == null){
      return;
    }

    disabledIcon.paintIcon(c, g, x-1 + leftOffset, y-1 + topOffset);

    icon.paintIcon(c, g, x-1, y-1);
  }
}
