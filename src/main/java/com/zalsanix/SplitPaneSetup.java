package com.zalsanix;

import javax.swing.plaf.basic.BasicSplitPaneDivider;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JSplitPane;

public class SplitPaneSetup {
   String style;
   JButton secondButton, firstButton;
   JSplitPane splitPane;
   GridLayout gridLayout;
   public void attach(JSplitPane splitPane) {
      this.splitPane = splitPane;
      BasicSplitPaneDivider divider =
         (BasicSplitPaneDivider)this.splitPane.getComponent(2);
      styleButtons(divider);
   }
   public void styleButtons(Component comp) {
      Component compArray[] = null;
      if (comp instanceof Container) {
         compArray = ((Container) comp).getComponents();


         if (compArray != null) {
            for (int i = 0; i < compArray.length; i++) {
               if (compArray[i] instanceof JButton) {
                  if (i == 0) {
                     firstButton = (JButton) compArray[i];
                     if (style.equals(""))
                        gridLayout = new GridLayout(1, 2);
                     else
                        gridLayout = new GridLayout(2, 1);
                     firstButton.getParent().setLayout(gridLayout);

                     firstButton.setBorderPainted(false);
                     firstButton.addMouseListener(new HoverButtonListener(this));
                     firstButton.setName(texts[4]);

                     if (style.equals(""))
                        firstButton.setToolTipText(texts[5]);
                     else
                        firstButton.setToolTipText(texts[1]);
                  } else {
                     secondButton = (JButton) compArray[i];
                     secondButton.setBorderPainted(false);
                     secondButton.addMouseListener(new HoverButtonListener(this));
                     secondButton.setName(texts[3]);
                     if (style.equals(""))
                        secondButton.setToolTipText(texts[0]);
                     else
                        secondButton.setToolTipText(texts[2]);
                  }
               }
            }

         }
      }
      if (comp instanceof JSplitPane) {
         compArray = ((JComponent) comp).getComponents();
         if (compArray != null)
            for (int i = 0; i < compArray.length; i++) {
               if (compArray[i] instanceof JButton) {
                  JButton button = (JButton) compArray[i];
               }
               styleButtons(compArray[i]);
            }
         return;
      }
      if (!(comp instanceof JComponent))
         return;
      compArray = ((JComponent) comp).getComponents();
      if (compArray != null)
         for (int i = 0; i < compArray.length - 1; i++) {
            if (compArray[i] instanceof JButton) {
               JButton button = (JButton) compArray[i];
            }
         }
      if (comp instanceof JMenu) {
         compArray = ((JMenu) comp).getMenuComponents();
      } else if (comp instanceof Container) {
         compArray = ((Container) comp).getComponents();
      }
      if (compArray == null)
         return;
      for (int i = 0; i < compArray.length; i++)
         styleButtons(compArray[i]);
   }
   private static final String[] texts;
   // decodes the XOR-masked string table
   static {
      String encoded[] = {"", "", "", "", "", ""};
      texts = new String[encoded.length];
      for (int n = 0; n < encoded.length; n++) {
         char data[] = encoded[n].toCharArray();
         for (int ii = 0; ii < data.length; ii++) {
            data[ii] ^= switch (ii%5) {case 0 -> 0x4C; case 1 -> 0x0F; case 2 -> 0x31; case 3 -> 0x61; default -> 0x59;};
         }
         texts[n] = new String(data).intern();
      }
   }
}
