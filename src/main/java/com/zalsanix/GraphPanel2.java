/*
 * Draws a sheared, pseudo-3D line chart of up to five time series into a caller-supplied
 * BufferedImage, then wraps itself in a new panel for display. A constructor stores the sample
 * arrays, per-sample labels, series names and the min/max value range. paintChart is the entry
 * point: it resets hit-test placeholders, derives a value scale, clears the image, measures the
 * data from the first positive sample, creates strokes and calls layoutAxes to draw the floor,
 * walls, gridlines and axis labels while filling per-series pixel bounds. It then builds linear
 * tick-to-pixel mappings and calls drawSeries for lines, hit polygons, legend, toggle boxes and
 * the optional info block. Nearly all state passes through shared fields, so the call order inside
 * paintChart matters.
 */
package com.zalsanix;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Although this extends JPanel, drawing goes to canvasImage through the graphics field, and
 * paintChart places the result in the panel field.
 */
public class GraphPanel2 extends JPanel {

    /**
     * Replaced on every paintChart call with a fresh vertical BoxLayout panel holding an
     * ImagePanel built from this instance.
     */
    JPanel panel;

    // ==== Animation & Charting Variables ====
    int startIndex, endIndex;          // Index range to display
    /**
     * paintChart fixes these at 0 and 1, which matches the fractions that scaleValue produces, so
     * a scaled value of 1 lands on the top of the wall.
     */
    double yMin, yMax;                 // Y-axis scaling range

    int height, width;                 // Image dimensions

    // Series Data (max 5 time series)
    Color[] seriesColors = {
            new Color(250, 57, 18),  // Orange-Red
            new Color(0, 55, 200),   // Blue
            new Color(0, 155, 0),    // Green
            new Color(255, 153, 0),  // Orange
            new Color(153, 0, 153)   // Purple
    };
    /**
     * Read once when the instance is created, so every hit and pixel array below keeps this size.
     * The pixel arrays hold one extra slot because each drawn segment reads sample index + 1 as
     * its right end point.
     */
    int pointCount = FilePanel.historySize; // Number of data points to plot
    /**
     * One label per sample, indexed in parallel with firstSeries; paintChart reads the entries at
     * the first positive sample and at the last index.
     */
    String[] seriesLabels = {" "};
    /**
     * Replaced by the constructor arguments. When scaling runs, drawSeries reads indices 0 to
     * pointCount from each active series, so a supplied array needs at least pointCount + 1
     * entries.
     */
    double[] firstSeries = {0.0};
    double[] secondSeries = {0.0};
    double[] thirdSeries = {0.0};
    double[] fourthSeries = {0.0};
    double[] fifthSeries = {0.0};

    // Scaled values for drawing each series
    public double[] firstPixels = new double[pointCount + 1];
    public double[] secondPixels = new double[pointCount + 1];
    public double[] thirdPixels = new double[pointCount + 1];
    public double[] fourthPixels = new double[pointCount + 1];
    public double[] fifthPixels = new double[pointCount + 1];

    // Clickable shapes for hit testing (series + labels)
    Shape[] hitArea1 = new Shape[pointCount];
    Shape[] hitArea2 = new Shape[pointCount];
    Shape[] hitArea3 = new Shape[pointCount];
    Shape[] hitArea4 = new Shape[pointCount];
    Shape[] hitArea5 = new Shape[pointCount];
    /**
     * Each hitArea entry becomes a polygon from one line segment down to y = 144; each labelArea
     * entry becomes the full column from y = 35 to y = 144 over the same x span.
     */
    Shape[] labelArea1 = new Shape[pointCount];
    Shape[] labelArea2 = new Shape[pointCount];
    Shape[] labelArea3 = new Shape[pointCount];
    Shape[] labelArea4 = new Shape[pointCount];
    Shape[] labelArea5 = new Shape[pointCount];
    /**
     * One outline box per legend row, placed 20 px left of the legend x; drawSeries rebuilds them
     * on every paint.
     */
    Shape[] legendShapes = new Shape[5];
    Shape leftButton, rightButton;

    // Mouse interaction
    Ellipse2D pointMarker = new Ellipse2D.Double();
    /**
     * The 6x6 selection dot is drawn with its left edge at markerX and its vertical centre at
     * markerY.
     */
    double markerX = 0, markerY = 0;
    String[] seriesNames;
    /**
     * drawSeries fills one entry per series from the first element of the split series name; these
     * become the prefixes in the value row.
     */
    String[] legendLetters = new String[5];
    String[] legendParts;

    // Fonts and Drawing Tools
    Font boldSmallFont = new Font(decodedStrings[5], Font.BOLD, 11);
    Font plainSmallFont = new Font(decodedStrings[5], Font.PLAIN, 11);
    Font boldLargeFont = new Font(decodedStrings[5], Font.BOLD, 14);
    Font boldMediumFont = new Font(decodedStrings[5], Font.BOLD, 12);
    int hoverX = 0, hoverY = 0, hoverState = 0;
    BufferedImage canvasImage; // Drawing buffer
    Graphics2D graphics;
    /**
     * paintChart creates all of these before calling layoutAxes, because layoutAxes draws
     * gridlines and ticks with gridStroke, dashStroke and thinStroke.
     */
    Stroke thinStroke, gridStroke, boldStroke, lineStroke, dashStroke, savedStroke;

    // === Axis/Graph Layout Variables ===
    int canvasWidth = 0, canvasHeight = 0;
    /**
     * layoutAxes sets these: originX is the floor width (half the canvas width plus 13), stepY the
     * floor depth (a twentieth of the height) and axisLength the wall height (half the height).
     */
    int originX = 0, stepY = 0, axisLength = 0, panelLeft = 0, panelTop = 0, visibleCount = 0, gridOffset = 0;
    int axisX = 0, axisY = 0, axisDepth = 0;
    Shape legendBox;
    /**
     * angleDivisor 2 makes the y-axis title rotation -PI/2, i.e. a quarter turn counter-clockwise.
     * shearFactor is the horizontal shift per pixel of y used to slant the floor.
     */
    int baselineY = 0, shearShift = 0, legendX = 0, legendY = 0, angleDivisor = 2;
    double shearFactor = 0.99;
    /**
     * Sheared corner at the right end of the floor edge at y = frontTop, before the shearShift
     * translation.
     */
    int topRightX, topRightY;

    // === Rendering & Transform Variables ===
    double scratchValue = 0.0;

    /**
     * After paintChart reallocates them, each holds five entries, one depth slice per series:
     * entry 0 lies on the floor edge at y = frontTop, entry 4 on the edge at frontTop + stepY, and
     * entries 1 to 3 step evenly between them.
     */
    double[] startX = {0.0}, endX = {0.0}, startY = {0.0}, endY = {0.0};
    /**
     * Coefficients of pixel = scale * input + offset, chosen so startIndex maps to startX and
     * endIndex to endX, and yMin maps to startY and yMax to endY.
     */
    double[] xScale = {0.0}, xOffset = {0.0}, yScale = {0.0}, yOffset = {0.0};

