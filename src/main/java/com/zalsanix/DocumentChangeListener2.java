package com.zalsanix;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Marks the text editor as "modified" and refreshes its title
 * whenever the document is changed
 */
class DocumentChangeListener2 implements DocumentListener {
  Editor editor;
  final Editor owner;

  DocumentChangeListener2(Editor owner, Editor editor) {
    this.owner = owner;
    this.editor = editor;
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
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
