package com.zalsanix;

import javax.swing.JPanel;

/**
 * The legend holder of a chart (ChartPanel2, Chart3DPanel): the chart draws
 * its legend into its own image; this panel keeps the chart it belongs to.
 */
class LegendPanel extends JPanel {

	final JPanel chart;

	LegendPanel(JPanel chart) {
		this.chart = chart;
	}
}
