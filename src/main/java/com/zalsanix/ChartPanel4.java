package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

/** The white margin above the first chart of a ScheduleWorker's page. */
class ChartPanel4 extends JPanel {

	final ScheduleWorker owner;

	ChartPanel4(ScheduleWorker owner) {
		this.owner = owner;
	}

	public Dimension getPreferredSize() {
		return new Dimension(265 + ListPanel2.canvasHeight, owner.margin);
	}

	public Color getBackground() {
		return Color.white;
	}
}
