/*
 * Switches an OptionsDialog between hiding and showing its category row and hint panels by the
 * text of the button that fired. Text matching labels[1] hides both and sets AppState.panelHidden
 * with hideDelay 5; text matching labels[0] shows both and clears panelHidden, leaving hideDelay
 * as it was.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/** Listens for view-mode toggles and updates panel visibility. */
class ToggleViewActionListener implements ActionListener {

    /**
     * Decoded and interned once at class load, so the == checks below match only these pooled
     * instances.
     */
    private static final String[] labels = new String[]{decode(""), decode("")};

    final OptionsDialog panel;

    ToggleViewActionListener(OptionsDialog panel) {
        this.panel = panel;
    }

    /** Decodes an XOR-masked string constant. */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 27;
                    break;
                case 1:
                    key = 60;
                    break;
                case 2:
                    key = 40;
                    break;
                case 3:
                    key = 1;
                    break;
                default:
                    key = 22;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        AbstractButton src = (AbstractButton) event.getSource();
        String label = src.getText();

        if (label == labels[1]) {
            AppState.panelHidden = true;
            AppState.hideDelay = 5;
            panel.categoryRowPanel.setVisible(false);
            panel.hintPanel.setVisible(false);
        }

        // The text is read again so the second check sees the button's current label.
        label = src.getText();

        if (label == labels[0]) {
            AppState.panelHidden = false;
            panel.categoryRowPanel.setVisible(true);
            panel.hintPanel.setVisible(true);
        }
    }
}
