/*
 * Drives the chart panels on fixed arrays, painting them into off-screen images and counting
 * non-white pixels to tell that a chart was drawn, then reads their public fields (faces, tooltip
 * state, axis labels, slice counts) to check layout and scaling. The class setup builds the main
 * window once on the event thread and fills MainWindow.seriesColors before any test runs, and the
 * last step disposes that window. Two pie tests load slices through ChartModel from in-memory H2
 * queries in Oracle mode: one checks that extra rows are cut to ten, the other that slices come
 * from differences against a baseline kept in Hashtables.
 */
package com.zalsanix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The monitoring charts, drawn on data that the test gives them. */
public class MonitoringChartsTest {

	@BeforeClass
	public static void openMainWindow() throws Exception {
		// invokeAndWait blocks until DataLoader is built on the event thread, so the window
		// disposed after the last test and the desktop the bar chart frame is added to are in
		// place before any test.
		SwingUtilities.invokeAndWait(DataLoader::new);
		// the series colours, three shades a series, as the monitoring frames set them
		MainWindow.seriesColors = new Color[15];
		// Colour i has red 15 * i: i = 0 gives (0, 100, 200) and i = 14 gives (210, 100, 200), so
		// all fifteen stay inside the 0 to 255 range.
		for (int i = 0; i < 15; i++) {
			MainWindow.seriesColors[i] = new Color(15 * i, 100, 200);
		}
	}

	@AfterClass
	public static void closeMainWindow() throws Exception {
		// Runs once after all tests, on the event thread, closing the window every test shared.
		SwingUtilities.invokeAndWait(MainWindow.window::dispose);
	}

