/*
 * Renders combo-box list entries as opaque labels that show the value's text, switch colours when
 * selected, and can carry one of four direction icons chosen once in the constructor from the
 * tooltip string. The constructor sets icon and hasIcon, and getListCellRendererComponent reuses
 * this single label for every cell, applying the icon only when hasIcon is true and Flags.skipFlag
 * is clear. The four icon fields load class resources whose paths come from the static string
 * table, which is filled before any instance exists.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ComboBoxRenderer extends JLabel implements ListCellRenderer {
    ImageIcon leftIcon = new ImageIcon(getClass().getResource(strings[1]));
    ImageIcon rightIcon = new ImageIcon(getClass().getResource(strings[5]));
    ImageIcon upIcon = new ImageIcon(getClass().getResource(strings[0]));
    ImageIcon downIcon = new ImageIcon(getClass().getResource(strings[4]));
    ImageIcon icon;
    boolean hasIcon = false;
    private static final String[] strings;

    static {
        String[] values = new String[8];
        values[0] = decode("");
        values[1] = decode("");
        values[2] = decode("");
        values[3] = decode("");
        values[4] = decode("");
        values[5] = decode("");
        values[6] = decode("");
        values[7] = decode("");
        strings = values;
    }

    // Reverses the XOR encoding of a string constant.
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 24;
                    break;
                case 1:
                    key = 44;
                    break;
                case 2:
                    key = 4;
                    break;
                case 3:
                    key = 117;
                    break;
                default:
                    key = 12;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }

    /**
     * Leaves hasIcon false, so cells drawn by this renderer show text only.
     */
    ComboBoxRenderer() {
        setOpaque(true);
        this.hasIcon = false;
    }

    /**
     * The tooltip is compared by reference (==) with the interned table entries, and the first
     * match picks the icon and returns. When skipFlag is set, only strings[3] is tested, and a
     * match gives the right icon rather than the left one. With no match, hasIcon stays false.
     */
    ComboBoxRenderer(String toolTip) {
        boolean skip = Flags.skipFlag;
        setOpaque(true);
        String expected = strings[3];
        if (!skip) {
            if (toolTip == strings[3]) {
                this.icon = this.leftIcon;
                this.hasIcon = true;
                return;
            }
            if (toolTip == strings[2]) {
                this.icon = this.upIcon;
                this.hasIcon = true;
                return;
            }
            if (toolTip == strings[7]) {
                this.icon = this.downIcon;
                this.hasIcon = true;
                return;
            }
            expected = strings[6];
        }
        if (toolTip == expected) {
            this.icon = this.rightIcon;
            this.hasIcon = true;
        }
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        if (value != null) {
            setText(value.toString());
            setBackground(isSelected ? MainWindow.selectionColor : Color.WHITE);
            setForeground(isSelected ? Color.WHITE : Color.BLACK);
            setFont(list.getFont());
            if (Flags.skipFlag) {
                return this;
            }
            if (this.hasIcon) {
                setIcon(this.icon);
            }
        }
        return this;
    }

}
