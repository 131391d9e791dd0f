/*
 * Builds a bordered row of radio buttons, with a leading label, inside a panel the caller
 * supplies, and keeps the buttons in fields so their selection can be read later. The constructor
 * creates three buttons and adds the first two to one ButtonGroup, so at most one of them is
 * selected. The buttons are stacked in a vertical box, which sits inside a horizontal titled box
 * that is added to the parent. The shared EditorFrame flag governs the third button. When the flag
 * is clear, the third button is shown and grouped only if its text differs from a reserved label.
 * When the flag is set, it is never placed in the panel or the group but still reports to the
 * listener.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ChoiceGroupPanel {
    final OptionsDialog owner;

    /**
     * Package-private, so other classes in the package can read which button is selected.
     */
    JRadioButton firstButton;

    JRadioButton secondButton;

    JRadioButton thirdButton;

    /**
     * Index 0 is the caption placed before the buttons, and index 1 is the text that keeps the
     * third button out of the row. Both are decoded once, during class initialization.
     */
    private static final String[] labels = { decode(""), decode("") };

    // the label texts are stored XOR-encoded
    private static String decode(String text) {
        // Each character is XORed with one of five keys chosen by its position modulo 5, so
        // positions 0, 5 and 10 share a key. Applying the same keys again restores the input, and
        // interning returns one shared instance per distinct text.
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 55;
                    break;
                case 1:
                    key = 115;
                    break;
                case 2:
                    key = 36;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 11;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public ChoiceGroupPanel(
            OptionsDialog dialog, JPanel parent, String firstText, String secondText, String thirdText, ActionListener listener, String title) {
        this.owner = dialog;
        boolean flag = EditorFrame.skipFlag;
        this.firstButton = new JRadioButton(firstText);
        this.secondButton = new JRadioButton(secondText);
        this.thirdButton = new JRadioButton(thirdText);
        JPanel outerPanel = new JPanel();
        // BoxLayout axis 0 is X_AXIS and 1 is Y_AXIS, so the buttons stack vertically while the
        // label, button column and glue run left to right.
        outerPanel.setLayout(new BoxLayout(outerPanel, 0));
        outerPanel.setBackground(Color.WHITE);
        JPanel titledPanel = new JPanel();
        titledPanel.setLayout(new BoxLayout(titledPanel, 0));
        titledPanel.setBackground(Color.WHITE);
        titledPanel.setBorder(BorderFactory.createTitledBorder(title));
        JPanel buttonPanel = new JPanel();
        buttonPanel.setBackground(Color.WHITE);
        buttonPanel.setLayout(new BoxLayout(buttonPanel, 1));
        this.firstButton.setBackground(Color.WHITE);
        this.secondButton.setBackground(Color.WHITE);
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(this.firstButton);
        buttonGroup.add(this.secondButton);
        buttonPanel.add(this.firstButton);
        buttonPanel.add(this.secondButton);
        if (!flag) {
            // the third button is left out for one reserved text
            if (!thirdText.equals(labels[1])) {
                this.thirdButton.setBackground(Color.WHITE);
                buttonPanel.add(this.thirdButton);
                buttonGroup.add(this.thirdButton);
                this.thirdButton.addActionListener(listener);
            }
        } else {
            // With the flag set, the third button gets a listener but no background, panel or
            // group, so it never appears in the row.
            this.thirdButton.addActionListener(listener);
        }
        titledPanel.add(new JLabel(labels[0]));
        titledPanel.add(buttonPanel);
        titledPanel.add(Box.createHorizontalGlue());
        outerPanel.add(titledPanel);
        // A fixed 100-pixel strut keeps a gap to the right of the titled box.
        outerPanel.add(Box.createHorizontalStrut(100));
        parent.add(outerPanel);
        this.firstButton.addActionListener(listener);
        this.secondButton.addActionListener(listener);
    }
}
