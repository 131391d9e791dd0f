/*
 * Shows the splash window on its own thread. run stacks a reflection panel over a color bar, adds
 * the window's status label to the bar, places the window at its stored origin and size, shows it,
 * waits, then hides it.
 */
package com.zalsanix;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

class SplashRunner extends Thread {
   final SplashWindow frame;
   SplashRunner(SplashWindow splash) {
      this.frame = splash;
   }
   @Override
   public void run() {
      ReflectionPanel reflPanel = new ReflectionPanel(this);
      JPanel panel = new ColorBarPanel(this);
      JPanel mainPanel = new JPanel();
      mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
      mainPanel.add(reflPanel);
      mainPanel.add(panel);
      frame.setContentPane(mainPanel);
      mainPanel.setBorder(
         BorderFactory.createLineBorder(frame.shadowColor, 1)
      );
      // caption is the layout constraint under which the color bar panel places the status label.
      panel.add(frame.statusLabel, caption);
      frame.setBounds(
         frame.originX,
         frame.originY,
         frame.width,
         frame.height
      );
      frame.setVisible(true);
      try {
         // The wait length comes from SplashWindow.getMode; a negative value makes sleep throw,
         // and since that is caught, the window is hidden at once.
         Thread.sleep(SplashWindow.getMode(frame));
      } catch (Exception exc) {}
      frame.setVisible(false);
   }
   private static final String caption;
   // decodes the XOR-masked caption
   static {
      char data[] = "".toCharArray();
      for (int ii = 0; ii < data.length; ii++) {
         data[ii] ^= switch (ii%5) {case 0 -> 0x23; case 1 -> 0x4F; case 2 -> 0x6A; case 3 -> 0x65; default -> 0x07;};
      }
      caption = new String(data).intern();
   }
}
