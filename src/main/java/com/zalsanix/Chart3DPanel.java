/*
 * Draws a line chart with a pseudo-3D box frame into a supplied BufferedImage. prepare is the
 * entry point: it clears the image, finds the first positive sample to fix the x range and end
 * labels, then calls drawAxes, builds one linear screen mapping per depth plane, and calls
 * drawSeries. drawAxes shears a flat rectangle into the box floor, takes its corners, fills the
 * five plane ranges, and draws y ticks, dotted grid, the rotated axis title and x ticks.
 * drawSeries normalises the values, draws red segments on the middle plane and a one-entry legend.
 * The methods share state through fields, so graphics must come from prepare before either drawing
 * method runs.
 */
package com.zalsanix;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Everything is drawn into the image field through prepare; the font names and captions come from
 * the static strings table.
 */
public class Chart3DPanel extends JPanel
{

    /**
     * Sample positions along x; xMax is seriesLength - 1, so the last counted sample maps to the
     * right end of a plane.
     */
    int xMin;
    int xMax;
    /**
     * Fixed to 0..1 because drawSeries rescales positive values into that range before mapping.
     */
    double yMin;
    double yMax;

    int imageHeight; //the height of the Panel
    int imageWidth; //the width of the Panel
    /**
     * Holds sampleCount + 1 entries so the extra segment drawn after the loop in truncated mode
     * can read index sampleCount.
     */
    public double[] scaledValues;


    BufferedImage image;

    String[] labels;

    /**
     * Raw samples; prepare and drawSeries treat entries that are zero or negative as absent.
     */
    double[] values;
    /**
     * number of samples the chart draws
     */
    int sampleCount;
    /**
     * number of valid values of data
     */
    int pointCount;
    /**
     * number of points used for the x range
     */
    int seriesLength;
    /**
     * true if size of data > sampleCount
     */
    boolean truncated;
    /**
     * Created in prepare; drawAxes and drawSeries dereference it, so calling them first fails.
     */
    Graphics2D graphics;
    Font smallFont;
    Font boldFont;
    int width;
    int height;

    /**
     * x position of the legend
     */
    int legendX;
    /**
     * y position of the legend
     */
    int legendY;

    /**
     * Half the image width, used as the width of the floor rectangle before shearing.
     */
    int centerX;
    /**
     * Floor depth before shearing (height / 20); boxDepth is the wall height (height / 2).
     */
    int boxOffset;
    int boxDepth;
    int originX;
    int originY;
    Shape legendBox;

    int baseY;
    /**
     * Horizontal translation that returns the sheared front-left corner to originX.
     */
    int shiftX;
    /**
     * Back-right floor corner after shearing but before the shiftX translation.
     */
    int topRightX;
    int topRightY;

    String[] legendTexts;
    String[] legendParts;
    Color[] colors;

    /**
     * Five parallel screen ranges, one per depth plane: index 0 is the back wall, 4 the front
     * edge, 1 to 3 lie between at quarter steps.
     */
    double[] xFrom;
    double[] xTo;
    double[] yFrom;
    double[] yTo;
    double[] xScale;
    double[] xOffset;
    double[] yScale;
    double[] yOffset;
    int tickStep;
    int tickCount;
    String startLabel;
    String endLabel;
    LabelFormatter formatter;
    Rectangle2D labelBounds;
    FontMetrics fontMetrics;
    Font currentFont;

    double minValue;
    double maxValue;
    /**
     * One hundredth of the value range; it stays zero unless prepare finds a valid positive range.
     */
    double scaleUnit;
    int minLabel;
    /**
     * Filled from the static table, which the static block builds before any instance field
     * initialiser runs.
     */
    String axisTitle = strings[1];

    /**
     * With the value 2 the title is turned by PI / 2, a quarter turn.
     */
    int rotationDivisor;
    Font titleFont;
    double shearFactor;

    boolean showLabels;
    ClockSeries labelSet;
    String endCaption;
    String startCaption;

