/*
 * Handles menu clicks for the editor frame by opening a record browser on the frame's current
 * selection and running its search. When the shared EditorFrame flag is clear, only the item whose
 * text is the stored menu text proceeds. That item gets a new browser built from the frame's
 * window, editor pane and connection, and the browser is given the selected key and type before
 * searching. When the flag is set, search runs on whatever browser the frame already holds. Item
 * state changes are ignored.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JMenuItem;

public class MenuActionHandler2 implements ActionListener, ItemListener {
    final EditorFrame owner;
    private static final String menuText = decode("");

    // the menu text is stored XOR-encoded
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 68;
                    break;
                case 1:
                    key = 24;
                    break;
                case 2:
                    key = 104;
                    break;
                case 3:
                    key = 28;
                    break;
                default:
                    key = 56;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public MenuActionHandler2(EditorFrame editorFrame) {
        super();
        this.owner = editorFrame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The cast assumes the event source is a JMenuItem; any other source throws
        // ClassCastException.
        JMenuItem item = (JMenuItem)event.getSource();
        boolean flag = EditorFrame.skipFlag;

        if (!flag) {
            // The comparison is by reference, so it passes only when the item returns the very
            // instance held in menuText.
            if (item.getText() != menuText)
                return;
            this.owner.recordBrowser = new RecordBrowser(this.owner.ownerFrame,
                    this.owner.editorPane, this.owner.dbConnection);
            this.owner.recordBrowser.textbyBytes = this.owner.selectedRecordKey;
            this.owner.recordBrowser.type = this.owner.selectedRecordType;
        }
        // With the flag set, nothing above runs, so the frame's recordBrowser must already be
        // non-null.
        this.owner.recordBrowser.search();
    }

    @Override
    public void itemStateChanged(ItemEvent event) {}
}
