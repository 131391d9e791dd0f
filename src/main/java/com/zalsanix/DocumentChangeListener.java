/*
 * All three document callbacks do the same two steps on the editor Flags object, whether text was
 * inserted, removed or restyled: set modified, then call updateTitle.
 */
package com.zalsanix;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Marks the editor as "modified" and refreshes it
 * whenever the document is changed
 */
class DocumentChangeListener implements DocumentListener {
  Flags editor;

  final Flags owner;

  DocumentChangeListener(Flags owner, Flags editor) {
    this.owner = owner;
    this.editor = editor;
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
    // The flag is set before updateTitle, so the refreshed title already sees the new state.
    editor.modified = true;
    editor.updateTitle();
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
    editor.modified = true;
    editor.updateTitle();
  }

  @Override
  public void changedUpdate(DocumentEvent arg0) {
    editor.modified = true;
    editor.updateTitle();
  }
}
