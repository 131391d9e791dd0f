/*
 * Routes document edits into the EditorFrame's undo manager, either one at a time or grouped in a
 * CompoundEdit so several edits undo as one step. All state lives in flags and counters on the
 * frame. pendingEdit holds the latest edit, singlePending asks for the next edits to be grouped,
 * and compoundOpen marks a group in progress. coalescing sends edits to the counted grouping in
 * coalesceEdit.
 */
package com.zalsanix;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.CompoundEdit;

public class
    UndoListener implements UndoableEditListener {

  final EditorFrame document;

  public UndoListener( EditorFrame document) {
    super();
    this.document = document;
  }

  public void
  undoableEditHappened( UndoableEditEvent undoableEditEvent) {

    boolean expression = true;
    // Edits raised while the frame updates or resets its own text are not recorded.
    if ((expression= document.updatingDoc) | (expression= document.resetting)){
      return;
    }
    document.pendingEdit = undoableEditEvent;

    if (document.coalescing){
      coalesceEdit();
      return;
    }
    addPendingEdit();
  }

  public void
  coalesceEdit() {

    int expr = (document.compoundOpen)?1:0;

    if (expr != 0){
      document.singlePending=false;
      document.compoundEdit.addEdit(document.pendingEdit.getEdit());
      document.editCount+=1;

      // The group is committed when half the edit count equals groupSize; with groupSize 3 that
      // happens at the sixth edit, counting the one that opened the group.
      int mid = document.editCount/2;

      if (document.groupSize==mid){
        commitCompound();
      }
      expr = (document.singlePending)?1:0;
    }
    else{
      expr = (document.singlePending)?1:0;
    }

    if ( expr == 0) {
      return;
    }

    // With no group open but singlePending set, this edit opens a group.
    document.compoundOpen = true;
    document.compoundEdit.addEdit( document.pendingEdit.getEdit());
    document.editCount++;
  }

  public void
  commitCompound() {
    document.compoundEdit.end();
    document.undoManager.addEdit( document.compoundEdit);
    document.undoAction.refreshEnabled();
    document.redoAction.refreshState();
    document.compoundOpen = false;
    document.singlePending = false;
    // A new CompoundEdit is needed because the committed one has ended and accepts no further
    // edits.
    document.compoundEdit = new CompoundEdit();
    document.compoundDirty=false;
    document.coalescing=false;
    document.editCount=0;
    document.groupSize=0;
  }

  public void
  addPendingEdit() {
    boolean expr = document.singlePending ? true : (document.compoundOpen) ? true : false;

    if (!expr){
      document.undoManager.addEdit( document.pendingEdit.getEdit());
      document.undoAction.refreshEnabled();
      document.redoAction.refreshState();
    }
    // With singlePending set, edit A opens a group below; the next edit B then closes it here, so
    // A and B undo together.
    expr = document.compoundOpen;
    if (expr){
      document.compoundEdit.addEdit( document.pendingEdit.getEdit());
      document.compoundEdit.end();
      document.undoManager.addEdit( document.compoundEdit );

      document.undoAction.refreshEnabled();
      document.redoAction.refreshState();
      document.compoundOpen = false;
      document.singlePending = false;
      document.compoundEdit = new CompoundEdit();
      document.compoundDirty=false;
    }
    expr = document.singlePending;
    if (expr){
      document.compoundOpen = true;
      document.compoundEdit.addEdit( document.pendingEdit.getEdit());
    }
  }
}
