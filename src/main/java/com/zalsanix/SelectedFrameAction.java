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
        if (AppState.queryFrames.containsKey(String.valueOf(AppState.currentId))) {
          EditorFrame query = (EditorFrame) AppState.queryFrames.get(String.valueOf(AppState.currentId));
          query.setRedoEnabled(query.redoEnabled);
        }
        if (!AppState.editorFrames.containsKey(String.valueOf(AppState.currentId))) return;
        Editor editorFrame = (Editor) AppState.editorFrames.get(String.valueOf(AppState.currentId));
        editorFrame.setCaretPosition(editorFrame.caretOffset);
      }
    }
}