    /**
     * Stores the array and image references as given, without copying, and draws nothing; prepare
     * must be called to render.
     */
    public Chart3DPanel(double[] data, String[] labels, BufferedImage image, String[] legendTexts, double minValue, double maxValue, boolean showLabels) {
        colors = new Color[]{Color.red, Color.pink, Color.green, Color.orange, Color.blue};

        // Read from Controller when the panel is built; later changes to Controller.maxSamples do
        // not resize scaledValues.
        sampleCount = Controller.maxSamples;
        smallFont = new Font(strings[0], Font.PLAIN, 11);
        boldFont = new Font(strings[0], Font.BOLD, 14);

        this.image = image;
        this.values = data;
        this.labels = labels;
        width = 0;
        height = 0;
        centerX = 0;
        boxOffset = 0;
        boxDepth = 0;

        originX = 0;
        originY = 0;

        this.legendTexts = legendTexts;


        baseY = 0;
        shiftX = 0;
        legendX = 0;
        legendY = 0;


        rotationDivisor = 2;
        shearFactor = 0.99;

        graphics = null;


        xFrom = new double[]{0};
        xTo = new double[]{0};

        yFrom = new double[]{0};
        yTo = new double[]{0};

        xScale = new double[]{0};
        xOffset = new double[]{0};

        yScale = new double[]{0};
        yOffset = new double[]{0};
        tickStep = 0;
        tickCount = 0;
        startLabel = " ";
        endLabel = " ";

        truncated = false;


        scaleUnit = 0;
        minLabel = 0;


        labelBounds = null;
        fontMetrics = null;
        currentFont = null;


        this.scaledValues = new double[sampleCount + 1];

        // Stays true until drawSeries draws its first segment; prepare then shows the text held in
        // strings[2] only if it is still true.
        this.hasSeries = true;


        titleFont = new Font(strings[0], Font.BOLD, 12);
        //LabelFormatter providesMethodsToconvertFormat of a string;
        formatter = new LabelFormatter();


        this.minValue = minValue;
        this.maxValue = maxValue;
        this.showLabels = showLabels;

        endCaption = " ";
        startCaption = " ";

    }

    /**
     * decide how the line will be drawn.
     */
    public void prepare() {

        //if maxValue > minValue, maxValue is positive and minValue is not negative;
        if ((maxValue > 0 & minValue >= 0) & (maxValue > minValue)) {
            // For minValue 0 and maxValue 200, scaleUnit is 2, so drawSeries divides by 200 and a
            // value of 100 becomes 0.5.
            scaleUnit = (maxValue - minValue) / 100.0;

        }
        graphics = image.createGraphics();
        // Fills the whole image with the context's current colour so earlier drawing is covered.
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        // Sized to five before drawAxes writes planes 0 to 4; new arrays are made on each call.
        this.xFrom = new double[5];
        xTo = new double[5];
        yFrom = new double[5];
        yTo = new double[5];
        xScale = new double[5];
        xOffset = new double[5];
        yScale = new double[5];
        yOffset = new double[5];
        // For values {0, 0, 3, 5}, the first positive entry is at index 2, so pointCount is 2 and
        // the labels come from indices 2 and 3. If no entry is positive, pointCount and both
        // labels keep their earlier values.
        for (int i = 0; i < values.length; i++)
        {
            if (values[i] > 0)
            {
                pointCount = values.length - i;
                startLabel = labels[i];
                endLabel = labels[values.length - 1];
                break;
            }
        }

        // Must run before the mapping loop below, because it fills xFrom, xTo, yFrom and yTo.
        drawAxes();


        imageWidth = image.getWidth();
        imageHeight = image.getHeight();
        seriesLength = pointCount;
        // When more points are counted than the chart draws, drawSeries switches to mapping
        // samples by their own index.
        if (seriesLength > sampleCount) {
            truncated = true;


        }
        //X range;
        xMin = 0;
        xMax = seriesLength - 1;

        //Y range:
        yMin = 0;
        yMax = 1;
        double xSize = image.getWidth();
        double ySize = image.getHeight();


        // With xMin 0, xOffset equals xFrom, so mapX(0) gives xFrom and mapX(xMax) gives xTo;
        // likewise mapY(0) gives yFrom (floor) and mapY(1) gives yTo (top).
        for (int i = 0; i < 5; i++)
        {
            xScale[i] = (xTo[i] - xFrom[i]) / (xMax - xMin);
            xOffset[i] = (xFrom[i] * xMax - xTo[i] * xMin) / (xMax - xMin);
            yScale[i] = (yTo[i] - yFrom[i]) / (yMax - yMin);
            yOffset[i] = (yFrom[i] * yMax - yTo[i] * yMin) / (yMax - yMin);
        }



        drawSeries();



        if (!this.hasSeries) {
            return;
        }
        this.graphics.setColor(Color.LIGHT_GRAY);
        this.graphics.setFont(this.titleFont);
        this.graphics.drawString(strings[2], this.width / 2 + 50, this.height / 2 - 12);


    }

