package com.zalsanix;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

/**Panel of fixed preferred size that paints nothing.
 */
class FixedSizePanel2
    extends JPanel {

    final AboutDialog2 aboutDialog;

    FixedSizePanel2(AboutDialog2 aboutdialog2) {
        aboutDialog = aboutdialog2;
    }

    /**
     * Paints nothing.
     */
    @Override
    protected void paintComponent(Graphics g) {
    }

    /**
     * Always prefers a size of 450 by 50.
     */
    @Override
    public Dimension getPreferredSize() {
        return new Dimension(450, 50);
    }
}
