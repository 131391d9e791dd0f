/*
 * Sets the shared AppSettings.toggleFlag from the text of the button that fired. One fixed label
 * sets it to true, a second sets it to false, and other text leaves it unchanged.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

class ToggleButtonListener implements ActionListener {
    private static final String[] labels;

    final OptionsDialog owner;

    ToggleButtonListener(OptionsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The source must be an AbstractButton, and any other source throws ClassCastException.
        AbstractButton source = (AbstractButton) event.getSource();
        String text = source.getText();
        String label = labels[0];
        if (!GlobalFlags.skipFlag) {
            // The comparison is by identity, so a match needs getText to return the very String
            // instance held in labels; decode interns its result, so equal interned text also
            // matches.
            if (text == label) {
                AppSettings.toggleFlag = true;
            }
            text = source.getText();
            label = labels[1];
        }
        // Both labels are checked in turn, with the off label second, so if the two were equal the
        // flag would end up false.
        if (text == label) {
            AppSettings.toggleFlag = false;
        }
    }

    static {
        labels = new String[] { decode(""), decode("") };
    }

    // Undoes the XOR masking of an obfuscated string literal
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 104;
                    break;
                case 1:
                    key = 73;
                    break;
                case 2:
                    key = 53;
                    break;
                case 3:
                    key = 24;
                    break;
                default:
                    key = 26;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }
}