    /*
    Map in xth dimension;
     */

    private int mapX(int x, int index) {
        // Linear map from a sample position to a screen x on the chosen plane, truncated to int.
        return (int) ((x * xScale[index]) + xOffset[index]);
    }

    /*
    map in y;
     */
    private int mapY(double y, int index) {
        // Linear map from a normalised value to a screen y on the chosen plane; larger values give
        // smaller y, higher on screen.
        return (int) ((y * yScale[index]) + yOffset[index]);
    }


    /**
     * Relies on prepare having set the scales and truncated flag, and on values holding at least
     * sampleCount + 1 entries.
     */
    public void drawSeries() {


        // Rescales only when the range is valid; otherwise scaledValues keeps its earlier
        // contents.
        if (this.minValue >= 0 & this.maxValue > 0 & this.scaleUnit > 0)
        {
            for (int i = 0; i < this.sampleCount + 1; i++)
            {
                if (this.values[i] > 0)
                {
                    // Equals (v - minValue) / (maxValue - minValue); with min 0 and max 200, a
                    // value of 50 becomes 0.25.
                    scaledValues[i] = (this.values[i] - this.minValue) / (100.0 * this.scaleUnit);
                }
                else
                {
                    // Non-positive entries are copied unchanged; the loop below skips them.
                    scaledValues[i] = this.values[i];
                }
            }
        }
        BasicStroke stroke = new BasicStroke(1, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 2);
        graphics.setStroke(stroke);
        int index = 0;
        int pointsForRight = 1;
        boolean reDoFirstPoint = this.truncated;
        if (reDoFirstPoint) {

            index = 0;
            reDoFirstPoint = false;


        }

        int i;
        // Every segment goes on plane 2, the middle depth, between the back wall and the front
        // edge.
        for (i = 1; i < sampleCount; i++) {

            if (values[i] > 0)
            {
                int x1;
                int x2;
                int y1;
                int y2;
                if (this.truncated)
                {
                    // Each sample is placed at its own index, so segment i - 1 to i spans x
                    // positions i - 1 and i.
                    index = i - 1;
                    pointsForRight = index + 1;
                    x1 = mapX(index, 2);
                    x2 = mapX(pointsForRight, 2);
                    y1 = mapY(this.scaledValues[i - 1], 2);
                    y2 = mapY(this.scaledValues[i], 2);
                }
                else
                {
                    // Right-aligns the samples: with sampleCount 100 and seriesLength 40, i = 99
                    // gives index 39, which is xMax.
                    index = seriesLength - (sampleCount - i);

                    pointsForRight = index + 1;

                    x1 = mapX(index - 1, 2);
                    x2 = mapX(index, 2);
                    y1 = mapY(scaledValues[i], 2);
                    y2 = mapY(scaledValues[i + 1], 2);
                }
                graphics.setColor(Color.red);
                graphics.drawLine(x1, y1, x2, y2);

                hasSeries = false;
            }


        }

        // After the loop, i equals sampleCount, so this adds the last segment from sampleCount - 1
        // to sampleCount.
        if (this.truncated) {

            index = i - 1;
            pointsForRight = index + 1;
            int x1 = mapX(index, 2);
            int x2 = mapX(pointsForRight, 2);
            int y1 = mapY(this.scaledValues[index], 2);
            int y2 = mapY(this.scaledValues[pointsForRight], 2);

            graphics.setColor(Color.red);
            graphics.drawLine(x1, y1, x2, y2);
        }

        graphics.setColor(Color.GRAY);
        graphics.setFont(boldFont);
        graphics.drawString(strings[3], 12, 20);


        // Overrides the values drawAxes left in these fields, since drawAxes runs first.
        legendX = 25;
        legendY = 57;

        // Runs once, so only legendTexts[0] is drawn, with colors[0] (red) as its swatch.
        for (i = 0; i < 1; i++)
        {
            legendY += 15;
            legendBox = new Rectangle(
                    legendX - 3, legendY, 10, 7);
            graphics.setPaint(colors[i]);
            graphics.fill(legendBox);
            graphics.draw(legendBox);
            graphics.setColor(Color.BLACK);
            graphics.setFont(smallFont);
            // The first part is drawn as is; the second goes through the formatter, which gets an
            // empty string when there is only one part.
            legendParts = legendTexts[i].split("");

            //draw the first part of the legend text
            graphics.drawString(
                    legendParts[0] + " ",
                    legendX + 12,
                    legendY + 7);

            //draw the formatted second part of the legend text
            graphics.drawString(
                    formatter.format(legendParts.length > 1 ? legendParts[1] : "") + " ",
                    legendX + 70,
                    legendY + 7);
            legendY += 15;
        }
        // A new panel wrapping this chart in a LegendPanel is built on every call.
        controlPanel = new JPanel();
        controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.Y_AXIS));
        controlPanel.add(new LegendPanel(this));
    }


    /**
     * Draws the box frame and both axes, and leaves the five plane ranges in xFrom, xTo, yFrom and
     * yTo for prepare.
     */
    public void drawAxes() {
        Color gray1 = new Color(175, 175, 190);
        Color gray2 = new Color(175, 180, 200);
        Color gray3 = new Color(175, 185, 210);
        int startLabelY = 0;
        int y2 = 0;
        width = image.getWidth();
        height = image.getHeight();
        // For a 600-pixel-high image, originY is 400, boxOffset 30 and boxDepth 300.
        originX = 250;
        originY = height - height / 3;
        baseY = originY;
        centerX = width / 2;
        boxOffset = height / 20;
        boxDepth = height / 2;
        legendX = 250 / 5;
        int x1 = 0;
        int x2 = 0;
        int y1 = 0;
        int z1 = 0;
        int topLeftX = 0;
        int topLeftY = 0;
        int finalX1 = 0;
        int finalY1 = 0;
        int finalX2 = 0;
        Rectangle rect = new Rectangle(originX, originY, centerX, boxOffset);
        Rectangle rectClone = new Rectangle(originX, originY, centerX, boxOffset);
        graphics.setColor(Color.BLACK);
        AffineTransform transform = new AffineTransform();
        // Shearing by -0.99 maps (x, y) to (x - 0.99y, y), so lower points move further left and
        // the rectangle becomes a slanted floor.
        transform.setToShear(-shearFactor, 0);
        Shape shape = transform.createTransformedShape(rect);
        x1 = (int) rectClone.getX();
        y1 = (int) rectClone.getY();
        x2 = (int) (transform.getScaleX() * x1 + transform.getShearX() * y1
                + transform.getTranslateX());
        y2 = (int) (transform.getShearY() * x1 + transform.getScaleY() * y1
                + transform.getTranslateY());
        topLeftX = x2;
        topLeftY = y2;
        // With originX 250 and originY 400, the sheared corner is at x = 250 - 396 = -146, so
        // shiftX = 396 and the translation brings it back to 250.
        shiftX = originX - x2;

        x1 = (int) rectClone.getX() + centerX;
        y1 = (int) rectClone.getY();
        x2 = (int) (transform.getScaleX() * x1 + transform.getShearX() * y1
                + transform.getTranslateX());
        y2 = (int) (transform.getShearY() * x1 + transform.getScaleY() * y1
                + transform.getTranslateY());
        topRightX = x2;
        topRightY = y2;

        x1 = (int) rectClone.getX();
        y1 = (int) rectClone.getY() + boxOffset;
        x2 = (int) (transform.getScaleX() * x1 + transform.getShearX() * y1
                + transform.getTranslateX());
        y2 = (int) (transform.getShearY() * x1 + transform.getScaleY() * y1
                + transform.getTranslateY());
        finalX1 = x2;
        finalY1 = y2;

        x1 = (int) rectClone.getX() + centerX;
        y1 = (int) rectClone.getY() + boxOffset;
        x2 = (int) (transform.getScaleX() * x1 + transform.getShearX() * y1
                + transform.getTranslateX());
        y2 = (int) (transform.getShearY() * x1 + transform.getScaleY() * y1
                + transform.getTranslateY());
        finalX2 = x2;
        int finalY2 = y2;


        // Reuses the same transform object; from here on it is a pure translation by shiftX.
        transform.setToTranslation(shiftX, 0);
        Shape shape2 = transform.createTransformedShape(shape);


        graphics.setColor(Color.BLACK);

        graphics.draw(shape2);

        //translate the corners of the box
        int x3 = (int) (transform.getScaleX() * topRightX + transform.getShearX() * topRightY
                + transform.getTranslateX());
        int y3 = (int) (transform.getShearY() * topRightX + transform.getScaleY() * topRightY
                + transform.getTranslateY());
        int x4 = (int) (transform.getScaleX() * finalX1 + transform.getShearX() * finalY1
                + transform.getTranslateX());
        int y4 = (int) (transform.getShearY() * finalX1 + transform.getScaleY() * finalY1
                + transform.getTranslateY());
        int j = (int) (transform.getScaleX() * topLeftX + transform.getShearX() * topLeftY
                + transform.getTranslateX());
        int k = (int) (transform.getShearY() * topLeftX + transform.getScaleY() * topLeftY
                + transform.getTranslateY());
        int x5 = (int) (transform.getScaleX() * finalX2 + transform.getShearX() * finalY2
                + transform.getTranslateX());
        int y5 = (int) (transform.getShearY() * finalX2 + transform.getScaleY() * finalY2
                + transform.getTranslateY());
        graphics.setColor(Color.GRAY);



        // The gray line and the black line one pixel lower-left give the front-left edge and front
        // floor edge a two-tone shading.
        graphics.drawLine(x4 - 1, y4 + 1, x4 - 1, y4 - boxDepth + 1);


        graphics.drawLine(x4 - 1, y4 + 1, x5 - 1, y5 + 1);

        graphics.setColor(Color.BLACK);


        graphics.drawLine(x4 - 2, y4 + 2, x4 - 2, y4 - boxDepth + 2);


        graphics.drawLine(x4 - 2, y4 + 2, x5 - 2, y5 + 2);


        // Left wall: from the front-left corner back to the back-left corner, raised by boxDepth.
        int[] xPoints =
                {x4, j, j, x4, x4};

        int[] yPoints =
                {y4, k, k - boxDepth, y4 - boxDepth, y4};


        //Left face of box;
        graphics.setPaint(Color.BLACK);


        graphics.drawPolygon(xPoints, yPoints, xPoints.length);

        // Back wall between back-right and back-left, also boxDepth high.
        int[] xPoints1 =
                {x3, x3, j, j, x3};

        int[] yPoints1 =
                {y3, y3 - boxDepth, k - boxDepth, k, y3};

        graphics.setPaint(Color.BLACK);

        graphics.drawPolygon(xPoints1, yPoints1, xPoints1.length);

        // Plane 0 spans the back wall from the floor at k up to k - boxDepth.
        xFrom[0] = j;
        xTo[0] = x3;
        yFrom[0] = k;
        yTo[0] = k - boxDepth;

        // A quarter of the offset between the back-right and front-right corners, giving planes 1
        // to 3 evenly spaced in depth.
        int deltaX = (x3 - x5) / 4;
        int deltaY = (y5 - y3) / 4;

        xFrom[1] = j - deltaX;
        xTo[1] = x3 - deltaX;
        yFrom[1] = k + deltaY;
        yTo[1] = k - boxDepth + deltaY;

        xFrom[2] = j - 2 * deltaX;
        xTo[2] = x3 - 2 * deltaX;
        yFrom[2] = k + 2 * deltaY;
        yTo[2] = k - boxDepth + 2 * deltaY;

        xFrom[3] = j - 3 * deltaX;
        xTo[3] = x3 - 3 * deltaX;
        yFrom[3] = k + 3 * deltaY;
        yTo[3] = k - boxDepth + 3 * deltaY;

        // Plane 4 lies on the front edge of the floor.
        xFrom[4] = x4;
        xTo[4] = x5;
        yFrom[4] = y4;
        yTo[4] = y4 - boxDepth;


        int yCurrent = k - boxDepth;


        legendY = yCurrent;


        double max = maxValue;
        double min = minValue;
        minLabel = (int) min;

        //split the range from the minimum to the maximum into the largest count of equal ticks (5 down to 1)
        int yRange = (int) max - minLabel;

        // Takes the largest count from 5 down to 1 that splits the range evenly: a range of 12
        // gives 4 ticks of 3, and 7 gives one tick of 7; since any int % 1 is 0, the last branch
        // catches every other case.
        if (yRange % 5 == 0)
        {
            tickStep = yRange / 5;
            tickCount = 5;
        }
        else if (yRange % 4 == 0)
        {
            tickStep = yRange / 4;
            tickCount = 4;

        }
        else if (yRange % 3 == 0)
        {
            tickStep = yRange / 3;
            tickCount = 3;
        }
        else if (yRange % 2 == 0)
        {
            tickStep = yRange / 2;
            tickCount = 2;
        }
        else if (yRange % 1 == 0)
        {
            tickStep = yRange / 1;
            tickCount = 1;
        }


        // Pixel height per tick; with boxDepth 300 and 4 ticks each step is 75.
        int yScale = boxDepth / tickCount;


        int i = 0;
        BasicStroke dotedStroke = new BasicStroke(
                1,
                BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_BEVEL,
                0, new float[]{3, 3}, 0
        );
        BasicStroke stroke = new BasicStroke(1F);


        String sYLabel = " ";
        currentFont = graphics.getFont();
        fontMetrics = graphics.getFontMetrics(currentFont);

        int tickYOffset = 0;
        boolean gridDrawn = false;


        for (i = 0; i < tickCount; i++) {
            // Tick labels start one step above the minimum; the minimum itself gets no label.
            int yLabel = minLabel + tickStep * (i + 1);


            tickYOffset = yScale * (i + 1);


            graphics.setColor(Color.BLACK);
            graphics.setFont(smallFont);

            sYLabel = formatter.format(String.valueOf(yLabel));

            // Right-aligns each label so it ends four pixels left of the front-left edge.
            int widthPosition = formatter.width(sYLabel) + 4;

            graphics.drawString(sYLabel, x4 - widthPosition, y4 + 5 - tickYOffset);

            /*draw the background*/
            //but don't draw the top background;
            if (i != tickCount - 1) {
                gridDrawn = true;
                graphics.setStroke(dotedStroke);
                graphics.setColor(Color.LIGHT_GRAY);
                // Each grid row runs from the back-left corner across the left wall and along the
                // back wall at the tick's height.
                graphics.drawLine(j, k - tickYOffset, x4, y4 - tickYOffset);
                graphics.drawLine(j, k - tickYOffset, x3, y3 - tickYOffset);
            }

        }

        //no background line yet, so draw four equal rows
        if (!gridDrawn) {
            // With a single tick the loop above draws no grid, so three dotted rows are drawn at
            // quarters of boxDepth instead.
            yScale = boxDepth / 4;
            for (int q = 0; q < 4; q++)
            {
                tickYOffset = yScale * (q + 1);
                if (q != 3) {
                    graphics.setStroke(dotedStroke);
                    graphics.setColor(Color.LIGHT_GRAY);
                    graphics.drawLine(j, k - tickYOffset, x4, y4 - tickYOffset);
                    graphics.drawLine(j, k - tickYOffset, x3, y3 - tickYOffset);
                }
            }
        }
        /**
         * draw the title of the Y Axis
         */

        sYLabel = sYLabel.trim();
        labelBounds = fontMetrics.getStringBounds(sYLabel, graphics);
        z1 = (int) labelBounds.getWidth();
        // Turning by -PI / 2 about (x4, y4) makes the text run upward; its start lands at screen
        // (x4 - z1 - 17, y4 - 10), just left of the widest (top) tick label.
        graphics.rotate(-Math.PI / rotationDivisor, x4, y4);
        graphics.drawString(axisTitle, x4 + 10, y4 - (z1 + 17));
        graphics.rotate(Math.PI / rotationDivisor, x4, y4);


        sYLabel = " ";
        final int xCount = 5;

        // Splits the front edge into five equal columns.
        int xScale = (x5 - x4) / xCount;

        tickYOffset = (x5 - x4) / xCount;

        if (showLabels) {
            // Compares references, so the block runs only once endLabel no longer refers to the "
            // " literal it starts with.
            if (this.endLabel != " ") {
                labelSet = new ClockSeries(endLabel, startLabel);
                startCaption = labelSet.startLabel;
                endCaption = labelSet.endLabel;
            }
        }

        // A fifth of a column, used to place four minor tick marks inside each column.
        int minorStep = tickYOffset / xCount;


        for (i = 0; i < xCount; i++) {
            int xPosition = xScale * (i + 1);
            // Offsets are measured leftward from the right corners: column i ends (i + 1) fifths
            // of the width left of x5 and x3.
            tickYOffset = (x5 - x4) / xCount * (i + 1);


            graphics.setColor(Color.LIGHT_GRAY);
            graphics.setFont(smallFont);
            graphics.setStroke(stroke);

            if (showLabels) {
                graphics.drawLine(
                        x5, y5 + 1, x5, y5 + 5);
            }

            graphics.setStroke(dotedStroke);
            if (i != xCount - 1) {

                // The dotted back-wall and floor lines are skipped for the last column, which
                // would fall on the left wall edge.
                graphics.drawLine(x3 - tickYOffset, y3, x3 - tickYOffset, y3 - boxDepth + 6);
                graphics.drawLine(x3 - tickYOffset, y3, x5 - tickYOffset, y5 + 3);
            }

            if (showLabels) {
                graphics.setStroke(stroke);
                graphics.drawLine(x5 - tickYOffset, y5 + 3, x5 - tickYOffset, y5 + 7);
                graphics.setColor(Color.DARK_GRAY);


                if (i < 4 && this.endLabel != " ") {
                    // Labels are read from counts in reverse, so counts[3] sits nearest the right
                    // end.
                    graphics.drawString(labelSet.counts[3 - i], x5 - tickYOffset - 20, y5 + 20);
                }

                if (i == 0) {
                    graphics.drawString(startCaption, x5 - 25, y5 + 20);
                    graphics.setColor(Color.LIGHT_GRAY);
                }
                if (i == xCount - 1) {
                    graphics.drawString(endCaption, x5 - tickYOffset - 25, y5 + 20);
                }
                graphics.setColor(Color.LIGHT_GRAY);

                // Four minor marks per column, each minorStep further right than the last.
                for (int g = 0; g < xCount - 1; g++)

                {
                    int marginBar = minorStep * (g + 1);
                    graphics.drawLine(x5 - tickYOffset + marginBar, y5 + 3,
                            x5 - tickYOffset + marginBar, y5 + 5);
                }
            }
        }


        // Leaves the context black with a solid stroke for the drawing that follows in prepare.
        graphics.setColor(Color.BLACK);
        graphics.setStroke(stroke);
    }

    /**
     * Built once when the class loads; used for the font family, axis title, the text shown when
     * nothing is drawn, and the chart heading.
     */
    private static final String[] strings;

    // decode the XOR-masked string constants
    static {
        String[] encoded = {"", "", "", ""};
        strings = new String[encoded.length];
        // Each character is XORed with a key chosen by its position modulo 5, cycling through the
        // five values below.
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int c = 0; c < chars.length; c++) {
                int key;
                switch (c % 5) {
                    case 0:
                        key = 21;
                        break;
                    case 1:
                        key = 63;
                        break;
                    case 2:
                        key = 36;
                        break;
                    case 3:
                        key = 81;
                        break;
                    default:
                        key = 101;
                        break;
                }
                chars[c] = (char) (chars[c] ^ key);
            }
            // Interned, so equal strings from the table share one instance.
            strings[n] = new String(chars).intern();
        }
    }

    /**
     * Set false by drawSeries once a segment is drawn; prepare reads it to decide whether to show
     * strings[2].
     */
    boolean hasSeries;
    /**
     * Rebuilt by each drawSeries call.
     */
    JPanel controlPanel;

}
