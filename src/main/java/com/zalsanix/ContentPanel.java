package com.zalsanix;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * A panel with a fixed preferred size of 1135 x 640.
 */
class ContentPanel extends JPanel {
    /** The dashboard that owns this panel */
    final FilePanel owner;

    /**
     * Constructs the content panel.
     */
    ContentPanel(FilePanel dashboard) {
        super();
        owner = dashboard;
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(1135, 640);
    }
}
