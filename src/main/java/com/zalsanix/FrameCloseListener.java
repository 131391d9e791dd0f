package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/** Closes the current internal frame and updates the window menus.
 */
public class FrameCloseListener implements ActionListener
{
 final MainWindow owner;
 // obfuscated string table, decoded on class load
 private static final String[] STRINGS = { decode(""), decode("") };

 /**
  * @param mainWindow  the main window
  */
 public FrameCloseListener(MainWindow mainWindow)
 {
  this.owner=mainWindow;
 }

 /**
  * respond to the close command
  * 
  * @param  e action event
  */
 @Override
 public void actionPerformed(ActionEvent e) 
 {
  owner.clearWindowState();
  owner.window.setTitle(MainWindow.defaultTitle); 
  owner.savedTitle=owner.currentFrame.getTitle();
  owner.frameRemoved=true;
  // remove frame from amongst others and repaint
  MainWindow.frame.remove(owner.currentFrame);
  MainWindow.frame.repaint();
  // update effects of frame removal
  owner.allFrames=MainWindow.frame.getAllFrames();
  owner.frameCount=owner.allFrames.length;
  // update menus
  int                                 windowMenuLength=0;
  boolean                             removeMode=true;
  if (STRINGS[1].equals(e.getActionCommand()))
  {
   for (int y=0; y<=owner.windowItemCount; y++) 
   {
    if(owner.windowItems[y].isSelected()==true) 
    {
     owner.windowMenu.remove(owner.windowItems[y]);
     windowMenuLength=MainWindow.frame.getAllFrames().length;
     // rebuild menu if necessary
     if(windowMenuLength==0) 
     { 
      owner.rebuildWindowMenu();
     }
     MainWindow.windowNames.put(owner.windowItems[y].getName(), " ");
     windowMenuLength=owner.viewMenu.getComponentCount()-1;
     owner.menuComponents=owner.viewMenu.getComponents();
     for(int j=0; j<=windowMenuLength; j++) 
     {
      owner.currentMenuItem=(JMenuItem)owner.menuComponents[j];
      if(owner.windowItems[y].getName().equals(owner.currentMenuItem.getName())) 
      {
       removeMode=true; 
      } 
      else 
      { 
       removeMode=false; 
      }
      if(removeMode==true) 
      {
       owner.viewMenu.remove(owner.menuComponents[j]);
      }
     }
     owner.viewMenu.repaint();
     owner.viewMenu.validate();
     owner.windowMenu.repaint();
     owner.windowMenu.validate();
     MainWindow.frame.repaint();
     owner.refreshWindowMenu();
    }
   }
   // cycled through frame list, no frames remaining
   if(owner.frameCount==0) 
   {
    // no open frames, disable everything
    owner.emptyState=true;
    owner.dirty=false;
    owner.enabledFlag=false;
    owner.disableToolbars();
    owner.updateStatus();
    if (MainWindow.debugMode)
    {
     owner.applyOptions();
    }
    return;
   }
   // activate the first remaining frame
   owner.activeFrame=owner.allFrames[0];
   owner.activeIndex=owner.frameCount-1;
   owner.activeFrame.firePropertyChange(STRINGS[0],false,true);
   return;
  } 
  else 
  {
   MainWindow.frame.repaint();
   owner.lastCommand=e.getActionCommand();
  }
  owner.refreshMenus();
 } 

 // decodes an entry of the string table
 private static String decode(String encoded)
 {
  char[] chars = encoded.toCharArray();
  for (int i = 0; i < chars.length; i++)
  {
   int key;
   switch (i % 5)
   {
    case 0:
     key = 47;
     break;
    case 1:
     key = 121;
     break;
    case 2:
     key = 2;
     break;
    case 3:
     key = 108;
     break;
    default:
     key = 113;
     break;
   }
   chars[i] = (char) (chars[i] ^ key);
  }
  return new String(chars).intern();
 }
}
