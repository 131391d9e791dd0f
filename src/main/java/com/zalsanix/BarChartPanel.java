/*
 * Draws an interactive pseudo-3D bar chart: a sheared and rotated floor with two back walls, a
 * 4-by-5 grid of extruded bars, axis labels, toggle buttons, a footer box and a hover tooltip. The
 * floor and every bar go through the same shear-then-rotate mapping about one pivot, so they line
 * up. paintComponent computes that pivot before it calls drawBar. Each repaint rebuilds the floor
 * bands, label boxes and bar faces and keeps them in fields. The public toggle, tooltip, hover and
 * selection methods only change state and call repaint, so everything visible comes from
 * paintComponent.
 */
package com.zalsanix;

import java.awt.BasicStroke;
import java.awt.Color;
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

import javax.swing.JButton;
import javax.swing.JPanel;

public class BarChartPanel extends JPanel {
    // ── Constructor fields ─────────────────────────────
    double values[][];
    /**
     * Parallel to values. showTooltip and drawBar treat a null cell in labels or details as
     * absent.
     */
    String labels[][], details[][], extras[][];

    /**
     * Tooltip state written by showTooltip and drawn by paintComponent only while tooltipVisible
     * is set.
     */
    boolean tooltipVisible = false;
    String tooltipValue = "";
    String tooltipLabel = "";
    String tooltipDetail = "";
    String tooltipExtra = "";
    Point tooltipPoint = new Point(0, 0);

    /**
     * Per-bar faces [series][row], rebuilt on every paint and null before the first one.
     */
    Shape topFaces[][];
    Shape sideFaces[][];
    Shape frontFaces[][];
    /**
     * Floor and the two wall shapes, replaced on each paint; the constructor sets 1x1 placeholders
     * so they are never null.
     */
    Shape topShape;
    Shape leftPolygon;
    Shape rightPolygon;

    /**
     * Rounded-rectangle outlines of the two toggle buttons, recreated on each paint.
     */
    Shape valuesButton;
    Shape countsButton;
    String buttonText;
    boolean valuesShown = false;
    boolean countsShown = false;
    int buttonTextOffset = 0;

    /**
     * Footer box sized to footerText's width on each paint.
     */
    Shape footerBox;
    String footerText;
    /**
     * Sheared back-right floor corner. Both the floor and each bar rotate about it.
     */
    int pivotX;
    int pivotY;
    /**
     * Rotation angle is Math.PI / rotationDivisor, so 18 gives 10 degrees.
     */
    int rotationDivisor = 18;
    /**
     * Horizontal shear applied as x' = x - 0.95 * y before rotation.
     */
    double shearFactor = .95;
    JPanel spacerPanel = new JPanel();
    int lastHoverRow = 0;
    int lastHoverCol = 0;
    int originX = 0;
    int selectedRow = 0;
    int selectedCol = 0;
    int hoverRowIndex = 0;

    int barMaxHeight = 0;

    int gridStepX = 0;
    int gridStepY = 0;

    int plotLeft = 0;
    int plotRight = 0;
    int plotTop = 0;
    int plotBottom = 0;

    int lastSelectedRow = 0;
    Shape tooltipBox;
    Shape labelHitBox;
    int labelWidth = 0;
    int labelHeight = 0;
    int chartWidth = 0;
    int chartHeight = 0;

    String xAxisLabels[];
    String yAxisLabels[];

    /**
     * Instance initializers run after the static block, so strTable is already filled when these
     * fonts are built.
     */
    Font smallFont = new Font(strTable[36], Font.PLAIN, 11);
    double maxValue = 0;
    /**
     * Filled from ScaleStep on each paint. axisScale scales bar heights, and tickCount and axisMax
     * lay out the vertical axis.
     */
    double axisScale = 0;
    int tickCount = 0;
    int axisMax = 0;

    Font labelFont = new Font(strTable[36], Font.BOLD, 12);
    Font titleFont = new Font(strTable[36], Font.BOLD, 14);

    Color topColor = new Color(255, 255, 255);
    Color leftColor = new Color(255, 255, 255);
    Color rightColor = new Color(255, 255, 255);

    JButton clickButton;
    GradientPaint headerPaint;
    String mode;
    String titleLeft = " ";
    String titleRight = " ";
    String prefixLeft = " ";
    String prefixRight = " ";
    int detailX = 0;
    int extraOffset = 0;
    int textWidth;
    int textHeight;
    FontMetrics fontMetrics;
    Font currentFont;
    java.awt.geom.Rectangle2D textBounds;

    Shape leftPolygons[];
    Shape bottomPolygons[];
    Shape xLabelBoxes[];
    Shape yLabelBoxes[];

    /**
     * When set, paintComponent fills highlightShape, so setHoverMode must have set that shape
     * first. drawBar then shows labels only for the hovered band.
     */
    boolean countsFlag = false;
    Shape highlightShape;
    Color highlightColorA = new Color(215, 215, 255);
    Color highlightColorB = new Color(215, 255, 215);
    Color highlightFill;
    /**
     * Series and row of the selected bar, whose front face drawBar paints with a gradient.
     */
    int clickRow = 0;
    int clickCol = 0;
    GradientPaint gradientPaint;
    /**
     * Chooses whether hoverIndex refers to a series band or a row band; setHoverMode writes both.
     */
    String hoverMode = " ";
    int hoverIndex = 0;
    int legendIndex = 0;
    int legendCount = 0;

