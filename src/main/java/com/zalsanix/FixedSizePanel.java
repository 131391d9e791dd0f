/*
 * A plain panel that keeps the dashboard frame it was built for and always reports a preferred
 * size of 1135 by 640 pixels.
 */
package com.zalsanix;

import java.awt.Dimension;

import javax.swing.JPanel;

class FixedSizePanel extends JPanel {
      final DashboardFrame2 dashboard;

    FixedSizePanel(DashboardFrame2 dashboard) {
        super();
        this.dashboard = dashboard;
    }

    public Dimension getPreferredSize() {
        return new Dimension(1135, 640);
    }
}
