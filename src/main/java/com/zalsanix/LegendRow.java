package com.zalsanix;

import javax.swing.JPanel;

/**
 * The legend holder of a ChartPanel3: the chart draws its legend into its own
 * image; this panel keeps the chart it belongs to.
 */
class LegendRow extends JPanel {

	final ChartPanel3 chart;

	LegendRow(ChartPanel3 chart) {
		this.chart = chart;
	}
}
