/*
 * On a mouse click, returns focus to the editor window registered under AppState.activeFrameId. An
 * EditorFrame found in editorFrames has its editor focused at its stored caretPos. An Editor found
 * in textEditorFrames has its caret restored to caretOffset. Both maps are keyed by the id's
 * string form and both are checked, so an id present in both triggers both actions. The other
 * mouse callbacks do nothing.
 */
package com.zalsanix;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

 public class PaneMouseListener implements MouseListener
{


    @Override
    public  void mouseClicked (MouseEvent e){

        
        Editor dialogPane;

      
    
        if(AppState .editorFrames .containsKey(String.valueOf(AppState .activeFrameId)))
        {   
            EditorFrame rowDialogInstance =  ((EditorFrame)AppState .editorFrames.get(String.valueOf (AppState .activeFrameId)));

            rowDialogInstance.focusEditorAt(rowDialogInstance.caretPos);

            }
   

        if(AppState .textEditorFrames.containsKey(String.valueOf(AppState .activeFrameId)))
        {   
           dialogPane =

            ((Editor)AppState .textEditorFrames.get(String.valueOf (AppState .activeFrameId)));

            dialogPane.restoreCaret(dialogPane.caretOffset);

         } 
    }
    
              @Override
          public void mouseEntered(MouseEvent e)
              {
                   
              }
              @Override
          public void mouseExited(MouseEvent e)
          {
                    
          }
              @Override
          public void mousePressed(MouseEvent e)
          {
                    
          }
              @Override
          public void mouseReleased(MouseEvent e)
          {
                    
          }
    
};
