/*
 * Gives a button a hover effect. On entry an enabled button shows a gray-offset copy of its icon
 * and turns opaque, while a disabled one gets a gray line border instead; on exit the saved icon
 * returns and opacity is turned off.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;

public class ButtonHoverListener implements MouseListener {
   Icon savedIcon;
   Color savedBackground;

   @Override
   public void mouseClicked(MouseEvent e) {}

   @Override
   public void mouseEntered(MouseEvent e) {
      JButton button = (JButton) e.getComponent();
      // The icon is saved in both cases so that mouseExited can restore it whether or not the
      // button was enabled.
      savedIcon = button.getIcon();
      if (button.isEnabled()) {
         button.setIcon(new OffsetGrayIcon(savedIcon));
         button.setOpaque(true);
      } else {
         button.setBorder(BorderFactory.createLineBorder(Color.GRAY));
         savedBackground = button.getBackground();
      }
   }

   @Override
   public void mouseExited(MouseEvent e) {
      JButton button = (JButton) e.getComponent();
      button.setIcon(savedIcon);
      button.setOpaque(false);
   }

   @Override
   public void mousePressed(MouseEvent e) {}

   @Override
   public void mouseReleased(MouseEvent e) {}
}
