/*
 * Holds one chart's settings and its display. The two public constructors differ only in passing
 * three or five series to ChartPanel; both first delegate the shared field setup to the private
 * constructor and then build the view. The private constructor creates the component panel, which
 * wraps a ScaledImagePanel bound to this model. update redraws through the view and repaints that
 * component. repaintChart first copies minValue and maxValue into the view's range, and
 * repaintBars simply calls repaintChart.
 */
package com.zalsanix;

import java.awt.image.BufferedImage;
import java.sql.Connection;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

/**
 * One chart of a ListPanel2 dashboard: the series it is handed, the
 * ChartPanel that draws them into its image, and the panel that shows the
 * image.
 */
public class CanvasModel {

	Connection connection;
	JSplitPane splitPane;
	JTabbedPane tabbedPane;
	int tabIndex;
	String tag;
	BufferedImage image;
	Hashtable lookupTable;
	Hashtable cacheTable;
	double scale;
	int round;
	int refreshInterval;
	double minValue;
	double maxValue;
	/**
	 * firstLoad starts true, while firstPass and needsRepaint start false.
	 */
	boolean firstLoad = true;
	boolean firstPass;
	boolean needsRepaint;
	ChartPanel view;
	JPanel component;

	public CanvasModel(Connection connection, JSplitPane splitPane, JTabbedPane tabbedPane, int tabIndex,
			String tag, BufferedImage image, String[] timeLabels, String[] names, double[] first,
			double[] second, double[] third, double minValue, double maxValue, Hashtable lookupTable,
			Hashtable cacheTable, double scale, int round, int refreshInterval) {
		this(connection, splitPane, tabbedPane, tabIndex, tag, image, lookupTable, cacheTable, scale, round,
				refreshInterval, minValue, maxValue);
		// The leading 3 is the series count and matches the three arrays passed.
		view = new ChartPanel(3, first, second, third, timeLabels, image, names, minValue, maxValue, round);
	}

	public CanvasModel(Connection connection, JSplitPane splitPane, JTabbedPane tabbedPane, int tabIndex,
			String tag, BufferedImage image, String[] timeLabels, String[] names, double[] first,
			double[] second, double[] third, double[] fourth, double[] fifth, double minValue, double maxValue,
			Hashtable lookupTable, Hashtable cacheTable, double scale, int round, int refreshInterval) {
		this(connection, splitPane, tabbedPane, tabIndex, tag, image, lookupTable, cacheTable, scale, round,
				refreshInterval, minValue, maxValue);
		// Here the count is 5, one for each of the five series arrays.
		view = new ChartPanel(5, first, second, third, fourth, fifth, timeLabels, image, names, minValue,
				maxValue, round);
	}

	private CanvasModel(Connection connection, JSplitPane splitPane, JTabbedPane tabbedPane, int tabIndex,
			String tag, BufferedImage image, Hashtable lookupTable, Hashtable cacheTable, double scale,
			int round, int refreshInterval, double minValue, double maxValue) {
		this.connection = connection;
		this.splitPane = splitPane;
		this.tabbedPane = tabbedPane;
		this.tabIndex = tabIndex;
		this.tag = tag;
		this.image = image;
		this.lookupTable = lookupTable;
		this.cacheTable = cacheTable;
		this.scale = scale;
		this.round = round;
		this.refreshInterval = refreshInterval;
		this.minValue = minValue;
		this.maxValue = maxValue;
		component = new JPanel();
		// The view is still null at this point; each public constructor assigns it right after
		// this constructor returns.
		component.add(new ScaledImagePanel(this));
	}

	/** Draws the series as they stand now. */
	public void update() {
		view.drawChart();
		// The repaint flag is cleared once the chart has been drawn, and before the panel
		// repaints.
		needsRepaint = false;
		component.repaint();
	}

	/** Draws the line chart on the range last handed in. */
	public void repaintChart() {
		// The view's range is reset to the bounds handed to the constructor, replacing any range
		// the view held before.
		view.rangeMin = minValue;
		view.rangeMax = maxValue;
		update();
	}

	/** Draws the five-series chart on the range last handed in. */
	public void repaintBars() {
		repaintChart();
	}
}
