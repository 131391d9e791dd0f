/*
 * Handles button commands for a ViewerFrame by matching the action command against a label table
 * that is built when the class loads. One command calls onVersionChanged on the frame. Another
 * shows or hides the session view's detail panel and keeps three things in step: the panel and its
 * scroll pane, the frame's autoLoad flag, and the button's icon and tooltip. A third command opens
 * a HelpDialog over the frame's content pane. Commands that match no label do nothing.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class PanelToggleListener implements ActionListener, ItemListener {
    /**
     * Entries 1, 3 and 2 are matched against commands, while entries 0 and 4 are the button
     * tooltips for the hidden state and the shown state.
     */
    private static final String[] labels;

    final ViewerFrame owner;

    public PanelToggleListener(ViewerFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        boolean skip = GlobalFlags.skipFlag;
        // Commands are tested in the order 1, 3, 2, and each match returns or ends the method, so
        // at most one branch runs per event.
        boolean matches = event.getActionCommand().equals(labels[1]);
        if (!skip) {
            if (matches) {
                this.owner.onVersionChanged();
                return;
            }
            matches = event.getActionCommand().equals(labels[3]);
        }

        if (!skip) {
            if (matches) {
                // The toggle command assumes its source is a JButton, and any other source throws
                // ClassCastException.
                JButton source = (JButton) event.getSource();
                JPanel panel = this.owner.sessionView.tabController.detailPanel;
                if (!skip) {
                    // Hiding clears autoLoad together with the visibility of the panel and its
                    // scroll pane, then switches the button to the stop icon.
                    if (panel.isVisible()) {
                        this.owner.sessionView.tabController.detailPanel.setVisible(false);
                        this.owner.sessionView.tabController.detailScroll.setVisible(false);
                        this.owner.autoLoad = false;
                        source.setIcon(this.owner.stopIcon);
                        source.setToolTipText(labels[0]);
                        // validate and repaint make the changed icon and tooltip appear at once.
                        source.validate();
                        source.repaint();
                        if (!skip) {
                            this.owner.onVersionChanged();
                            return;
                        }
                    }
                    panel = this.owner.sessionView.tabController.detailPanel;
                }

                // This is reached when the panel was hidden, and it reverses the branch above: it
                // shows both components, sets autoLoad and swaps in the run icon.
                panel.setVisible(true);
                this.owner.sessionView.tabController.detailScroll.setVisible(true);
                this.owner.autoLoad = true;
                source.setIcon(this.owner.runIcon);
                source.setToolTipText(labels[4]);
                source.validate();
                source.repaint();
                // Both directions call onVersionChanged only after autoLoad holds its new value.
                this.owner.onVersionChanged();
                return;
            }
            matches = event.getActionCommand().equals(labels[2]);
        }

        if (matches) {
            // The dialog gets the content pane as its parent, and no reference to it is kept here.
            new HelpDialog(this.owner.getContentPane());
        }
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
    }

    static {
        labels = new String[] { decode(""), decode(""), decode(""), decode(""), decode("") };
    }

    // Undoes the XOR masking of an obfuscated string literal
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 44;
                    break;
                case 1:
                    key = 68;
                    break;
                case 2:
                    key = 124;
                    break;
                case 3:
                    key = 107;
                    break;
                default:
                    key = 97;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }
}
