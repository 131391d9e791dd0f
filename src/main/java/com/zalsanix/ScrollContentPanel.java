/*
 * Reports a preferred size 480 pixels wide and as high as the owner's phase, and the owner's
 * accentColor as background, both read on every call.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

class ScrollContentPanel extends JPanel {
    final LicenseDialog owner;

    ScrollContentPanel(LicenseDialog owner) {
        this.owner = owner;
    }

    public Dimension getPreferredSize()
    {
        return new Dimension(480, owner.phase);
    }

    public Color getBackground() {
        return owner.accentColor;
    }
}
