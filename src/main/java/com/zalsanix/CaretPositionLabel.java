/*
 * Shows the caret's one-based line and column in a lowered-bevel label, joined by separator. Each
 * caret update first runs one of two state-tracking methods, chosen by the editor's boldOn and
 * italicOn flags. It then recomputes line and column from the document's root element, writes the
 * intermediate values into many editor fields, and switches the editor to its editing or loaded
 * state. Both tracking methods compare the caret's hashCode with the value stored on the previous
 * call, and they update dirtyFlag, pendingFlag, searching, finding and printing on the shared
 * editor.
 */
package com.zalsanix;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

// Provides current caret position as a label
public class CaretPositionLabel extends JLabel implements CaretListener
{
    final Editor editor;

    public CaretPositionLabel(Editor editor,
                              String initialPosition)
    {
        super(initialPosition);
        this.editor = editor;
        setBorder(BorderFactory.createLoweredBevelBorder());
    }

    // Called each time when the caret is moved
    @Override
    public void caretUpdate(CaretEvent e)
    {
        // With boldOn and italicOn set, only an undoIndex of 0 sets printing. With boldOn alone,
        // refreshSelectionState runs. Without boldOn, refreshCaretState runs. With both flags set
        // and a nonzero undoIndex, neither method runs.
        if (editor.boldOn)
        {
            if (editor.italicOn)
            {
                if (editor.undoIndex == 0)
                    editor.printing = true;
            }
            else
                refreshSelectionState();
        }
        else
            refreshCaretState();
        editor.document = editor.editor.getDocument();
        editor.currentElement = editor.document.getDefaultRootElement();
        editor.selectionStart = editor.editor.getCaretPosition();
        // getElementIndex gives the zero-based line holding the offset. For example, caret offset
        // 12 on a line starting at 10 gives r = 1, markPosition 12 - 10 + 1 = 3 and a displayed
        // line of 2.
        int r = editor.currentElement.getElementIndex(
                            editor.selectionStart);
        editor.selectionEnd = r;
        editor.lineElement = editor.currentElement.getElement(
                            editor.selectionEnd);
        editor.lineStart = editor.lineElement.getStartOffset();
        editor.lineEnd = editor.lineElement.getEndOffset();
        editor.markPosition = editor.selectionStart - editor.lineStart + 1;
        // The increment comes after getElement, so the lookup uses the zero-based index and the
        // label shows the one-based number.
        editor.selectionEnd = editor.selectionEnd + 1;
        String St = editor.selectionEnd + separator + editor.markPosition;
        setText(St);
        editor.caretOffset = editor.selectionStart;
        int l = editor.editor.getDocument().getLength();
        // A non-empty document sets the editing state. An empty but modified one sets the loaded
        // state. An empty, unmodified one changes neither.
        if ((l > 0) || editor.modified)
            if (l > 0)
                editor.setEditingState();
            else
                editor.setLoadedState();
    }
    // For caret position
    public void refreshCaretState()
    {
        // Once printing is set, both refresh methods return at once on every later update until
        // other code clears it.
        if (editor.printing)
            return;
        // dirtyFlag is true only when the caret's hashCode equals the value stored on the previous
        // call. The stored value is then replaced.
        if (editor.editor.getCaret().hashCode() - editor.caretPosition == 0)
            editor.dirtyFlag = true;
        else
            editor.dirtyFlag = false;
        editor.caretPosition = editor.editor.getCaret().hashCode();
        // When the selection has just gone (finding was true but nothing is now selected),
        // pendingFlag is raised. finding then copies searching so the next call can compare
        // against it.
        if (editor.editor.getSelectedText() == null)
        {
            editor.searching = false;
            if (editor.finding)
                editor.pendingFlag = true;
        }
        else
            editor.searching = true;
        if (editor.searching)
            editor.finding = true;
        else
            editor.finding = false;
        // printing is set and pendingFlag consumed only when dirtyFlag and pendingFlag both hold
        // and either inserting or boldOn is set.
        if (editor.dirtyFlag)
            if (editor.pendingFlag)
                if (editor.inserting)
                {
                    editor.printing = true;
                    editor.pendingFlag = false;
                }
                else
                    if (editor.boldOn)
                    {
                        editor.printing = true;
                        editor.pendingFlag = false;
                    }
    }
    // For caret position in case of text selection
    public void refreshSelectionState()
    {
        if (editor.printing)
            return;
        if (editor.editor.getCaret().hashCode() - editor.caretPosition == 0)
            editor.dirtyFlag = true;
        else
            editor.dirtyFlag = false;
        editor.caretPosition = editor.editor.getCaret().hashCode();
        // Unlike refreshCaretState, no selection returns early here, and any selection sets
        // pendingFlag, so the final test depends on dirtyFlag and the inserting or boldOn flags.
        if (editor.editor.getSelectedText() == null)
            return;
        else
        {
            editor.pendingFlag = true;
        }
        if (editor.dirtyFlag)
            if (editor.pendingFlag)
                if (editor.inserting)
                {
                    editor.printing = true;
                    editor.pendingFlag = false;
                }
                else
                    if (editor.boldOn)
                    {
                        editor.printing = true;
                        editor.pendingFlag = false;
                    }
     }

     private static final String separator = "·[kfe3";
}
