package com.zalsanix;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;

/**
 * Wait cursor handling for the main frame
 */
public class Dialogs 
{

 private static final MouseAdapter   blockingListener = new IdleMouseAdapter();

 /**
  * Change the display to wait mode.
  *
  * @param waitMode true for wait mode, false for default selection mode
  */
 public static void setWaitMode(boolean waitMode) 
 {
  if (waitMode) 
  {
   MainWindow.frame.getRootPane().getGlassPane().setCursor(new Cursor(Cursor.WAIT_CURSOR));
   MainWindow.frame.getRootPane().getGlassPane().setVisible(true);
   MainWindow.frame.getRootPane().getGlassPane().addMouseListener(new NoOpMouseAdapter());
  } 
  else 
  {
   MainWindow.frame.getRootPane().getGlassPane().setCursor(Cursor.getDefaultCursor());
   MainWindow.frame.getRootPane().getGlassPane().setVisible(false);
   MainWindow.frame.getRootPane().getGlassPane().removeMouseListener(blockingListener);
  }
 }

}
