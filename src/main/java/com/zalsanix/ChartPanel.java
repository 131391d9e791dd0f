/*
 * Renders a time-series chart into a BufferedImage supplied by the caller. drawChart paints the
 * background and a gradient header band and collects time stamps from the labels. It then calls
 * drawAxes, which draws a sheared box frame with value labels, grid lines and time ticks, and
 * records a start and end pixel corner for each of five series slots. From those corners drawChart
 * builds linear mappings from index to x and from value to y, and drawSeries uses them to draw up
 * to five series as line segments at different depths, followed by a title and a legend. Last,
 * drawChart overlays a translucent selection rectangle from startPoint and endPoint; all steps
 * share state through fields, so graphics and the corner arrays must be set before they are read.
 */
package com.zalsanix;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * All drawing here goes into the canvas image passed to a constructor; the panel itself overrides
 * no painting method, and a caller configures fields and then calls drawChart.
 */
public class ChartPanel extends JPanel
{
	/*Time-series chart panel that draws up to five series, axes and a legend into a buffered image.*/
	
	private static final String[] stringTable;
	/**
	 * Filled once at class load: index 2 is the font family for the three fonts, index 1 is the
	 * DecimalFormat pattern, and index 0 is the caption drawn during the first draws.
	 */
	static
	{
		String[] A = new String[3];
		A[0] = decode("");
		A[1] = decode("");
		A[2] = decode("");
		stringTable = A;
	}

	// strings are stored XOR-encoded with a repeating five-value key
	private static String decode(String encoded)
	{
		// Because XOR is its own inverse, running decode on its own output restores the input; the
		// result is interned so equal strings share one instance.
		char[] c = encoded.toCharArray();
		int i = 0;
		while (i < c.length)
		{
			int key;
			switch (i % 5)
			{
			case 0: key = 44; break;
			case 1: key = 43; break;
			case 2: key = 15; break;
			case 3: key = 36; break;
			default: key = 14; break;
			}
			c[i] = (char)(c[i] ^ key);
			i++;
		}
		return new String(c).intern();
	}
	
	int panelWidth = ListPanel2.canvasWidth;      //used for the dynamic drawing calculations
	JPanel controlPanel;
	/**
	 * Index range that the x mappings stretch from each slot's startX to its endX; drawChart sets
	 * it to 0 and visiblePoints - 1.
	 */
	int startIndex, endIndex;
	/**
	 * Value range for the y mappings; drawChart fixes it to 0 and 1 to match the fractions
	 * produced by toPercent.
	 */
	double yMin, yMax;
	/**
	 * Entry j colors series j + 1 and its legend marker, so at most five series can be colored.
	 */
	Color[] seriesColors= {
              new Color(250,57,18),
			                        new Color(0,55,200),
			                        new Color(0,155,0),
			                        new Color(255,153,0),
			                        new Color(153,0,153)   };
	/**
	 * Count of history points; the pixel arrays hold pointCount + 1 entries because the segment at
	 * index i also reads entry i + 1.
	 */
	int pointCount=ListPanel2.history;
	String[] timeLabels = {" "};
	/**
	 * The single-zero defaults are replaced by the constructors; when the range check in
	 * drawSeries passes, each used array must hold at least pointCount + 1 values.
	 */
	double[] series1Values = {0.00};
	double[] series2Values = {0.00};
	double[] series3Values = {0.00};
	double[] series4Values = {0.00};
	double[] series5Values = {0.00};
	/**
	 * Despite the name these hold the fractions returned by toPercent, which are 0 to 1 for values
	 * inside the range; the y mappings turn them into pixels.
	 */
	public double[] series1Pixels = new double[pointCount+1];
	public double[] series2Pixels = new double[pointCount+1];
	public double[] series3Pixels = new double[pointCount+1];
	public double[] series4Pixels = new double[pointCount+1];
	public double[] series5Pixels = new double[pointCount+1];
	String[] seriesNames;
	String[] seriesInitials = new String[5];
	String[] legendParts;
	Font smallFont = new Font(ChartPanel.stringTable[2], Font.PLAIN, 11);
	Font titleFont = new Font(ChartPanel.stringTable[2], Font.BOLD, 14);
	Font axisFont = new Font(ChartPanel.stringTable[2], Font.BOLD, 12);
	BufferedImage canvas;
	int imageWidth=0, imageHeight=0;
	int plotWidth=0, rowHeight=0, plotHeight=0;
	Shape legendMarker;
	int shearOffset=0, legendX=0, legendY=0;
	int rotationDivisor = 2;
	double shearFactor = 0.99;
	int cornerX,cornerY;
	Graphics2D graphics;
	/**
	 * Five slots each, indexed by series slot: drawAxes fills the corner arrays and drawChart
	 * derives the scale and offset arrays from them.
	 */
	double[] startX = {0};
	double[] endX = {0};
	double[] startY = {0};
	double[] endY = {0};
	double[] xScales = {0};
	double[] xOffsets = {0};
	double[] yScales = {0};
	double[] yOffsets = {0};
	int padding = 0;
	int maxPoints=ListPanel2.history;
	String startCaption=" ";
	String endCaption=" ";
	int visiblePoints=0;
	/**
	 * Set when more points are visible than the history holds; drawSeries then starts drawing at
	 * index 0 instead of 1.
	 */
	boolean overflow = false;
	double rangeMin=0.00;
	double rangeMax=0.00;
	int labelBase = 0;
	int labelWidth = 0;
	double gridSpacing = 0.00;
	int stepCount=0, stepSize=0;
	/**
	 * One hundredth of the value range, so 100 * valuePerPixel in toPercent equals rangeMax -
	 * rangeMin.
	 */
	double valuePerPixel=0.00;
	int tickCount=0;
	int[] marginLeft = new int[4];
	int[] marginTop = new int[4];
	int[] marginRight = new int[4];
	String selection = "";
	FontMetrics fontMetrics;
	Font currentFont;
	Rectangle2D labelBounds;
	/**
	 * Series 2 and 3 are drawn only above 1, and series 4 and 5 only above 3.
	 */
	int seriesCount = 1; 
	String title = " ";
	String xAxisTitle = " ";
	String subtitle = " ";
	// the period codes and names of the dashboard's worker, handed to each chart with its titles
	String[] primaryLabels;
	String[] secondaryLabels;
	boolean linesVisible = true;
	/**
	 * Together these limit the startup caption to the first two calls of drawChart.
	 */
	boolean firstDraw = true;
	int drawCount = 0;
	NumberFormat numberFormat = new DecimalFormat(stringTable[1]);
	Stroke thinStroke;
	Stroke tickStroke;
	Stroke textStroke;
	Stroke lineStroke;
	Stroke dashedStroke;
	Stroke savedStroke;
	LabelFormatter labelFormatter;
	String leftCaption=" ", rightCaption=" ";
	int gapSize = 30;
	/**
	 * When true, drawChart returns before drawing the selection overlay.
	 */
	boolean hidden = false;
	Shape plotArea = new Rectangle(1,1,1,1);
	Shape handle = new Rectangle(1,1,1,1);
	boolean clipped = false;
	int markerOffset = 0;
	/**
	 * Selection range in history indices; drawChart converts it into the pixel rectangle plotArea.
	 */
	int startPoint = 0;
	int endPoint = 0;
	int leftX = 0;
	int topMargin = 38, bottomMargin = 110;
	int width=0,spanPoints=0;
	GradientPaint headerGradient;
	String[] timeStamps = new String[5];
	String timeStamp = "";

