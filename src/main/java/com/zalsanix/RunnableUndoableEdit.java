/*
 * Wraps a pair of optional callbacks as an undoable edit. Undo and redo first let
 * AbstractUndoableEdit check and flip its state, then run the matching callback if one was given,
 * then have ChangeNotifyingDocument fire a change for the held document. Because isSignificant
 * returns false, an UndoManager undoes this edit together with a neighbouring significant edit
 * rather than as a step by itself.
 */
package com.zalsanix;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

 /**
      * An insignificant UndoableEdit that notifies the document of a change
      * whenever it is undone or redone.
      */
     class RunnableUndoableEdit extends AbstractUndoableEdit
     {
         private final Runnable undoAction;
         private final Runnable redoAction;

         final ChangeNotifyingDocument document;
    

         public RunnableUndoableEdit (ChangeNotifyingDocument document, Runnable undoAction, Runnable redoAction)
         {

                       this.document = document;
                 
             this.undoAction = undoAction;
             this.redoAction = redoAction;
         }
         @Override
         public void undo () throws CannotUndoException
         {          
             // super.undo throws CannotUndoException when canUndo is false, so the callback and
             // the notification run only for a valid undo.
             super.undo ();
             // A null callback is allowed, and the change notification still fires.
             if (undoAction != null)
                 undoAction.run ();
         
             ChangeNotifyingDocument.fireChangedOf(document);
                     
         }
         @Override
         public void redo () throws CannotRedoException
         {
             // super.redo throws CannotRedoException when canRedo is false, which skips the steps
             // below.
             super.redo ();
             if (redoAction != null)
                 redoAction.run ();
    
             ChangeNotifyingDocument.fireChangedOf(document);
        
         }
         @Override
         public boolean isSignificant()
         {
             return false;
         };
     };