    // === Data Region Tracking ===
    int gridLeft = 0, gridRight = 0, dataPoints = 0;
    /**
     * seriesLabel is the label at the first positive sample and axisTitle the label at the last
     * index; layoutAxes passes them to ClockSeries for the x-axis text.
     */
    String seriesLabel = " ", axisTitle = " ";
    int totalPoints = 0, pointOffset = 0;
    /**
     * paintChart only ever assigns true here, when the data is longer than pointCount; drawSeries
     * then starts its loops at index 0 instead of 1.
     */
    boolean truncated = false;

    // === Value Scaling ===
    double minValue = 0.0, maxValue = 0.0;
    int minLabel = 0, labelWidth = 0;
    double valueRange = 0.0;
    int tickCount = 0, tickStep = 0;
    /**
     * One percent of the max-min range; scaleValue divides by 100 times this, which gives the
     * value as a fraction of the range.
     */
    double valueScale = 0.0;

    // === Hover/Animation Interaction ===
    Ellipse2D markerShape = new Ellipse2D.Double();
    /**
     * When true, drawSeries draws the selection dot and the value row for selectedIndex;
     * drawLegend also needs drawExtra set.
     */
    boolean showSelection = false;
    int selectedIndex = 0;
    /**
     * Corner buffers for the quad built in buildHitShapes, which reallocates them before each
     * polygon is created.
     */
    int[] polyX = new int[4];
    int[] polyYTop = new int[4];
    int[] polyYBottom = new int[4];
    String activeLabel = "";
    FontMetrics fontMetrics;
    Font currentFont;
    Rectangle2D textBounds;

    // === Series Count & Titles ===
    int seriesCount = 1;
    String title = " ";
    String yAxisLabel = " ";
    String xAxisLabel = " ";
    /**
     * Flipped by toggleAll. A true value puts the check mark in the left toggle box; a false value
     * puts it in the right one.
     */
    boolean allSeriesVisible = true;
    String buttonText;
    /**
     * The overlay text is drawn while this is true: on the first paintChart frameCount becomes 1
     * and animate stays true; on the second it becomes 2, the text is drawn once more and animate
     * turns false.
     */
    boolean animate = true;
    int frameCount = 0;
    /**
     * Rebuilt in layoutAxes from axisTitle and seriesLabel; its startLabel, endLabel and counts
     * fields supply the x-axis text.
     */
    ClockSeries axisLabels;
    String[] splitParts;
    String labelText;

    // === Hover Info Panel ===
    int maxSeries = 5;
    boolean drawExtra = false;
    /**
     * drawLegend trims every entry, so all five must be non-null. Blank entries are skipped, and
     * the others must contain the separator in decodedStrings[4].
     */
    String[] infoLines = new String[maxSeries];
    int seriesSum = 0;
    /**
     * Sets the legend block width to max(maxLabelLength * 5 + 65, 225) and the value column offset
     * to maxLabelLength * 5; for example, 40 gives a 265 px block and 20 falls back to 225 px.
     */
    int maxLabelLength = 0;
    /**
     * Pattern string comes from the decoded table, which is already filled when instance fields
     * initialise.
     */
    NumberFormat numberFormat = new DecimalFormat(decodedStrings[6]);
    String buttonLabel = " ";
    Stroke[] unusedStrokes;
    LabelFormatter formatter;
    String topLabel = " ", bottomLabel = " ";
    /**
     * Filled once, by the static block, with one decoded string per table entry; fonts, captions,
     * separators and title comparisons all index into it.
     */
    private static final String[] decodedStrings;

