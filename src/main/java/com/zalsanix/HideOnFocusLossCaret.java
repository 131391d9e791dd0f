/*
 * Swing caret holding an Editor reference that hides itself whenever its text component loses
 * keyboard focus.
 */
package com.zalsanix;

import java.awt.event.FocusEvent;

import javax.swing.text.DefaultCaret;

class HideOnFocusLossCaret extends DefaultCaret {
	final Editor editor;
    
    HideOnFocusLossCaret(Editor editor) {
        super();
        this.editor = editor;
    }

      public void focusLost(FocusEvent fe) {
        setVisible(false);
      }
    }
