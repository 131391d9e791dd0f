/*
 * Paints a pseudo-3D stacked bar chart of up to 61 columns beside a legend and a column of toggle
 * buttons; each column stacks the positive values of every series. paintComponent draws the
 * sheared floor, two walls, the value axis, the legend and the buttons, then calls drawBar once
 * for each positive value, passing the running stack height. drawBar stores each bar face, column
 * marker and label box in shared arrays. On the first bar drawn in a column it also labels the
 * column and paints the range selection, and calls for column 60 add the tooltip. Public setters
 * change the selection, hover and tooltip fields and request a repaint, and the toggle methods
 * report out by clicking the JButtons passed to the constructor.
 */
package com.zalsanix;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JPanel;

public class StackChartPanel extends JPanel {
	String rightLabel = "";
	String leftLabel = "";
	/**
	 * Read from ListPanel2.code when the instance is created; it sizes the per-series arrays, so
	 * arrays handed to the constructor need at least this many rows.
	 */
	int seriesCount = ListPanel2.code;
	int initX;
	int initY;
	/**
	 * drawBar rotates labels by minus pi over this value and then back by plus pi over it, around
	 * the same pivot.
	 */
	int labelAngleDivisor = 2;
	/**
	 * Horizontal shear per pixel of y: a point moves left by 0.95 times its y, so the row at y 250
	 * shifts 237.5 pixels before shiftX moves it back.
	 */
	double shearFactor = 0.95;
	JPanel topPlane = new JPanel();
	int marginLeft = 0;
	int marginTop = 0;
	int marginRight = 0;
	int marginBottom = 0;
	int gridStep = 0;
	int gridCount = 0;
	int plotHeight = 0;
	int plotDepth = 0;
	int legendBase = 0;
	int legendEnd = 0;
	int legendStep = 0;
	int legendRows = 0;
	int legendColumns = 0;
	int legendCursor = 0;
	Shape legendSwatch;
	Shape tooltipShape;
	/**
	 * Outline of the current mouse drag; it is drawn only while selecting is true and is replaced
	 * by selectRange.
	 */
	Shape dragRect = new Rectangle(1, 1, 1, 1);
	/**
	 * Range highlight, rebuilt by drawBar at the range's end column; paintComponent fills it again
	 * after all bars when no drag is under way.
	 */
	Shape rangeRect = new Rectangle(1, 1, 1, 1);
	Shape rangeMarker = new Rectangle(1, 1, 1, 1);
	int barOffset = 0;
	/**
	 * Translation that undoes the floor shear at its top-left corner; paintComponent sets it and
	 * drawBar reuses it, so bars must be drawn after the floor in the same paint.
	 */
	int shiftX = 0;
	int legendX = 0;
	int legendY = 0;
	String[] seriesNames = new String[seriesCount];
	Font labelFont = new Font(stringTable[25], Font.PLAIN, 11);
	Font smallFont = new Font(stringTable[25], Font.PLAIN, 10);
	double minScale = 0.0;
	double scaleFactor = 0.0;
	int tickCount = 0;
	int tickBase = 0;
	int maxTick = 0;
	double lowerBound = 0.0;
	double upperBound = 0.0;
	Font titleFont = new Font(stringTable[25], Font.BOLD, 14);
	int titleY = 0;
	boolean mouseActive;
	GradientPaint sideGradient;
	/**
	 * Fixed column count: every per-column array has this length, and drawBar treats column 60 as
	 * the last column.
	 */
	int maxItems = 61;
	/**
	 * Indexed as values[series][column]; the constructor swaps in the caller's array, which must
	 * cover seriesCount rows and maxItems columns.
	 */
	double[][] values = new double[seriesCount][maxItems];
	/**
	 * Per-column total; a column gets bars, a label and a marker only when its total is positive.
	 */
	double[] totals = new double[maxItems];
	String[] periodEnds = new String[maxItems];
	String[] periodStarts = new String[maxItems];
	String[] periodLabels = new String[maxItems];
	/**
	 * Hit polygons for each bar face by series and column; they are reset to 1×1 rectangles at the
	 * start of every paint, so a column that is not drawn keeps no old face.
	 */
	Shape[][] frontFaces = new Shape[seriesCount][maxItems];
	Shape[][] sideFaces = new Shape[seriesCount][maxItems];
	Shape[][] topFaces = new Shape[seriesCount][maxItems];
	boolean showTooltip = false;
	String tooltipValue = "";
	String tooltipDate = "";
	Point tooltipPoint = new Point(0, 0);
	/**
	 * True while a drag is in progress; drawBar then draws dragRect and leaves the range rectangle
	 * as it was.
	 */
	boolean selecting = false;
	Shape frameShape;
	Shape floorShape;
	Shape backWall;
	Shape sideWall;
	int pointerIndex = 0;
	StringBuffer labelBuffer;
	StringBuffer valueBuffer;
	int clickCount = 0;
	double minValue = 0.0;
	double maxVal = 0.0;
	int bins = 0;
	boolean labelsSorted = false;
	String spacer = " ";
	int selectedSeries = 0;
	boolean dirty = false;
	int scrollOffset = 0;
	/**
	 * Triangle under each labelled column, kept across paints; the range ends and the hover take
	 * their shapes from here, and an entry stays null until its column has been drawn once.
	 */
	Shape[] tickMarkers;
	/**
	 * Column label boxes in unrotated coordinates, with width and height swapped to match the
	 * turned text.
	 */
	Shape[] labelBounds;
	Rectangle2D textBounds;
	Shape hoverMarker;
	Shape startMarker;
	Shape endMarker;
	String startDate;
	String endDate;
	Color pieRed = new Color(255, 0, 0);
	Color chartBlue = new Color(0, 0, 255);
	boolean hoverMode = false;
	boolean rangeSelected = false;
	int textWidth;
	int textHeight;
	FontMetrics metrics;
	Font currentFont;
	int hoverIndex = 0;
	/**
	 * Inclusive column indexes of the selected range; the constructor finds them from the dates,
	 * and drawBar forces both to 60 while defaultRange holds.
	 */
	int startIndexData = 0;
	int endIndexData = 0;
	/**
	 * Cleared by paintComponent before each column, so only the first bar drawn in a column labels
	 * it.
	 */
	boolean columnLabelled = false;
	NumberFormat nf1 = new DecimalFormat(stringTable[24]);
	int markerBaseY = 0;
	int markerTopY = 0;
	JButton updateButton;
	/**
	 * While true the selection is only the last column; selectRange and selectItem clear it.
	 */
	boolean defaultRange = true;
	int labelOffset;
	String labelText = " ";
	String axisCaption = " ";
	int labOff = 20;
	boolean leftToggleOn = false;
	boolean bottomToggleOn = false;
	boolean topToggleOn = false;
	boolean rightToggleOn = false;
	Shape topButton;
	String topButtonText;
	Shape leftButton;
	String leftButtonText;
	Shape bottomButton;
	String bottomButtonText;
	Shape rightButton;
	Shape rightButtonInner;
	String rightButtonText;
	String[] startLabels = new String[maxItems];
	String[] endLabels = new String[maxItems];
	boolean resetToggled = false;
	Shape resetButton;
	String resetButtonText;
	int rangeX;
	int rangeY;
	int rangeHeight;
	int rangeWidth;
	int reversedIndex = 0;
	/**
	 * Set when the end marker of the range lies left of its start marker.
	 */
	boolean rangeReversed = false;
	boolean topSelected = false;
	boolean leftSelected = false;
	boolean hoverEnabled = false;
	JButton actionButton;
	/**
	 * Area for the three note lines shown while the left toggle is on.
	 */
	Shape noteBox = new Rectangle(10, 316, 645, 52);
	int firstCaptionDx = 0;
	int lastCaptionDx = 0;
	int labelDx = 0;
	int firstCaptionDy = 0;
	int lastCaptionDy = 0;
	int labelDy = 0;
	boolean uprightLabels = true;
	Color activeFill = new Color(255, 235, 200);
	Color idleFill = new Color(240, 240, 240);
	Color altFill = new Color(230, 230, 230);
	boolean bottomSelected = false;
	JButton secondaryButton;
	boolean rightSelected = true;
	/**
	 * Filled once by the static block below; instance fields read it for font names and number
	 * formats, which works because class initialization finishes before any instance field
	 * initializer runs.
	 */
	private static final String[] stringTable;

