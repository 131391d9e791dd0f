/*
 * Ties an action event to a FrameToolbar: on each event it calls the toolbar's detachFromMenu and
 * then fires one command string that is decoded once when the class loads.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Runs a fixed command on the owner when an action fires. */
class CommandActionListener implements ActionListener {
    final FrameToolbar target;

    private static final String commandKey = decode("");

    CommandActionListener(FrameToolbar target) {
        this.target = target;
    }

    /** Decodes an XOR-masked string constant. */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The mask byte cycles with the character index modulo 5, so the sixth character
            // reuses the first key.
            switch (i % 5) {
                case 0:
                    key = 101;
                    break;
                case 1:
                    key = 104;
                    break;
                case 2:
                    key = 23;
                    break;
                case 3:
                    key = 55;
                    break;
                default:
                    key = 89;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning returns the pooled instance, so equal decoded text yields the same reference.
        return new String(chars).intern();
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.detachFromMenu();
        target.fireActionPerformed(commandKey);
    }
}
