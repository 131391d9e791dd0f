package com.zalsanix;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

class SplashRunner extends Thread {
   final SplashWindow splash;
   SplashRunner(SplashWindow splash) {
      this.splash = splash;
   }
   @Override
   public void run() {
      ReflectionPanel reflPanel = new ReflectionPanel(this);
      JPanel panel = new ColorBarPanel(this);
      JPanel mainPanel = new JPanel();
      mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
      mainPanel.add(reflPanel);
      mainPanel.add(panel);
      splash.setContentPane(mainPanel);
      mainPanel.setBorder(
         BorderFactory.createLineBorder(splash.shadowColor, 1)
      );
      panel.add(splash.statusLabel, caption);
      splash.setBounds(
         splash.originX,
         splash.originY,
         splash.width,
         splash.height
      );
      splash.setVisible(true);
      try {
         Thread.sleep(SplashWindow.getMode(splash));
      } catch (Exception exc) {}
      splash.setVisible(false);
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
