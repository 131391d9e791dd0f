/*
 * Receives every undoable edit from an Editor and sends it to the editor's undo manager, either on
 * its own or grouped inside the editor's CompoundEdit. All grouping state lives in Editor fields.
 * suppressEvents marks an open group, printing asks for a group to be opened, and undoIndex counts
 * the edits put in the group against the target fontSizeIndex. Edits arriving while a file loads
 * or the editor resets are dropped. When italicOn or skipFlag is set, the counted path in
 * recordEdit is taken; otherwise addEditToHistory is used.
 */
package com.zalsanix;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.CompoundEdit;

// Records undoable edits, grouping some of them into compound edits.
public class UndoRecorder implements UndoableEditListener {
    public UndoRecorder(Editor editor) {
        this.state = editor;
    }

    @Override
    public void undoableEditHappened(UndoableEditEvent e) {
        if (this.state.loadingFile | this.state.resetting)
            return;
        // The event is stored on the editor because recordEdit and addEditToHistory take no
        // argument, so it must be set before either call.
        this.state.undoEvent = e;       // remember the event
        if (Flags.skipFlag || this.state.italicOn)
            recordEdit();
        else addEditToHistory();
    }

    // Adds the edit to the current compound edit, flushing it once the
    // counter reaches the configured size.
    public void recordEdit() {
        // Inside an open group each call adds its edit and bumps undoIndex, and the group closes
        // when undoIndex / 2 equals fontSizeIndex. With fontSizeIndex 3, opening sets undoIndex to
        // 1, and the following calls take it through 2 to 6, where 6 / 2 == 3 triggers the flush.
        boolean proceed = this.state.suppressEvents;

        if (proceed) {
            this.state.printing = false;
            this.state.compoundEdit.addEdit(this.state.undoEvent.getEdit());
            this.state.undoIndex++;

            if (Flags.skipFlag || this.state.fontSizeIndex == this.state.undoIndex / 2) {
                flushCompound();
            }
            proceed = this.state.printing;
        } else {
            proceed = this.state.printing;
        }

        if (!proceed)
            return;

        // With no group open and printing set, a group is opened with this edit as its first
        // member.
        this.state.suppressEvents = true;
        this.state.compoundEdit.addEdit(this.state.undoEvent.getEdit());

        this.state.undoIndex++;
    }

    // Ends the compound edit, hands it to the undo manager and resets the grouping state.
    public void flushCompound() {
        this.state.compoundEdit.end();                    // finish cycle
        this.state.undoManager.addEdit(this.state.compoundEdit);

        // Both save actions are refreshed after each push to the undo manager so their state
        // follows the new history.
        this.state.saveAction.refreshState();
        this.state.saveAsAction.refreshState();

        this.state.suppressEvents = false;
        this.state.printing = false;
        this.state.compoundEdit = new CompoundEdit();        // reset compound edit
        this.state.inserting = false;
        this.state.italicOn = false;
        this.state.undoIndex = 0;
        this.state.fontSizeIndex = 0;
    }

    // Add the event to the undoManager.
    public void addEditToHistory() {
        boolean active;
        active = this.state.printing;
        // With no group open and none requested, the edit goes straight into the undo manager.
        if (!active) {
            active = this.state.suppressEvents;
            if (!active) {
                this.state.undoManager.addEdit(this.state.undoEvent.getEdit());
                this.state.saveAction.refreshState();
                this.state.saveAsAction.refreshState();
            }
            active = this.state.suppressEvents;
        } else active = this.state.suppressEvents;

        // If a group is open, this edit is its last member, and the group is closed and pushed.
        // This path does not reset italicOn, undoIndex or fontSizeIndex, unlike flushCompound.
        if (active) {
            this.state.compoundEdit.addEdit(this.state.undoEvent.getEdit());
            this.state.compoundEdit.end();                    // finish cycle
            this.state.undoManager.addEdit(this.state.compoundEdit);
            this.state.saveAction.refreshState();
            this.state.saveAsAction.refreshState();
            this.state.suppressEvents = false;
            this.state.printing = false;
            this.state.compoundEdit = new CompoundEdit();    // reset compound edit
            this.state.inserting = false;
        }
        active = this.state.printing;

        // printing is still true only if no group was open, so a new group starts here with this
        // edit instead of a direct add.
        if (active) {
            this.state.suppressEvents = true;
            this.state.compoundEdit.addEdit(this.state.undoEvent.getEdit());
        }
    }

    final Editor state;
}
