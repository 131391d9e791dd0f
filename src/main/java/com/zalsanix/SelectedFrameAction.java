/*
 * Reacts to an action only while a desktop frame is selected. If an EditorFrame is registered
 * under the active frame id, its redo state is set from redoAvailable; then a text Editor under
 * the same id, if any, gets its caret restored to its saved offset.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class SelectedFrameAction extends AbstractAction {
final AppState owner;
    public SelectedFrameAction(AppState theApp) {
        super();
owner=theApp;
    }  
 
    @Override
    public void actionPerformed(ActionEvent e) {
      if (AppState.desktop.getSelectedFrame() != null) {
        if (AppState.editorFrames.containsKey(String.valueOf(AppState.activeFrameId))) {
          EditorFrame query = (EditorFrame) AppState.editorFrames.get(String.valueOf(AppState.activeFrameId));
          query.setRedoEnabled(query.redoAvailable);
        }
        if (!AppState.textEditorFrames.containsKey(String.valueOf(AppState.activeFrameId))) return;
        Editor editorFrame = (Editor) AppState.textEditorFrames.get(String.valueOf(AppState.activeFrameId));
        editorFrame.restoreCaret(editorFrame.caretOffset);
      }
    }
}