    /**
     * Three-series form: series4Values and series5Values keep their single-zero defaults, so
     * seriesCount must stay at 3 or below.
     */
    public ChartPanel
    (
		int seriesCount, double[] series1Values, double[] series2Values, double[] series3Values, String[] timeLabels,
		BufferedImage canvas, String[] seriesNames, double rangeMin, double rangeMax, int gapSize
    )
	{
		this.seriesCount = seriesCount;
		this.series1Values = series1Values;
		this.series2Values = series2Values;
		this.series3Values = series3Values;
		this.timeLabels = timeLabels;
		this.canvas = canvas;
		this.seriesNames = seriesNames;
		this.rangeMin = rangeMin;
		this.rangeMax = rangeMax;
		this.gapSize = gapSize;
		this.labelFormatter = new LabelFormatter();
    }
    /**
     * Five-series form; all five value arrays are needed once seriesCount exceeds 3.
     */
    public ChartPanel
    (
		int seriesCount,
		double[] series1Values, double[] series2Values, double[] series3Values,
		double[] series4Values, double[] series5Values,
		String[] timeLabels,	BufferedImage canvas, String[] seriesNames,	double rangeMin, double rangeMax,	int gapSize
    )
    {
		this.seriesCount = seriesCount;
		this.series1Values = series1Values;
		this.series2Values = series2Values;
		this.series3Values = series3Values;
		this.series4Values = series4Values;
		this.series5Values = series5Values;
		this.timeLabels = timeLabels;
		this.canvas = canvas;
		this.seriesNames = seriesNames;
		this.rangeMin = rangeMin;
		this.rangeMax = rangeMax;
		this.gapSize = gapSize;
		this.labelFormatter = new LabelFormatter();
    }
    public void drawChart()
    {
		// Only the valuePerPixel assignment depends on this check; the rest of the method runs
		// either way, and with a failed check valuePerPixel keeps its earlier value, which starts
		// at zero.
		if (this.rangeMin >= 0.00 & this.rangeMax > 0.00 & this.rangeMax > this.rangeMin)
			this.valuePerPixel =(this.rangeMax - this.rangeMin) / 100;
                this.graphics = this.canvas.createGraphics();

                // Clears the whole image in the current color before the header band is painted
                // over its top eighth.
                this.graphics.fillRect(0, 0, this.canvas.getWidth(), this.canvas.getHeight());
                this.graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                // Both gradient points share x = 20, so the color changes only vertically, from
                // the accent color at the top to white at one eighth of the height.
                this.headerGradient = new GradientPaint((float)20, 0, LicenseDialog.accentColor,
                        (float)20, this.canvas.getHeight() / 8, Color.white, false);
                this.graphics.setPaint(this.headerGradient);
                this.graphics.fillRect(0, 0, this.canvas.getWidth(), this.canvas.getHeight() / 8);
                // Fresh five-slot arrays on every call, so drawAxes always fills new corners.
                this.startX = new double[]{(double)0,(double)0,(double)0,(double)0,(double)0};
                this.endX = new double[]{(double)0,(double)0,(double)0,(double)0,(double)0};
                this.startY = new double[]{(double)0,(double)0,(double)0,(double)0,(double)0};
                this.endY = new double[]{(double)0,(double)0,(double)0,(double)0,(double)0};
                this.xScales = new double[]{(double)0,(double)0,(double)0,(double)0,(double)0};
                this.xOffsets = new double[]{(double)0,(double)0,(double)0,(double)0,(double)0};
                this.yScales = new double[]{(double)0,(double)0,(double)0,(double)0,(double)0};
                this.yOffsets = new double[]{(double)0,(double)0,(double)0,(double)0,(double)0};
                this.timeStamps = new String[5];

        // walk the labels backwards, keeping every twelfth non-empty one (starting with the last) as a time stamp
        for (int i = this.timeLabels.length - 1, j = 0, stp = 12; i > -1; i--)
        {
                String ts = this.timeLabels[i];
				if (ts == null)
					continue;
				ts = ts.trim();
				if (ts.equals(""))
					continue;
                // Because the walk runs backwards, endCaption ends as the lowest-indexed non-empty
                // label above 59, and startCaption is taken only from index 0.
                if (i > 59)
                    this.endCaption = ts;
                else if (i < 1)
                    this.startCaption = ts;
                // stp counts only non-empty labels, so with 121 filled labels the stamps come from
                // indices 120, 108, 96, 84 and 72; at most five are kept.
                if (stp > 11 && j < 5)
                {
                    this.timeStamps[j] = ts;
                    j++;
                    stp = 0;
                }
                stp++;
		}
                this.thinStroke = new BasicStroke(1.00f);
                this.tickStroke = new BasicStroke(1.00f,BasicStroke.CAP_SQUARE,BasicStroke.JOIN_MITER,2.00f);
                this.textStroke = new BasicStroke(2.00f,BasicStroke.CAP_SQUARE,BasicStroke.JOIN_MITER,2.00f);
                this.lineStroke = new BasicStroke(1.50f,BasicStroke.CAP_SQUARE,BasicStroke.JOIN_ROUND,1.50f);
                this.dashedStroke = new BasicStroke(1.00f, BasicStroke.CAP_BUTT,
                        BasicStroke.JOIN_BEVEL, 0.00f, new float[]{3f, 3f}, 0.00f);
                // drawAxes needs graphics and the strokes created above, and it fills the corner
                // arrays used by the loop below.
                this.drawAxes();
                // Both branches set the same index range and differ only in overflow; with the
                // defaults maxPoints and pointCount both equal ListPanel2.history, so overflow
                // stays false unless a caller changes one of them.
                this.visiblePoints = this.maxPoints;
		if (this.visiblePoints > pointCount)
		{
			this.overflow = true;
			this.startIndex = 0;
			this.endIndex = this.visiblePoints-1;
		}
		else
		{
			this.startIndex = 0;
			this.endIndex = this.visiblePoints - 1;
		}
		this.yMin = 0.00;
		this.yMax = 1.00;
                int W = this.canvas.getWidth();
		double w = (double)W;
                int H = this.canvas.getHeight();
		double h = (double)H;
                // Linear map per slot: index startIndex lands on startX and endIndex on endX. For
                // example, with startX 100, endX 400 and indices 0 to 99, the scale is 300 / 99 ≈
                // 3.03 and the offset 100; in y, with startY 200 and endY 100, value 0.5 maps to
                // 150. A range of one point makes the divisor zero.
                for (int key=0; key<5; key++)
                {
                        this.xScales[key] = (this.endX[key] - this.startX[key]) / (this.endIndex - this.startIndex);
                        this.xOffsets[key] = (this.startX[key] * this.endIndex - this.endX[key] * this.startIndex) / (this.endIndex - this.startIndex);
                        this.yScales[key] = (this.endY[key] - this.startY[key]) / (this.yMax - this.yMin);
                        this.yOffsets[key] = (this.startY[key] * this.yMax - this.endY[key] * this.yMin) / (this.yMax - this.yMin);	
                }
                this.drawSeries();
                // drawCount reaches 2 on the second call, so the caption is still drawn then and
                // stops from the third call on.
                if (this.firstDraw)
                {
                        this.drawCount++;
                        if (this.drawCount > 1)
                            this.firstDraw = false;
                        this.graphics.setColor(Color.LIGHT_GRAY);
                        this.graphics.setFont(this.axisFont);
                        this.graphics.drawString(stringTable[0],
                                this.imageWidth/2+50,((20 + this.imageHeight)/2-12));
                }
				// Converts the selection to pixels using whole pixels per point, computed by
				// integer division. With panelWidth 600 and history 120 that is 5 px; startPoint
				// 20 and endPoint 30 give leftX 185 and width 60 (the 10 is padding).
				spanPoints = this.endPoint - this.startPoint;
				width = spanPoints * (this.panelWidth / ListPanel2.history);
				leftX = startPoint * (this.panelWidth / ListPanel2.history);
				 leftX = leftX + 85;
				 // An empty or reversed selection yields a zero-width rectangle, and clipped marks
				 // it so it is still drawn below.
				 if (spanPoints < 1)
				 {
					 width = 0;
					 clipped = true;
				 }
				 else
					 this.width=width+10;
                int h36 = 36;
                int h106 = 106;
                // The overlay keeps a fixed top of 36 and a height of 106 whatever the canvas
                // size.
                plotArea = new Rectangle(leftX, h36, width, h106);
                if (hidden)
			return;
		if (plotArea.getBounds().width> 1||clipped)
		{
                // Fill at alpha 153, so the series under the selection stay visible.
                this.graphics.setColor(new Color(222, 241, 254, 153));
                this.graphics.fill(this.plotArea);
                this.graphics.setPaint(new Color(108, 162, 249));
                this.graphics.draw(this.plotArea);
                // the handle is only drawn for a range narrower than two pixels
                if (plotArea.getBounds().width >= 2)
                        return;
                // The 6 by 4 handle is centred on the rectangle's left edge, which is why x is
                // moved 3 left.
                int x1 = this.plotArea.getBounds().x - 3, y1 = this.plotArea.getBounds().y;
                this.graphics.setPaint(Color.BLACK);
                this.graphics.draw(this.plotArea);
                this.handle = new Rectangle(x1, y1, 6, 4);
                this.graphics.draw(this.handle);
                this.graphics.fill(this.handle);
                this.graphics.setPaint(new Color(108, 162, 249));
        }
    }
	/**
	 * Truncates the mapped double to int; slot liner selects which depth's scale and offset apply.
	 */
	private int toPixelX(int index, int liner)
	{
		return (int)(this.xScales[liner] * (double)index + this.xOffsets[liner]);
	}
	private int toPixelY(double value, int liner)
	{
		return (int)(this.yScales[liner] * value + this.yOffsets[liner]);
	}
	/**
	 * Maps a value to its fraction of the range, because 100 * valuePerPixel equals rangeMax -
	 * rangeMin; with rangeMin 0 and rangeMax 200, value 50 gives 0.25. Zero and negative values
	 * come back unchanged.
	 */
	public double toPercent(double value)
	{
		if (value > 0.00)
		{
			double percent = (value - this.rangeMin) / (100.00 * this.valuePerPixel);
			return percent;
		}
		else
			return value;
	}
        /**
         * Fills the pixel arrays, then draws series 5 first at the back slot 0 through series 1
         * last at the front slot 4, so later series paint over earlier ones; a title and legend
         * follow.
         */
        public void drawSeries()
        {
		double axisPixel = 0;
		if (this.rangeMin >= 0 & this.rangeMax > 0 & this.valuePerPixel > 0.00)
                {
                        // Reads entries 0 to pointCount inclusive of every active series.
                        for (int i=0; i < pointCount + 1; i++)
                        {
				this.series1Pixels[i] = toPercent(this.series1Values[i]);
				if (this.seriesCount > 1)
				{
					this.series2Pixels[i] = toPercent(this.series2Values[i]);
					this.series3Pixels[i] = toPercent(this.series3Values[i]);
				}
				if (this.seriesCount > 3)
                                {
                                    this.series4Pixels[i] = toPercent(this.series4Values[i]);
                                    this.series5Pixels[i] = toPercent(this.series5Values[i]);
                                }
			}
		}
		this.graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			this.graphics.setStroke(lineStroke);
			// index 0 is skipped unless the history has overflowed
			int first = 1;
			if (this.overflow)
				first = 0;
			int i;
			if (this.seriesCount > 3)
			{
				int j = 0, k = 0;
				int m = 0, n = 0, p = 0;
				int liner = 0;
				for (i = first; i < pointCount; i++)
				{
					axisPixel = this.series5Values[i];
					if (axisPixel > 0.00)
					{
						// Aligns the newest point with the right end: with visiblePoints equal to
						// pointCount and i = 1, j is 1, so the segment runs from x(0) to x(1),
						// with its y going from entry 1 to entry 2.
						j = visiblePoints - (pointCount - i);
						k = toPixelX(j - 1, liner);
						m = toPixelX(j, liner);
						n = this.toPixelY(this.series5Pixels[i], liner);
						p = toPixelY(this.series5Pixels[i + 1], liner);
						this.graphics.setColor(this.seriesColors[4]);
						// The non-short-circuit | evaluates both sides; a segment is drawn when
						// lines are enabled or no selection is set.
						if (this.linesVisible | this.selection.equals(""))
							this.graphics.drawLine(k, n, m, p);
					}
				}
				j = 0;
				k = 0;
				m = 0;
				n = 0;
				p = 0;
				liner = 1;
				for (i = first; i < pointCount; i++)
				{
					axisPixel = this.series4Values[i];
					if (axisPixel > 0.00)
					{
						j = visiblePoints - (pointCount - i);
						k = toPixelX(j - 1, liner);
						m = toPixelX(j, liner);
						n = toPixelY(this.series4Pixels[i], liner);
						p = toPixelY(this.series4Pixels[i + 1], liner);
					}
					this.graphics.setColor(this.seriesColors[3]);
					if (this.linesVisible | this.selection.equals(""))
						this.graphics.drawLine(k, n, m, p);
				}
			}
			if (this.seriesCount > 1)
			{
				int j = 0, k = 0;
				int m = 0, n = 0, p = 0;
				int liner = 2;
				for (i = first; i < pointCount; i++)
				{
					axisPixel = this.series3Values[i];
					if (axisPixel > 0.)
					{
						j = visiblePoints - (pointCount - i);
						k = toPixelX(j - 1, liner);
						m = toPixelX(j, liner);
						n = toPixelY(this.series3Pixels[i], liner);
						p = toPixelY(this.series3Pixels[i + 1], liner);
					}
					this.graphics.setColor(this.seriesColors[2]);
					if (this.linesVisible | this.selection.equals(""))
						this.graphics.drawLine(k, n, m, p);
				}
				j = 0;
				k = 0;
				m = 0;
				n = 0;
				p = 0;
				liner = 3;
				for (i = first; i < pointCount; i++)
				{
					axisPixel = this.series2Values[i];
					if (axisPixel > 0)
					{
						j = visiblePoints - (pointCount - i);
						k = toPixelX(j - 1, liner);
						m = toPixelX(j, liner);
						n = toPixelY(this.series2Pixels[i], liner);
						p = toPixelY(this.series2Pixels[i + 1], liner);
					}
					this.graphics.setColor(this.seriesColors[1]);
					if (this.linesVisible | this.selection.equals(""))
						this.graphics.drawLine(k, n, m, p);
				}
			}
			int liner = 4;
			for (i = first; i < pointCount; i++)
			{
				axisPixel = this.series1Values[i];
				if (axisPixel > 0.00)
				{
                    // m and k swap roles here compared with the other series, but the segment
                    // still runs from x(j - 1) to x(j).
                    int j = visiblePoints - (pointCount - i), k = 0;
                    int m = toPixelX(j - 1, liner);
                    k = toPixelX(j, liner);
                    int n = toPixelY(this.series1Pixels[i], liner);
                    int p = toPixelY(this.series1Pixels[i + 1], liner);

					this.graphics.setColor(this.seriesColors[0]);
					if (this.linesVisible | this.selection.equals(""))
						this.graphics.drawLine(m, n, k, p);
				}
			}
			// Keeps the first element of each split name; seriesNames must hold at least
			// seriesCount entries.
			for (int j = 0; j < this.seriesCount; j++)
				this.seriesInitials[j] = this.seriesNames[j].split("")[0];
                    this.graphics.setFont(this.smallFont);
                    this.graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
                    this.graphics.setStroke(this.textStroke);
                    this.graphics.setColor(Color.GRAY);
                    this.graphics.setFont(this.titleFont);
                    this.graphics.drawString(title, 12, 20);
                    // The legend sits 100 px right of the plot width; each entry moves 15 px down,
                    // so the first marker is at y 47.
                    this.legendX = this.panelWidth+80+20;
                    this.legendY = 32;
                    this.savedStroke = this.graphics.getStroke();
				for (int j = 0; j < this.seriesCount; j++)
				{
				this.graphics.setStroke(this.thinStroke);
				this.legendY += 15;
				this.legendMarker = new Rectangle(this.legendX - 3, this.legendY, 10, 7);
                    this.graphics.setPaint(this.seriesColors[j]);
                    this.graphics.fill(this.legendMarker);
                    this.graphics.draw(this.legendMarker);
				this.graphics.setColor(Color.BLACK);
				this.graphics.setFont(this.smallFont);
				this.legendParts = this.seriesNames[j].split("");
				this.graphics.drawString(this.legendParts[0], this.legendX + 12, this.legendY + 7);
			}
			// Pads three or four entries to the same final legendY as five, 107; one or two
			// entries get no padding.
			if (this.seriesCount == 3)
			{
				this.legendY += 15;
				this.legendY += 15;
			}
			else if (this.seriesCount == 4)
				this.legendY += 15;
			this.graphics.setPaint(Color.BLACK);
			// A new controlPanel holding an ImagePanel2 built from this chart replaces the
			// previous one on every draw.
			this.controlPanel = new JPanel();
			this.controlPanel.setLayout(new BoxLayout(this.controlPanel, BoxLayout.Y_AXIS));
				this.controlPanel.add(new ImagePanel2(this));
	}
        /**
         * Lays out a box whose floor is a parallelogram: the back edge starts at (80, oy), and the
         * front edge sits rowHeight lower and shifted left by the shear. Walls rise plotHeight
         * from both edges. It stores the corner pixels for the series slots and draws value
         * labels, grid lines and time ticks along the edges.
         */
        public void drawAxes()
        {
			int rightMargin = 0;
			int leftMargin = 0;
                        this.imageWidth = this.canvas.getWidth();
                        this.imageHeight = this.canvas.getHeight();
                        // For a canvas 300 high, oy = 13 + 300 - 100 = 213, rowHeight = 320 / 20 =
                        // 16 and plotHeight = 160; the divisions are integer divisions done before
                        // widening to double.
                        int ox = 80, oy = 13 + this.imageHeight - this.imageHeight / 3;
                double widthDouble = this.panelWidth;
                double heightDouble = (20 + this.imageHeight) / 20;
                double funnyDouble = (20 + this.imageHeight) / 2;
                        this.plotWidth = (int)widthDouble;
                        this.rowHeight = (int)heightDouble;
                        this.plotHeight = (int)funnyDouble;
                        Rectangle frontMost = new Rectangle(ox, oy, this.plotWidth, this.rowHeight);
                        Rectangle base = new Rectangle(ox, oy, this.plotWidth, this.rowHeight);
			int h = 0;
                        int px0 = 0, py0 = 0, px1 = 0, py1 = 0;
                        int px2 = 0, py2 = 0, px3 = 0, py3 = 0;
			int visualHeight = 0;
                        int mx0 = 0, my0 = 0, mx1 = 0, my1 = 0;
                        this.graphics.setColor(Color.BLACK);
                        AffineTransform transform = new AffineTransform();
                // The shear moves each point left by 0.99 of its y, so lower points shift further
                // left, which gives the floor its slant.
                transform.setToShear(-this.shearFactor,0);
		Shape sheared = transform.createTransformedShape(frontMost);
                mx0 = (int)(base.getX());
                        my0 = (int)(base.getY());
                // Applies the shear matrix by hand to each floor corner, truncating to int; with
                // oy 213, px0 = 80 - 210.87, truncated to -130, so shearOffset becomes 210 and
                // moves the back-left corner back to x 80.
                px0 = (int)((transform.getScaleX() * mx0 + transform.getShearX() * my0 + transform.getTranslateX()));
                        py0 = (int)((transform.getShearY() * mx0 + transform.getScaleY() * my0 + transform.getTranslateY()));
			this.shearOffset = (ox + -1 * px0);
                mx1 = (int)base.getX() + this.plotWidth;
                        my1 = (int)(base.getY());                    
                px1 = (int)((transform.getScaleX() * mx1 + transform.getShearX() * my1 + transform.getTranslateX()));
                        py1 = (int)((transform.getShearY() * mx1 + transform.getScaleY() * my1 + transform.getTranslateY()));
                        this.cornerX = px1;
                        this.cornerY = py1;
                mx0 = (int)(base.getX());
                        my0 = (int)base.getY() + this.rowHeight;
                px2 = (int)((transform.getScaleX() * mx0 + transform.getShearX() * my0 + transform.getTranslateX()));
                        py2 = (int)((transform.getShearY() * mx0 + transform.getScaleY() * my0 + transform.getTranslateY()));
                mx1 = (int)base.getX() + this.plotWidth;
                        my1 = (int)base.getY() + this.rowHeight;
                px3 = (int)((transform.getScaleX() * mx1 + transform.getShearX() * my1 + transform.getTranslateX()));
                        py3 = (int)((transform.getShearY() * mx1 + transform.getScaleY() * my1 + transform.getTranslateY()));
                // setToTranslation replaces the shear, so this second transform only shifts by
                // shearOffset; h is still 0.
                transform.setToTranslation(this.shearOffset,h);          
		Shape shape = transform.createTransformedShape(sheared);
                this.graphics.setColor(Color.BLACK);
                this.graphics.draw(shape);
                mx0 = px0;
                my0 = py0;
                mx1 = px1;
                my1 = py1;
                int mx2 = px2;
                int my2 = py2;
                int mx3 = px3;
                int my3 = py3;
                int rx0 = (int)((transform.getScaleX() * mx0 + transform.getShearX() * my0 + transform.getTranslateX()));
                int ry0 = (int)((transform.getShearY() * mx0 + transform.getScaleY() * my0 + transform.getTranslateY()));
                int rx1 = (int)((transform.getScaleX() * mx1 + transform.getShearX() * my1 + transform.getTranslateX()));
                int ry1 = (int)((transform.getShearY() * mx1 + transform.getScaleY() * my1 + transform.getTranslateY()));
                int rx2 = (int)((transform.getScaleX() * mx2 + transform.getShearX() * my2 + transform.getTranslateX()));
                int ry2 = (int)((transform.getShearY() * mx2 + transform.getScaleY() * my2 + transform.getTranslateY()));
                int rx3 = (int)((transform.getScaleX() * mx3 + transform.getShearX() * my3 + transform.getTranslateX()));
                int ry3 = (int)((transform.getShearY() * mx3 + transform.getScaleY() * my3 + transform.getTranslateY()));
                this.graphics.setColor(Color.GRAY);
                // The gray and black lines, offset by one and two pixels, shade the left wall's
                // front edge and the floor's front edge.
                this.graphics.drawLine(rx2-1, ry2+1+h, rx2-1, ry2-this.plotHeight+1);
                    this.graphics.drawLine(rx2-1, ry2+1+h, rx3-1, ry3+1);
                this.graphics.setColor(Color.BLACK);
                this.graphics.drawLine(rx2 - 2+h, ry2 + 2, rx2 - 2, ry2 - this.plotHeight + 2);
                    this.graphics.drawLine(rx2 - 2+h, ry2 + 2, rx3 - 2, ry3 + 2);
                // Despite the names, axisY holds x coordinates and axisX holds y coordinates; this
                // polygon is the left wall from the front-left corner rx2 back to rx0.
                int[] axisY = {rx2,rx0,rx0,rx2,rx2};
                int[] axisX = {ry2,ry0,ry0-this.plotHeight,ry2-this.plotHeight,ry2};
                this.graphics.setPaint(Color.BLACK);
                this.graphics.drawPolygon(axisY,axisX,axisY.length);
                // Back wall spanning rx0 to rx1 and rising plotHeight.
                int[] _y = {rx1,rx1,rx0,rx0,rx1};
                int[] _x = {ry1,ry1-this.plotHeight,ry0-this.plotHeight,ry0,ry1};
                this.graphics.setPaint(Color.BLACK);
                    this.graphics.drawPolygon(_y,_x,_y.length);
			// Slot 0 maps along the back edge, where value 0 sits on the floor and value 1 sits
			// plotHeight higher; slot 4 uses the front edge.
			this.startX[0] = rx0;
                this.endX[0] = rx1;
                this.startY[0] = ry0;
                this.endY[0] = ry0 - this.plotHeight;
			// Slots 1 to 3 step a quarter of the way from the back edge toward the front: with a
			// 16-pixel slant and depth, each step moves 4 px left and 4 px down.
			int q = (rx1 - rx3) / 4;  
                int r= (ry3 - ry1) / 4;   
			this.startX[1] = rx0 - q;
                this.endX[1] = rx1 - q;
                this.startY[1] = ry0 + r;
                this.endY[1] = ry0 - this.plotHeight + r;
			this.startX[2] = rx0 - q * 2;
                this.endX[2] = rx1 - q * 2;
                this.startY[2] = ry0 + r * 2;
                this.endY[2] = ry0 - this.plotHeight + r * 2;
			this.startX[3] = rx0 - q * 3;
                this.endX[3] = rx1 - q * 3;
                this.startY[3] = ry0 + r * 3;
                this.endY[3] = ry0 - this.plotHeight + r * 3;
			this.startX[4] = rx2;
                this.endX[4] = rx3;
                this.startY[4] = ry2;
                this.endY[4] = ry2 - this.plotHeight;
                this.legendY = ry0 - this.plotHeight;
			int ds = 0;
                // q is reused as the whole-number span of the range; a range of 120 gives 5 steps
                // of 24, and a range of 7 falls through to 1 step of 7.
                q = (int)(this.rangeMax) - (int)this.rangeMin;
                this.labelBase = (int)this.rangeMin;
			// use the largest step count from 5 down to 1 that divides the range from minimum to maximum
			for (int j = 0; j < 6; j++)
			{
				if (j == 5) break;
				if (q % (5 - j) == 0)
				{
                    stepSize = q / (5 - j);
					stepCount = 5 - j;
					break;
				}
			}
			// stepCount is at least 1 here, because the divisor 1 divides any span.
			int spacing = this.plotHeight / this.stepCount;
                this.graphics.setFont(this.smallFont);
                this.currentFont = this.graphics.getFont();
                this.fontMetrics= this.graphics.getFontMetrics(this.currentFont);
			String label = " ";
			int ty = 0;
			ds = 0;
			int dx = 0;
			for (int i = 0; i < this.stepCount; i++)
			{
				// h and visualHeight track the value and height of the top of each step; labels
				// are right-aligned 4 px left of the front-left corner and dropped 5 px to sit
				// beside their line.
				h = labelBase + stepSize * (i + 1);
				visualHeight = spacing * (i + 1);
					this.graphics.setColor(Color.BLACK);
					this.graphics.setFont(this.smallFont);
					label = this.labelFormatter.format(String.valueOf(h));
					this.labelWidth = labelFormatter.measureWidth(label);
					this.labelWidth += 4;
					this.graphics.drawString(label,
					rx2 - this.labelWidth, ry2 + 5 - visualHeight);
					// the top step gets no grid line
					if (i != stepCount - 1)
					{
						// Marks that at least one grid line was drawn, which happens only with two
						// or more steps.
						ds = 1;
						this.graphics.setColor(Color.LIGHT_GRAY);
						this.graphics.setStroke(this.tickStroke);
						this.graphics.drawLine(rx2 - 6, ry2 - visualHeight, rx2 - 4, ry2 - visualHeight);
						this.graphics.setStroke(this.dashedStroke);
						this.graphics.drawLine(rx0, ry0 - visualHeight, rx2, ry2 - visualHeight);
						this.graphics.drawLine(rx0, ry0 - visualHeight, rx1, ry1 - visualHeight);
					}
			}
			// with a single step, fall back to evenly spaced quarter grid lines
			if (ds == 0)
			{
				// Three dashed lines at one quarter, one half and three quarters of the height, on
				// both the left and back walls.
				spacing = this.plotHeight / 4;
				for (int i = 0; i < 4; i++)
				{
                    visualHeight = spacing * (i + 1);
                    if (i != 3)
                    {
                        this.graphics.setStroke(this.dashedStroke);
                        this.graphics.setColor(Color.LIGHT_GRAY);
						this.graphics.drawLine(rx0, ry0 - visualHeight, rx2, ry2 - visualHeight);
						this.graphics.drawLine(rx0, ry0 - visualHeight, rx1, ry1 - visualHeight);
					}
				}
			}
            // The width of the last value label sets how far the rotated axis title sits from the
            // wall, so that it clears the labels.
            label = label.trim();
                this.labelBounds = this.fontMetrics.getStringBounds(label, this.graphics);
            int newWidth = (int) labelBounds.getWidth();
            // Rotates the text a quarter turn counter-clockwise about the front-left corner, then
            // rotates back so later drawing is unaffected.
            this.graphics.rotate(-Math.PI / rotationDivisor, rx2, ry2);
                this.graphics.drawString(xAxisTitle, rx2 + 10, ry2 - (newWidth + 17));
            this.graphics.rotate(Math.PI / rotationDivisor, rx2, ry2);
			String niceHour = " ";
			int xPos = 0, px = 0, x2 = 0, yPos = 0;
			yPos = 5;
			int hours = 12;
			// Splits the front edge into five major intervals and each into twelve minor ones; a
			// 600-pixel edge gives dx 120 and dxp 10.
			xPos = (rx3 - rx2);
			px = xPos / yPos;
			ds = 0;
                dx = xPos / yPos;
			int dxp = dx / hours;
                if (this.endCaption != " ")
                {
                    this.rightCaption = this.endCaption;
                    this.leftCaption = this.startCaption;
                }
			for (int i = 0; i < yPos; i++)
			{
				int dX = px * (i + 1);
				x2 = dx * (i + 1);
				this.graphics.setColor(Color.LIGHT_GRAY);
                    this.graphics.setFont(this.smallFont);
                    this.graphics.setStroke(this.thinStroke);
                    // Draws the same short tick at the right end on every pass.
                    this.graphics.drawLine(rx3, ry3 + 1, rx3, ry3 + 5);
                    this.graphics.setStroke(this.dashedStroke);
					if (i != yPos - 1)
					{
						// Dashed lines run up the back wall and across the floor at each major
						// division counted from the right; the last pass skips them.
						this.graphics.drawLine(rx1 - x2, ry1, rx1 - x2, ry1 - this.plotHeight + 6);
						this.graphics.drawLine(rx1 - x2, ry1, rx3 - x2, ry3 + 3);
					}
                this.graphics.setStroke(this.thinStroke);
                this.graphics.drawLine(rx3-x2,ry3+3,rx3-x2,ry3+7);
				this.graphics.setColor(Color.DARK_GRAY);
				// Tick i, counted from the right, is labelled with timeStamps[i + 1], the stamp
				// collected 12 * (i + 1) non-empty labels before the last one.
				if (i < 4 && this.endCaption != " "&&i+1<this.timeStamps.length)
				{
                    if (this.timeStamps[i + 1] != null)
                    {
                        // Takes eight characters starting at index 11, so each stamp must be at
                        // least 19 characters long.
                        this.timeStamp = this.timeStamps[i + 1].substring(11, 19);
                        this.graphics.drawString(this.timeStamp, rx3 - x2 - 20, ry3 +20);
                    }
				}
				// The outer ends get the captions instead: rightCaption sits at the right corner
				// on the first pass, and leftCaption sits five intervals left on the last.
				if (i == 0)
				{
					if (this.rightCaption.length() > 1)
					{
						this.timeStamp = this.rightCaption.substring(11, 19);
						this.graphics.drawString(this.timeStamp, rx3-20, ry3+20);
					}
					this.graphics.setColor(Color.LIGHT_GRAY);
				}
				else if (i == yPos - 1)
				{
					if (this.leftCaption.length() > 1)
					{
						this.timeStamp = this.leftCaption.substring(11, 19);
						this.graphics.drawString(this.timeStamp, rx3 - x2 - 20, ry3 + 20);
					}
					this.graphics.setColor(Color.LIGHT_GRAY);
				}
				else
					this.graphics.setColor(Color.LIGHT_GRAY);
				// Eleven minor ticks inside each major interval, spaced dxp apart.
				for (int j = 0; j < hours - 1; j++)
				{
					int tick = dxp * (j + 1);
					this.graphics.drawLine(rx3-x2+tick,ry3+3,rx3-x2+tick,ry3+5);
				}
			}
                // Resets color and stroke so that drawChart continues with black and a thin line.
                this.graphics.setColor(Color.BLACK);
                this.graphics.setStroke(this.thinStroke);
        }
}
