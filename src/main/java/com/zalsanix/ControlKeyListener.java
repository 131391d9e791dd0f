package com.zalsanix;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Key listener that notices Ctrl+V in the editor.
 */
public class ControlKeyListener implements KeyListener
{
 final Editor                       owner;
 /**
  * Constructor of the class
  * 
  * @param editor Internal frame corresponding to Editor
  */
 protected ControlKeyListener(Editor editor) 
 {
  this.owner=editor;
 }
 
 /**
  * An unimplemented listener method.
  * 
  * @param arg0 key event
  */
 @Override
 public void keyReleased(KeyEvent arg0)
 {
  // not implemented
 }

 /**
  * An unimplemented listener method.
  * 
  * @param arg0 key event
  */
 @Override
 public void keyTyped(KeyEvent arg0)
 {
  // not implemented
 }

 /**
  * Flags an insertion when V follows Ctrl, and remembers the last key code
  */
 @Override
 public void keyPressed(KeyEvent evt)
 {
  if((evt.getKeyCode()==KeyEvent.VK_V)&(owner.undoCount==KeyEvent.VK_CONTROL)) 
  {
   owner.inserting=true; 
  }
  owner.undoCount=evt.getKeyCode();
 }
}
