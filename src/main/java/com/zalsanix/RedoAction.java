/*
 * Swing action that redoes the last undone edit through the owning editor frame's undo manager,
 * then resynchronises its own enabled state, the frame's redoAvailable flag and the undo action.
 * The constructor starts all of these disabled. refreshState later enables redo only when the undo
 * manager reports canRedo, unless EditorFrame.skipFlag is set.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotRedoException;

class RedoAction extends AbstractAction {
    final EditorFrame owner;
    private static final String[] labels;

    public RedoAction(EditorFrame frame) {
        super(labels[1]);
        this.owner = frame;
        this.setEnabled(false);
        frame.redoAvailable = false;
        frame.setRedoEnabled(frame.redoAvailable);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // A CannotRedoException is swallowed so that the state refresh below still runs.
        try {
            this.owner.undoManager.redo();
        } catch (CannotRedoException e) {
        }

        this.refreshState();
        this.owner.undoAction.refreshEnabled();
        this.owner.setRedoEnabled(this.owner.redoAvailable);
    }

    protected void refreshState() {
        // When skipFlag is set, the canRedo check is bypassed and the frame is only told the
        // current redoAvailable value.
        boolean skip = EditorFrame.skipFlag;
        EditorFrame frame = this.owner;
        if (!skip) {
            if (frame.undoManager.canRedo()) {
                this.setEnabled(true);
                this.owner.redoAvailable = true;
                this.owner.setRedoEnabled(this.owner.redoAvailable);
                if (!skip) {
                    return;
                }
            }

            this.setEnabled(false);
            this.owner.redoAvailable = false;
            frame = this.owner;
        }

        frame.setRedoEnabled(this.owner.redoAvailable);
        // Reached on the disabled path or when skipFlag is set; stores labels[1] under the key
        // labels[0].
        this.putValue(labels[0], labels[1]);
    }

    static {
        String[] strings = new String[2];
        String[] encoded = { "", "" };
        // Each entry is rebuilt by XOR-ing every char with one of five keys chosen by its index
        // modulo 5, then interned.
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int i = 0;
            while (i < chars.length) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 97;
                        break;
                    case 1:
                        key = 120;
                        break;
                    case 2:
                        key = 77;
                        break;
                    case 3:
                        key = 73;
                        break;
                    default:
                        key = 122;
                }

                chars[i] = (char) (chars[i] ^ key);
                i++;
            }
            strings[n] = new String(chars).intern();
        }
        labels = strings;
    }
}
