/*
 * Draws nothing and only sizes itself: its width is ListPanel2.canvasHeight plus 265 and its
 * height is the owning ScheduleWorker's margin.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

class BodyPanel extends JPanel {
    final ScheduleWorker owner;

    BodyPanel(final ScheduleWorker owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(ListPanel2.canvasHeight + 265, this.owner.margin);
    }

    @Override
    public Color getBackground() {
        return Color.white;
    }
}
