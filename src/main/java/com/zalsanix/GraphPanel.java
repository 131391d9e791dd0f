/*
 * Renders a five-series line chart into a supplied BufferedImage as a pseudo-3D box: a sheared
 * rectangle forms the floor, two walls rise from it, and each series is drawn on its own vertical
 * plane, stepping from the back wall to the front edge. The constructor only stores the series,
 * dates, labels and zoom settings, and prepare() must then be called. It clears the image,
 * allocates the per-plane projection arrays, lets drawAxes() fill them and choose the zoom
 * scaling, derives a linear pixel mapping per plane, and finally calls drawSeries() to plot the
 * lines, title and legend. All drawing goes through the shared mainGraphic2D, and the series
 * arrays are read by index up to totalPoints, so each must hold at least totalPoints + 1 entries.
 */
package com.zalsanix;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class GraphPanel extends JPanel
{
	JPanel mainPanel;

	int minX;

	int maxX;

	double minY;

	double maxY;

	int totalHeight;

	int totalWidth;

	/**
	 * Legend colours in legend order; index k pairs with legendLabels[k], and the plotted lines
	 * use the same series-to-colour pairing.
	 */
	Color[] seriesColors =
	{ Color.red, Color.pink, Color.green, Color.orange, Color.blue };

	/**
	 * Series data, replaced by the constructor's arrays; a segment is drawn only where the sample
	 * at its loop index is above zero.
	 */
	double[] redSeries =
	{ 0 };

	double[] pinkSeries =
	{ 0 };

	double[] greenSeries =
	{ 0 };

	double[] orangeSeries =
	{ 0 };

	double[] blueSeries =
	{ 0 };

	/**
	 * Date strings parallel to the series; prepare() reads the entry at the first positive red
	 * index and the last entry.
	 */
	String[] dateSeries =
	{ " " };

	/**
	 * Number of samples the drawing loops walk; it also sizes the clone arrays below, which works
	 * because field initializers run in declaration order and this one comes first.
	 */
	int totalPoints = Controller.pointLimitDefault;

	/**
	 * The font family comes from the decoded table; static initialization finishes before any
	 * instance field is set, so STRINGS is ready here even though it is declared further down.
	 */
	Font chartFont = new Font(STRINGS[4], Font.PLAIN, 11);

	Font chartFontTitle = new Font(STRINGS[4], Font.BOLD, 14);

	int dummyConstant = 0;

	int dummyConstantMarker = 0;

	int dummyValue = 0;

	BufferedImage mainImage;

	int totalImageWidth = 0; // width

	int totalImageHeight = 0; // height

	int graphWidth = 0; // x-axis pixels

	int graphHeight = 0; // y-axis pixels

	int cubeHeight = 0; // vertical pixels of the cube walls

	int x0 = 0; // upper left x pixel of the graph rectangle

	int y0 = 0; // upper left y pixel of the graph rectangle

	int xPixelPerUnit = 0;

	int yPixelPerUnit = 0;

	int xOffset = 0;

	int yOffset = 0;

	int zOffset = 0;

	Shape legendSquare; // legend square

	int mainTopYValue = 0;

	/**
	 * Horizontal shift that undoes the shear at the rectangle's top edge, so the sheared floor's
	 * top-left corner lands back on x0.
	 */
	int cubeOffsetX = 0;

	int legendBoxX = 0; // legend box coord

	int legendBoxY = 0; // legend box coord

	String[] legendLabels;

	int totalXAxes = 180;

	/**
	 * Horizontal shear factor for the floor: a point y pixels down moves 0.99 * y pixels left
	 * before cubeOffsetX moves the shape back, so the front edge sits about 0.99 * graphHeight
	 * left of the back edge.
	 */
	double alphaAngle = 0.99;

	int shearedCornerX;

	int shearedCornerY;

	Graphics2D mainGraphic2D;

	double rotationAngle = 0;

	/**
	 * Per-plane pixel extents, one slot per series plane once prepare() reallocates them with five
	 * entries: x spans the plane's base line from left to right, and y runs from the base (value
	 * 0) to cubeHeight above it (value 1).
	 */
	double[] xMinProjection =
	{ 0 };

	double[] xMaxProjection =
	{ 0 };

	double[] yMinProjection =
	{ 0 };

	double[] yMaxProjection =
	{ 0 };

	/**
	 * Per-plane linear coefficients filled in prepare(), so that scaleX and scaleY turn a point
	 * index and a value into pixels.
	 */
	double[] xScale =
	{ 0 };

	double[] xShift =
	{ 0 };

	double[] yScale =
	{ 0 };

	double[] yShift =
	{ 0 };

	int dummyPredicate = 0;

	int pointsCounterMarker = 0;

	int cubePoints = 0;

	String firstSeriesString = " ";

	String lastSeriesString = " ";

	int totalCubePoints = 0;

	int movingXpixelInCube = 0;

	/**
	 * Set when more points carry data than totalPoints; it switches drawSeries() from tail-aligned
	 * indexing to direct indexing.
	 */
	boolean cubeOverload = false;

	/**
	 * Zoom threshold from the caller; drawAxes() picks one of seven bands from it.
	 */
	double userZoomLevel = 0;

	int zoomLevelMultiplier = 0;

	/**
	 * Zoom floor and stretch set by drawAxes(): drawSeries() maps a positive value v to (v -
	 * floor) * multiplier, so the range from the floor up to 1 fills the cube height.
	 */
	double doubleValueDummy = 0;

	double multiplier = 0;

	int numberMarkers = 0;

	int zoomCount = 0;

	/**
	 * Zoomed copies of the series that drawSeries() uses for y; the positive-value checks still
	 * read the unzoomed arrays.
	 */
	public double[] redSeriesClone = new double[totalPoints + 1];

	public double[] pinkSeriesClone = new double[totalPoints + 1];

	public double[] greenSeriesClone = new double[totalPoints + 1];

	public double[] orangeSeriesClone = new double[totalPoints + 1];

	public double[] blueSeriesClone = new double[totalPoints + 1];

	String[] legendTemp;

	int temp = 0;

	/**
	 * Starts true and is cleared by drawSeries() when a blue segment is drawn; prepare() reads it
	 * to decide whether to print the missing-points message.
	 */
	boolean chartEmpty = true;

	Font legendFont = new Font(STRINGS[4], Font.BOLD, 12);

	int missedPoints = 0;

	/**
	 * Thin one-pixel stroke, reused for legend boxes and tick marks and to reset the context at
	 * the end of drawAxes().
	 */
	Stroke yValStroke = new BasicStroke(1f);

	/**
	 * When false, drawAxes() skips the x-axis ticks, the date and ClockSeries labels, and the
	 * sub-ticks, drawing only the dashed grid.
	 */
	boolean chartLoading = false;

	/**
	 * Built only when chartLoading is set and a last date was found; drawAxes() reads its
	 * startLabel, endLabel and counts.
	 */
	ClockSeries clock;

	String lastString = " ";

	String firstString = " ";

	// encoded text constants, decoded once when the class loads
	private static final String[] STRINGS;

	/**
	 * Fills STRINGS once at class initialization by passing each entry of the encoded table
	 * through decode(); index 0 is drawn as the title, 1 follows each legend label, 2 and 3 wrap
	 * the message count, and 4 names the font family.
	 */
	static
	{
		String[] encoded =
		{ "", "", "", "", "" };

		STRINGS = new String[encoded.length];

		for (int index = 0; index < encoded.length; index++)
		{
			STRINGS[index] = decode(encoded[index]);
		}
	}

	/**
	 * XORs each character with one of five keys chosen by its position modulo 5, so the key
	 * sequence repeats every five characters and applying it twice restores the input; the result
	 * is interned.
	 */
	private static String decode(String text)
	{
		char[] chars = text.toCharArray();

		for (int pos = 0; pos < chars.length; pos++)
		{
			int key;

			switch (pos % 5)
			{
			case 0:
				key = 50;
				break;
			case 1:
				key = 28;
				break;
			case 2:
				key = 107;
				break;
			case 3:
				key = 3;
				break;
			default:
				key = 31;
				break;
			}

			chars[pos] = (char) (chars[pos] ^ key);
		}

		return new String(chars).intern();
	}

	/**
	 * Stores references to the caller's arrays and image without copying, and draws nothing until
	 * prepare(). The argument named blueSeriesArray fills orangeSeries and darkBlueSeriesArray
	 * fills blueSeries, so callers pass the series in red, pink, green, orange, blue order,
	 * matching seriesColors.
	 */
	public GraphPanel(double[] redSeriesArray, double[] pinkSeriesArray,
			double[] greenSeriesArray, double[] blueSeriesArray,
			double[] darkBlueSeriesArray, String[] dateSeries,
			BufferedImage mainImage, String[] graphNames, double userZoomLevel,
			int missedPoints, boolean chartLoading)
	{
		this.redSeries = redSeriesArray;
		this.pinkSeries = pinkSeriesArray;
		this.greenSeries = greenSeriesArray;
		this.orangeSeries = blueSeriesArray;
		this.blueSeries = darkBlueSeriesArray;
		this.dateSeries = dateSeries;

		this.mainImage = mainImage;
		this.legendLabels = graphNames;
		this.userZoomLevel = userZoomLevel;
		this.missedPoints = missedPoints;
		this.chartLoading = chartLoading;
	}

	/**
	 * Runs the whole render in a fixed order. drawAxes() must come after the date scan, because it
	 * reads firstSeriesString and lastSeriesString, and after the projection arrays are allocated,
	 * because it writes them. The scaling loop needs both the projections and totalCubePoints, and
	 * drawSeries() comes last since it uses the scale factors and the multiplier chosen in
	 * drawAxes().
	 */
	public void prepare()
	{
		// Backdrop
		mainGraphic2D = mainImage.createGraphics();
		// Clears the whole image with the context's initial colour before anything is drawn.
		mainGraphic2D.fillRect(0, 0, mainImage.getWidth(),
				mainImage.getHeight());

		// isometric
		xMinProjection = new double[5];

		xMaxProjection = new double[5];

		yMinProjection = new double[5];

		yMaxProjection = new double[5];

		xScale = new double[5];

		xShift = new double[5];

		yScale = new double[5];

		yShift = new double[5];

		// first point with data and the dates at both ends
		for (int i = 0; i < this.redSeries.length; i++)
		{
			if (this.redSeries[i] > 0)
			{
				cubePoints = this.redSeries.length - i;
				firstSeriesString = dateSeries[i];
				lastSeriesString = dateSeries[(this.redSeries.length - 1)];
				break;
			}
		}

		drawAxes();

		totalWidth = mainImage.getWidth();

		totalHeight = mainImage.getHeight();

		totalCubePoints = cubePoints;

		// More data points than the drawing loops cover selects the direct-indexing branches in
		// drawSeries().
		if (totalCubePoints > totalPoints)
			cubeOverload = true;

		// setup min and max X Y
		minX = 0;

		// x runs over point indices 0 to totalCubePoints - 1, and y over the normalised range 0 to
		// 1. The divisions below need at least two data points, since maxX - minX is their
		// denominator.
		maxX = totalCubePoints - 1;

		maxY = 1;
		minY = 0;

		// calculate scaling factor and offsets
		for (int i = 0; i < 5; i++)
		{
			// number of horizontal and vertical pixels per unit
			xScale[i] = (xMaxProjection[i] - xMinProjection[i]) / (maxX - minX);
			xShift[i] = (xMinProjection[i] * maxX - xMaxProjection[i] * minX)
					/ (maxX - minX);

			yScale[i] = (yMaxProjection[i] - yMinProjection[i]) / (maxY - minY);
			yShift[i] = (yMinProjection[i] * maxY - yMaxProjection[i] * minY)
					/ (maxY - minY);

		}
		drawSeries();

		if (chartEmpty)
		{
			// Draws a message built from STRINGS[3], missedPoints and STRINGS[2], placed right of
			// and above the image centre; missedPoints is then lowered by 5 on this instance only.
			mainGraphic2D.setColor(Color.LIGHT_GRAY);
			mainGraphic2D.setFont(legendFont);
			mainGraphic2D.drawString(
					STRINGS[3]
							+ missedPoints
							+ STRINGS[2],
					(totalImageWidth / 2) + 50, (totalImageHeight / 2) - 12);
			missedPoints = missedPoints - 5;
		}
	}

	/**
	 * Maps a point index onto plane i using the coefficients from prepare(); the int cast
	 * truncates toward zero.
	 */
	private int scaleX(int val, int i)
	{

		return (int) (xScale[i] * val + xShift[i]);
	}

	/**
	 * Maps a normalised value onto plane i, where 0 is the plane's base and 1 its top edge.
	 */
	private int scaleY(double val, int i)
	{

		return (int) (yScale[i] * val + yShift[i]);
	}

	/**
	 * Builds the zoomed clones, then draws the five series back to front, blue on plane 0 through
	 * red on plane 4, so nearer series paint over farther ones. It then draws the title and legend
	 * and creates mainPanel holding an ImagePanel9 built from this panel.
	 */
	public void drawSeries()
	{
		// apply the zoom to a copy of every series
		if (multiplier > 1.0)
		{
			for (int i = 0; i < totalPoints + 1; i++)
			{
				if (redSeries[i] > 0)
				{
					redSeriesClone[i] = (redSeries[i] - doubleValueDummy)
							* multiplier;
				}
				else
				{
					redSeriesClone[i] = redSeries[i];
				}

				if (pinkSeries[i] > 0)
				{
					pinkSeriesClone[i] = (pinkSeries[i] - doubleValueDummy)
							* multiplier;
				}
				else
				{
					pinkSeriesClone[i] = pinkSeries[i];
				}

				if (greenSeries[i] > 0)
				{
					greenSeriesClone[i] = (greenSeries[i] - doubleValueDummy)
							* multiplier;
				}
				else
				{
					greenSeriesClone[i] = greenSeries[i];
				}

				if (orangeSeries[i] > 0)
				{
					orangeSeriesClone[i] = (orangeSeries[i] - doubleValueDummy)
							* multiplier;
				}
				else
				{
					orangeSeriesClone[i] = orangeSeries[i];
				}

				if (blueSeries[i] > 0)
				{
					blueSeriesClone[i] = (blueSeries[i] - doubleValueDummy)
							* multiplier;
				}
				else
				{
					blueSeriesClone[i] = blueSeries[i];
				}
			}
		}
		else if (multiplier > 0.0)
		{
			for (int i = 0; i < totalPoints + 1; i++)
			{
				redSeriesClone[i] = redSeries[i];

				pinkSeriesClone[i] = pinkSeries[i];

				greenSeriesClone[i] = greenSeries[i];

				orangeSeriesClone[i] = orangeSeries[i];

				blueSeriesClone[i] = blueSeries[i];
			}
		}

		// Two-pixel square-capped stroke for the series lines; it is the stroke the legend saves
		// and restores.
		Stroke mainGraphic2DTemp = new BasicStroke(2f, BasicStroke.CAP_SQUARE,
				BasicStroke.JOIN_MITER, 2f);

		mainGraphic2D.setStroke(mainGraphic2DTemp);

		int j = 0;

		int isometricOrder;

		// Without overload the blue loop starts at index 1; with overload it starts at index 0.
		if (cubeOverload)
			isometricOrder = 0;
		else isometricOrder = 1;

		for (int i = isometricOrder; i < totalPoints; i++)
		{
			// blue
			if (blueSeries[i] > 0)
			{
				// Aligns the tail of the arrays with the right end of the x range, so index
				// totalPoints maps to point totalCubePoints. With totalPoints 100 and
				// totalCubePoints 40, i = 61 gives currentPoint 1, and the segment from sample 61
				// to sample 62 spans points 0 to 1, while i = 99 ends at point 39.
				int currentPoint = totalCubePoints - (totalPoints - i);

				int x0 = scaleX(currentPoint - 1, j);

				int x1 = scaleX(currentPoint, j);

				int y0 = scaleY(blueSeriesClone[i], j);

				int y1 = scaleY(blueSeriesClone[i + 1], j);

				mainGraphic2D.setColor(Color.blue);
				mainGraphic2D.drawLine(x0, y0, x1, y1);
				chartEmpty = false;
			}
		}

		// orange
		j = 1;

		for (int i = 1; i < totalPoints; i++)
		{
			if (orangeSeries[i] > 0)
			{
				int x0, x1, y0, y1;
				// In overload mode the index itself is the x position and each segment joins
				// samples i - 1 and i, so the lines start at point 0 instead of being aligned to
				// the right end.
				if (cubeOverload)
				{
					x0 = scaleX(i - 1, j);
					x1 = scaleX(i, j);
					y0 = scaleY(orangeSeriesClone[i - 1], j);
					y1 = scaleY(orangeSeriesClone[i], j);
				}
				else
				{
					int currentPoint = totalCubePoints - (totalPoints - i);

					x0 = scaleX(currentPoint - 1, j);
					x1 = scaleX(currentPoint, j);
					y0 = scaleY(orangeSeriesClone[i], j);
					y1 = scaleY(orangeSeriesClone[i + 1], j);
				}
				mainGraphic2D.setColor(Color.orange);
				mainGraphic2D.drawLine(x0, y0, x1, y1);
			}
		}

		// green
		j = 2;

		for (int i = 1; i < totalPoints; i++)
		{
			if (greenSeries[i] > 0)
			{
				int x0, x1, y0, y1;
				if (cubeOverload)
				{
					x0 = scaleX(i - 1, j);
					x1 = scaleX(i, j);
					y0 = scaleY(greenSeriesClone[i - 1], j);
					y1 = scaleY(greenSeriesClone[i], j);
				}
				else
				{
					int currentPoint = totalCubePoints - (totalPoints - i);

					x0 = scaleX(currentPoint - 1, j);
					x1 = scaleX(currentPoint, j);
					y0 = scaleY(greenSeriesClone[i], j);
					y1 = scaleY(greenSeriesClone[i + 1], j);
				}
				mainGraphic2D.setColor(Color.green);
				mainGraphic2D.drawLine(x0, y0, x1, y1);
			}
		}

		// pink
		j = 3;

		for (int i = 1; i < totalPoints; i++)
		{
			if (pinkSeries[i] > 0)
			{
				int x0, x1, y0, y1;
				if (cubeOverload)
				{
					x0 = scaleX(i - 1, j);
					x1 = scaleX(i, j);
					y0 = scaleY(pinkSeriesClone[i - 1], j);
					y1 = scaleY(pinkSeriesClone[i], j);
				}
				else
				{
					int currentPoint = totalCubePoints - (totalPoints - i);

					x0 = scaleX(currentPoint - 1, j);
					x1 = scaleX(currentPoint, j);
					y0 = scaleY(pinkSeriesClone[i], j);
					y1 = scaleY(pinkSeriesClone[i + 1], j);
				}
				mainGraphic2D.setColor(Color.PINK);
				mainGraphic2D.drawLine(x0, y0, x1, y1);
			}
		}

		// red
		j = 4;

		// Declared outside the loop so that its final value, totalPoints, is still available for
		// the closing segment below.
		int i;

		for (i = 1; i < totalPoints; i++)
		{
			if (redSeries[i] > 0)
			{
				int x0, x1, y0, y1;
				if (cubeOverload)
				{
					x0 = scaleX(i - 1, j);
					x1 = scaleX(i, j);
					y0 = scaleY(redSeriesClone[i - 1], j);
					y1 = scaleY(redSeriesClone[i], j);
				}
				else
				{
					int currentPoint = totalCubePoints - (totalPoints - i);

					x0 = scaleX(currentPoint - 1, j);
					x1 = scaleX(currentPoint, j);
					y0 = scaleY(redSeriesClone[i], j);
					y1 = scaleY(redSeriesClone[i + 1], j);
				}
				mainGraphic2D.setColor(Color.red);
				mainGraphic2D.drawLine(x0, y0, x1, y1);
			}
		}

		// closing segment of the red series
		if (cubeOverload)
		{
			int x0 = scaleX(i - 1, j);
			int x1 = scaleX(i, j);
			int y0 = scaleY(redSeriesClone[i - 1], j);
			int y1 = scaleY(redSeriesClone[i], j);

			mainGraphic2D.setColor(Color.red);
			mainGraphic2D.drawLine(x0, y0, x1, y1);
		}

		// title
		mainGraphic2D.setColor(Color.GRAY);
		mainGraphic2D.setFont(chartFontTitle);
		mainGraphic2D.drawString(STRINGS[0], 12, 20);

		// legend
		legendBoxX = 25;

		legendBoxY = 50;

		Stroke orig = mainGraphic2D.getStroke(); // save original stroke

		// Each entry is a 10 by 7 box filled and outlined in the series colour, followed by its
		// label in black to the right; legendLabels must hold at least five entries.
		for (int index = 0; index < 5; index++)
		{
			mainGraphic2D.setStroke(yValStroke); // thin stroke for the box

			legendBoxY = legendBoxY + 15;

			legendSquare = new Rectangle(legendBoxX - 3, legendBoxY, 10, 7);

			mainGraphic2D.setPaint(seriesColors[index]);

			mainGraphic2D.fill(legendSquare);

			mainGraphic2D.draw(legendSquare);

			// The box uses the thin stroke, and restoring the saved stroke puts the two-pixel
			// series stroke back.
			mainGraphic2D.setStroke(orig); // restore original stroke

			// draw legend title
			mainGraphic2D.setColor(Color.BLACK);

			mainGraphic2D.setFont(chartFont);

			legendTemp = legendLabels[index].split("");

			mainGraphic2D.drawString(legendTemp[0] + STRINGS[1],
					legendBoxX + 12, legendBoxY + 7);

			mainGraphic2D.drawString(legendTemp.length > 1 ? legendTemp[1] : "", legendBoxX + 12
					+ temp * 5, legendBoxY + 7);
		}// Drawing legend ends

		// A fresh mainPanel is created on every call, replacing any earlier one.
		this.mainPanel = new JPanel();

		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

		mainPanel.add(new ImagePanel9(this));

	}// drawSeries

	// METHOD TO DRAW AXES AND GRID
	public void drawAxes()
	{
		// parallelogram
		int paralleloPoint0X = 0;

		int paralleloPoint0Y = 0;

		int parallelPoint1X = 0;

		int parallelPoint1Y = 0;

		int parallelPoint2X = 0;

		int parallelPoint2Y = 0;

		int parallelPoint3X = 0;

		int parallelPoint3Y = 0;

		// gradient colours
		Color colour1, colour2, colour3;

		colour1 = new Color(175, 175, 190);
		colour2 = new Color(175, 180, 200);
		colour3 = new Color(175, 185, 210);

		totalImageWidth = mainImage.getWidth();

		totalImageHeight = mainImage.getHeight();

		legendBoxX = 250 / 5;

		// Box layout from the image size: for a 900 by 600 image, the floor rectangle starts at
		// (250, 400), is 450 wide and 30 deep, and the walls are 300 high.
		x0 = 250;
		y0 = totalImageHeight - (totalImageHeight / 3);

		mainTopYValue = y0;

		graphWidth = totalImageWidth / 2;

		graphHeight = totalImageHeight / 20;

		cubeHeight = totalImageHeight / 2;

		Rectangle mainRect = new Rectangle(x0, y0, graphWidth, graphHeight);

		Rectangle mainRectBorder = new Rectangle(x0, y0, graphWidth,
				graphHeight);

		mainGraphic2D.setColor(Color.BLACK);
		AffineTransform affine = new AffineTransform();
		// Horizontal shear: x becomes x - 0.99 * y, so points further down slide further left, and
		// y is unchanged.
		affine.setToShear(-alphaAngle, 0.0);
		Shape sh = affine.createTransformedShape(mainRect);

		// shear the four corners of the rectangle
		int tempX = (int) mainRectBorder.getX();

		int tempY = (int) mainRectBorder.getY();

		parallelPoint1X = (int) (affine.getScaleX() * tempX + affine.getShearX() * tempY + affine
				.getTranslateX());

		parallelPoint1Y = (int) (affine.getShearY() * tempX + affine.getScaleY() * tempY + affine
				.getTranslateY());

		// The top-left corner moved to x0 - 0.99 * y0; adding back that amount (396 for x0 = 250
		// and y0 = 400) puts it at x0 again.
		cubeOffsetX = x0 + (-1 * parallelPoint1X);

		tempX = (int) mainRectBorder.getX() + graphWidth;
		tempY = (int) mainRectBorder.getY();

		parallelPoint2X = (int) (affine.getScaleX() * tempX + affine.getShearX() * tempY + affine
				.getTranslateX());
		parallelPoint2Y = (int) (affine.getShearY() * tempX + affine.getScaleY() * tempY + affine
				.getTranslateY());

		// Saved before the translation, so these fields hold the top-right corner in sheared but
		// unshifted coordinates.
		shearedCornerX = parallelPoint2X;
		shearedCornerY = parallelPoint2Y;

		tempX = (int) mainRectBorder.getX();
		tempY = (int) mainRectBorder.getY() + graphHeight;

		paralleloPoint0X = (int) (affine.getScaleX() * tempX + affine.getShearX() * tempY + affine
				.getTranslateX());
		paralleloPoint0Y = (int) (affine.getShearY() * tempX + affine.getScaleY() * tempY + affine
				.getTranslateY());

		tempX = (int) mainRectBorder.getX() + graphWidth;
		tempY = (int) mainRectBorder.getY() + graphHeight;

		parallelPoint3X = (int) (affine.getScaleX() * tempX + affine.getShearX() * tempY + affine
				.getTranslateX());
		parallelPoint3Y = (int) (affine.getShearY() * tempX + affine.getScaleY() * tempY + affine
				.getTranslateY());

		// shift the sheared shape back to the left edge of the rectangle
		affine.setToTranslation(cubeOffsetX, 0.0);
		Shape sheared = affine.createTransformedShape(sh);
		mainGraphic2D.setColor(Color.BLACK);
		mainGraphic2D.draw(sheared);

		tempX = parallelPoint1X;
		tempY = parallelPoint1Y;
		parallelPoint1X = (int) (affine.getScaleX() * tempX
				+ affine.getShearX() * tempY + affine.getTranslateX());
		parallelPoint1Y = (int) (affine.getShearY() * tempX
				+ affine.getScaleY() * tempY + affine.getTranslateY());

		tempX = parallelPoint2X;
		tempY = parallelPoint2Y;
		parallelPoint2X = (int) (affine.getScaleX() * tempX
				+ affine.getShearX() * tempY + affine.getTranslateX());
		parallelPoint2Y = (int) (affine.getShearY() * tempX
				+ affine.getScaleY() * tempY + affine.getTranslateY());

		tempX = paralleloPoint0X;
		tempY = paralleloPoint0Y;
		paralleloPoint0X = (int) (affine.getScaleX() * tempX
				+ affine.getShearX() * tempY + affine
				.getTranslateX());
		paralleloPoint0Y = (int) (affine.getShearY() * tempX
				+ affine.getScaleY() * tempY + affine
				.getTranslateY());

		tempX = parallelPoint3X;
		tempY = parallelPoint3Y;
		parallelPoint3X = (int) (affine.getScaleX() * tempX
				+ affine.getShearX() * tempY + affine
				.getTranslateX());
		parallelPoint3Y = (int) (affine.getShearY() * tempX
				+ affine.getScaleY() * tempY + affine
				.getTranslateY());

		// Two offset lines, gray and then black one pixel further out, trace the vertical edge
		// rising from the front-left corner and the front floor edge.
		mainGraphic2D.setColor(Color.GRAY);

		mainGraphic2D.drawLine(paralleloPoint0X - 1, paralleloPoint0Y + 1,
				paralleloPoint0X - 1, paralleloPoint0Y - cubeHeight + 1);

		mainGraphic2D.drawLine(paralleloPoint0X - 1, paralleloPoint0Y + 1,
				parallelPoint3X - 1, parallelPoint3Y + 1);

		mainGraphic2D.setColor(Color.BLACK);

		mainGraphic2D.drawLine(paralleloPoint0X - 2, paralleloPoint0Y + 2,
				paralleloPoint0X - 2, paralleloPoint0Y - cubeHeight + 2);

		mainGraphic2D.drawLine(paralleloPoint0X - 2, paralleloPoint0Y + 2,
				parallelPoint3X - 2, parallelPoint3Y + 2);

		// right face
		{
			// Wall standing on the floor edge from the front-left corner point0 back to point1,
			// cubeHeight tall; the polygon repeats its first point to close.
			int[] xPoints = {

			paralleloPoint0X, parallelPoint1X, parallelPoint1X,

			paralleloPoint0X, paralleloPoint0X };

			int[] yPoints = {

			paralleloPoint0Y, parallelPoint1Y, parallelPoint1Y
					- cubeHeight, paralleloPoint0Y - cubeHeight,
					paralleloPoint0Y };

			mainGraphic2D.setPaint(Color.BLACK);

			mainGraphic2D.drawPolygon(xPoints, yPoints, xPoints.length);
		}

		// left face
		{
			// Back wall standing on the floor edge from point2 to point1, cubeHeight tall.
			int[] xPoints = {

			parallelPoint2X, parallelPoint2X, parallelPoint1X,

			parallelPoint1X, parallelPoint2X };

			int[] yPoints = {

			parallelPoint2Y, parallelPoint2Y - cubeHeight,

			parallelPoint1Y - cubeHeight, parallelPoint1Y,
					parallelPoint2Y };

			mainGraphic2D.setPaint(Color.BLACK);

			mainGraphic2D.drawPolygon(xPoints, yPoints, xPoints.length);
		}

		// projection planes of the five series
		xMinProjection[0] = parallelPoint1X;
		xMaxProjection[0] = parallelPoint2X;

		yMinProjection[0] = parallelPoint1Y;
		yMaxProjection[0] = parallelPoint1Y - cubeHeight;

		// A quarter of the floor's depth offset, horizontal and vertical; planes 1 to 3 are the
		// back plane moved toward the front by one, two and three quarters. With a 30-pixel depth,
		// yCubeMultiplesValue is 7, so those planes sit 7, 14 and 21 pixels lower than the back
		// wall, while plane 4 is the front edge itself.
		int xCubeMultiplesValue = (parallelPoint2X - parallelPoint3X) / 4;

		int yCubeMultiplesValue = (parallelPoint3Y - parallelPoint2Y) / 4;

		xMinProjection[1] = parallelPoint1X - xCubeMultiplesValue;
		xMaxProjection[1] = parallelPoint2X - xCubeMultiplesValue;

		yMinProjection[1] = parallelPoint1Y + yCubeMultiplesValue;
		yMaxProjection[1] = parallelPoint1Y - cubeHeight
				+ yCubeMultiplesValue;

		xMinProjection[2] = parallelPoint1X - 2 * xCubeMultiplesValue;
		xMaxProjection[2] = parallelPoint2X - 2 * xCubeMultiplesValue;

		yMinProjection[2] = parallelPoint1Y + 2 * yCubeMultiplesValue;
		yMaxProjection[2] = parallelPoint1Y - cubeHeight + 2
				* yCubeMultiplesValue;

		xMinProjection[3] = parallelPoint1X - 3 * xCubeMultiplesValue;
		xMaxProjection[3] = parallelPoint2X - 3 * xCubeMultiplesValue;

		yMinProjection[3] = parallelPoint1Y + 3 * yCubeMultiplesValue;
		yMaxProjection[3] = parallelPoint1Y - cubeHeight + 3
				* yCubeMultiplesValue;

		xMinProjection[4] = paralleloPoint0X;
		xMaxProjection[4] = parallelPoint3X;
		yMinProjection[4] = paralleloPoint0Y;
		yMaxProjection[4] = paralleloPoint0Y - cubeHeight;

		// Overwritten by drawSeries() before the legend is drawn.
		legendBoxY = parallelPoint1Y - cubeHeight;

		// Labeling axes
		if (userZoomLevel > 0.9)
		{
			doubleValueDummy = .9;
			multiplier = 10;
			numberMarkers = 5;
			zoomLevelMultiplier = 90;
			zoomCount = 2;

		}
		else if (userZoomLevel > 0.8)
		{
			/* 80% zoom */
			doubleValueDummy = .8;
			multiplier = 5;
			numberMarkers = 4;
			zoomLevelMultiplier = 80;
			zoomCount = 5;
		}
		else if (userZoomLevel > 0.7)
		{
			/* 70% zoom */
			doubleValueDummy = .7;
			multiplier = 3.3333;
			numberMarkers = 3;
			zoomLevelMultiplier = 70;
			zoomCount = 10;
		}
		else if (userZoomLevel > 0.6)
		{
			/* 60% zoom */
			doubleValueDummy = .6;
			multiplier = 2.5;
			numberMarkers = 4;
			zoomLevelMultiplier = 60;
			zoomCount = 10;
		}
		else if (userZoomLevel > 0.5)
		{
			/* 50% zoom */
			doubleValueDummy = .5;
			multiplier = 2;
			numberMarkers = 5;
			zoomLevelMultiplier = 50;
			zoomCount = 10;
		}
		else if (userZoomLevel > 0.4)
		{
			/* 40% zoom */
			doubleValueDummy = .4;
			multiplier = 1.666;
			numberMarkers = 3;
			zoomLevelMultiplier = 40;
			zoomCount = 20;
		}
		else
		{
			doubleValueDummy = 0;

			multiplier = 1;

			numberMarkers = 4;

			zoomLevelMultiplier = 0;

			zoomCount = 25;
		}

		int zeroValue = 0;

		// value of the top marker
		int maxMarkerValue = 100;

		// Markers split the wall height evenly: with cubeHeight 300 and 4 markers, they sit 75,
		// 150, 225 and 300 pixels above the base, the last at the wall top.
		int incrementMultiplesValue = cubeHeight / numberMarkers;

		int markerTemp = 0;

		int markerDummyValue = 25;

		float dash[] = new float[2];

		dash[0] = 3; // width 1
		dash[1] = 3; // width Empty
		// Three-on, three-off dashed stroke for the grid lines.
		Stroke dashed = new BasicStroke(1, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_BEVEL, 0, dash, 0);

		// draw the labels and tick marks
		for (int iNo = 0; iNo < numberMarkers; iNo++)
		{
			// create temp value for displaying numbers on axes.
			int cubeMarkerMultiplesValue = zoomLevelMultiplier + zoomCount * (iNo + 1);

			int yUp = incrementMultiplesValue * (iNo + 1);

			mainGraphic2D.setColor(Color.BLACK);

			mainGraphic2D.setFont(chartFont);

			// The label is drawn 25 pixels left of the front-left edge, or 33 for the label 100.
			// That top marker also gets no dashed grid line on either wall, since it sits at or
			// just below the wall top.
			if (maxMarkerValue == cubeMarkerMultiplesValue)markerDummyValue = 33;

			mainGraphic2D.drawString(cubeMarkerMultiplesValue + "",

			paralleloPoint0X - markerDummyValue,

			paralleloPoint0Y + 5 - yUp);

			if (maxMarkerValue != cubeMarkerMultiplesValue)
			{
				mainGraphic2D.setStroke(dashed);

				mainGraphic2D.setColor(Color.LIGHT_GRAY);
				mainGraphic2D.drawLine(parallelPoint1X,
						parallelPoint1Y - yUp, paralleloPoint0X,
						paralleloPoint0Y - yUp);

				mainGraphic2D.drawLine(parallelPoint1X,
						parallelPoint1Y - yUp, parallelPoint2X,
						parallelPoint2Y - yUp);
			}
		}

		// X axis
		int xSections = 5;

		String dummyChar = " ";

		int qubitMultiplesValueX = (parallelPoint3X - paralleloPoint0X)
				/ xSections;

		int qubitMultiplesValueY = (parallelPoint3X - paralleloPoint0X)
				/ xSections;

		int ticksMultiples = 0;

		if (chartLoading)
		{
			// A ClockSeries is built only when lastSeriesString is no longer the default
			// single-space literal; otherwise firstString and lastString keep their single-space
			// defaults.
			if (lastSeriesString != " ")
			{
				clock = new ClockSeries(lastSeriesString, firstSeriesString);
				firstString = clock.startLabel;

				lastString = clock.endLabel;
			}
		}
		int subTicksMultiples = qubitMultiplesValueY / xSections;

		// Section k, from 1 to 5, sits k steps left of the right end. The first four get a dashed
		// vertical line on the back wall and a dashed floor line from back to front, while the
		// fifth lands at the side wall. With chartLoading, each section also gets a tick, labels
		// and four sub-ticks on the front edge.
		for (int iNo = 0; iNo < xSections; iNo++)
		{
			ticksMultiples = qubitMultiplesValueX * (iNo + 1);

			int ticksMultiplesY = qubitMultiplesValueY * (iNo + 1);

			mainGraphic2D.setColor(Color.LIGHT_GRAY);

			mainGraphic2D.setFont(chartFont);
			mainGraphic2D.setStroke(yValStroke);

			if (chartLoading)
			{
				// Tick at the right end of the front edge, redrawn on every pass.
				mainGraphic2D.drawLine(parallelPoint3X, parallelPoint3Y + 1,
						parallelPoint3X, parallelPoint3Y + 5);
			}

			mainGraphic2D.setStroke(dashed);

			if (iNo != xSections - 1) // skip last
			{
				mainGraphic2D
						.drawLine(parallelPoint2X - ticksMultiplesY,
								parallelPoint2Y, parallelPoint2X
										- ticksMultiplesY, parallelPoint2Y
										- cubeHeight + 6);

				mainGraphic2D.drawLine(parallelPoint2X - ticksMultiplesY,
						parallelPoint2Y, parallelPoint3X - ticksMultiplesY,
						parallelPoint3Y + 3);

			}

			if (chartLoading)
			{
				mainGraphic2D.setStroke(yValStroke);

				mainGraphic2D.drawLine(parallelPoint3X - ticksMultiplesY,
						parallelPoint3Y + 3, parallelPoint3X - ticksMultiplesY,
						parallelPoint3Y + 7);

				mainGraphic2D.setColor(Color.DARK_GRAY);

				// marker title descriptions
				if (iNo < 4)
				{
					if (lastSeriesString != " ")
					{
						mainGraphic2D
								.drawString(clock.counts[3 - iNo],

										parallelPoint3X - ticksMultiplesY - 20,
										parallelPoint3Y + 20);
					}
				}
				// firstString labels the right end of the front edge and lastString, at the fifth
				// section, the left end.
				if (iNo == 0)
				{
					mainGraphic2D
							.drawString(
									firstString,
									parallelPoint3X - 25,
									parallelPoint3Y + 20);
					mainGraphic2D.setColor(Color.LIGHT_GRAY);
				}

				if (iNo == xSections - 1)
				{
					mainGraphic2D.drawString(lastString, parallelPoint3X
							- ticksMultiplesY - 25,
							parallelPoint3Y + 20);

				}
				mainGraphic2D.setColor(Color.LIGHT_GRAY);
				// sub axes
				for (int count = 0; count < (xSections - 1); count++)
				{
					int subTicksLocation = subTicksMultiples * (count + 1);

					mainGraphic2D.drawLine(parallelPoint3X - ticksMultiplesY
							+ (subTicksLocation), parallelPoint3Y + 3,
							parallelPoint3X - ticksMultiplesY
									+ (subTicksLocation),
							parallelPoint3Y + 5);

				}
			}
		}

		// Leaves the shared context black with the thin stroke; drawSeries() then sets its own
		// stroke.
		mainGraphic2D.setColor(Color.BLACK);

		mainGraphic2D.setStroke(yValStroke);

	}
}