	static {
		// Each character is XORed with one of five keys chosen by its position modulo 5, and each
		// result is interned into the table.
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				switch (pos % 5) {
				case 0:
					key = 66;
					break;
				case 1:
					key = 26;
					break;
				case 2:
					key = 5;
					break;
				case 3:
					key = 62;
					break;
				default:
					key = 80;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
			}
			decoded[index] = new String(chars).intern();
		}
		stringTable = decoded;
	}

	/**
	 * Stores the caller's arrays directly, so later changes made by the caller show at the next
	 * paint. periodStarts and periodEnds need at least 61 non-null entries.
	 */
	public StackChartPanel(double[][] values, double[] totals, String[] periodEnds,
			String[] periodStarts, String[] seriesNames, double maxVal, JButton updateButton, String startDate,
			String endDate, boolean topSelected, boolean leftSelected, boolean bottomSelected,
			boolean hoverEnabled, JButton actionButton, JButton secondaryButton, boolean defaultRange,
			boolean uprightLabels, boolean rightSelected) {
		super();
		this.values = values;
		this.totals = totals;
		this.periodEnds = periodEnds;
		this.periodStarts = periodStarts;
		this.seriesNames = seriesNames;
		this.maxVal = maxVal;
		this.updateButton = updateButton;
		this.startDate = startDate;
		this.endDate = endDate;
		this.topSelected = topSelected;
		this.leftSelected = leftSelected;
		this.bottomSelected = bottomSelected;
		this.hoverEnabled = hoverEnabled;
		this.actionButton = actionButton;
		this.secondaryButton = secondaryButton;
		this.defaultRange = defaultRange;
		this.uprightLabels = uprightLabels;
		this.rightSelected = rightSelected;
		frameShape = new Rectangle(1, 1, 1, 1);
		floorShape = new Rectangle(1, 1, 1, 1);
		backWall = new Rectangle(1, 1, 1, 1);
		sideWall = new Rectangle(1, 1, 1, 1);
		tickMarkers = new Shape[maxItems];
		labelBounds = new Shape[maxItems];

		// upright labels are rotated by 90 degrees, the others by 60 degrees with shifted positions
		if (this.uprightLabels) {
			labelAngleDivisor = 2;
			firstCaptionDx = 0;
			lastCaptionDx = 0;
			firstCaptionDy = 0;
			lastCaptionDy = 0;
			labelDx = 0;
			labelDy = 0;
		} else {
			labelAngleDivisor = 3;
			firstCaptionDx = 33;
			lastCaptionDx = 11;
			firstCaptionDy = 10;
			lastCaptionDy = 19;
			labelDx = 11;
			labelDy = 19;
		}
		for (int u = 0; u < maxItems; u++) {
			labelBounds[u] = new Rectangle(1, 1, 1, 1);
		}
		for (int u = 0; u < maxItems; u++) {
			// Start entries must not be null; an empty entry gets no date labels, which leaves
			// startLabels and endLabels null at that column.
			if (!this.periodStarts[u].equals("")) {
				startLabels[u] = formatDate(this.periodStarts[u]);
				endLabels[u] = formatDate(this.periodEnds[u]);
			}
		}

		// binarySearch needs periodEnds sorted ascending; a date that is not found gives a
		// negative index, and a miss on either end falls back to the last-column default.
		if (!this.defaultRange) {
			startIndexData = Arrays.binarySearch(this.periodEnds, this.startDate);
			endIndexData = Arrays.binarySearch(this.periodEnds, this.endDate);
			if (startIndexData < 0 | endIndexData < 0)
				this.defaultRange = true;
		}

		// The toggle flags start from the selection flags, and the toggle methods keep each pair
		// equal afterwards.
		if (this.topSelected)
			topToggleOn = true;
		if (this.leftSelected)
			leftToggleOn = true;
		if (this.hoverEnabled)
			hoverMode = true;
		if (this.bottomSelected)
			bottomToggleOn = true;
		if (this.rightSelected)
			rightToggleOn = true;
		// Each call adds another listener, so this runs once from the constructor.
		installListeners();
	}

	public void installListeners() {
		mouseActive = false;
		BoardMouseListener md = new BoardMouseListener(this, this);
		addMouseListener(md);
		addMouseMotionListener(md);
	}

	@Override
	public Color getBackground() {
		return Color.white;
	}

	@Override
	public Dimension getPreferredSize() {
		// Leaves 265 pixels right of the plot for the legend, which starts at canvasWidth + 100,
		// and for the buttons, which start at canvasWidth + 97.
		return new Dimension(ListPanel2.canvasWidth + 265, 400);
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		Color c1 = new Color(255, 255, 255);
		Color c2 = new Color(235, 235, 235);
		Color c2_2 = new Color(255, 255, 255);
		// Plot origin with a floor 25 deep and walls 220 high; plotHeight is the pixel height that
		// the value maxVal reaches.
		int x0 = 80;
		int y0 = 250;
		int w = ListPanel2.canvasWidth;
		int h = 25;
		int h2 = 220;
		plotHeight = h2;
		legendX = x0 + w + 20;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		BasicStroke wideStroke = new BasicStroke(1f, BasicStroke.CAP_SQUARE,
				BasicStroke.JOIN_MITER, 2.0f);

		g2.setStroke(wideStroke);
		Rectangle floorRect = new Rectangle(x0, y0, w, h);
		Rectangle cornerRect = new Rectangle(x0, y0, w, h);
		g2.setColor(Color.GRAY);

		// the floor is sheared to the left and then moved back so its front edge starts at x0
		AffineTransform aft = new AffineTransform();
		aft.setToShear(-shearFactor, 0.0);
		Shape shearedFloor = aft.createTransformedShape(floorRect);

		// Corners are transformed by hand from the matrix terms; with no y shear and unit scale, y
		// stays the same and x becomes x − 0.95·y, truncated. Example: (80, 250) gives −157, so
		// shiftX is 237 and this corner returns to x 80.
		int px = (int) cornerRect.getX();
		int py = (int) cornerRect.getY();
		int shearTopLeftX = (int) (aft.getScaleX() * px + aft.getShearX() * py + aft
				.getTranslateX());
		int shearTopLeftY = (int) (aft.getShearY() * px + aft.getScaleY() * py + aft
				.getTranslateY());
		shiftX = x0 + -1 * shearTopLeftX;

		px = (int) cornerRect.getX() + w;
		py = (int) cornerRect.getY();
		int shearTopRightX = (int) (aft.getScaleX() * px + aft.getShearX() * py + aft
				.getTranslateX());
		int shearTopRightY = (int) (aft.getShearY() * px + aft.getScaleY() * py + aft
				.getTranslateY());
		initX = shearTopRightX;
		initY = shearTopRightY;
		// The near-left corner (80, 275) maps to −181 and, after the shift, to x 56; the value
		// axis and its wall stand there.
		px = (int) cornerRect.getX();
		py = (int) cornerRect.getY() + h;
		int shearBottomLeftX = (int) (aft.getScaleX() * px + aft.getShearX() * py + aft
				.getTranslateX());
		int shearBottomLeftY = (int) (aft.getShearY() * px + aft.getScaleY() * py + aft
				.getTranslateY());

		// From here aft is a pure translation, so the corner formulas below only add shiftX.
		aft.setToTranslation(shiftX, 0.0);
		floorShape = aft.createTransformedShape(shearedFloor);

		g2.setPaint(c1);
		g2.fill(floorShape);

		g2.setColor(Color.GRAY);
		g2.draw(floorShape);

		int topLeftX = (int) (aft.getScaleX() * shearTopLeftX + aft.getShearX() * shearTopLeftY + aft
				.getTranslateX());
		int topLeftY = (int) (aft.getShearY() * shearTopLeftX + aft.getScaleY() * shearTopLeftY + aft
				.getTranslateY());
		int topRightX = (int) (aft.getScaleX() * shearTopRightX + aft.getShearX() * shearTopRightY + aft
				.getTranslateX());
		int topRightY = (int) (aft.getShearY() * shearTopRightX + aft.getScaleY() * shearTopRightY + aft
				.getTranslateY());
		int bottomLeftX = (int) (aft.getScaleX() * shearBottomLeftX + aft.getShearX() * shearBottomLeftY + aft
				.getTranslateX());
		int bottomLeftY = (int) (aft.getShearY() * shearBottomLeftX + aft.getScaleY() * shearBottomLeftY + aft
				.getTranslateY());

		g2.setColor(Color.LIGHT_GRAY);
		g2.drawLine(bottomLeftX - 1, bottomLeftY + 1, bottomLeftX - 1, bottomLeftY - h2 + 1);
		g2.setColor(Color.GRAY);
		g2.drawLine(bottomLeftX - 2, bottomLeftY, bottomLeftX - 2, bottomLeftY - h2);
		// Wall rising h2 pixels above the floor's left edge, between its near and far corners; the
		// repeated first point closes the polygon.
		int hArr[] = { bottomLeftX, topLeftX, topLeftX, bottomLeftX, bottomLeftX };
		int vArr[] = { bottomLeftY, topLeftY, topLeftY - h2, bottomLeftY - h2, bottomLeftY };
		backWall = new Polygon(hArr, vArr, hArr.length);
		g2.setPaint(c2);
		g2.fillPolygon(hArr, vArr, hArr.length);
		g2.setPaint(Color.GRAY);
		g2.drawPolygon(hArr, vArr, hArr.length);
		// Wall rising above the floor's far edge at y0, from its left to its right corner.
		int hArr2[] = { topRightX, topRightX, topLeftX, topLeftX, topRightX };
		int vArr2[] = { topRightY, topRightY - h2, topLeftY - h2, topLeftY, topRightY };
		sideWall = new Polygon(hArr2, vArr2, hArr2.length);
		g2.setPaint(c2_2);
		g2.fillPolygon(hArr2, vArr2, hArr2.length);
		g2.setPaint(Color.GRAY);
		g2.drawPolygon(hArr2, vArr2, hArr2.length);

		// Example: maxVal 237 gives tickCount 5 and bins (237 − 0) / 5 = 47, so the ticks are 47,
		// 94, 141, 188 and 235. With maxVal 7 and tickBase 0 there are seven ticks, 1 apart. Below
		// 1, tickCount is forced to 5 so that h2 / tickCount has a nonzero divisor.
		if (maxVal > 10.0) {
			tickCount = 5;
			tickBase = (int) minValue;
			bins = ((int) maxVal - (int) minValue) / tickCount;
		} else {
			tickCount = (int) maxVal;
			bins = 1;
		}

		if (maxVal < 1.0)
			tickCount = 5;
		scaleFactor = 1.0;
		maxTick = (int) maxVal;

		// Pixel gap between ticks, 220 / 5 = 44 in the first example above.
		int dy = h2 / tickCount;
		int xOff = 4;
		float dash[] = { 3, 3 };
		BasicStroke s81 = new BasicStroke(1f, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_BEVEL, 0, dash, 0);
		for (int j4 = 0; j4 < tickCount; j4++) {

			int tickValue = tickBase + bins * (j4 + 1);
			int k3 = dy * (j4 + 1);

			int xOffset = 18;
			String labVal = formatLabel(nf1.format(tickValue));
			// Each character past two moves the label 5 pixels further left; a 5-character label
			// gets 33 + 18 = 51, plus xOff 4.
			int labWidth = String.valueOf(labVal).length();

			if (labWidth > 10)
				xOffset = 63;
			else if (labWidth > 9)
				xOffset = 58;
			else if (labWidth > 8)
				xOffset = 53;
			else if (labWidth > 7)
				xOffset = 48;
			else if (labWidth > 6)
				xOffset = 43;
			else if (labWidth > 5)
				xOffset = 38;
			else if (labWidth > 4)
				xOffset = 33;
			else if (labWidth > 3)
				xOffset = 28;
			else if (labWidth > 2)
				xOffset = 23;
			else if (labWidth > 1)
				xOffset = 18;
			xOffset += 18;
			g2.setColor(Color.GRAY);
			g2.setFont(labelFont);
			g2.drawString(labVal, bottomLeftX - xOffset - xOff, bottomLeftY + 5 - k3);

			// the top tick gets no grid line, the wall border is drawn there already
			if (maxTick != tickValue) {
				g2.setStroke(s81);
				g2.drawLine(bottomLeftX - 4, bottomLeftY - k3, bottomLeftX, bottomLeftY - k3);
				g2.drawLine(topLeftX, topLeftY - k3, bottomLeftX, bottomLeftY - k3);
				g2.drawLine(topLeftX, topLeftY - k3, topRightX, topRightY - k3);
			}
		}
		g2.setStroke(wideStroke);
		g2.drawString(stringTable[12], bottomLeftX - 38, bottomLeftY - 22);
		g2.drawString(stringTable[9], bottomLeftX - 38, bottomLeftY - 12);
		g2.drawString(stringTable[3], bottomLeftX - 38, bottomLeftY - 1);

		legendCursor = legendBase;
		legendY = 260;
		int headerOffset = 202;
		int headerBase = 240;
		g2.setColor(Color.DARK_GRAY);
		labelText = stringTable[16];
		g2.drawString(labelText, legendX - 5, headerBase - headerOffset);
		labelText = stringTable[5];
		g2.drawString(labelText, legendX - 5, headerBase - (headerOffset - 12));
		g2.setPaint(Color.LIGHT_GRAY);
		g2.drawLine(legendX - 6, headerBase - (headerOffset - 15), legendX + 106, headerBase
				- (headerOffset - 15));
		g2.setColor(Color.DARK_GRAY);
		// Legend rows climb 15 pixels per series, so series 0 sits at y 240, just above the
		// caption at legendStartY + 8.
		legendY = 255;
		int legendStartY = legendY;
		for (int series = 0; series < seriesCount; series++) {
			legendY -= 15;
			legendSwatch = new Rectangle(legendX - 3, legendY, 10, 7);
			// Each series owns three consecutive colors: index 3s for the bar front, 3s + 1 for
			// the side gradient and legend swatch, and 3s + 2 for the top.
			g2.setPaint(MainWindow.seriesColors[3 * series + 1]);
			g2.fill(legendSwatch);
			g2.draw(legendSwatch);
			g2.setColor(Color.GRAY);
			g2.setFont(labelFont);
			if (rangeSelected) {
				// the legend shows the series sums over the selected range
				if (endIndexData - startIndexData > 0) {
					// Each value is truncated to int before it is added. A range whose end lies
					// left of its start matches neither branch, so that row shows only its swatch.
					int sum = 0;
					for (int k = startIndexData; k <= endIndexData; k++)
						sum += (int) values[series][k];
					g2.drawString(seriesNames[series] + " ", legendX + 12, legendY + 7);
					g2.drawString(formatLabel(nf1.format(sum)), legendX + 65, legendY + 7);
				} else if (endIndexData == startIndexData) {
					int sum = 0 + (int) values[series][endIndexData];
					g2.drawString(seriesNames[series] + " ", legendX + 12, legendY + 7);
					g2.drawString(formatLabel(nf1.format(sum)), legendX + 75, legendY + 7);
				}
				// Limited to the first series pass, so the range caption, its two blue dates and
				// the second legend header are drawn once.
				if ((endIndexData - startIndexData > 0 | endIndexData == startIndexData) && series == 0) {
					g2.drawString(stringTable[15], 400, 20);
					g2.setPaint(Color.BLUE);
					g2.drawString(startLabels[startIndexData], 540, 20);
					g2.drawString(endLabels[endIndexData], 714, 20);
					g2.setPaint(Color.BLACK);
					g2.setColor(Color.DARK_GRAY);
					labelText = stringTable[7];
					g2.drawString(labelText, legendX + 105, headerBase - headerOffset);
					g2.drawString(stringTable[3], legendX + 105, headerBase - (headerOffset - 12));
					g2.setPaint(Color.LIGHT_GRAY);
					g2.drawLine(legendX - 6 + 100, headerBase - (headerOffset - 15), legendX - 6 + 200,
							headerBase - (headerOffset - 15));
					g2.setColor(Color.DARK_GRAY);
				}
			} else {
				g2.drawString(seriesNames[series] + " ", legendX + 12, legendY + 7);
			}
		}
		g2.drawString("", legendX + 68, legendStartY - 6);
		g2.drawString(stringTable[19], legendX, legendStartY + 8);

		// First column at x 85, with 16 pixels per column; bars are 10 wide and 12 deep on the row
		// at y 257, so 61 columns span 976 pixels.
		int barX = x0 + 5;
		int barY = y0 + 7;
		int barStep = 16;
		int barW = 10;
		int barDepth = 12;
		int stackOffset = 0;

		for (int item = 0; item < maxItems; item++) {
			for (int series = 0; series < seriesCount; series++) {
				frontFaces[series][item] = new Rectangle(1, 1, 1, 1);
				sideFaces[series][item] = new Rectangle(1, 1, 1, 1);
				topFaces[series][item] = new Rectangle(1, 1, 1, 1);
			}
		}

		g2.drawString(stringTable[17], ListPanel2.canvasWidth + 95 + 8, 389);

		// Buttons stack 27 pixels apart from y 271, with the right button sharing the third row;
		// their shapes stay in fields after each paint.
		int buttonY = 270;
		int buttonStep = 27;
		if (topToggleOn)
			topButtonText = stringTable[8];
		else
			topButtonText = stringTable[11];
		currentFont = g2.getFont();
		metrics = g2.getFontMetrics(currentFont);
		textBounds = metrics.getStringBounds(topButtonText, g2);
		// Button width is the text width plus 12, with the text inset 7 pixels from the left edge.
		topButton = new RoundRectangle2D.Float(ListPanel2.canvasWidth + 95 + 2, buttonY + 1,
				(int) textBounds.getWidth() + 12, 20.0F, 10.0F, 10.0F);
		if (topToggleOn)
			g2.setPaint(activeFill);
		else
			g2.setPaint(idleFill);
		g2.fill(topButton);
		g2.setPaint(Color.GRAY);
		g2.draw(topButton);
		g2.setPaint(Color.DARK_GRAY);
		g2.drawString(topButtonText, ListPanel2.canvasWidth + 95 + 9, buttonY + 15);
		g2.setPaint(Color.BLACK);

		int resetY = buttonY + buttonStep;
		resetButtonText = stringTable[13];
		textBounds = metrics.getStringBounds(resetButtonText, g2);
		resetButton = new RoundRectangle2D.Float(ListPanel2.canvasWidth + 95 + 2, resetY + 1,
				(int) textBounds.getWidth() + 12, 20.0F, 10.0F, 10.0F);
		g2.setPaint(idleFill);
		g2.fill(resetButton);
		g2.setPaint(Color.LIGHT_GRAY);
		g2.draw(resetButton);
		g2.setPaint(Color.LIGHT_GRAY);
		g2.drawString(resetButtonText, ListPanel2.canvasWidth + 95 + 9, resetY + 15);
		g2.setPaint(Color.BLACK);

		int rowY = resetY + buttonStep;
		if (leftToggleOn)
			leftButtonText = stringTable[20];
		else
			leftButtonText = stringTable[6];
		currentFont = g2.getFont();
		metrics = g2.getFontMetrics(currentFont);
		textBounds = metrics.getStringBounds(leftButtonText, g2);
		leftButton = new RoundRectangle2D.Float(ListPanel2.canvasWidth + 95 + 2, rowY + 1,
				(int) textBounds.getWidth() + 12, 20.0F, 10.0F, 10.0F);
		if (leftToggleOn)
			g2.setPaint(activeFill);
		else
			g2.setPaint(idleFill);
		g2.fill(leftButton);
		g2.setPaint(Color.GRAY);
		g2.draw(leftButton);
		g2.setPaint(Color.DARK_GRAY);
		g2.drawString(leftButtonText, ListPanel2.canvasWidth + 95 + 9, rowY + 15);
		g2.setPaint(Color.BLACK);

		if (rightToggleOn)
			rightButtonText = stringTable[18];
		else
			rightButtonText = stringTable[2];
		currentFont = g2.getFont();
		metrics = g2.getFontMetrics(currentFont);
		textBounds = metrics.getStringBounds(rightButtonText, g2);
		rightButton = new RoundRectangle2D.Float(ListPanel2.canvasWidth + 165 + 2, rowY + 1,
				(int) textBounds.getWidth() + 12, 20.0F, 10.0F, 10.0F);
		rightButtonInner = new RoundRectangle2D.Float(ListPanel2.canvasWidth + 165 + 3, rowY + 2,
				(int) textBounds.getWidth() + 10, 18.0F, 8.0F, 8.0F);
		// Unlike the other buttons, this one takes the active fill while its toggle is off.
		if (!rightToggleOn)
			g2.setPaint(activeFill);
		else
			g2.setPaint(idleFill);
		g2.fill(rightButton);
		g2.setPaint(Color.RED);
		g2.draw(rightButton);
		g2.draw(rightButtonInner);
		g2.setPaint(Color.GRAY);
		g2.setPaint(Color.DARK_GRAY);
		g2.drawString(rightButtonText, ListPanel2.canvasWidth + 165 + 9, rowY + 15);
		g2.setPaint(Color.BLACK);

		int bottomY = rowY + buttonStep;
		if (bottomToggleOn)
			bottomButtonText = stringTable[1];
		else
			bottomButtonText = stringTable[14];
		currentFont = g2.getFont();
		metrics = g2.getFontMetrics(currentFont);
		textBounds = metrics.getStringBounds(bottomButtonText, g2);
		bottomButton = new RoundRectangle2D.Float(ListPanel2.canvasWidth + 95 + 2, bottomY + 1,
				(int) textBounds.getWidth() + 12, 20.0F, 10.0F, 10.0F);
		if (bottomToggleOn)
			g2.setPaint(activeFill);
		else
			g2.setPaint(idleFill);

		// the bottom button is only shown while the right toggle is on
		if (rightToggleOn) {
			g2.fill(bottomButton);
			g2.setPaint(Color.GRAY);
			g2.draw(bottomButton);
			g2.setPaint(Color.DARK_GRAY);
			g2.drawString(bottomButtonText, ListPanel2.canvasWidth + 95 + 9, bottomY + 15);
		}
		g2.setPaint(Color.BLACK);

		// After the totals cancel, the bar height is value / maxVal × 220, truncated; for example,
		// 50 with maxVal 200 gives 55. stackOffset carries the summed heights of the lower bars
		// and is cleared after each column.
		for (int x = 0; x < maxItems; x++) {
			columnLabelled = false;
			if (totals[x] > 0.0) {
				for (int q = 0; q < seriesCount; q++) {
					if (values[q][x] > 0.0) {
						int h3 = (int) (values[q][x] / totals[x] * scaleFactor
								* (totals[x] / maxVal) * plotHeight);
						drawBar(g2, barX, barY, barW, barDepth, h3, q, x, stackOffset);
						stackOffset += h3;
					}
				}
				stackOffset = 0;
			}
			barX = barX + barStep;
		}

		// After all bars, the range rectangle that drawBar built is filled again with a stronger
		// tint unless a drag is under way.
		if (!selecting) {
			if (rangeRect.getBounds().width > 1 | rangeReversed) {
				g2.setColor(new Color(222, 241, 254, 153));
				g2.fill(rangeRect);
				g2.setPaint(new Color(108, 162, 249));
				g2.draw(rangeRect);
				// A width of rangeWidth + 5 falls below 2 only for a reversed range, which then
				// gets a 6×4 marker just left of its x.
				if (rangeRect.getBounds().width < 2) {
					int markerX = rangeRect.getBounds().x - 3;
					int markerY = rangeRect.getBounds().y;
					g2.setPaint(Color.BLACK);
					g2.draw(rangeRect);
					rangeMarker = new Rectangle(markerX, markerY, 6, 4);
					g2.draw(rangeMarker);
					g2.fill(rangeMarker);
					g2.setPaint(new Color(108, 162, 249));
				}
			}
		}
		// The previous color is restored after the white fill so that the outline is drawn in it.
		if (leftToggleOn) {
			Color previous = g2.getColor();
			g2.setColor(Color.WHITE);
			g2.fill(noteBox);
			g2.setColor(previous);
			g2.draw(noteBox);
			g2.setColor(Color.BLACK);
			g2.drawString(stringTable[4], 18, 331);
			g2.drawString(stringTable[10], 18, 345);
			g2.drawString(stringTable[21], 18, 359);
			g2.setColor(previous);
		}
	}

	/**
	 * Computes its corners exactly as paintComponent does, so shiftX from the current paint must
	 * already be set; the raised faces are stored by series and column for hit tests.
	 */
	public void drawBar(Graphics2D g2, int x, int y, int width, int depth, int height, int series, int item,
			int stackOffset) {
		int stacked = 0;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		Rectangle cornerRect = new Rectangle(x, y, width, depth);
		AffineTransform aft = new AffineTransform();
		aft.setToShear(-shearFactor, 0.0);
		int px = (int) cornerRect.getX();
		int py = (int) cornerRect.getY();
		int shearTopLeftX = (int) (aft.getScaleX() * px + aft.getShearX() * py + aft.getTranslateX());
		int shearTopLeftY = (int) (aft.getShearY() * px + aft.getScaleY() * py + aft.getTranslateY());
		px = (int) cornerRect.getX() + width;
		py = (int) cornerRect.getY();
		int shearTopRightX = (int) (aft.getScaleX() * px + aft.getShearX() * py + aft.getTranslateX());
		int shearTopRightY = (int) (aft.getShearY() * px + aft.getScaleY() * py + aft.getTranslateY());
		px = (int) cornerRect.getX();
		py = (int) cornerRect.getY() + depth;
		int shearBottomLeftX = (int) (aft.getScaleX() * px + aft.getShearX() * py + aft.getTranslateX());
		int shearBottomLeftY = (int) (aft.getShearY() * px + aft.getScaleY() * py + aft.getTranslateY());
		px = (int) cornerRect.getX() + width;
		py = (int) cornerRect.getY() + depth;
		int shearBottomRightX = (int) (aft.getScaleX() * px + aft.getShearX() * py + aft.getTranslateX());
		int shearBottomRightY = (int) (aft.getShearY() * px + aft.getScaleY() * py + aft.getTranslateY());
		aft.setToTranslation(shiftX, 0.0);
		int topLeftX = (int) (aft.getScaleX() * shearTopLeftX + aft.getShearX() * shearTopLeftY
				+ aft.getTranslateX());
		int topLeftY = (int) (aft.getShearY() * shearTopLeftX + aft.getScaleY() * shearTopLeftY
				+ aft.getTranslateY());
		int topRightX = (int) (aft.getScaleX() * shearTopRightX + aft.getShearX() * shearTopRightY
				+ aft.getTranslateX());
		int topRightY = (int) (aft.getShearY() * shearTopRightX + aft.getScaleY() * shearTopRightY
				+ aft.getTranslateY());
		int bottomLeftX = (int) (aft.getScaleX() * shearBottomLeftX + aft.getShearX() * shearBottomLeftY
				+ aft.getTranslateX());
		int bottomLeftY = (int) (aft.getShearY() * shearBottomLeftX + aft.getScaleY() * shearBottomLeftY
				+ aft.getTranslateY());
		int bottomRightX = (int) (aft.getScaleX() * shearBottomRightX + aft.getShearX() * shearBottomRightY
				+ aft.getTranslateX());
		int bottomRightY = (int) (aft.getShearY() * shearBottomRightX + aft.getScaleY() * shearBottomRightY
				+ aft.getTranslateY());

		// every series after the first sits on top of the ones below it
		if (series > 0)
			stacked = 1;
		int lift = stackOffset * stacked;

		// Face along the bar's right edge, running its depth, from the raised base up to its top.
		int[] frontX = { bottomRightX, topRightX, topRightX, bottomRightX, bottomRightX };
		int[] frontY = { bottomRightY - lift, topRightY - lift, topRightY - height - lift,
				bottomRightY - height - lift, bottomRightY - lift };
		g2.setPaint(MainWindow.seriesColors[3 * series + 0]);
		frontFaces[series][item] = new Polygon(frontX, frontY, frontX.length);
		g2.fill(frontFaces[series][item]);
		// Face across the bar's width on its near side, shaded from the series side color at the
		// left to white at the right, centred at half the bar's height.
		int[] sideX = { bottomRightX, bottomRightX, bottomLeftX, bottomLeftX, bottomRightX };
		int[] sideY = { bottomRightY - lift, bottomRightY - height - lift, bottomLeftY - height - lift,
				bottomLeftY - lift, bottomRightY - lift };
		sideGradient = new GradientPaint(bottomLeftX, bottomLeftY - lift - height / 2,
				MainWindow.seriesColors[3 * series + 1], bottomRightX, bottomLeftY - lift - height / 2,
				Color.white, false);
		g2.setPaint(sideGradient);
		sideFaces[series][item] = new Polygon(sideX, sideY, sideX.length);
		g2.fill(sideFaces[series][item]);
		// Top cap at height plus lift above the footprint.
		int[] topX = { topLeftX, topRightX, bottomRightX, bottomLeftX, topLeftX };
		int[] topY = { topLeftY - height - lift, topRightY - height - lift, bottomRightY - height - lift,
				bottomLeftY - height - lift, topLeftY - height - lift };
		g2.setPaint(MainWindow.seriesColors[3 * series + 2]);
		topFaces[series][item] = new Polygon(topX, topY, topX.length);
		g2.fill(topFaces[series][item]);
		g2.setPaint(Color.GRAY);
		g2.setFont(labelFont);
		int labelShift = -1;
		int labelDrop = 56;
		labelOffset = 57;
		// Both period strings of the column need at least 17 characters; characters 9 to 16 of
		// each are joined by a separator.
		labelText = periodStarts[item].substring(9, 17) + stringTable[22] + periodEnds[item].substring(9, 17);
		axisCaption = stringTable[61];
		labOff = 0;

		// the column label, marker and range are handled once per column
		if (!columnLabelled) {
			columnLabelled = true;
			// Small triangle below the column's near-right corner; its bounds later give the range
			// rectangle its x.
			int[] markerX = { bottomRightX, bottomLeftX, bottomRightX - 5, bottomRightX };
			int[] markerY = { bottomRightY - lift, bottomLeftY - lift, bottomRightY + 6, bottomRightY - lift };
			tickMarkers[item] = new Polygon(markerX, markerY, markerX.length);
			markerBaseY = bottomRightY - 2;
			// tickMarkers[60] is null until column 60 has been labelled once, so on the first
			// paint rangeSelected turns on only when column 60 is reached.
			if (defaultRange) {
				startIndexData = maxItems - 1;
				endIndexData = maxItems - 1;
				if (tickMarkers[startIndexData] != null) {
					rangeSelected = true;
					startMarker = tickMarkers[startIndexData];
					endMarker = tickMarkers[startIndexData];
				}
			} else if (tickMarkers[startIndexData] != null) {
				rangeSelected = true;
				startMarker = tickMarkers[startIndexData];
				endMarker = tickMarkers[endIndexData];
			}
			g2.drawLine(bottomRightX - 5, bottomRightY + 6 - lift, bottomRightX - 5, bottomRightY + 9 - lift);
			// Rotation about a pivot 56 pixels below the corner; the matching turn back must run
			// before the markers and rectangles are drawn, or they would be drawn turned as well.
			g2.rotate(-Math.PI / labelAngleDivisor, bottomRightX - labelShift, bottomRightY - lift + labelDrop);
			currentFont = g2.getFont();
			metrics = g2.getFontMetrics(currentFont);
			textBounds = metrics.getStringBounds(labelText, g2);
			textWidth = (int) textBounds.getWidth();
			textHeight = (int) textBounds.getHeight();
			// Box of the turned text in plain coordinates: textHeight wide and textWidth tall,
			// ending near the pivot.
			labelBounds[item] = new Rectangle(bottomRightX - labelShift - textHeight,
					labelOffset - 2 + bottomRightY - lift + labelDrop - textWidth, textHeight, textWidth);
			if (item == 0 | item == 60) {
				g2.setPaint(Color.GRAY);
				if (item == 0)
					g2.drawString(axisCaption, bottomRightX - labelShift - (labelOffset - labOff) - firstCaptionDx,
							bottomRightY - lift + labelDrop - 20 - firstCaptionDy);
				if (item == 60)
					g2.drawString(axisCaption, bottomRightX - labelShift - (labelOffset - labOff) - lastCaptionDx,
							20 + bottomRightY - lift + labelDrop - lastCaptionDy);
			}
			// The column label is black when hovered or at either end of the range, and gray
			// otherwise.
			if (hoverMode) {
				if (hoverIndex == item)
					g2.setPaint(Color.BLACK);
			}
			if (rangeSelected) {
				if (startIndexData == item)
					g2.setPaint(Color.BLACK);
				if (endIndexData == item)
					g2.setPaint(Color.BLACK);
			}
			// every fifth column is labelled unless the top toggle asks for all labels
			if (topToggleOn || item % 5 == 0)
				g2.drawString(labelText, bottomRightX - labelShift - (labelOffset - 5) - labelDx,
						bottomRightY - lift + labelDrop - labelDy);
			g2.setPaint(Color.GRAY);
			g2.rotate(Math.PI / labelAngleDivisor, bottomRightX - labelShift, bottomRightY - lift + labelDrop);
			if (selecting) {
				g2.setPaint(new Color(108, 162, 249));
				g2.draw(dragRect);
				g2.setColor(new Color(222, 241, 254, 5));
				g2.fill(dragRect);
			}
			if (hoverMode)
				g2.setPaint(pieRed);
			if (rangeSelected) {
				if (startIndexData == item) {
					g2.setPaint(chartBlue);
					g2.fill(startMarker);
				}
				if (endIndexData == item) {
					g2.setPaint(chartBlue);
					g2.fill(endMarker);
				}
				// Columns are visited left to right, so the start column sets rangeX and the
				// height before the end column uses them; if the end lies left of the start,
				// rangeX still holds an earlier value and the width comes out negative.
				if (!selecting) {
					if (startIndexData == item) {
						rangeX = startMarker.getBounds().x + 5;
						rangeY = 53;
						rangeHeight = markerBaseY - 53;
					}
					if (endIndexData == item) {
						rangeWidth = endMarker.getBounds().x - rangeX;
						rangeRect = new Rectangle(rangeX, rangeY, rangeWidth + 5, rangeHeight + 1);
						g2.setColor(new Color(222, 241, 254, 7));
						g2.fill(rangeRect);
						g2.setPaint(new Color(108, 162, 249));
						g2.draw(rangeRect);
						if (rangeWidth < 0) {
							rangeReversed = true;
							reversedIndex = endIndexData;
						}
						if (!defaultRange) {
							// the reset button lights up unless only the last column is selected
							if (!(startIndexData == item & endIndexData == item & 60 == item)) {
								g2.setPaint(activeFill);
								g2.fill(resetButton);
								g2.setPaint(Color.GRAY);
								g2.draw(resetButton);
								g2.setPaint(Color.DARK_GRAY);
								g2.drawString(resetButtonText, ListPanel2.canvasWidth + 95 + 9, 312);
							}
						}
					}
				}
			}
		}
		// When the last series has a bar in column 60, the drag outline is drawn again above all
		// bars.
		if (item == 60 & series == seriesCount - 1) {
			if (selecting) {
				g2.setPaint(new Color(108, 162, 249));
				g2.draw(dragRect);
			}
		}
		// The tooltip is painted only from calls for column 60, after all earlier columns, and
		// uses the tooltipShape set by setTooltip.
		if (item != 60)
			return;
		if (!showTooltip)
			return;

		currentFont = g2.getFont();
		metrics = g2.getFontMetrics(currentFont);
		textBounds = metrics.getStringBounds(tooltipValue, g2);
		textWidth = (int) textBounds.getWidth();
		textBounds = metrics.getStringBounds(tooltipDate, g2);
		int dateWidth = (int) textBounds.getWidth();
		textWidth = Math.max(textWidth, dateWidth);
		// The bubble is as wide as the wider of the value and date texts plus 20; a 5-pixel strip
		// along its bottom takes the series color.
		RoundRectangle2D.Float bubble = new RoundRectangle2D.Float(tooltipShape.getBounds().x,
				tooltipShape.getBounds().y, textWidth + 20, 35.0F, 10.0F, 10.0F);
		RoundRectangle2D.Float colorStrip = new RoundRectangle2D.Float(tooltipShape.getBounds().x,
				tooltipShape.getBounds().y + 30, textWidth + 20, 5.0F, 10.0F, 10.0F);
		g2.setPaint(new Color(255, 255, 180));
		g2.fill(bubble);
		g2.setPaint(seriesColor(tooltipValue));
		g2.fill(colorStrip);
		g2.draw(colorStrip);
		g2.setPaint(Color.BLACK);
		g2.draw(bubble);
		g2.drawLine(tooltipPoint.x, tooltipPoint.y, tooltipPoint.x + 20, tooltipPoint.y - 7);
		g2.drawLine(tooltipPoint.x, tooltipPoint.y, tooltipPoint.x + 20, tooltipPoint.y - 4);
		g2.setPaint(Color.WHITE);
		g2.drawLine(tooltipPoint.x + 20, tooltipPoint.y - 7, tooltipPoint.x + 20, tooltipPoint.y - 4);
		g2.setPaint(Color.BLACK);
		g2.setFont(labelFont);
		g2.drawString(tooltipDate, tooltipPoint.x + 32, tooltipPoint.y + 3);
		g2.drawString(tooltipValue, tooltipPoint.x + 32, tooltipPoint.y + 17);
	}

	/**
	 * Tests table entries as substrings in a fixed order, and the first match wins; each result is
	 * a front color at a multiple of 3, and no match gives seriesColors[0].
	 */
	public Color seriesColor(String s) {
		if (s.contains(stringTable[35]))
			return MainWindow.seriesColors[0];
		if (s.contains(stringTable[30]))
			return MainWindow.seriesColors[3];
		if (s.contains(stringTable[34]))
			return MainWindow.seriesColors[6];
		if (s.contains(stringTable[38]))
			return MainWindow.seriesColors[9];
		if (s.contains(stringTable[36]))
			return MainWindow.seriesColors[12];
		if (s.contains(stringTable[39]))
			return MainWindow.seriesColors[15];
		if (s.contains(stringTable[29]))
			return MainWindow.seriesColors[18];
		if (s.contains(stringTable[37]))
			return MainWindow.seriesColors[21];
		if (s.contains(stringTable[28]))
			return MainWindow.seriesColors[24];
		if (s.contains(stringTable[32]))
			return MainWindow.seriesColors[27];
		if (s.contains(stringTable[31]))
			return MainWindow.seriesColors[30];
		if (s.contains(stringTable[27]))
			return MainWindow.seriesColors[33];
		if (s.contains(stringTable[33]))
			return MainWindow.seriesColors[36];
		return MainWindow.seriesColors[0];
	}

	/**
	 * Flips the toggle and its mirrored selection flag together, then reports through actionButton
	 * with a table command and repaints.
	 */
	public void toggleLeft() {
		if (leftToggleOn) {
			leftToggleOn = false;
			leftSelected = false;
		} else {
			leftSelected = true;
			leftToggleOn = true;
		}
		actionButton.setActionCommand(stringTable[0]);
		actionButton.doClick();
		repaint();
	}

	/**
	 * Same pattern as toggleLeft, but it reports through secondaryButton.
	 */
	public void toggleBottom() {
		if (bottomToggleOn) {
			bottomToggleOn = false;
			bottomSelected = false;
		} else {
			bottomSelected = true;
			bottomToggleOn = true;
		}
		secondaryButton.setActionCommand(stringTable[60]);
		secondaryButton.doClick();
		repaint();
	}

	/**
	 * Same pattern, with its own command on actionButton.
	 */
	public void toggleTop() {
		if (topToggleOn) {
			topToggleOn = false;
			topSelected = false;
		} else {
			topToggleOn = true;
			topSelected = true;
		}
		actionButton.setActionCommand(stringTable[26]);
		actionButton.doClick();
		repaint();
	}

	/**
	 * Same pattern, with its own command on actionButton.
	 */
	public void toggleRight() {
		if (rightToggleOn) {
			rightToggleOn = false;
			rightSelected = false;
		} else {
			rightSelected = true;
			rightToggleOn = true;
		}
		actionButton.setActionCommand(stringTable[59]);
		actionButton.doClick();
		repaint();
	}

	/**
	 * selectItem(60) moves the markers and dates; defaultRange is then set back to true, which the
	 * next paint honours because repaint only schedules painting. The four numbers from the last
	 * paint are joined without separators: rangeX 1043, width 0, start 60 and end 60 give
	 * "104306060".
	 */
	public void resetRange() {
		if (resetToggled)
			resetToggled = false;
		else
			resetToggled = true;
		selecting = false;
		selectItem(maxItems - 1);
		defaultRange = true;
		updateButton.setText(rangeX + "" + rangeWidth + "" + startIndexData + "" + endIndexData);
		updateButton.doClick();
	}

	/**
	 * Replaces a known leading run of the formatted number with table text, testing prefixes of
	 * 12, 11, 10, 8, 7, 6, 4, 3 and 2 characters, longest first; the early return keeps every
	 * substring call in range.
	 */
	public String formatLabel(String s) {
		// a label not padded to the pattern's width (blank pattern) has nothing to strip
		if (s.length() < 12)
			return stringTable[55] + s;
		if (s.substring(0, 12).equals(stringTable[48]))
			return stringTable[45] + s.substring(12);
		if (s.substring(0, 11).equals(stringTable[51]))
			return stringTable[50] + s.substring(11);
		if (s.substring(0, 10).equals(stringTable[53]))
			return stringTable[58] + s.substring(10);
		if (s.substring(0, 8).equals(stringTable[47]))
			return stringTable[56] + s.substring(8);
		if (s.substring(0, 7).equals(stringTable[57]))
			return stringTable[54] + s.substring(7);
		if (s.substring(0, 6).equals(stringTable[42]))
			return stringTable[46] + s.substring(6);
		if (s.substring(0, 4).equals(stringTable[41]))
			return stringTable[44] + s.substring(4);
		if (s.substring(0, 3).equals(stringTable[49]))
			return stringTable[40] + s.substring(3);
		if (s.substring(0, 2).equals(stringTable[52]))
			return stringTable[43] + s.substring(2);
		return stringTable[55] + s.substring(0);
	}

	/**
	 * The text is the series name, a separator and the value truncated to int; the bubble width
	 * estimate is 8 pixels per character minus 5, placed 20 pixels right of and 12 above the
	 * point. The given Point object itself is stored, and periodEnds[item] needs 17 characters.
	 */
	public void setTooltip(Point point, int series, int item) {
		tooltipValue = String.valueOf(seriesNames[series] + stringTable[22] + (int) values[series][item]);
		tooltipShape = new RoundRectangle2D.Float(point.x + 20, point.y - 12, tooltipValue.length() * 8 - 5, 35.0F,
				10.0F, 10.0F);
		tooltipDate = String.valueOf(stringTable[23] + periodEnds[item].substring(9, 17));
		this.tooltipPoint = point;
		repaint();
	}

	public void refresh() {
		repaint();
	}

	/**
	 * A negative start or end leaves the selection as it was but still moves the drag outline;
	 * indexes must be below 61.
	 */
	public void selectRange(int x, int y, int width, int height, int start, int end) {
		if (start > -1 & end > -1) {
			defaultRange = false;
			startMarker = tickMarkers[start];
			startDate = periodEnds[start];
			startIndexData = start;
			endMarker = tickMarkers[end];
			endDate = periodEnds[end];
			endIndexData = end;
			leftLabel = startDate;
			rightLabel = endDate;
			rangeSelected = true;
		}
		dragRect = new Rectangle(x, y, width, height);
		repaint();
	}

	/**
	 * Makes one column both ends of the range; a negative index only repaints.
	 */
	public void selectItem(int index) {
		if (index > -1) {
			defaultRange = false;
			startMarker = tickMarkers[index];
			startDate = periodEnds[index];
			startIndexData = index;
			endMarker = tickMarkers[index];
			endDate = periodEnds[index];
			endIndexData = index;
			leftLabel = startDate;
			rightLabel = endDate;
			rangeSelected = true;
		}
		repaint();
	}

	/**
	 * The index must lie within 0 to 60; the marker is null if that column has never been drawn.
	 */
	public void setHoverIndex(int index) {
		hoverMarker = tickMarkers[index];
		hoverIndex = index;
		repaint();
	}

	public void redraw() {
		repaint();
	}

	/**
	 * Parses with the input pattern and reformats with the output pattern, building both
	 * formatters on each call.
	 */
	public String formatDate(String s) {
		String s1 = " ";
		String s2 = new String(s);
		SimpleDateFormat inFormat = new SimpleDateFormat(stringTable[63]);
		SimpleDateFormat outFormat = new SimpleDateFormat(stringTable[62]);
		try {
			s1 = outFormat.format(inFormat.parse(s2));
		} catch (ParseException e) {
			// an unparsable date keeps the blank label
		}
		return s1;
	}
}
