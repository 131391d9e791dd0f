/*
 * Forwards an action to its FrameToolbar by first calling detachFromMenu on the owner and then
 * firing one fixed command string, which the static block builds once when the class loads.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionCommandListener implements ActionListener {
    /**
     * Passed unchanged on every event and shared by all instances of this listener.
     */
    private static final String commands;

    final FrameToolbar owner;

    ActionCommandListener(FrameToolbar owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The owner is detached before the command is fired, and that order holds on each call.
        this.owner.detachFromMenu();
        this.owner.fireActionPerformed(commands);
    }

    static {
        commands = decode("");
    }

    // Undoes the XOR masking of an obfuscated string literal
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 42;
                    break;
                case 1:
                    key = 45;
                    break;
                case 2:
                    key = 83;
                    break;
                case 3:
                    key = 2;
                    break;
                default:
                    key = 10;
                    break;
            }
            // The key repeats every five characters by index, so index 7 uses the same key as
            // index 2, and XORing with the same keys a second time gives back the input.
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }
}
