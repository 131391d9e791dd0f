/*
 * Keeps DbBrowserFrame.auxTabPane pointing at the tabbed pane whose selection last changed; the
 * selected index itself is not read here.
 */
package com.zalsanix;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

  class TabChangeListener3 implements ChangeListener {

         final DbBrowserFrame frame;

         TabChangeListener3 (DbBrowserFrame frame) {

         this.frame = frame;
    }

    @Override
    public void stateChanged (ChangeEvent e) {
          frame.auxTabPane    = (JTabbedPane) e.getSource ();
    }
  }
