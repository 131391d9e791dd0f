package com.zalsanix;

import java.awt.event.FocusEvent;

import javax.swing.text.DefaultCaret;

class HideOnFocusLostCaret2 extends DefaultCaret {
    final EditorFrame sqlfWrapper;

    HideOnFocusLostCaret2(EditorFrame editorFrame) {
        this.sqlfWrapper = editorFrame;
    }

    @Override
    public void focusLost(FocusEvent focusEvent) {
        setVisible(false);
    }
}
