/*
 * Undo action for an EditorFrame that starts disabled. Each use asks the frame's undoManager to
 * undo, then syncs its own enabled state, the frame's undoEnabled flag, the redo action and the
 * active editor. When skipFlag is off, refreshEnabled mirrors undoManager.canUndo into both the
 * action and the frame.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotUndoException;

class UndoAction extends AbstractAction {
 
   final EditorFrame frame;
	
   public UndoAction(EditorFrame frame) {
	
    // The first decoded string names the action, and refreshEnabled stores it again under the key
    // strings[1].
    super(strings[0]);
    this.frame = frame;
	
    // The frame flag and the action both start disabled, so they agree until the first refresh.
    this.frame.undoEnabled = false;
    this.frame.setUndoEnabled(this.frame.undoEnabled);
	
	setEnabled(false);
   }
   
   @Override
   public void actionPerformed(ActionEvent e)
    { 
     UndoAction undoAction = this;
    
     try 
	 { 
      undoAction.frame.undoManager.undo(); 
     } 
     catch (CannotUndoException exc) { 
     }
       	
     // Runs even when the undo failed and its exception was swallowed. Redo is refreshed
     // afterwards because an undo can make a redo possible.
     undoAction.refreshEnabled();
     undoAction.frame.redoAction.refreshState();
	 undoAction.frame.updateEditor(undoAction.frame.activeEditor);
   }

   protected void refreshEnabled()
	 { 
     if (!EditorFrame.skipFlag) 
	 {
      // When undo is possible, this enables both the action and the frame flag and returns early,
      // so the name is not re-stored on that path.
      if (frame.undoManager.canUndo()) 
	  {
       setEnabled(true);
     
        this.frame.undoEnabled = true;
        this.frame.setUndoEnabled(this.frame.undoEnabled);
        return;
      }
      setEnabled(false); 
      this.frame.undoEnabled = false;
   }
   // Reached when undo is impossible or skipFlag is set. With skipFlag, the action and the flag
   // keep their values and only the frame is notified again.
   frame.setUndoEnabled(this.frame.undoEnabled);
   putValue(strings[1], strings[0]);
   }
   
   private static final String[] strings={
   ",`MWI^I,hVAI^U"
  ,"1(3K^9:3l"  
   };

   static {
    for (int i = 0; i < strings.length; i++)
     strings[i] = decode(strings[i]);
   }

   // strings are stored XOR-masked with a five-step key
   private static String decode(String s)
    {
     char[] chars = s.toCharArray();
     for (int i = 0; i < chars.length; i++)
      {
       int key;
       // Index i uses key 109, 83, 95, 73 or 102 according to i mod 5, so index 7 uses 95.
       switch (i % 5) {
        case 0: key = 109; break;
        case 1: key = 83; break;
        case 2: key = 95; break;
        case 3: key = 73; break;
        default: key = 102; break;
       }
       chars[i] = (char) (chars[i] ^ key);
      }
     return new String(chars).intern();
    }
 }
