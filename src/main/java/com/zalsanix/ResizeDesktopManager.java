/*
 * Extends the default desktop manager in two ways. A client property on each frame is set to TRUE
 * when resizing begins and FALSE when it ends, and at the end a ColumnWidthAdjuster receives the
 * frame's hashCode and final width. Icon placement starts at the container's bottom-left corner
 * and steps right past each icon that overlaps the candidate box, wrapping one row up when the box
 * would run past the right edge.
 */
package com.zalsanix;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.DefaultDesktopManager;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;

/**
 * Desktop manager that marks internal frames while they are being resized and
 * hands the frame's new width to a ColumnWidthAdjuster when resizing ends.
 * Icons of minimized frames are placed along the bottom of the desktop,
 * next to each other, without overlapping other icons.
 */
public class ResizeDesktopManager extends DefaultDesktopManager{
   Rectangle previousBounds;
   
   public void beginResizingFrame(JComponent f, int direction) {
      // The same key is read in setBoundsForFrame; before a frame's first resize the property is
      // null.
      f.putClientProperty(resizingKey, Boolean.TRUE);
   }
   
   public void endResizingFrame(JComponent f) {
      f.putClientProperty(resizingKey, Boolean.FALSE);
      new ColumnWidthAdjuster(((JInternalFrame)f).hashCode(), f.getWidth());
   }

   public void setBoundsForFrame(JComponent f,
                                 int newX, int newY,
                                 int newWidth, int newHeight) {
      if(!(f instanceof JInternalFrame)){
         super.setBoundsForFrame(f, newX, newY, newWidth, newHeight);
         return;
      }
      JInternalFrame frame = (JInternalFrame)f;
      // previousBounds is overwritten on every call for an internal frame with whatever the base
      // class has stored for that frame.
      previousBounds = getPreviousBounds(frame);
      boolean flag = false;
      Object value = frame.getClientProperty(resizingKey);
      // Whether the property is null, TRUE or FALSE, the bounds reach the base class unchanged.
      if(value==null){
         Dimension d = frame.getDesktopPane().getSize();
         super.setBoundsForFrame(f, newX, newY, newWidth, newHeight);
         return;
      }

      if(value instanceof Boolean){
         flag = ((Boolean)value).booleanValue();
      }
      Dimension d = frame.getDesktopPane().getSize();
      super.setBoundsForFrame(f, newX, newY, newWidth, newHeight);
   }
   
   private static final String resizingKey;
   static{
      resizingKey = decode("");
   }

   // XOR-decodes an obfuscated string literal
   private static String decode(String encoded){
      int[] key = {11, 21, 104, 65, 82};
      char[] chars = encoded.toCharArray();
      for(int i = 0; i < chars.length; i++){
         chars[i] = (char)(chars[i] ^ key[i % 5]);
      }
      return new String(chars).intern();
   }
   
   public Rectangle getBoundsForIconOf(JInternalFrame f) {
      JInternalFrame.JDesktopIcon icon = f.getDesktopIcon();
      Dimension frame = icon.getPreferredSize();
      Container d = f.getParent();
      if(d == null){
         return new Rectangle(0,0, frame.width, frame.height);
      }
     
      Rectangle b = d.getBounds();
      Component[] comps = d.getComponents();
      Rectangle boundsBox = null;
      JInternalFrame.JDesktopIcon comp = null;
      int x = 0;
      // The first candidate sits at x = 0, flush with the container's bottom edge.
      int y = b.height - frame.height;
      int w = frame.width;
      int h = frame.height;
      int i = 0;
      boolean done = false;
      while(!done){
         boundsBox = new Rectangle(x, y, w, h);
         done = true;
         // Frames are checked through their desktop icons and bare icons directly, skipping the
         // icon being placed; the first overlap sets done to false and stops the scan, while no
         // overlap leaves done true.
         for(i = 0; i < comps.length; i++){
            if(comps[i] instanceof JInternalFrame){
               comp = ((JInternalFrame)comps[i]).getDesktopIcon();
               if(!comp.equals(icon)){
                  boolean status = boundsBox.intersects(comp.getBounds()); 
                  if(status){
                    status = false;
                  }else{
                    continue;
                  }
                  done = status;
                  break;
               }
            }else if(comps[i] instanceof JInternalFrame.JDesktopIcon){
               comp = (JInternalFrame.JDesktopIcon)comps[i];
               if(!comp.equals(icon)){
                  boolean status = boundsBox.intersects(comp.getBounds());
                  if(status){
                    status = false;
                  }else{
                    continue;
                  }
                  done = status;
                  break;
               }
            }
         }
         
         // comp is the last icon examined, which after an overlap is the overlapping one, so x
         // moves past it. Example: container 500 wide, icons 160 wide: an overlap at x = 320 moves
         // x to 480, and 480 + 160 > 500 wraps to x = 0 one icon height higher. With no frames or
         // icons comp stays null and the first box is returned.
         if(comp != null){
            x += comp.getBounds().width;
            if(x + w > b.width){
              x = 0;
              y -= h;
            }
         }else{
            break;
         }
      }
      return boundsBox;
   }
}