    boolean highlighted = false;

    ScaleStep axisResult;
    String title = " ";

    /**
     * Filled once by the static block and shared by every instance.
     */
    private static final String[] strTable;

    // string table, decoded once when the class is loaded
    static {
        String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
        // Decodes each entry in place so the table keeps the same indexes as the encoded array.
        strTable = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            strTable[index] = decode(encoded[index]);
        }
    }

    /**
     * XORs every character with a key chosen by its position mod 5 and returns the interned
     * result. XOR is its own inverse, so the same routine also encodes. An empty input gives an
     * empty string.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int key;
            // The five keys repeat in a cycle, so positions 0, 5 and 10 all use the first key.
            switch (pos % 5) {
                case 0:
                    key = 9;
                    break;
                case 1:
                    key = 103;
                    break;
                case 2:
                    key = 99;
                    break;
                case 3:
                    key = 102;
                    break;
                default:
                    key = 122;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Keeps the given arrays and button by reference, picks label and title strings by mode, and
     * registers one listener for both mouse clicks and motion. mode must not be null, because
     * equals is called on it here and on every paint.
     */
    public BarChartPanel(double values[][], String labels[][], String details[][], String extras[][], JButton clickButton,
            String mode, int clickRow, int clickCol, String title) {
        this.values = values;
        this.labels = labels;
        this.details = details;
        this.extras = extras;
        this.clickButton = clickButton;
        this.mode = mode;
        this.clickRow = clickRow;
        this.clickCol = clickCol;
        this.title = title;

        // Four labels for the series bands and five for the row bands, matching the 4-by-5 bar
        // grid.
        xAxisLabels = new String[4];
        yAxisLabels = new String[5];

        // paintComponent measures every axis label, so mode must match one of these two branches.
        if (this.mode.equals("")) {
            xAxisLabels[0] = strTable[22];
            xAxisLabels[1] = strTable[28];
            xAxisLabels[2] = strTable[37];
            xAxisLabels[3] = strTable[25];

            yAxisLabels[0] = strTable[35];
            yAxisLabels[1] = strTable[31];
            yAxisLabels[2] = strTable[17];
            yAxisLabels[3] = strTable[32];
            yAxisLabels[4] = strTable[23];

            titleLeft = strTable[20];
            titleRight = strTable[34];
            prefixLeft = strTable[18];
            prefixRight = strTable[26];
            detailX = 400;
        } else if (this.mode.equals("")) {
            xAxisLabels[0] = strTable[22];
            xAxisLabels[1] = strTable[28];
            xAxisLabels[2] = strTable[21];
            xAxisLabels[3] = strTable[27];

            yAxisLabels[0] = strTable[29];
            yAxisLabels[1] = strTable[19];
            yAxisLabels[2] = strTable[24];
            yAxisLabels[3] = strTable[33];
            yAxisLabels[4] = strTable[38];

            titleLeft = strTable[30];
            titleRight = " ";
            prefixLeft = strTable[9];
            detailX = 418;
        }

        // 1x1 placeholders keep these fields non-null until the first paint replaces them with
        // real geometry.
        topShape = new Rectangle(1, 1, 1, 1);
        leftPolygon = new Rectangle(1, 1, 1, 1);
        rightPolygon = new Rectangle(1, 1, 1, 1);

        // Floor bands and label boxes are filled by paintComponent. leftPolygons and
        // bottomPolygons stay null until the first paint, which setHoverMode depends on.
        leftPolygons = new Shape[4];
        bottomPolygons = new Shape[5];
        xLabelBoxes = new Shape[4];
        yLabelBoxes = new Shape[5];

        xLabelBoxes[0] = new Rectangle(1, 1, 1, 1);
        xLabelBoxes[1] = new Rectangle(1, 1, 1, 1);
        xLabelBoxes[2] = new Rectangle(1, 1, 1, 1);
        xLabelBoxes[3] = new Rectangle(1, 1, 1, 1);

        yLabelBoxes[0] = new Rectangle(1, 1, 1, 1);
        yLabelBoxes[1] = new Rectangle(1, 1, 1, 1);
        yLabelBoxes[2] = new Rectangle(1, 1, 1, 1);
        yLabelBoxes[3] = new Rectangle(1, 1, 1, 1);
        yLabelBoxes[4] = new Rectangle(1, 1, 1, 1);

        // The same instance is passed twice and registered for both event kinds.
        GridMouseListener listener = new GridMouseListener(this, this);
        addMouseListener(listener);
        addMouseMotionListener(listener);
    }

    /**
     * Always white, whatever setBackground was given.
     */
    @Override
    public Color getBackground() {
        return Color.white;
    }

    /**
     * Lays out the floor first to fix the pivot, then walls, axis grid, bars, buttons, tooltip and
     * footer. Later drawing covers earlier drawing.
     */
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        // Vertical fade from the accent colour at y 0 to white at y 30, matching the 30-pixel
        // header strip.
        headerPaint = new GradientPaint(20, 0, LicenseDialog.accentColor, 20, 30, Color.white, false);

        Graphics2D g2d = (Graphics2D) g;
        g2d.setPaint(headerPaint);
        g2d.fillRect(0, 0, 900, 30);
        g2d.setColor(Color.BLACK);

        // Floor footprint is 320 by 130 at (475, 290), and walls and the vertical axis are 160
        // pixels high.
        int width = 320;
        int height = 130;
        int depth = 160;
        int chartX = 475;
        int chartY = 290;

        // Bars reach their full 160-pixel height when value * axisScale equals 100.
        this.barMaxHeight = depth;
        this.chartWidth = chartX + 100;

        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Two equal rectangles: one is sheared into a shape, the other supplies the corner
        // coordinates.
        Rectangle2D baseRect = new Rectangle(chartX, chartY, width, height);
        Rectangle2D originalRect = new Rectangle(chartX, chartY, width, height);

        g2d.setColor(Color.GRAY);

        AffineTransform transform = new AffineTransform();
        // Only x shifts, by -0.95 * y; y is unchanged.
        transform.setToShear(-shearFactor, 0.0D);
        Shape sheared = transform.createTransformedShape(baseRect);

        // corners of the sheared floor rectangle
        int ox0 = (int) originalRect.getX();
        int oy0 = (int) originalRect.getY();
        // Applies the matrix entries by hand and truncates to int. Corner 0 (475, 290) maps to 475
        // - 275.5 = 199.5, which becomes (199, 290).
        int rx0 = (int) (transform.getScaleX() * ox0 + transform.getShearX() * oy0 + transform.getTranslateX());
        int ry0 = (int) (transform.getShearY() * ox0 + transform.getScaleY() * oy0 + transform.getTranslateY());

        int ox1 = ((int) originalRect.getX()) + width;
        int oy1 = (int) originalRect.getY();
        int rx1 = (int) (transform.getScaleX() * ox1 + transform.getShearX() * oy1 + transform.getTranslateX());
        int ry1 = (int) (transform.getShearY() * ox1 + transform.getScaleY() * oy1 + transform.getTranslateY());

        int ox2 = (int) originalRect.getX();
        int oy2 = ((int) originalRect.getY()) + height;
        int rx2 = (int) (transform.getScaleX() * ox2 + transform.getShearX() * oy2 + transform.getTranslateX());
        int ry2 = (int) (transform.getShearY() * ox2 + transform.getScaleY() * oy2 + transform.getTranslateY());

        // Corner 1 (795, 290) shears to (519, 290); that point becomes the pivot.
        pivotX = rx1;
        pivotY = ry1;

        int ox3 = ((int) originalRect.getX()) + width;
        int oy3 = ((int) originalRect.getY()) + height;
        int rx3 = (int) (transform.getScaleX() * ox3 + transform.getShearX() * oy3 + transform.getTranslateX());
        int ry3 = (int) (transform.getShearY() * ox3 + transform.getScaleY() * oy3 + transform.getTranslateY());

        // Replaces the shear with a pure rotation. The corners below already hold sheared
        // coordinates, so together they give shear then rotate. The pivot corner stays at about
        // (519, 290).
        transform.setToRotation(Math.PI / rotationDivisor, pivotX, pivotY);
        topShape = transform.createTransformedShape(sheared);

        g2d.setPaint(topColor);
        g2d.fill(topShape);
        g2d.setColor(Color.GRAY);
        g2d.draw(topShape);

        // the same corners after rotation about the pivot
        int tx0 = (int) (transform.getScaleX() * rx0 + transform.getShearX() * ry0 + transform.getTranslateX());
        int ty0 = (int) (transform.getShearY() * rx0 + transform.getScaleY() * ry0 + transform.getTranslateY());

        int tx1 = (int) (transform.getScaleX() * rx1 + transform.getShearX() * ry1 + transform.getTranslateX());
        int ty1 = (int) (transform.getShearY() * rx1 + transform.getScaleY() * ry1 + transform.getTranslateY());

        int tx2 = (int) (transform.getScaleX() * rx2 + transform.getShearX() * ry2 + transform.getTranslateX());
        int ty2 = (int) (transform.getShearY() * rx2 + transform.getScaleY() * ry2 + transform.getTranslateY());

        int tx3 = (int) (transform.getScaleX() * rx3 + transform.getShearX() * ry3 + transform.getTranslateX());
        int ty3 = (int) (transform.getShearY() * rx3 + transform.getScaleY() * ry3 + transform.getTranslateY());

        g2d.setColor(Color.LIGHT_GRAY);
        // Two adjacent vertical lines in light and dark gray form the value axis at corner 2,
        // depth pixels tall.
        g2d.drawLine(tx2 - 1, ty2 + 1, tx2 - 1, (ty2 - depth) + 1);
        g2d.setColor(Color.GRAY);
        g2d.drawLine(tx2 - 2, ty2, tx2 - 2, ty2 - depth);
        g2d.setFont(smallFont);
        currentFont = g2d.getFont();
        fontMetrics = g2d.getFontMetrics(currentFont);

        // Quarter steps along the front edge from corner 2 to 3. Inside the loop each step also
        // adds one pixel per column.
        int xStepX = (tx3 - tx2) / 4;
        int xStepY = (ty3 - ty2) / 4;

        // Five ticks bound four bands. Bands 1 to 4 are stored at leftPolygons[column - 1], and
        // labels go under ticks 0 to 3.
        for (int column = 0; column < 5; column++) {
            g2d.setColor(Color.GRAY);
            g2d.drawLine((tx2 + xStepX * column) + column, (ty2 + xStepY * column) + column,
                    (tx2 + xStepX * column) + column, ((ty2 + xStepY * column) + 4 + column) - column / 2);

            // Each band runs from the front edge back to the matching point on the edge through
            // corner 0, between ticks column-1 and column.
            if (column > 1) {
                int ax[] = { (tx2 + xStepX * (column - 1) + (column - 1)), tx2 + xStepX * column + column,
                        tx0 + xStepX * column + column, tx0 + xStepX * (column - 1) + (column - 1),
                        tx2 + xStepX * (column - 1) + (column - 1) };

                int ay[] = { ty2 + xStepY * (column - 1) + (column - 1), ty2 + xStepY * column + column,
                        ty0 + xStepY * column + column, ty0 + xStepY * (column - 1) + (column - 1),
                        ty2 + xStepY * (column - 1) + (column - 1) };

                // Closed five-point polygon: the last point repeats the first.
                leftPolygons[column - 1] = new Polygon(ax, ay, ax.length);
            } else if (column > 0) {
                int ax[] = { tx2, tx2 + xStepX * column + column, tx0 + xStepX * column + column, tx0, tx2 };
                int ay[] = { ty2, ty2 + xStepY * column + column, ty0 + xStepY * column + column, ty0, ty2 };
                leftPolygons[column - 1] = new Polygon(ax, ay, ax.length);
            }

            // Records the label's text box for later hit tests, then draws the label 35 pixels
            // below its tick.
            if (column < 4) {
                textBounds = fontMetrics.getStringBounds(xAxisLabels[column], g2d);
                textWidth = (int) textBounds.getWidth();
                textHeight = (int) textBounds.getHeight();
                xLabelBoxes[column] = new Rectangle((tx2 + xStepX * column) + 9,
                        ((ty2 + xStepY * column) + 35 + 7) - textHeight, textWidth, textHeight);
                g2d.setPaint(Color.DARK_GRAY);
                g2d.drawString(xAxisLabels[column], (tx2 + xStepX * column) + 9, (ty2 + xStepY * column) + 35);
                // 15-by-7 colour swatch under the label, filled with the series' middle shade.
                // drawBar uses that same shade for the bar face at corners 3 and 2.
                labelHitBox = new Rectangle((tx2 + xStepX * column) + 9, (ty2 + xStepY * column) + 35 + 7, 15, 7);
                boolean defaultMode = this.mode.equals("");

                if (defaultMode) {
                    g2d.setPaint(AppState.seriesColors[3 * column + 1]);
                } else {
                    g2d.setPaint(AppState.seriesColors[3 * column + 1]);
                }
                g2d.fill(labelHitBox);
            }
        }

        // Fifths along the side edge from corner 3 back to corner 1. y decreases, so the 5 in
        // yStep pairs with ty3 - yStep * iYear.
        xStepX = (tx1 - tx3) / 5;
        int yStep = (ty3 - ty1) / 5;

        // Six ticks bound five row bands, stored at bottomPolygons[iYear - 1]. Band 0 lies at the
        // corner-3 end, nearest the front row.
        for (int iYear = 0; iYear < 6; iYear++) {
            g2d.setColor(Color.GRAY);
            g2d.drawLine((tx3 + xStepX * iYear) + iYear, ty3 - yStep * iYear, (tx3 + xStepX * iYear) + 4 + iYear,
                    ty3 - yStep * iYear);

            // Each row band spans from the side edge across to the parallel line through corner 2.
            if (iYear > 1) {
                int ax[] = { (tx3 + xStepX * (iYear - 1) + (iYear - 1)), tx3 + xStepX * iYear + iYear,
                        tx2 + xStepX * iYear + iYear, tx2 + xStepX * (iYear - 1) + (iYear - 1),
                        (tx3 + xStepX * (iYear - 1) + (iYear - 1)) };

                int ay[] = { ty3 - yStep * (iYear - 1), ty3 - yStep * iYear, ty2 - yStep * iYear,
                        ty2 - yStep * (iYear - 1), ty3 - yStep * (iYear - 1) };

                bottomPolygons[iYear - 1] = new Polygon(ax, ay, ax.length);
            } else if (iYear > 0) {
                int ax[] = { tx3, tx3 + xStepX * iYear + iYear, tx2 + xStepX * iYear + iYear, tx2, tx3 };
                int ay[] = { ty3, ty3 - yStep * iYear, ty2 - yStep * iYear, ty2, ty3 };
                bottomPolygons[iYear - 1] = new Polygon(ax, ay, ax.length);
            }

            // Row labels sit 30 pixels right of each tick, and their boxes are kept for hit
            // testing.
            if (iYear < 5) {
                textBounds = fontMetrics.getStringBounds(yAxisLabels[iYear], g2d);
                textWidth = (int) textBounds.getWidth();
                textHeight = (int) textBounds.getHeight();

                yLabelBoxes[iYear] = new Rectangle((tx3 + xStepX * iYear) + 30, (ty3 - yStep * iYear) - textHeight,
                        textWidth, textHeight);
                g2d.setPaint(Color.DARK_GRAY);
                g2d.drawString(yAxisLabels[iYear], (tx3 + xStepX * iYear) + 30, ty3 - yStep * iYear);
            }
        }

        // Left wall: the floor edge from corner 2 to 0, raised by depth. The same arrays are then
        // reused for the right wall.
        int ax[] = new int[5];
        ax[0] = tx2;
        ax[1] = tx0;
        ax[2] = tx0;
        ax[3] = tx2;
        ax[4] = tx2;

        int ay[] = { ty2, ty0, ty0 - depth, ty2 - depth, ty2 };
        leftPolygon = new Polygon(ax, ay, ax.length);

        g2d.setPaint(leftColor);
        g2d.fillPolygon(ax, ay, ax.length);
        g2d.setPaint(Color.GRAY);
        g2d.drawPolygon(ax, ay, ax.length);
        // Right wall: the floor edge from corner 1 to 0, raised by depth.
        ax[0] = tx1;
        ax[1] = tx1;
        ax[2] = tx0;
        ax[3] = tx0;
        ax[4] = tx1;

        ay[0] = ty1;
        ay[1] = ty1 - depth;
        ay[2] = ty0 - depth;
        ay[3] = ty0;
        ay[4] = ty1;

        rightPolygon = new Polygon(ax, ay, ax.length);

        g2d.setPaint(rightColor);
        g2d.fillPolygon(ax, ay, ax.length);
        g2d.setPaint(Color.GRAY);
        g2d.drawPolygon(ax, ay, ax.length);

        // ScaleStep turns the largest value into a scale factor, a tick count and a top axis
        // value.
        maxValue = maxValue(values);

        axisResult = new ScaleStep(maxValue, axisScale, tickCount, axisMax);
        axisScale = axisResult.factor;
        tickCount = axisResult.count;
        axisMax = axisResult.threshold;

        // Integer division, so a zero count would throw. With axisMax 100 and 4 ticks, labels read
        // 25, 50, 75 and 100 at 40, 80, 120 and 160 pixels up.
        int stepZ = axisMax / tickCount;
        int stepY = depth / tickCount;

        // Dash pattern of 3 pixels on and 3 off for the wall grid lines.
        BasicStroke dashStroke = new BasicStroke(1.0F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.0F,
                new float[] { 3.0F, 3.0F }, 0.0F);

        for (int iZ = 0; iZ < tickCount; iZ++) {
            int currentY = stepZ * (iZ + 1);
            int gridY = stepY * (iZ + 1);

            g2d.setColor(Color.GRAY);
            g2d.setFont(smallFont);
            g2d.drawString(String.valueOf(currentY) + "", tx2 - 33, ty2 + 5 - gridY);

            // The top tick gets a label but no dashed line, because it sits at the wall's top
            // edge.
            if (axisMax != currentY) {
                g2d.setStroke(dashStroke);
                g2d.drawLine(tx0, ty0 - gridY, tx2, ty2 - gridY);
                g2d.drawLine(tx0, ty0 - gridY, tx1, ty1 - gridY);
            }
        }

        // Fills the hovered floor band before the bars are drawn, so the bars stay on top of it.
        if (countsFlag) {
            g2d.setPaint(highlightFill);
            g2d.fill(highlightShape);
        }

        // Four extra lines of help text, chosen by mode and drawn at a 14-pixel line spacing.
        if (highlighted) {
            g2d.setColor(Color.DARK_GRAY);

            if (mode.equals("")) {
                g2d.drawString(strTable[7], 30, 538);
                g2d.drawString(strTable[12], 30, 552);
                g2d.drawString(strTable[15], 30, 566);
                g2d.drawString(strTable[4], 30, 580);
            } else if (mode.equals("")) {
                g2d.drawString(strTable[14], 30, 538);
                g2d.drawString(strTable[6], 30, 552);
                g2d.drawString(strTable[1], 30, 566);
                g2d.drawString(strTable[13], 30, 580);
            }
        }

        g2d.setColor(Color.GRAY);
        g2d.setStroke(new BasicStroke(1.0F));

        lastSelectedRow = selectedRow;

        g2d.setColor(Color.DARK_GRAY);
        g2d.setFont(titleFont);
        g2d.drawString(titleLeft, 12, 20);
        g2d.setFont(labelFont);
        g2d.drawString(titleRight, 124, 20);
        g2d.setFont(smallFont);
        // Subtitle: a fixed prefix followed by the title passed to the constructor.
        g2d.drawString(strTable[0] + title, 12, 35);

        // Grid origin on the unsheared floor. Each series is 72 pixels wide and each row 25 deep,
        // so 4 × 72 = 288 and 5 × 25 = 125 fit inside the 320-by-130 floor.
        int chartBaseX = chartX + 35;
        int chartBaseY = chartY + 10;
        int cellWidth = 72;
        int cellHeight = 25;
        int barWidth = 30;
        int barDepth = 8;

        // Button outlines are rebuilt at fixed positions on each paint, and the counts button is
        // drawn only in one mode.
        valuesButton = new java.awt.geom.RoundRectangle2D.Float(442F, 46F, 82F, 20F, 10F, 10F);
        countsButton = new java.awt.geom.RoundRectangle2D.Float(532F, 46F, 95F, 20F, 10F, 10F);

        // New arrays on each paint, so faces from an earlier paint are dropped.
        topFaces = new Shape[4][5];
        sideFaces = new Shape[4][5];
        frontFaces = new Shape[4][5];

        // Rows run from the back edge to the front, so each nearer row paints over the ones behind
        // it.
        for (int row = 0; row < 5; row++) {
            for (int series = 0; series < 4; series++) {
                // Truncated to pixels. With axisScale 1.0, a value of 50 gives 50 / 100 × 160 =
                // 80.
                int barHeight = (int) (values[series][row] * axisScale / 100D * barMaxHeight);
                drawBar(g2d, chartBaseX + cellWidth * series, chartBaseY + cellHeight * row, barWidth, barDepth,
                        barHeight, series, row);
            }
        }

        g2d.setPaint(new Color(240, 240, 240));
        g2d.fill(valuesButton);
        g2d.setPaint(Color.GRAY);
        g2d.draw(valuesButton);
        g2d.setFont(smallFont);

        // The label shifts 5 pixels right while its toggle is on.
        if (valuesShown) {
            buttonText = strTable[10];
            buttonTextOffset = 1;
        } else {
            buttonText = strTable[11];
            buttonTextOffset = 0;
        }

        g2d.setPaint(Color.DARK_GRAY);
        g2d.drawString(buttonText, 449 + buttonTextOffset * 5, 60);
        g2d.setPaint(Color.BLACK);

        if (mode.equals("")) {
            g2d.setPaint(new Color(240, 240, 240));
            g2d.fill(countsButton);
            g2d.setPaint(Color.GRAY);
            g2d.draw(countsButton);
            g2d.setFont(smallFont);

            if (countsShown) {
                buttonText = strTable[3];
                buttonTextOffset = 1;
            } else {
                buttonText = strTable[2];
                buttonTextOffset = 0;
            }

            g2d.setPaint(Color.DARK_GRAY);
            g2d.drawString(buttonText, 539 + buttonTextOffset * 5, 60);
            g2d.setPaint(Color.BLACK);
        }

        // Yellow box to the right of tooltipPoint with a two-line pointer. The white segment
        // covers the box border between the pointer lines, so the pointer joins the box.
        if (tooltipVisible) {
            g2d.setPaint(new Color(255, 255, 180));
            g2d.fill(tooltipBox);
            g2d.setPaint(Color.BLACK);
            g2d.draw(tooltipBox);
            g2d.drawLine(tooltipPoint.x, tooltipPoint.y, tooltipPoint.x + 20, tooltipPoint.y - 7);
            g2d.drawLine(tooltipPoint.x, tooltipPoint.y, tooltipPoint.x + 20, tooltipPoint.y - 4);
            g2d.setPaint(Color.WHITE);
            g2d.drawLine(tooltipPoint.x + 20, tooltipPoint.y - 7, tooltipPoint.x + 20, tooltipPoint.y - 4);
            g2d.setPaint(Color.BLACK);
            g2d.setFont(smallFont);
            g2d.drawString(tooltipValue, tooltipPoint.x + 32, tooltipPoint.y + 3);

            extraOffset = 0;

            // With the second mode's prefix, the header shows the extra text 20 pixels further
            // left. Otherwise it shows the label, and the detail at detailX.
            if (prefixLeft.equals(strTable[9])) {
                extraOffset = 20;
                g2d.drawString(prefixLeft + tooltipExtra, 300 - extraOffset, 20);
            } else {
                g2d.drawString(prefixLeft + tooltipLabel, 300 - extraOffset, 20);
                g2d.drawString(prefixRight + this.tooltipDetail, detailX, 20);
            }
        }

        if (highlighted) {
            footerText = strTable[8];
        } else {
            footerText = strTable[5];
        }

        currentFont = g2d.getFont();
        fontMetrics = g2d.getFontMetrics(currentFont);
        textBounds = fontMetrics.getStringBounds(footerText, g2d);

        // Width is the text width plus 12, so the text at x 39 has 7 pixels of padding inside the
        // box at x 32.
        footerBox = new java.awt.geom.RoundRectangle2D.Float(32F, 491F, (int) textBounds.getWidth() + 12, 20F, 10F,
                10F);

        g2d.setPaint(new Color(240, 240, 240));
        g2d.fill(footerBox);
        g2d.setPaint(Color.GRAY);
        g2d.draw(footerBox);
        g2d.setPaint(Color.DARK_GRAY);
        g2d.drawString(footerText, 39, 505);
        g2d.setPaint(Color.BLACK);

    }

    /**
     * Scans only the 4-by-5 block the chart draws, starting from data[0][0], so values that are
     * all negative still give their true maximum.
     */
    public double maxValue(double[][] data) {
        double max = data[0][0];

        for (int j = 0; j < 5; j++) {
            for (int i = 0; i < 4; i++) {
                if (data[i][j] > max) {
                    max = data[i][j];
                }
            }
        }
        return max;
    }

    /**
     * Each call flips the help-text state, which also switches the footer text.
     */
    public void toggleHighlight() {
        highlighted = !highlighted;
        repaint();
    }

    /**
     * Places a 52-by-20 box 20 pixels right of the point, and shows the value plus its label and
     * detail. A null label or detail becomes the placeholder string.
     */
    public void showTooltip(Point point, int row, int col) {
        tooltipBox = new java.awt.geom.RoundRectangle2D.Float(point.x + 20, point.y - 12, 52F, 20F, 10F, 10F);

        tooltipValue = String.valueOf(values[row][col]) + "";
        tooltipPoint = point;

        if (labels[row][col] == null) {
            tooltipLabel = strTable[16];
        } else {
            tooltipLabel = labels[row][col];
        }

        // On a null detail it returns early, and tooltipExtra keeps whatever an earlier call set.
        if (details[row][col] == null) {
            tooltipDetail = strTable[16];
            repaint();
            return;
        }

        tooltipDetail = details[row][col];

        // extras is read only in one mode, so that is the only mode whose extras array must be
        // filled.
        if (mode.equals("")) {
            tooltipExtra = extras[row][col];
        }

        repaint();
    }

    public void toggleValues() {
        valuesShown = !valuesShown;
        repaint();
    }

    public void toggleCounts() {
        countsShown = !countsShown;
        repaint();
    }

    /**
     * Stores the selected cell, which drawBar highlights on the next paint.
     */
    public void setSelection(int row, int col) {
        clickRow = row;
        clickCol = col;
        repaint();
        // Fires the button's action listeners as if it had been clicked, so clickButton must not
        // be null.
        clickButton.doClick();
    }

    public void refresh() {
        repaint();
    }

    public void redraw() {
        repaint();
    }

    /**
     * Selects a floor band to tint: a series band from leftPolygons or a row band from
     * bottomPolygons. Both come from the last paint, so index must be 0 to 3 or 0 to 4.
     */
    public void setHoverMode(String mode, int index) {
        hoverMode = mode;
        hoverIndex = index;

        boolean emptyMode = mode.equals("");

        if (emptyMode) {
            highlightShape = leftPolygons[index];
            highlightFill = highlightColorA;
            repaint();
            return;
        }

        emptyMode = mode.equals("");

        if (emptyMode) {
            highlightShape = bottomPolygons[index];
            highlightFill = highlightColorB;
        }

        repaint();
    }

    /**
     * Draws one bar from a width-by-height base at (originX, originY). The base goes through the
     * floor's shear and rotation about pivotX and pivotY, and then rises barHeight pixels. The
     * last argument, barWidth, receives the row index and is used as one.
     */
    public void drawBar(Graphics2D g2d, int originX, int originY, int width, int height, int barHeight, int seriesIndex,
            int barWidth) {
        // The shadowing parameter originX is copied here, so the originX field is not touched.
        int originXCopy = originX;
        int originYCopy = originY;
        int width2 = width;
        int height2 = height;
        // Vertical extrusion in pixels. A zero height leaves every face flat.
        int barDepth = barHeight;

        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Each cell is 30 by 8 before the shear, so bars are thin slabs deep in x.
        Rectangle2D base = new Rectangle(originXCopy, originYCopy, width2, height2);
        Rectangle2D rect = new Rectangle(originXCopy, originYCopy, width2, height2);

        AffineTransform transform = new AffineTransform();
        transform.setToShear(-shearFactor, 0.0D);
        Shape sheared = transform.createTransformedShape(base);

        // corners of the sheared base rectangle
        int ox0 = (int) rect.getX();
        int oy0 = (int) rect.getY();
        int sx0 = (int) (transform.getScaleX() * ox0 + transform.getShearX() * oy0 + transform.getTranslateX());
        int sy0 = (int) (transform.getShearY() * ox0 + transform.getScaleY() * oy0 + transform.getTranslateY());

        int ox1 = ((int) rect.getX()) + width2;
        int oy1 = (int) rect.getY();
        int sx1 = (int) (transform.getScaleX() * ox1 + transform.getShearX() * oy1 + transform.getTranslateX());
        int sy1 = (int) (transform.getShearY() * ox1 + transform.getScaleY() * oy1 + transform.getTranslateY());

        int ox2 = (int) rect.getX();
        int oy2 = ((int) rect.getY()) + height2;
        int sx2 = (int) (transform.getScaleX() * ox2 + transform.getShearX() * oy2 + transform.getTranslateX());
        int sy2 = (int) (transform.getShearY() * ox2 + transform.getScaleY() * oy2 + transform.getTranslateY());

        int ox3 = ((int) rect.getX()) + width2;
        int oy3 = ((int) rect.getY()) + height2;
        int sx3 = (int) (transform.getScaleX() * ox3 + transform.getShearX() * oy3 + transform.getTranslateX());
        int sy3 = (int) (transform.getShearY() * ox3 + transform.getScaleY() * oy3 + transform.getTranslateY());

        // The same rotation as the floor, about the pivot set earlier in paintComponent, so bars
        // stay aligned with the floor bands.
        transform.setToRotation(Math.PI / rotationDivisor, pivotX, pivotY);
        transform.createTransformedShape(sheared);

        // the same corners after rotation about the chart pivot
        int tx0 = (int) (transform.getScaleX() * sx0 + transform.getShearX() * sy0 + transform.getTranslateX());
        int ty0 = (int) (transform.getShearY() * sx0 + transform.getScaleY() * sy0 + transform.getTranslateY());

        int tx1 = (int) (transform.getScaleX() * sx1 + transform.getShearX() * sy1 + transform.getTranslateX());
        int ty1 = (int) (transform.getShearY() * sx1 + transform.getScaleY() * sy1 + transform.getTranslateY());

        int tx2 = (int) (transform.getScaleX() * sx2 + transform.getShearX() * sy2 + transform.getTranslateX());
        int ty2 = (int) (transform.getShearY() * sx2 + transform.getScaleY() * sy2 + transform.getTranslateY());

        int tx3 = (int) (transform.getScaleX() * sx3 + transform.getShearX() * sy3 + transform.getTranslateX());
        int ty3 = (int) (transform.getShearY() * sx3 + transform.getScaleY() * sy3 + transform.getTranslateY());

        // Face standing on the base edge from corner 3 to 1, kept in topFaces and drawn in the
        // series' first shade.
        int faceX[] = { tx3, tx1, tx1, tx3, tx3 };
        int faceY[] = { ty3, ty1, ty1 - barDepth, ty3 - barDepth, ty3 };

        boolean modeEmpty = mode.equals("");

        if (modeEmpty) {
            g2d.setPaint(AppState.seriesColors[3 * seriesIndex + 0]);
        } else {
            g2d.setPaint(AppState.seriesColors[3 * seriesIndex + 0]);
        }

        topFaces[seriesIndex][barWidth] = new Polygon(faceX, faceY, faceX.length);
        g2d.fill(topFaces[seriesIndex][barWidth]);

        // Face standing on the front base edge from corner 3 to 2, kept in sideFaces.
        int frontX[] = { tx3, tx3, tx2, tx2, tx3 };

        int frontY[] = { ty3, ty3 - barDepth, ty2 - barDepth, ty2, ty3 };

        boolean modeEmptyFront = mode.equals("");

        if (modeEmptyFront) {
            g2d.setPaint(AppState.seriesColors[3 * seriesIndex + 1]);

            // The selected cell's face gets a horizontal fade to white across its width instead of
            // a flat fill.
            boolean sameSeries = (seriesIndex == clickRow);
            boolean sameColumn = (barWidth == clickCol);

            if (sameSeries & sameColumn) {
                gradientPaint = new GradientPaint(tx2, ty2 - barDepth / 2,
                        AppState.seriesColors[3 * seriesIndex + 1], tx3, ty2 - barDepth / 2, Color.white, false);
                g2d.setPaint(gradientPaint);
            }
        } else {
            g2d.setPaint(AppState.seriesColors[3 * seriesIndex + 1]);

            boolean sameSeries = (seriesIndex == clickRow);
            boolean sameColumn = (barWidth == clickCol);

            if (sameSeries & sameColumn) {
                gradientPaint = new GradientPaint(tx2, ty2 - barDepth / 2, AppState.seriesColors[3 * seriesIndex + 1],
                        tx3, ty2 - barDepth / 2, Color.white, false);
                g2d.setPaint(gradientPaint);
            }
        }

        sideFaces[seriesIndex][barWidth] = new Polygon(frontX, frontY, frontX.length);
        g2d.fill(sideFaces[seriesIndex][barWidth]);

        // Cap polygon: all four corners raised by the bar height, kept in frontFaces and drawn in
        // the third shade.
        int capX[];
        capX = (new int[5]);
        capX[0] = tx0;
        capX[1] = tx1;

        capX[2] = tx3;
        capX[3] = tx2;

        capX[4] = tx0;

        int capPolyX[] = capX;
        int capPolyY[] = { ty0 - barDepth, ty1 - barDepth, ty3 - barDepth, ty2 - barDepth, ty0 - barDepth };

        boolean modeEmptyTop = mode.equals("");

        if (modeEmptyTop) {
            g2d.setPaint(AppState.seriesColors[3 * seriesIndex + 2]);
        } else {
            g2d.setPaint(AppState.seriesColors[3 * seriesIndex + 2]);
        }

        frontFaces[seriesIndex][barWidth] = new Polygon(capPolyX, capPolyY, capPolyX.length);
        g2d.fill(frontFaces[seriesIndex][barWidth]);

        // A shown value takes priority over a shown label. Either one is drawn just above corner 0
        // of the cap.
        if (valuesShown) {
            g2d.setPaint(Color.BLACK);
            g2d.setFont(smallFont);
            g2d.drawString(String.valueOf(values[seriesIndex][barWidth]), tx0, ty0 - barDepth + 3);
        } else if (countsShown) {
            if (mode.equals("")) {
                g2d.setPaint(Color.BLACK);
                g2d.setFont(smallFont);
                g2d.drawString(String.valueOf(labels[seriesIndex][barWidth]), tx0, ty0 - barDepth + 3);
            }
        }

        // Hover labels appear only while a band is highlighted and both label toggles are off.
        boolean hoverOnly = countsFlag & !valuesShown;
        boolean showHoverLabel = hoverOnly & !countsShown;

        if (showHoverLabel) {
            g2d.setPaint(Color.BLACK);
            g2d.setFont(smallFont);

            // For a series band, only bars whose seriesIndex equals hoverIndex are labelled.
            if (hoverMode.equals("")) {
                if (seriesIndex != hoverIndex) {
                    return;
                }

                if (mode.equals("")) {
                    g2d.drawString(String.valueOf(values[seriesIndex][barWidth]), tx0, ty0 - barDepth + 3);
                    return;
                }

                if (mode.equals("")) {
                    g2d.drawString(String.valueOf(labels[seriesIndex][barWidth]), tx0, ty0 - barDepth + 3);
                }
                return;
            }

            // Row bands count from the front, so hoverIndex 0 selects row 4 and hoverIndex 4
            // selects row 0.
            if (hoverMode.equals("")) {
                if (barWidth != 4 - hoverIndex) {
                    return;
                }

                if (mode.equals("")) {
                    g2d.drawString(String.valueOf(values[seriesIndex][barWidth]), tx0, ty0 - barDepth + 3);
                    return;
                }

                if (mode.equals("")) {
                    g2d.drawString(String.valueOf(labels[seriesIndex][barWidth]), tx0, ty0 - barDepth + 3);
                }
            }
        }
    }
}
