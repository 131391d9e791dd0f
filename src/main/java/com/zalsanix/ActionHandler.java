package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Handles two action commands of the workspace frame:
 * the first one reloads the frame, the second one opens the about dialog
 * on the frame's content pane.
 */
public class ActionHandler implements ActionListener, ItemListener {
   final ButtonPanel2 frame;
     
   public ActionHandler(ButtonPanel2 frame){
      this.frame = frame;
   }
   
   public void actionPerformed(ActionEvent evt){
       if(evt.getActionCommand().equals(actionCommands[0])){
           frame.forceReload();
       }else if(evt.getActionCommand().equals(actionCommands[1])){
           new AboutDialog(frame.getContentPane());
       }
   }
      
   public void itemStateChanged(ItemEvent evt){}
   
   
   private static String[] actionCommands;
   static{
      actionCommands = new String[]{decode(""), decode("")};
   }

   // XOR-decodes an obfuscated string literal
   private static String decode(String encoded){
      int[] key = {15, 62, 55, 8, 18};
      char[] chars = encoded.toCharArray();
      for(int i = 0; i < chars.length; i++){
         chars[i] = (char)(chars[i] ^ key[i % 5]);
      }
      return new String(chars).intern();
   }
}