    static {
        // Each entry is decoded once at class load and stored at the same index in decodedStrings.
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        decodedStrings = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            decodedStrings[i] = decode(encoded[i]);
        }
    }

    // XOR each character with a repeating five-value key
    private static String decode(String value) {
        // Works on a char copy of the input. The key depends only on position modulo 5, so index 7
        // uses case 2 (107). Because XOR is its own inverse, running decode twice returns the
        // input, and an empty input returns an empty string.
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 47;
                    break;
                case 1:
                    key = 99;
                    break;
                case 2:
                    key = 107;
                    break;
                case 3:
                    key = 98;
                    break;
                default:
                    key = 13;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal decoded strings share one instance across the table.
        return new String(chars).intern();
    }

    // === Constructor: Initialize graph with data ===
    public GraphPanel2(int seriesCount, double[] firstData, double[] secondData, double[] thirdData,
                       String[] labels, BufferedImage image,
                       String[] names, double min, double max) {
        // This form leaves fourthSeries and fifthSeries at their one-element defaults, so it
        // should be used with a seriesCount of 3 or less; a higher count makes drawSeries index
        // those arrays.
        this.seriesCount = seriesCount;
        this.firstSeries = firstData;
        this.secondSeries = secondData;
        this.thirdSeries = thirdData;
        this.seriesLabels = labels;
        this.canvasImage = image;
        this.seriesNames = names;
        this.minValue = min;
        this.maxValue = max;
        // layoutAxes and drawValueRow call this formatter for axis labels and values.
        formatter = new LabelFormatter();
    }

    /**
     * Five-series form, which is needed when seriesCount is above 3 so every array drawSeries
     * reads is supplied.
     */
    public GraphPanel2(int seriesCount, double[] firstData, double[] secondData, double[] thirdData, double[] fourthData,
                       double[] fifthData, String[] labels, BufferedImage image,
                       String[] names, double min, double max) {
        this.seriesCount = seriesCount;
        this.firstSeries = firstData;
        this.secondSeries = secondData;
        this.thirdSeries = thirdData;
        this.fourthSeries = fourthData;
        this.fifthSeries = fifthData;
        this.seriesLabels = labels;
        this.canvasImage = image;
        this.seriesNames = names;
        this.minValue = min;
        this.maxValue = max;
        formatter = new LabelFormatter();
    }

    // === Paint Chart on Canvas ===
    public void paintChart() {
        // Initialize shape placeholders for hover-enabled series elements
        for (int i = 0; i < pointCount; i++) {
            // 1x1 rectangles keep the hit arrays free of nulls for the series in use until
            // buildHitShapes replaces them with real polygons; arrays for series not in use stay
            // null.
            hitArea1[i] = new Rectangle(1, 1, 1, 1);   // 1x1 dummy hit areas
            labelArea1[i] = new Rectangle(1, 1, 1, 1); // One per data point

            // Same grouping as drawSeries: counts above 1 enable the second and third series,
            // counts above 3 the fourth and fifth.
            if (this.seriesCount > 1) {
                hitArea2[i] = new Rectangle(1, 1, 1, 1);
                hitArea3[i] = new Rectangle(1, 1, 1, 1);
                labelArea2[i] = new Rectangle(1, 1, 1, 1);
                labelArea3[i] = new Rectangle(1, 1, 1, 1);
            }

            if (this.seriesCount > 3) {
                hitArea4[i] = new Rectangle(1, 1, 1, 1);
                hitArea5[i] = new Rectangle(1, 1, 1, 1);
                labelArea4[i] = new Rectangle(1, 1, 1, 1);
                labelArea5[i] = new Rectangle(1, 1, 1, 1);
            }
        }

        // Placeholders until drawSeries rebuilds the real boxes, which it does only when there is
        // more than one series.
        leftButton = new Rectangle(1, 1, 1, 1);       // Left toggle box
        rightButton = new Rectangle(1, 1, 1, 1);      // Right toggle box

        // Ensure valid range for scaling
        if (minValue >= 0 && maxValue > 0 && maxValue > minValue) {
            // Example: min 100 and max 600 give valueScale 5. If the guard fails, valueScale keeps
            // its previous value (0 on the first call) and drawSeries skips scaling.
            valueScale = (maxValue - minValue) / 100.0; // Normalize to 100% scale
        }

        // Setup drawing context
        graphics = canvasImage.createGraphics();
        // Fills the whole image with the new context's current colour, so nothing from the
        // previous frame shows through.
        graphics.fillRect(0, 0, canvasImage.getWidth(), canvasImage.getHeight()); // Clear previous draw

        // Fresh arrays on each call; layoutAxes fills all five slots before the mapping loop reads
        // them.
        startX = new double[5];
        endX = new double[5];
        startY = new double[5];
        endY = new double[5];
        xScale = new double[5];
        xOffset = new double[5];
        yScale = new double[5];
        yOffset = new double[5];

        // Count data points from the first non-zero sample
        for (int i = 0; i < firstSeries.length; i++) {
            // Example: a 101-entry array whose first positive value is at index 30 gives
            // dataPoints 71. seriesLabels must be at least as long as firstSeries.
            if (firstSeries[i] > 0) {
                dataPoints = firstSeries.length - i;
                seriesLabel = seriesLabels[i];
                axisTitle = seriesLabels[firstSeries.length - 1];
                break;
            }
        }

        // Create stroke styles for drawing configuration
        thinStroke = new BasicStroke(1.0f);
        gridStroke = new BasicStroke(1.0f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 2.0f);
        boldStroke = new BasicStroke(2.0f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 2.0f);
        lineStroke = new BasicStroke(1.5f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_ROUND, 1.5f);
        dashStroke = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.0f, new float[]{3.0f, 3.0f}, 0.0f);

        // Needs graphics, the strokes and the new bound arrays to exist already, and must run
        // before the loop below because it fills startX, endX, startY and endY.
        layoutAxes(); // Prepare layout for axes and labels

        width = canvasImage.getWidth();
        height = canvasImage.getHeight();

        totalPoints = dataPoints;

        // More data than the buffer holds
        if (totalPoints > this.pointCount) {
            truncated = true;
        }

        // Set default index range and y-bounds for axis rendering
        startIndex = 0;
        // Ticks run from 0 to totalPoints - 1. At least two data points are needed, or the
        // x-mapping denominator below is zero.
        endIndex = totalPoints - 1;
        yMin = 0;
        yMax = 1;

        // Calculate scaling and translation factors for plotting
        for (int i = 0; i < 5; i++) {
            // With startIndex 0 this reduces to xScale = (endX - startX) / endIndex and xOffset =
            // startX; for example, startX 100, endX 400 and endIndex 60 give 5 px per tick, so
            // tick 12 lands at x 160.
            xScale[i] = (endX[i] - startX[i]) / (endIndex - startIndex);
            xOffset[i] = (startX[i] * endIndex - endX[i] * startIndex) / (endIndex - startIndex);
            // With yMin 0 and yMax 1, yScale = endY - startY and yOffset = startY; for example,
            // startY 300 and endY 100 put the value 0.5 at y 200.
            yScale[i] = (endY[i] - startY[i]) / (yMax - yMin);
            yOffset[i] = (startY[i] * yMax - endY[i] * yMin) / (yMax - yMin);
        }

        drawSeries(); // Actual rendering of all series lines, legends, etc.

        if (animate) {
            frameCount++;
            if (frameCount > 1) {
                animate = false; // stop after 2 draws
            }

            // Overlay text for the first frames
            graphics.setColor(Color.LIGHT_GRAY);
            graphics.setFont(boldMediumFont);
            // Drawn near the canvas centre on top of the finished chart, in the font and colour
            // set just above.
            graphics.drawString(decodedStrings[2], canvasWidth / 2 + 50, canvasHeight / 2 - 12);
        }
    }

    private int toPixelX(int tick, int seriesIndex) {
        // The product is truncated toward zero into whole pixels; seriesIndex picks one of the
        // five depth slices.
        return (int) (xScale[seriesIndex] * tick + xOffset[seriesIndex]);
    }

    private int toPixelY(double value, int seriesIndex) {
        return (int) (yScale[seriesIndex] * value + yOffset[seriesIndex]);
    }

    public double scaleValue(double value) {
        // Only positive values are rescaled, so zero or negative samples pass through unchanged.
        // Example: min 100 and valueScale 5 map 350 to 250 / 500 = 0.5.
        if (value > 0) {
            return (value - minValue) / (100 * valueScale);
        }
        return value;
    }

    public void drawSeries() {
        // Ensure valid scaling before drawing
        if (minValue >= 0 && maxValue > 0 && valueScale > 0) {
            // Converts pointCount + 1 samples of each active series into fractions of the value
            // range, ready for toPixelY.
            for (int i = 0; i < pointCount + 1; i++) {
                firstPixels[i] = scaleValue(firstSeries[i]);
                if (seriesCount > 1) {
                    secondPixels[i] = scaleValue(secondSeries[i]);
                    thirdPixels[i] = scaleValue(thirdSeries[i]);
                }
                if (seriesCount > 3) {
                    fourthPixels[i] = scaleValue(fourthSeries[i]);
                    fifthPixels[i] = scaleValue(fifthSeries[i]);
                }
            }
        }

        // Anti-aliasing is switched on for the series lines and switched off again before the
        // title and legend are drawn.
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics.setStroke(lineStroke); // Series line style

        int index;
        int x1 = 0, y1 = 0, x2 = 0, y2 = 0;

        // Skip the oldest sample unless there is more data than the buffer holds
        int scrollOffset = 1;
        if (truncated) {
            scrollOffset = 0;
        }
        // Series are drawn from the fifth (slice 0) to the first (slice 4), so later series paint
        // over earlier ones where lines cross.
        if (this.seriesCount > 3) {
            for (index = scrollOffset; index < pointCount; index++) {
                if (fifthSeries[index] > 0) {
                    // Maps buffer position to tick so the last buffer slot sits at the right end.
                    // With pointCount 100 and totalPoints 60, index 99 gives tick 59 (endIndex)
                    // and index 41 gives tick 1. Each segment joins sample index at tick - 1 to
                    // sample index + 1 at tick.
                    int tick = totalPoints - (pointCount - index);
                    x1 = toPixelX(tick - 1, 0);
                    x2 = toPixelX(tick, 0);
                    y1 = toPixelY(fifthPixels[index], 0);
                    y2 = toPixelY(fifthPixels[index + 1], 0);
                    graphics.setColor(seriesColors[4]);
                    // The non-short-circuit | evaluates both sides; neither side has side effects,
                    // so the result is the same as with ||.
                    if (allSeriesVisible | activeLabel.equals("")) {
                        graphics.drawLine(x1, y1, x2, y2); // Purple line
                    }
                    buildHitShapes("", index, x1, x2, y1, y2);
                }
            }
            // Zeroing the endpoints stops the next series from starting with the previous series'
            // last segment.
            x1 = 0;
            x2 = 0;
            y1 = 0;
            y2 = 0;
            for (index = scrollOffset; index < pointCount; index++) {
                if (fourthSeries[index] > 0) {
                    int tick = totalPoints - (pointCount - index);
                    x1 = toPixelX(tick - 1, 1);
                    x2 = toPixelX(tick, 1);
                    y1 = toPixelY(fourthPixels[index], 1);
                    y2 = toPixelY(fourthPixels[index + 1], 1);
                }
                graphics.setColor(seriesColors[3]);
                if (allSeriesVisible | activeLabel.equals("")) {
                    graphics.drawLine(x1, y1, x2, y2); // Orange line
                }
                buildHitShapes("", index, x1, x2, y1, y2);
            }
        }

        if (this.seriesCount > 1) {
            x1 = 0;
            x2 = 0;
            y1 = 0;
            y2 = 0;
            for (index = scrollOffset; index < pointCount; index++) {
                if (thirdSeries[index] > 0) {
                    int tick = totalPoints - (pointCount - index);
                    x1 = toPixelX(tick - 1, 2);
                    x2 = toPixelX(tick, 2);
                    y1 = toPixelY(thirdPixels[index], 2);
                    y2 = toPixelY(thirdPixels[index + 1], 2);
                }
                graphics.setColor(seriesColors[2]);
                if (allSeriesVisible | activeLabel.equals("")) {
                    graphics.drawLine(x1, y1, x2, y2); // Green line
                }
                buildHitShapes("", index, x1, x2, y1, y2);
            }
            x1 = 0;
            x2 = 0;
            y1 = 0;
            y2 = 0;
            for (index = scrollOffset; index < pointCount; index++) {
                if (secondSeries[index] > 0) {
                    int tick = totalPoints - (pointCount - index);
                    x1 = toPixelX(tick - 1, 3);
                    x2 = toPixelX(tick, 3);
                    y1 = toPixelY(secondPixels[index], 3);
                    y2 = toPixelY(secondPixels[index + 1], 3);
                }
                graphics.setColor(seriesColors[1]);
                if (allSeriesVisible | activeLabel.equals("")) {
                    graphics.drawLine(x1, y1, x2, y2); // Blue line
                }
                buildHitShapes("", index, x1, x2, y1, y2);
            }
        }
        for (index = scrollOffset; index < this.pointCount; index++) {
            if (firstSeries[index] > 0) {
                int tick = totalPoints - (pointCount - index);
                x1 = toPixelX(tick - 1, 4);
                x2 = toPixelX(tick, 4);
                y1 = toPixelY(firstPixels[index], 4);
                y2 = toPixelY(firstPixels[index + 1], 4);
                graphics.setColor(seriesColors[0]);
                if (allSeriesVisible | activeLabel.equals("")) {
                    graphics.drawLine(x1, y1, x2, y2); // Orange/Red line
                }
                buildHitShapes("", index, x1, x2, y1, y2);
            }
        }
        // seriesNames must hold at least seriesCount entries.
        for (index = 0; index < this.seriesCount; index++) {
            legendLetters[index] = seriesNames[index].split("")[0];
        }
        graphics.setFont(plainSmallFont);

        if (showSelection) {
            // labelText joins split parts 1 to 3 of the selected sample's label, so that label
            // needs at least four parts.
            splitParts = seriesLabels[selectedIndex].split("");
            labelText = splitParts[1] + "" + splitParts[2] + "" + splitParts[3];

            if (activeLabel.equals("")) {
                // Each branch fills the dot in its series colour and writes the matching value row
                // for selectedIndex.
                pointMarker = new Ellipse2D.Double(markerX, markerY - 3, 6, 6);
                graphics.setColor(seriesColors[0]);
                graphics.fill(pointMarker);
                drawValueRow(graphics, legendLetters[0], labelText, firstSeries[selectedIndex]);
            } else if (activeLabel.equals("")) {
                pointMarker = new Ellipse2D.Double(markerX, markerY - 3, 6, 6);
                graphics.setColor(seriesColors[1]);
                graphics.fill(pointMarker);
                drawValueRow(graphics, legendLetters[1], labelText, secondSeries[selectedIndex]);
            } else if (activeLabel.equals("")) {
                pointMarker = new Ellipse2D.Double(markerX, markerY - 3, 6, 6);
                graphics.setColor(seriesColors[2]);
                graphics.fill(pointMarker);
                drawValueRow(graphics, legendLetters[2], labelText, thirdSeries[selectedIndex]);
            } else if (activeLabel.equals("")) {
                pointMarker = new Ellipse2D.Double(markerX, markerY - 3, 6, 6);
                graphics.setColor(seriesColors[3]);
                graphics.fill(pointMarker);
                drawValueRow(graphics, legendLetters[3], labelText, fourthSeries[selectedIndex]);
            } else if (activeLabel.equals("")) {
                pointMarker = new Ellipse2D.Double(markerX, markerY - 3, 6, 6);
                graphics.setColor(seriesColors[4]);
                graphics.fill(pointMarker);
                drawValueRow(graphics, legendLetters[4], labelText, fifthSeries[selectedIndex]);
            }
        }

        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        graphics.setStroke(boldStroke);
        graphics.setColor(Color.GRAY);
        graphics.setFont(boldLargeFont);
        // Title goes at the top-left in the large bold font; the two comparisons below pick the
        // header text that drawLegend shows.
        graphics.drawString(title, 12, 20);

        // If the title matches neither decoded value, buttonLabel keeps whatever it held before.
        boolean nt = title.equals(decodedStrings[13]);
        if (nt) {
            buttonLabel = decodedStrings[8];
        } else if (title.equals(decodedStrings[12])) {
            buttonLabel = decodedStrings[10];
            graphics.setFont(plainSmallFont);
            graphics.drawString(decodedStrings[11], 112, 20);
        }

        // Legend rows start at y 47 (32 + 15) and are spaced 15 px apart.
        legendX = 35;
        legendY = 32;
        savedStroke = graphics.getStroke();
        // Each row has a filled colour box at legendX - 3, an outline box at legendX - 20 kept in
        // legendShapes for hit tests, and the first part of the series name at legendX + 12.
        for (index = 0; index < this.seriesCount; index++) {
            graphics.setStroke(thinStroke);
            legendY += 15;

            legendBox = new Rectangle(legendX - 3, legendY, 10, 7);
            graphics.setPaint(seriesColors[index]);
            graphics.fill(legendBox);
            graphics.draw(legendBox);

            graphics.setStroke(savedStroke);
            legendShapes[index] = new Rectangle(legendX - 20, legendY, 10, 7);
            graphics.setPaint(Color.lightGray);
            graphics.draw(legendShapes[index]);

            if (activeLabel.equals("")) {
                if (index == 0) {
                    drawLegendSwatch(graphics, legendX, legendY, seriesColors[0]);
                }
            } else if (activeLabel.equals("")) {
                if (index == 1) {
                    drawLegendSwatch(graphics, legendX, legendY, seriesColors[1]);
                }
            } else if (activeLabel.equals("")) {
                if (index == 2) {
                    drawLegendSwatch(graphics, legendX, legendY, seriesColors[2]);
                }
            } else if (activeLabel.equals("")) {
                if (index == 3) {
                    drawLegendSwatch(graphics, legendX, legendY, seriesColors[3]);
                }
            } else if (activeLabel.equals("") && index == 4) {
                drawLegendSwatch(graphics, legendX, legendY, seriesColors[4]);
            }

            graphics.setColor(Color.BLACK);
            graphics.setFont(plainSmallFont);
            legendParts = seriesNames[index].split("");
            graphics.drawString(legendParts[0], legendX + 12, legendY + 7);

        }
        // The padding puts the toggle boxes at the same height for 3, 4 or 5 series: with 3 rows
        // the last is at 77, and 77 + 30 + 44 = 151; with 5 rows the last is at 107, and 107 + 44
        // = 151. With 2 series they land at 62 + 44 = 106.
        if (this.seriesCount == 3) {
            legendY += 15;
            legendY += 15;
        } else if (this.seriesCount == 4) {
            legendY += 15;
        }
        // Toggle boxes are drawn only when there is more than one series; otherwise leftButton and
        // rightButton stay 1x1 placeholders.
        boolean buttonsHit = this.seriesCount != 1;
        if (buttonsHit) {
            legendY += 44;

            graphics.setPaint(Color.lightGray);
            leftButton = new Rectangle(legendX - 20, legendY, 10, 7);
            graphics.draw(leftButton);

            rightButton = new Rectangle(legendX + 70, legendY, 10, 7);
            graphics.draw(rightButton);

            graphics.setPaint(Color.DARK_GRAY);
            buttonText = decodedStrings[9];
            graphics.drawString(buttonText, legendX - 3, legendY + 7);

            buttonText = decodedStrings[7];
            graphics.drawString(buttonText, legendX + 90 - 3, legendY + 7);

            // Check mark in the active toggle box
            if (allSeriesVisible) {
                // Two strokes inside the 10x7 box form a tick mark: from (x+1, y+3) down to (x+3,
                // y+7), then up to (x+10, y).
                graphics.drawLine(leftButton.getBounds().x + 1, leftButton.getBounds().y + 3, leftButton.getBounds().x + 3, leftButton.getBounds().y + leftButton.getBounds().height);
                graphics.drawLine(leftButton.getBounds().x + 3, leftButton.getBounds().y + leftButton.getBounds().height, leftButton.getBounds().x + leftButton.getBounds().width, leftButton.getBounds().y);
            } else {
                graphics.drawLine(rightButton.getBounds().x + 1, rightButton.getBounds().y + 3, rightButton.getBounds().x + 3, rightButton.getBounds().y + rightButton.getBounds().height);
                graphics.drawLine(rightButton.getBounds().x + 3, rightButton.getBounds().y + rightButton.getBounds().height, rightButton.getBounds().x + rightButton.getBounds().width, rightButton.getBounds().y);
            }
        }

        // The info block needs both flags set.
        if (drawExtra) {
            if (showSelection) {
                drawLegend(graphics);
            }
        }

        // Set final paint and embed visuals into Swing panel
        graphics.setPaint(Color.BLACK);

        // Wrap canvas in a Swing JPanel
        panel = new JPanel();
        // A new panel is built on each call, so callers must take it again after every repaint.
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(new ImagePanel(this));
    }


    // === Draw color swatch for legend ===
    public void drawLegendSwatch(Graphics2D g, int x, int y, Color color) {
        // Create a dot (ellipse) to represent the color
        markerShape = new Ellipse2D.Double(x - 18, y, 6, 6);

        // Save current stroke style to restore later
        savedStroke = g.getStroke();

        // Enable anti-aliasing for smoother color dot rendering
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // The dot is filled with the anti-aliased line stroke; the stroke saved just above is
        // restored before the dash is drawn.
        g.setStroke(lineStroke);

        // Set color and fill the marker dot
        g.setPaint(color);
        g.fill(markerShape);

        // Disable anti-aliasing for the horizontal line beside the dot
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        // savedStroke is the same field drawSeries uses. When drawSeries calls this, the context
        // stroke already equals that field, so saving it again does not change it.
        g.setStroke(savedStroke);

        // Draw a dash line through the color dot as legend symbol marker
        g.drawLine(x - 22, y + 3, x - 8, y + 3);
    }

    // === Show label + value of the selected point ===
    public void drawValueRow(Graphics2D g, String name, String dateLabel, double value) {
        // Disable smoothing for text and shapes (sharper look)
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

        // Draw the date label at a fixed position
        g.setColor(Color.BLACK);
        // The date label and the value share the baseline y = 28, starting at x 300.
        g.drawString(decodedStrings[0] + dateLabel, 300, 28);

        name = name.trim();

        // Large values start further left
        int xPos;
        // 2100000000 stays under Integer.MAX_VALUE (2147483647), so smaller values go through an
        // int cast. Larger ones take the long path and start 25 px further left.
        if (value < 2100000000) xPos = 400;
        else xPos = 375;
        // Draws through the graphics field rather than g; drawSeries passes that same field in.
        graphics.drawString(name + decodedStrings[1], xPos, 28);

        name = name.trim();

        currentFont = g.getFont();
        fontMetrics = g.getFontMetrics(currentFont);
        // The measured width of name plus suffix places the number immediately after that text.
        textBounds = fontMetrics.getStringBounds(name + decodedStrings[1], g);

        if (value < 2100000000) {
            g.drawString(formatter.formatNumber(String.valueOf((int) value)).trim(), xPos + (int) textBounds.getWidth(), 28);
        } else g.drawString(formatter.formatLargeNumber(String.valueOf((long) value)).trim(), xPos + (int) textBounds.getWidth(), 28);
    }

    public void drawLegend(Graphics2D g) {
        // Starting position for the first legend row
        legendY = 63;
        legendX = 15;

        // Initialize layout control variables
        boolean firstRowPending = true;
        int xTop = 0, yTop = 0, legendCount = 0, legendHeight = 0;

        // Estimate the legend width based on max label length
        int legendWidth = Math.max(maxLabelLength * 5 + 65, 225); // Don't allow it to get too small

        // Walks all five info lines in order; the header is drawn once, just before the first
        // non-blank line.
        for (int i = 0; i < maxSeries; i++) {
            String label = infoLines[i].trim();

            if (label.length() <= 0) {
                continue;
            }

            // lineParts[1] is read below, so each non-blank line must contain the separator.
            String[] lineParts = infoLines[i].split(decodedStrings[4]);

            graphics.setColor(new Color(242, 249, 254)); // Row background color

            // === Header above the first visible row ===
            if (firstRowPending) {
                graphics.setColor(new Color(235, 235, 235)); // Header background color
                // The header is a 25 px band above the first row; its top-left corner becomes the
                // anchor of the border.
                graphics.fillRect(legendX - 8, legendY - 25, legendWidth, 25);

                // Save header bounds
                xTop = legendX - 8;
                yTop = legendY - 25;
                legendHeight = 25;

                legendCount = 0;

                graphics.setFont(boldSmallFont);
                graphics.setColor(Color.DARK_GRAY);
                graphics.drawString(buttonLabel, legendX - 3, legendY - 8);

                graphics.setFont(plainSmallFont);
                graphics.setColor(new Color(242, 249, 254)); // Reset
                firstRowPending = false;

                // Trace from legendY 63: the header covers y 38 to 63, this moves legendY to 53,
                // and the first row then sits at 68 with its band at 63 to 81.
                legendY -= 10; // Adjust to make space for header
            }
            legendCount++;
            // Each row adds 18 px of band height although rows advance only 15 px, so consecutive
            // bands overlap by 3 px.
            legendHeight = legendHeight + 18;

            legendY += 15; // Line spacing
            // The row band starts 5 px above legendY so text drawn at legendY + 7 sits inside it.
            graphics.fillRect(legendX - 8, legendY - 5, legendWidth, 18);
            graphics.setColor(Color.black);
            graphics.drawString(lineParts[0] + decodedStrings[3], legendX, legendY + 7);
            graphics.drawString(lineParts[1], legendX + maxLabelLength * 5, legendY + 7);
        }

        // If we found at least one data line, draw a border around it
        if (legendHeight > 0) {

            // Save stroke settings and set border style
            savedStroke = graphics.getStroke();
            graphics.setStroke(thinStroke);
            graphics.setColor(new Color(108, 162, 249)); // Border color

            // Draw border around full legend block
            int borderHeight = legendHeight - (legendCount - 1) * 3;
            graphics.drawRect(xTop, yTop, legendWidth, borderHeight);

            // Reset stroke
            graphics.setStroke(savedStroke);
        }
    }

    public void buildHitShapes(String active, int index, int x1, int x2, int y1, int y2) {
        // The x corners repeat the segment's two ends, so both quads span exactly one segment
        // horizontally.
        polyX = new int[4];
        this.polyX[0] = x1;
        this.polyX[1] = x2;
        this.polyX[2] = x2;
        this.polyX[3] = x1;

        polyYTop = new int[4];
        this.polyYTop[0] = y1;
        this.polyYTop[1] = y2;
        // This reduces to 144, so the lower edge of the area under the segment is flat at y = 144.
        this.polyYTop[2] = y2 + (144 - y2);
        this.polyYTop[3] = y1 + (144 - y1);

        polyYBottom = new int[4];
        // The label column ignores the segment heights and spans the fixed band from y 35 to y
        // 144.
        this.polyYBottom[0] = 35;
        this.polyYBottom[1] = 35;
        this.polyYBottom[2] = 144;
        this.polyYBottom[3] = 144;

        // active picks which series' pair of arrays receives the polygons for this index.
        if (active.equals("")) {
            hitArea1[index] = new Polygon(this.polyX, this.polyYTop, 4);
            labelArea1[index] = new Polygon(this.polyX, this.polyYBottom, 4);
        } else if (active.equals("")) {
            hitArea2[index] = new Polygon(this.polyX, this.polyYTop, 4);
            labelArea2[index] = new Polygon(this.polyX, this.polyYBottom, 4);
        } else if (active.equals("")) {
            hitArea3[index] = new Polygon(this.polyX, this.polyYTop, 4);
            labelArea3[index] = new Polygon(this.polyX, this.polyYBottom, 4);
        } else if (active.equals("")) {
            hitArea4[index] = new Polygon(this.polyX, this.polyYTop, 4);
            labelArea4[index] = new Polygon(this.polyX, this.polyYBottom, 4);
        } else if (active.equals("")) {
            hitArea5[index] = new Polygon(this.polyX, this.polyYTop, 4);
            labelArea5[index] = new Polygon(this.polyX, this.polyYBottom, 4);
        }
    }

    // === Toggle all series visibility ===
    public void toggleAll() {
        // Flips the flag and redraws the whole image, so the check mark moves to the other toggle
        // box.
        this.allSeriesVisible = (this.allSeriesVisible) ? false : true;
        paintChart();
    }

    public void layoutAxes() {
        // Retrieve the canvas dimensions
        canvasWidth = canvasImage.getWidth();
        canvasHeight = canvasImage.getHeight();

        // The floor's left edge is fixed at x 250 and its top is two thirds of the way down; for
        // example, a 300 px canvas gives frontTop 200. legendX set here is later replaced by
        // drawSeries.
        int frontLeft = 250;
        legendX = frontLeft / 5;
        int frontTop = canvasHeight - canvasHeight / 3;
        panelLeft = frontLeft;
        panelTop = frontTop;
        baselineY = panelTop;

        // The integer divisions happen before widening: a 601 x 300 canvas gives originX 313,
        // stepY 15 and axisLength 150.
        double doubleValue1 = canvasWidth / 2;
        double doubleValue2 = canvasHeight / 20;
        double doubleValue3 = canvasHeight / 2;
        originX = (int) doubleValue1 + 13;
        stepY = (int) doubleValue2;
        axisLength = (int) doubleValue3;

        // The two rectangles are identical: the first is transformed as a shape, and the second
        // supplies the corners that are transformed by hand below.
        Rectangle rectangle1 = new Rectangle(frontLeft, frontTop, originX, stepY);
        Rectangle LBarChartAxis = new Rectangle(frontLeft, frontTop, originX, stepY);

        graphics.setColor(Color.BLACK);

        AffineTransform shear = new AffineTransform();

        // Shear the floor rectangle for a perspective look
        shear.setToShear(-shearFactor, 0);
        // With shear (-shearFactor, 0), x becomes x - 0.99 * y while y is unchanged, so points
        // lower on the screen shift further left.
        Shape shearedgraphPanel = shear.createTransformedShape(rectangle1);

        // Transform the four corners of the floor rectangle
        int dummy, dummy2;
        dummy = (int) LBarChartAxis.getX();
        dummy2 = (int) LBarChartAxis.getY();
        // Applies the affine matrix by hand to the top-left corner: with x 250 and y 200 this
        // gives x of about 52.
        int rectangle1leX = (int) (shear.getScaleX() * dummy + shear.getShearX() * dummy2 + shear.getTranslateX());
        int rectangle1leY = (int) (shear.getShearY() * dummy + shear.getScaleY() * dummy2 + shear.getTranslateY());
        // Translating by this shift moves the sheared top-left corner back to x 250, so the
        // slanted floor keeps its left anchor.
        shearShift = frontLeft + (-1) * rectangle1leX;
        dummy = (int) LBarChartAxis.getX() + originX;
        dummy2 = (int) LBarChartAxis.getY();
        int rectangle1X = (int) (shear.getScaleX() * dummy + shear.getShearX() * dummy2 + shear.getTranslateX());
        int rectangle1Y = (int) (shear.getShearY() * dummy + shear.getScaleY() * dummy2 + shear.getTranslateY());
        topRightX = rectangle1X;
        topRightY = rectangle1Y;
        int dummy_3 = (int) LBarChartAxis.getX();
        int dummy_4 = (int) LBarChartAxis.getY() + stepY;
        int bottomLeftX = (int) (shear.getScaleX() * dummy_3 + shear.getShearX() * dummy_4 + shear.getTranslateX());
        int bottomLeftY = (int) (shear.getShearY() * dummy_3 + shear.getScaleY() * dummy_4 + shear.getTranslateY());
        int dummy_5 = (int) LBarChartAxis.getX() + originX;
        int dummy_6 = (int) LBarChartAxis.getY() + stepY;
        int bottomRightX = (int) (shear.getScaleX() * dummy_5 + shear.getShearX() * dummy_6 + shear.getTranslateX());
        int bottomRightY = (int) (shear.getShearY() * dummy_5 + shear.getScaleY() * dummy_6 + shear.getTranslateY());
        // The same transform object is reused as a pure translation, which is applied to both the
        // sheared outline and the four corners.
        shear.setToTranslation(shearShift, 0);
        Shape leftShape = shear.createTransformedShape(shearedgraphPanel);
        graphics.setColor(Color.BLACK);
        graphics.draw(leftShape);
        // After translation the corners are: leftBottom and rightBottom on the edge at y =
        // frontTop (left and right ends), rightTop and leftTop on the edge at frontTop + stepY
        // (left and right ends).
        int leftBottomTransformedX = (int) (shear.getScaleX() * rectangle1leX + shear.getShearX() * rectangle1leY + shear.getTranslateX());
        int leftBottomTransformedY = (int) (shear.getShearY() * rectangle1leX + shear.getScaleY() * rectangle1leY + shear.getTranslateY());
        int rightBottomTransformedX = (int) (shear.getScaleX() * rectangle1X + shear.getShearX() * rectangle1Y + shear.getTranslateX());
        int rightBottomTransformedY = (int) (shear.getShearY() * rectangle1X + shear.getScaleY() * rectangle1Y + shear.getTranslateY());
        int rightTopTransformedX = (int) (shear.getScaleX() * bottomLeftX + shear.getShearX() * bottomLeftY + shear.getTranslateX());
        int rightTopTransformedY = (int) (shear.getShearY() * bottomLeftX + shear.getScaleY() * bottomLeftY + shear.getTranslateY());
        int leftTopTransformedX = (int) (shear.getScaleX() * bottomRightX + shear.getShearX() * bottomRightY + shear.getTranslateX());
        int leftTopTransformedY = (int) (shear.getShearY() * bottomRightX + shear.getScaleY() * bottomRightY + shear.getTranslateY());
        graphics.setColor(Color.GRAY);
        // A gray line and a black line, each offset 1 px, give the left vertical axis and the
        // lower floor edge a doubled edge.
        graphics.drawLine(rightTopTransformedX - 1, rightTopTransformedY + 1, rightTopTransformedX - 1, rightTopTransformedY - axisLength + 1);
        graphics.drawLine(rightTopTransformedX - 1, rightTopTransformedY + 1, leftTopTransformedX - 1, leftTopTransformedY + 1);
        graphics.setColor(Color.BLACK);
        graphics.drawLine(rightTopTransformedX - 2, rightTopTransformedY + 2, rightTopTransformedX - 2, rightTopTransformedY - axisLength + 2);
        graphics.drawLine(rightTopTransformedX - 2, rightTopTransformedY + 2, leftTopTransformedX - 2, leftTopTransformedY + 2);
        // Wall on the left, joining the two left floor corners and rising axisLength pixels.
        int[] x1 = {rightTopTransformedX, leftBottomTransformedX, leftBottomTransformedX, rightTopTransformedX, rightTopTransformedX};
        int[] y1 = {rightTopTransformedY, leftBottomTransformedY, leftBottomTransformedY - axisLength, rightTopTransformedY - axisLength, rightTopTransformedY};
        graphics.setPaint(Color.BLACK);
        graphics.drawPolygon(x1, y1, x1.length);
        // Wall along the floor edge at y = frontTop, rising axisLength pixels; series slice 0 runs
        // along this edge.
        int[] x2 = {rightBottomTransformedX, rightBottomTransformedX, leftBottomTransformedX, leftBottomTransformedX, rightBottomTransformedX};
        int[] y2 = {rightBottomTransformedY, rightBottomTransformedY - axisLength, leftBottomTransformedY - axisLength, leftBottomTransformedY, rightBottomTransformedY};
        graphics.setPaint(Color.BLACK);
        graphics.drawPolygon(x2, y2, x2.length);
        // Slice 0 runs from the left to the right end of the edge at y = frontTop, rising
        // axisLength from its left corner.
        startX[0] = leftBottomTransformedX;
        endX[0] = rightBottomTransformedX;
        startY[0] = leftBottomTransformedY;
        endY[0] = leftBottomTransformedY - axisLength;
        // Depth steps between back and front planes
        int offsetX = (rightBottomTransformedX - leftTopTransformedX) / 4;
        int offsetY = (leftTopTransformedY - rightBottomTransformedY) / 4;
        startX[1] = leftBottomTransformedX - offsetX;
        endX[1] = rightBottomTransformedX - offsetX;
        startY[1] = leftBottomTransformedY + offsetY;
        endY[1] = leftBottomTransformedY - axisLength + offsetY;
        startX[2] = leftBottomTransformedX - 2 * offsetX;
        endX[2] = rightBottomTransformedX - 2 * offsetX;
        startY[2] = leftBottomTransformedY + 2 * offsetY;
        endY[2] = leftBottomTransformedY - axisLength + 2 * offsetY;
        startX[3] = leftBottomTransformedX - 3 * offsetX;
        endX[3] = rightBottomTransformedX - 3 * offsetX;
        startY[3] = leftBottomTransformedY + 3 * offsetY;
        endY[3] = leftBottomTransformedY - axisLength + 3 * offsetY;
        // Slice 4 lies on the floor edge at frontTop + stepY and rises from its left corner.
        startX[4] = rightTopTransformedX;
        endX[4] = leftTopTransformedX;
        startY[4] = rightTopTransformedY;
        endY[4] = rightTopTransformedY - axisLength;

        legendY = leftBottomTransformedY - axisLength;
        // The tick count is the largest of 5, 4, 3 and 2 that divides the integer range evenly,
        // otherwise 1 (every integer is divisible by 1). A range of 600 gives 5 ticks of 120, 14
        // gives 2 of 7, and 7 gives 1 of 7.
        int maxTick = (int) maxValue - (int) minValue;
        minLabel = (int) minValue;
        // Build a pattern of labels that fits everything on the y axis
        if (maxTick % 5 == 0) {
            tickStep = (maxTick / 5);
            tickCount = 5;
        } else if (maxTick % 4 == 0) {
            tickStep = (maxTick / 4);
            tickCount = 4;
        } else if (maxTick % 3 == 0) {
            tickStep = (maxTick / 3);
            tickCount = 3;
        } else if (maxTick % 2 == 0) {
            tickStep = (maxTick / 2);
            tickCount = 2;
        } else if (maxTick % 1 == 0) {
            tickStep = (maxTick / 1);
            tickCount = 1;
        }

        // Pixel spacing between labels; for example, axisLength 150 with 5 ticks gives 30.
        int yLabelgap = (axisLength / tickCount);
        String result = " ";
        graphics.setFont(plainSmallFont);
        currentFont = graphics.getFont();
        fontMetrics = graphics.getFontMetrics(currentFont);
        boolean done = false;
        // Label i shows min + (i+1) * step at (i+1) * gap above the axis base: min 100 and step
        // 120 give 220 to 700 at 30 to 150 px. Labels end 4 px left of the axis line.
        for (int i = 0; i < tickCount; i++) {
            int dtv = (minLabel + ((i + 1) * tickStep));
            int v = (((i + 1) * yLabelgap));
            graphics.setColor(Color.BLACK);
            graphics.setFont(plainSmallFont);
            result = formatter.formatNumber(String.valueOf(dtv));
            labelWidth = formatter.measureWidth(result);
            labelWidth += 4;
            graphics.drawString(result, rightTopTransformedX - labelWidth, rightTopTransformedY + 5 - v);

            // The top label sits at the wall top, so it gets no gridline; only the lower labels
            // draw a tick and dashed lines across both walls.
            if (i != tickCount - 1) {
                done = true;
                graphics.setColor(Color.LIGHT_GRAY);
                graphics.setStroke(gridStroke);
                graphics.drawLine(rightTopTransformedX - 6, rightTopTransformedY - v, rightTopTransformedX - 4, rightTopTransformedY - v);
                graphics.setStroke(dashStroke);
                graphics.drawLine(leftBottomTransformedX, leftBottomTransformedY - v, rightTopTransformedX, rightTopTransformedY - v);
                graphics.drawLine(leftBottomTransformedX, leftBottomTransformedY - v, rightBottomTransformedX, rightBottomTransformedY - v);
            }
        }
        // Only one label was drawn: add plain grid lines instead
        if (!done) {
            // Quarter spacing: axisLength 150 gives 37, so dashed lines go at 37, 74 and 111; the
            // fourth position is skipped.
            int spacing = axisLength / 4;
            for (int s = 0; s < 4; s++) {
                int v = (((s + 1) * spacing));
                if (s != 3) {
                    graphics.setStroke(dashStroke);
                    graphics.setColor(Color.LIGHT_GRAY);
                    graphics.drawLine(leftBottomTransformedX, leftBottomTransformedY - v, rightTopTransformedX, rightTopTransformedY - v);
                    graphics.drawLine(leftBottomTransformedX, leftBottomTransformedY - v, rightBottomTransformedX, rightBottomTransformedY - v);
                }
            }
        }

        result = result.trim();
        // After the loop, result holds the last and largest label; its width pushes the rotated
        // axis title clear of the labels.
        textBounds = fontMetrics.getStringBounds(result, graphics);
        int resultWidth = (int) textBounds.getWidth();
        // Rotating, drawing and rotating back by the same angle around the same pivot returns the
        // context to its previous orientation.
        graphics.rotate(-Math.PI / angleDivisor, rightTopTransformedX, rightTopTransformedY);
        graphics.drawString(yAxisLabel, rightTopTransformedX + 10, rightTopTransformedY - (resultWidth + 17));
        graphics.rotate(Math.PI / angleDivisor, rightTopTransformedX, rightTopTransformedY);

        int partitions = 5; // X axis time subdivision
        // The lower floor edge is split into five parts; an edge 313 px long gives 62 px per part.
        int labelGap = (leftTopTransformedX - rightTopTransformedX) / partitions;
        // This reference comparison against the initial literal tests whether axisTitle still
        // holds the field's default.
        if (axisTitle != " ") {
            axisLabels = new ClockSeries(axisTitle, seriesLabel);
            bottomLabel = axisLabels.startLabel;
            topLabel = axisLabels.endLabel;
        }

        // Spacing of the minor ticks: a 62 px part gives 12 px.
        int k = labelGap / partitions;
        for (int i = 0; i < partitions; i++) {
            // Major positions are measured leftward from the right end of the lower edge: 62, 124,
            // up to 310 in the example.
            int v = labelGap * (i + 1);
            graphics.setColor(Color.LIGHT_GRAY);     // Tick color
            graphics.setFont(plainSmallFont);
            graphics.setStroke(thinStroke);
            graphics.drawLine(leftTopTransformedX, leftTopTransformedY + 1, leftTopTransformedX, leftTopTransformedY + 5);
            graphics.setStroke(dashStroke);
            if (i != partitions - 1) {            // No grid line at the far end of the axis
                graphics.drawLine(rightBottomTransformedX - v, rightBottomTransformedY, rightBottomTransformedX - v, rightBottomTransformedY - axisLength + 6);
                graphics.drawLine(rightBottomTransformedX - v, rightBottomTransformedY, leftTopTransformedX - v, leftTopTransformedY + 3);
            }
            graphics.setStroke(thinStroke);
            graphics.drawLine(leftTopTransformedX - v, leftTopTransformedY + 3, leftTopTransformedX - v, leftTopTransformedY + 7);
            graphics.setColor(Color.DARK_GRAY);

            if (i < partitions - 1) {         // No sample label at the end of the axis
                if ((axisTitle != " ")) {
                    // i = 0 reads counts[3] and i = 3 reads counts[0], so counts needs at least
                    // four entries and runs left to right.
                    graphics.drawString(axisLabels.counts[(partitions - 2) - i], leftTopTransformedX - v - 20, leftTopTransformedY + 20);
                }

            }

            if (i == 0) {
                // The end label goes at the right end of the axis and the start label at the
                // leftmost major position, so time reads left to right.
                graphics.drawString(bottomLabel, leftTopTransformedX - 20, leftTopTransformedY + 20);
                graphics.setColor(Color.LIGHT_GRAY);
            }

            if (i == partitions - (1)) {
                graphics.drawString(topLabel, leftTopTransformedX - v - 20, leftTopTransformedY + 20);
            }
            graphics.setColor(Color.LIGHT_GRAY);     // Set back the axis color
            for (int n = 0; n < partitions - (1); n++) {
                // Four minor ticks at k to 4k to the right of each major position fill the part
                // toward the previous major tick.
                int w = k * (n + 1);
                graphics.drawLine(leftTopTransformedX - v + w, leftTopTransformedY + 3, leftTopTransformedX - v + w, leftTopTransformedY + 5);
            }

        }

        // Restores the colour and stroke that drawSeries expects to start from.
        graphics.setColor(Color.BLACK);
        graphics.setStroke(thinStroke);
    }


}