	/**
	 * Counts the pixels whose RGB, masked with 0xffffff to drop the alpha byte, is not pure white.
	 * A new TYPE_INT_RGB image starts all black, so on an untouched image every pixel counts.
	 */
	static int inkedPixels(BufferedImage image) {
		int n = 0;
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				if ((image.getRGB(x, y) & 0xffffff) != 0xffffff) {
					n++;
				}
			}
		}
		return n;
	}

	/**
	 * Builds n time strings on one fixed day and hour, with minute 10 + i / 60 and second i % 60,
	 * so i = 0 ends ":21:10:0" and i = 61 ends ":21:11:1". Seconds are not zero-padded.
	 */
	static String[] times(int n) {
		String[] t = new String[n];
		for (int i = 0; i < n; i++) {
			t[i] = "2026/12/10:21:" + (10 + i / 60) + ":" + (i % 60);
		}
		return t;
	}

	@Test
	public void barChartDrawsTallerBarsForLargerValuesAndShowsTheBarUnderTheMouse() throws Exception {
		// Four series of five values. The last value, 90, is far above the rest, so bar [3][4]
		// must come out taller than bar [0][0], whose value is 1.
		double[][] values = { { 1, 2, 3, 4, 5 }, { 2, 3, 4, 5, 6 }, { 3, 4, 5, 6, 7 }, { 4, 5, 6, 7, 90 } };
		String[][] labels = new String[4][5];
		// Only this cell has a label; the tooltip check below expects it.
		labels[3][4] = "Q4";
		BarChartPanel[] chart = new BarChartPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			chart[0] = new BarChartPanel(values, labels, new String[4][5], new String[4][5], new JButton(), "", 0, 0, "");
			// The internal frame on the desktop gives the panel an 800 by 600 size, so it must be
			// set up inside the same event-thread task.
			JInternalFrame f = new JInternalFrame("BarChartPanel", true, true);
			f.getContentPane().add(chart[0]);
			f.setSize(800, 600);
			MainWindow.desktop.add(f);
			f.setVisible(true);
			BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			// One paint into the off-screen image; the face shapes read below are the ones this
			// paint leaves.
			chart[0].paintComponent(g);
			g.dispose();
		});
		Rectangle small = chart[0].sideFaces[0][0].getBounds();
		Rectangle large = chart[0].sideFaces[3][4].getBounds();
		assertTrue("larger value, taller bar", large.height > small.height);

		Rectangle top = chart[0].topFaces[3][4].getBounds();
		// Moves the mouse to the middle of the tallest bar's top face. Dispatching on the event
		// thread runs the panel's listener before invokeAndWait returns, so the fields can be read
		// right after.
		SwingUtilities.invokeAndWait(() -> chart[0].dispatchEvent(new MouseEvent(chart[0], MouseEvent.MOUSE_MOVED,
				System.currentTimeMillis(), 0, (int) top.getCenterX(), (int) top.getCenterY(), 0, false)));
		assertTrue(chart[0].tooltipVisible);
		// The value is shown as a double's text, so 90 reads "90.0".
		assertEquals("90.0", chart[0].tooltipValue);
		assertEquals("Q4", chart[0].tooltipLabel);

		// Point (2, 2) sits in the panel's corner, away from every bar.
		SwingUtilities.invokeAndWait(() -> chart[0].dispatchEvent(new MouseEvent(chart[0], MouseEvent.MOUSE_MOVED,
				System.currentTimeMillis(), 0, 2, 2, 0, false)));
		assertFalse("away from the bars, no tooltip", chart[0].tooltipVisible);
	}

	@Test
	public void stackedChartTakesAMouseMoveOverItsFloorBeforeItsBarsAreDrawn() throws Exception {
		// Set before the panel is built, to match the 13 rows of the data array below.
		ListPanel2.code = 13; // the dashboard's series count, as it sets it
		String[] periods = new String[61];
		// The same 61 blank period labels are passed for both period arrays.
		Arrays.fill(periods, "");
		StackChartPanel[] chart = new StackChartPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			// All-zero data. The mouse move is sent in the same event-thread task, before any
			// paint, so it lands on the floor placeholder.
			chart[0] = new StackChartPanel(new double[13][61], new double[61], periods, periods, new String[13], 0,
					new JButton(), "", "", false, false, false, false, new JButton(), new JButton(), true, true, true);
			// until the first paint, the floor is the one-pixel placeholder at (1, 1)
			chart[0].dispatchEvent(new MouseEvent(chart[0], MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, 1,
					1, 0, false));
		});
		assertFalse("no bar under the mouse yet", chart[0].showTooltip);
	}

	@Test
	public void lineAreaAnd3DChartsDrawTheirSeries() throws Exception {
		// One sample more than Controller.maxSamples. Values cycle through 1 to 17 with 1 + i %
		// 17: i = 0 gives 1, i = 16 gives 17, and i = 17 starts again at 1.
		int n = Controller.maxSamples + 1;
		double[] data = new double[n];
		for (int i = 0; i < n; i++) {
			data[i] = 1 + i % 17;
		}
		BufferedImage graphImage = new BufferedImage(550, 200, BufferedImage.TYPE_INT_RGB);
		// The same series is passed for all five lines. prepare draws straight into graphImage, so
		// no window or frame is needed.
		new GraphPanel(data, data, data, data, data, times(n), graphImage,
				new String[] { "ab", "bc", "cd", "de", "ef" }, 1.0, 0, false).prepare();
		assertTrue(inkedPixels(graphImage) > 1000);

		BufferedImage cubeImage = new BufferedImage(550, 200, BufferedImage.TYPE_INT_RGB);
		// The minimum 0 and maximum 17 given here span the data's 1 to 17 range.
		new Chart3DPanel(data, times(n), cubeImage, new String[] { "ab" }, 0, 17, true).prepare();
		assertTrue(inkedPixels(cubeImage) > 1000);

		// the title keeps its blank separator: drawing goes on
		BufferedImage barImage = new BufferedImage(550, 200, BufferedImage.TYPE_INT_RGB);
		// Four bars of 1 to 4 with one label each. drawChart paints straight into barImage.
		new ChartPanel2(barImage, new double[] { 1, 2, 3, 4 }, new String[] { "a", "b", "c", "d" }, 4, 4).drawChart();
		assertTrue(inkedPixels(barImage) > 1000);
	}

	@Test
	public void piesDrawTheSlicesTheirModelsHold() throws Exception {
		Color[] colors = { Color.red, Color.green, Color.blue, Color.orange, Color.gray, Color.pink };
		BufferedImage blank = new BufferedImage(550, 200, BufferedImage.TYPE_INT_RGB);
		// A pie with no data but the same divisors gives the baseline. Subtracting its count below
		// means the assertion counts only what the slices add.
		ChartPanel3 empty = new ChartPanel3(blank);
		empty.columnDivisor = 2;
		empty.columnDivisorWide = 4;
		empty.initialize();

		BufferedImage pieImage = new BufferedImage(550, 200, BufferedImage.TYPE_INT_RGB);
		ChartPanel3 pie = new ChartPanel3(pieImage);
		pie.columnDivisor = 2;
		pie.columnDivisorWide = 4;
		// Three slices summing to the total of 100, so they take 50, 30 and 20 per cent.
		pie.data = new double[] { 50, 30, 20 };
		pie.legendLabels = new String[] { "ab", "cd", "ef" };
		pie.sliceCount = 3;
		pie.total = 100;
		pie.sliceColors = colors;
		pie.initialize();
		assertTrue("slices drawn", inkedPixels(pieImage) > inkedPixels(blank) + 1000);

		// a query of more rows than the pie's ten slices fills them with its first ten
		ChartPanel3 top = new ChartPanel3(new BufferedImage(550, 200, BufferedImage.TYPE_INT_RGB));
		// system_range(1, 12) returns twelve rows of x and x * 100000000. The model fills the pie
		// while it is being built. Only the first ten rows are kept, so the total is (1 + ... +
		// 10) * 1e8 = 55 * 1e8 = 5.5e9, which the next assertions check.
		new ChartModel(DriverManager.getConnection("jdbc:h2:mem:pie;MODE=Oracle"), "select x, x * 100000000 from system_range(1, 12)", top);
		assertEquals(10, top.sliceCount);
		assertEquals(5.5e9, top.total, 0.0);

		BufferedImage tileImage = new BufferedImage(550, 200, BufferedImage.TYPE_INT_RGB);
		// initComponents runs before any data is set, so the pixel count taken after it is the
		// tile's empty baseline.
		PieChartPanel tile = new PieChartPanel(tileImage);
		tile.sliceColors = colors;
		tile.initComponents();
		int before = inkedPixels(tileImage);
		tile.values = new double[] { 50, 30, 20 };
		tile.legendItems = new String[] { "ab", "cd", "ef" };
		tile.sliceCount = 3;
		tile.total = 100;
		tile.drawChart();
		assertTrue("slices drawn", inkedPixels(tileImage) > before + 1000);
	}

	@Test
	public void axesAreScaledToNiceBandsAndRoundedMaxima() {
		// ScaleStep(15, ...) gives four bands of 5, reaching a threshold of 20, which covers the
		// maximum of 15.
		ScaleStep step = new ScaleStep(15, 0, 0, 0);
		assertEquals(5.0, step.factor, 0);
		assertEquals(4, step.count);
		assertEquals(20, step.threshold);
		step = new ScaleStep(150, 0, 0, 0);
		assertEquals(100, step.threshold);
		NiceRounder rounder = new NiceRounder();
		// Expected rounding of the two maxima, 7 to 8 and 123 to 130, as the assertions give them.
		assertEquals(8.0, rounder.roundUp(7), 0);
		assertEquals(130.0, rounder.roundUp(123), 0);
	}

	@Test
	public void maximaOfThirteenDigitsAreRoundedUp() {
		// The argument is a long beyond int range, with thirteen digits.
		assertEquals(1236000000000.0, new NiceRounder().roundUp(1234567890123L), 0);
	}

	@Test
	public void threeDLineChartsLabelTheirAxisFromTheMinimumUpToTheMaximum() {
		int n = Controller.maxSamples + 1;
		double[] data = new double[n];
		// A flat series of 30 with a minimum of 10 and a maximum of 60. Whatever step and count
		// prepare picks, their product must span 60 - 10 = 50 for the top label to land on 60.
		Arrays.fill(data, 30);
		Chart3DPanel cube = new Chart3DPanel(data, times(n), new BufferedImage(550, 200, BufferedImage.TYPE_INT_RGB),
				new String[] { "ab" }, 10, 60, true);
		cube.prepare();
		assertEquals("top label", 60, cube.minLabel + cube.tickStep * cube.tickCount);

		// The series length follows FilePanel.historySize, with one point more.
		double[] series = new double[FilePanel.historySize + 1];
		Arrays.fill(series, 30);
		// The same array is used for all three series.
		GraphPanel2 lines = new GraphPanel2(3, series, series, series, times(series.length),
				new BufferedImage(550, 200, BufferedImage.TYPE_INT_RGB), new String[] { "ab", "cd", "ef" }, 10, 60);
		lines.paintChart();
		assertEquals("top label", 60, lines.minLabel + lines.tickStep * lines.tickCount);
	}

	@Test
	public void dashboardLineChartLabelsItsAxisFromTheMinimumUpToTheMaximum() {
		// With a history of 60, each series holds 61 points, matching the arrays below.
		ListPanel2.history = 60; // the dashboard's history, as it sets it
		double[] series = new double[61];
		Arrays.fill(series, 30);
		ChartPanel chart = new ChartPanel(3, series, series, series, new String[61],
				new BufferedImage(1000, 200, BufferedImage.TYPE_INT_RGB), new String[] { "ab", "cd", "ef" }, 10, 60, 0);
		chart.drawChart();
		// Here the top label is labelBase + stepSize * stepCount, and it must reach the maximum of
		// 60.
		assertEquals("top label", 60, chart.labelBase + chart.stepSize * chart.stepCount);
	}

	@Test
	public void pieDrawsFourteenSlices() {
		// Fourteen slices valued 1 to 14 sum to 14 * 15 / 2 = 105, the total set below. Their
		// colours follow the class setup's formula, with a fifteenth colour in gray.
		double[] data = new double[14];
		String[] labels = new String[14];
		Color[] colors = new Color[15];
		for (int i = 0; i < 14; i++) {
			data[i] = i + 1;
			labels[i] = "ab";
			colors[i] = new Color(15 * i, 100, 200);
		}
		colors[14] = Color.gray;
		ChartPanel3 pie = new ChartPanel3(new BufferedImage(550, 400, BufferedImage.TYPE_INT_RGB));
		pie.columnDivisor = 2;
		pie.columnDivisorWide = 4;
		pie.data = data;
		pie.legendLabels = labels;
		pie.sliceCount = 14;
		pie.total = 105;
		pie.sliceColors = colors;
		pie.initialize();
		assertTrue("slices drawn", inkedPixels(pie.image) > 1000);
	}

	@Test
	public void aPieOfDifferencesTakesACategoryGoneSinceTheBaseline() throws Exception {
		// The database name is used only in this test, so its counts table is its own.
		Connection c = DriverManager.getConnection("jdbc:h2:mem:differences;MODE=Oracle");
		c.createStatement().execute("create table counts(name varchar(9), n int)");
		c.createStatement().execute("insert into counts values ('ab', 5), ('cd', 3), ('ef', 4)");
		// Each model gets its own baseline and order maps, and the same maps are passed again on
		// the second load so it compares against the first.
		Hashtable base = new Hashtable(), order = new Hashtable(), base2 = new Hashtable(), order2 = new Hashtable();
		ChartPanel3 pie = new ChartPanel3(new BufferedImage(550, 200, BufferedImage.TYPE_INT_RGB));
		ChartPanel3 pie2 = new ChartPanel3(new BufferedImage(550, 200, BufferedImage.TYPE_INT_RGB));
		String query = "select name, n from counts";
		// The final true marks the first load, which records the baseline ab 5, cd 3, ef 4. The
		// next line takes the same query through the constructor form that is given a prepared
		// statement and its result set.
		new ChartModel(c, query, pie, "", new Hashtable(), new Hashtable(), base, order, true);
		new ChartModel(c.prepareStatement(query), c.prepareStatement(query).executeQuery(), 2, pie2, "", new Hashtable(), new Hashtable(), base2, order2, true);
		// Between the loads, cd is deleted, ab goes up to 8 and ef down to 2: ab gained 3, ef lost
		// 2 and cd is gone.
		c.createStatement().execute("delete from counts where name = 'cd'");
		c.createStatement().execute("update counts set n = case name when 'ab' then 8 else 2 end");
		// With false, the loads compare against the baseline that the first loads recorded.
		new ChartModel(c, query, pie, "", new Hashtable(), new Hashtable(), base, order, false);
		new ChartModel(c.prepareStatement(query), c.prepareStatement(query).executeQuery(), 2, pie2, "", new Hashtable(), new Hashtable(), base2, order2, false);
		assertEquals(1, pie.sliceCount);
		// The baseline map now holds ab's new value, stored as text.
		assertEquals("8", base.get("ab"));
		assertEquals(1, pie2.sliceCount);
		assertEquals("8", base2.get("ab"));
		// ef went down and takes no share: the one increase is the whole pie
		assertArrayEquals(new double[] {100.0}, pie.data, 0);
		assertArrayEquals(new double[] {100.0}, pie2.data, 0);
	}
}
