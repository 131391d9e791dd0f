/*
 * Renders a pseudo-3D bar chart into a caller-supplied BufferedImage. drawChart clears the image
 * and builds a floor plate by shearing a rectangle and translating it back. It draws two walls and
 * tick gridlines scaled through ScaleStep. The first call, while firstPass is true, draws the
 * header and upper legend. Later calls draw one bar per series through drawBar, plus legend
 * entries and lower labels. drawBar reuses the shear and the shiftX field that drawChart computes,
 * and colours come from MainWindow.seriesColors in groups of three per series.
 */
package com.zalsanix;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Layout values live in fields because drawChart computes them and drawBar and the next drawChart
 * call read them again.
 */
public class ChartPanel2 extends JPanel {

    int labelBase = 180;
    /**
     * Applied negated: each point moves left by 0.99 px per pixel of y, turning rectangles into
     * parallelograms that suggest depth.
     */
    double shearFactor = 0.99;
    String[] labelParts;
    JPanel container = new JPanel();
    BufferedImage image;
    int selectedIndex = 0;
    int seriesCount = 0;
    double[] values = {0.0};
    int imageWidth = 0;
    int imageHeight = 0;
    int barAreaWidth = 0;
    int barDepth = 0;
    int barHeight = 0;
    int originX = 0;
    int originY = 0;
    int groupSpacing = 0;
    int depth = 0;
    int spareX = 0;
    int barX = 0;
    int baseY = 0;
    Shape legendBox;
    int axisY = 0;
    int topRightX;
    int topRightY;
    /**
     * Translation that moves the sheared plate back so its top-left corner sits at originX again;
     * drawBar shifts every bar by the same amount.
     */
    int shiftX = 0;
    int legendLeft = 0;
    /**
     * Running y of the legend rows, reset to 45 at the start of drawChart and advanced by 15 per
     * series.
     */
    int legendTop = 0;
    int legendLowerY = 0;
    int labelX = 0;
    int labelY = 0;
    String[] seriesNames;
    Font smallFont = new Font(textTable[0], Font.PLAIN, 11);
    Font altLabelFont = new Font(textTable[0], Font.PLAIN, 11);
    double maxValue = 0.0;
    double scaleFactor = 0.0;
    int tickCount = 0;
    int tickStep = 0;
    Font titleFont = new Font(textTable[0], Font.BOLD, 14);
    int textOffset = 0;
    ScaleStep scaleModel;
    /**
     * Cleared by the first drawChart call after it draws the header and legend, so later calls
     * take the bar branch.
     */
    boolean firstPass = true;
    Font headerFont = new Font(textTable[0], Font.BOLD, 12);
    String title = " ";
    GradientPaint faceGradient;
    GradientPaint sideGradient;
    /**
     * Toggles between 10 and 20 per lower label and is never reset by drawChart, so the
     * alternation continues into the next call.
     */
    int labelShift = 10;

    /**
     * Stores the arguments only; nothing is drawn until drawChart runs.
     */
    public ChartPanel2(BufferedImage image, double[] values, String[] names, int count, double max) {
        this.image = image;
        this.values = values;
        this.seriesNames = names;
        this.seriesCount = count;
        this.maxValue = max;
    }

    public void drawChart() {
        // When Flags.skipFlag is set, the tick labels, gridlines and first-pass branch are
        // skipped, and the bar loop stops after one iteration.
        boolean nevergotosleep = Flags.skipFlag;
        Color outlineColor = new Color(175, 175, 190);
        Color shadowColor = new Color(175, 180, 200);
        Color fillColor = new Color(255, 255, 255);
        int offsetX = 0;
        int offsetY = 0;

        imageWidth = image.getWidth();
        imageHeight = image.getHeight();

        // For a 600x400 image: x = 200 + 50 - 20 = 230 and y = 400 - 100 = 300. The chart is 320
        // wide, the plate 20 deep and the walls 250 high.
        int drawingLocationX = imageWidth / 3 + imageWidth / 12 - 20;
        legendLeft = 25;
        legendTop = 45;
        labelX = legendLeft + 80 - 20;
        labelY = 178;

        int drawingLocationY = imageHeight - imageHeight / 4;
        originX = drawingLocationX;
        originY = drawingLocationY;
        axisY = originY;

        double chartWidth = imageWidth / 2 + 20;
        double chartHeight = imageHeight / 20;
        double maxBarHeight = imageHeight * 5.0 / 8.0;

        int chartWidthInt = (int) chartWidth;
        int chartHeightInt = (int) chartHeight;
        int barHeightLimit = (int) maxBarHeight;

        barAreaWidth = chartWidthInt;
        barDepth = chartHeightInt;
        barHeight = barHeightLimit;

        int xx1 = 0;
        int xx = 0;
        int yy = 0;
        int ycoord = 0;
        int topLeftX = 0;
        int topLeftY = 0;
        int bottomLeftX = 0;
        int bottomLeftY = 0;
        int bottomRightX = 0;
        int bottomRightY = 0;
        int x1 = 0;
        int y1 = 0;
        int x2 = 0;
        int y2 = 0;
        int x3 = 0;
        int y3 = 0;
        int x4 = 0;
        int y4 = 0;

        Graphics2D g2d = image.createGraphics();
        // Covers the whole image in the current colour, erasing the previous drawing before each
        // redraw.
        g2d.fillRect(0, 0, image.getWidth(), image.getHeight());
        Rectangle rect = new Rectangle(drawingLocationX, drawingLocationY, chartWidthInt, chartHeightInt);
        Rectangle rect2 = new Rectangle(drawingLocationX, drawingLocationY, chartWidthInt, chartHeightInt);

        g2d.setColor(Color.BLACK);
        AffineTransform atrans = new AffineTransform();
        // Matrix maps (x, y) to (x - 0.99*y, y); the corner computations below apply it by hand.
        atrans.setToShear(shearFactor * -1.0, 0);
        Shape shearShape = atrans.createTransformedShape(rect);
        x1 = (int) rect2.getX();
        y1 = (int) rect2.getY();
        // Top-left corner (230, 300) gives xx = 230 - 297 = -67, so shiftX = 230 + 67 = 297.
        xx = (int) (atrans.getScaleX() * x1 + atrans.getShearX() * y1 + atrans.getTranslateX());
        yy = (int) (atrans.getShearY() * x1 + atrans.getScaleY() * y1 + atrans.getTranslateY());
        shiftX = drawingLocationX + -1 * xx;

        x1 = (int) rect2.getX() + chartWidthInt;
        y1 = (int) rect2.getY();
        xx1 = (int) (atrans.getScaleX() * x1 + atrans.getShearX() * y1 + atrans.getTranslateX());
        ycoord = (int) (atrans.getShearY() * x1 + atrans.getScaleY() * y1 + atrans.getTranslateY());
        topRightX = xx1;
        topRightY = ycoord;

        x1 = (int) rect2.getX();
        y1 = (int) rect2.getY() + chartHeightInt;
        // Bottom-left (230, 320) maps to 230 - 316.8, which the int cast truncates toward zero to
        // -86.
        bottomLeftX = (int) (atrans.getScaleX() * x1 + atrans.getShearX() * y1 + atrans.getTranslateX());
        bottomLeftY = (int) (atrans.getShearY() * x1 + atrans.getScaleY() * y1 + atrans.getTranslateY());

        x1 = (int) rect2.getX() + chartWidthInt;
        y1 = (int) rect2.getY() + chartHeightInt;
        bottomRightX = (int) (atrans.getScaleX() * x1 + atrans.getShearX() * y1 + atrans.getTranslateX());
        bottomRightY = (int) (atrans.getShearY() * x1 + atrans.getScaleY() * y1 + atrans.getTranslateY());

        // atrans is reused as a pure translation by shiftX. In the example this gives back corners
        // x1 = 230 and x2 = 550 at y 300, and front corners x3 = 211 and x4 = 530 at y 320.
        atrans.setToTranslation(shiftX, 0);
        Shape shearShape2 = atrans.createTransformedShape(shearShape);
        g2d.setPaint(outlineColor);
        g2d.fill(shearShape2);
        g2d.setColor(Color.BLACK);
        g2d.draw(shearShape2);

        x1 = (int) (atrans.getScaleX() * xx + atrans.getShearX() * yy + atrans.getTranslateX());
        y1 = (int) (atrans.getShearY() * xx + atrans.getScaleY() * yy + atrans.getTranslateY());
        x2 = (int) (atrans.getScaleX() * xx1 + atrans.getShearX() * ycoord + atrans.getTranslateX());
        y2 = (int) (atrans.getShearY() * xx1 + atrans.getScaleY() * ycoord + atrans.getTranslateY());
        x3 = (int) (atrans.getScaleX() * bottomLeftX + atrans.getShearX() * bottomLeftY + atrans.getTranslateX());
        y3 = (int) (atrans.getShearY() * bottomLeftX + atrans.getScaleY() * bottomLeftY + atrans.getTranslateY());
        x4 = (int) (atrans.getScaleX() * bottomRightX + atrans.getShearX() * bottomRightY + atrans.getTranslateX());
        y4 = (int) (atrans.getShearY() * bottomRightX + atrans.getScaleY() * bottomRightY + atrans.getTranslateY());

        g2d.setColor(Color.GRAY);
        // Two offset line pairs, gray then black, draw the vertical axis at the front-left corner
        // and the floor's front edge.
        g2d.drawLine(x3 - 1, y3 + 1, x3 - 1, y3 - barHeightLimit + 1);
        g2d.drawLine(x3 - 1, y3 + 1, x4 - 1, y4 + 1);
        g2d.setColor(Color.BLACK);
        g2d.drawLine(x3 - 2, y3 + 2, x3 - 2, y3 - barHeightLimit + 2);
        g2d.drawLine(x3 - 2, y3 + 2, x4 - 2, y4 + 2);

        // Left wall spans from the front-left corner (x3, y3) to the back-left corner (x1, y1),
        // raised by the full bar height limit.
        int[] xpoints = {x3, x1, x1, x3, x3};
        int[] ypoints = {y3, y1, y1 - barHeightLimit, y3 - barHeightLimit, y3};
        g2d.setPaint(shadowColor);
        g2d.fillPolygon(xpoints, ypoints, xpoints.length);
        g2d.setPaint(Color.BLACK);
        g2d.drawPolygon(xpoints, ypoints, xpoints.length);

        // Back wall between the back corners x1 and x2, filled white.
        xpoints = new int[]{x2, x2, x1, x1, x2};
        ypoints = new int[]{y2, y2 - barHeightLimit, y1 - barHeightLimit, y1, y2};
        g2d.setPaint(fillColor);
        g2d.fillPolygon(xpoints, ypoints, xpoints.length);
        g2d.setPaint(Color.BLACK);
        g2d.drawPolygon(xpoints, ypoints, xpoints.length);

        // ScaleStep derives the factor, tick count and top tick value from maxValue; these fields
        // are overwritten on every call.
        scaleModel = new ScaleStep(maxValue, scaleFactor, tickCount, tickStep);
        scaleFactor = scaleModel.factor;
        tickCount = scaleModel.count;
        tickStep = scaleModel.threshold;

        int verticalOffset = 26;
        String longColon = textTable[4];
        String space = " ";
        // Integer divisions. With tickStep 100 and tickCount 5, labels step by 20 and gridlines by
        // 250 / 5 = 50 px. A tickCount of 0 throws ArithmeticException here.
        int tickXSpacing = tickStep / tickCount;
        int tickXPosition = 0;
        int tickYSpacing = barHeightLimit / tickCount;
        int tickYPosition = 0;
        BasicStroke dotted = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0, new float[]{3, 3}, 0);
        if (!nevergotosleep) {
            for (int i = 0; i < tickCount; i++) {
                tickXPosition = tickXSpacing * (i + 1);
                tickYPosition = tickYSpacing * (i + 1);
                g2d.setColor(Color.BLACK);
                g2d.setFont(smallFont);
                if (nevergotosleep) {
                    break;
                }
                // The top tick moves its label further left (33 instead of 26) and gets no
                // gridline. verticalOffset keeps 33 for any later iteration.
                if (tickStep == tickXPosition && !nevergotosleep) {
                    verticalOffset = 33;
                }
                g2d.drawString(String.valueOf(tickXPosition) + "", x3 - verticalOffset, y3 + 10 - tickYPosition);
                if (nevergotosleep) {
                    g2d.drawLine(x1, y1 - tickYPosition, x2, y2 - tickYPosition);
                    continue;
                }
                if (tickStep != tickXPosition) {
                    g2d.setStroke(dotted);
                    // Dotted lines across the left wall and the back wall at each tick height.
                    g2d.drawLine(x1, y1 - tickYPosition, x3, y3 - tickYPosition);
                    g2d.drawLine(x1, y1 - tickYPosition, x2, y2 - tickYPosition);
                }
            }
        }
        // Restores a solid stroke so the title, legend and bars are not drawn dotted.
        g2d.setStroke(new BasicStroke());
        double tickY = 0.0;
        int tickX = 0;
        baseY = originY;
        g2d.setColor(Color.GRAY);
        g2d.setFont(titleFont);
        g2d.drawString(textTable[2], 12, 20);
        int flag = 0;
        int flagShift = 0;
        // barSpacing = width / (3n + 1) and bar width = 2 * width / (3n + 4). For width 320 and 3
        // series this gives 32, 24 and 48. With 0 series the divisors are 1 and 4, so there is no
        // division by zero.
        int barSpacing = barAreaWidth / (seriesCount + 1 + seriesCount * 2);
        int spacing = barAreaWidth / (seriesCount + 4 + seriesCount * 2);
        groupSpacing = spacing * 2;
        depth = barDepth;

        if (!nevergotosleep) {
            g2d.setFont(smallFont);

            // split("") yields single characters. The default one-space title gives one element,
            // so the else branch draws it whole at (80, 20).
            if (title.indexOf("") > -1 && title.split("").length > 1) {
                g2d.drawString(title.split("")[0], 80, 20);
                g2d.drawString(title.split("")[1], 12, 33);
            } else {
                g2d.drawString(title, 80, 20);
            }
        } else {
            g2d.drawString(title, 80, 20);
        }
        // Captures firstPass before the header branch clears it; the bar loop below starts at this
        // value.
        flag = (firstPass) ? 1 : 0;

        chart:
        {
            if (!nevergotosleep) {
                // The first pass only draws the legend and the header
                if (flag != 0) {
                    // Cleared at once so the next call takes the bar loop. break chart skips the
                    // bars and the arrow, but the container setup after the block still runs.
                    firstPass = false;
                    g2d.setColor(Color.LIGHT_GRAY);
                    g2d.setFont(headerFont);
                    g2d.drawString(textTable[1], imageWidth / 2, imageHeight / 2 - 8);

                    // Each series gets two 10x7 swatches in colour 3i+1: one at legendTop and one
                    // 65 px lower, e.g. y 60 and 125 for the first series.
                    for (int i = 0; i < seriesCount; i++) {
                        legendTop = legendTop + 15;
                        legendBox = new Rectangle(legendLeft - 3, legendTop, 10, 7);
                        g2d.setPaint(MainWindow.seriesColors[3 * i + 1]);
                        g2d.fill(legendBox);
                        g2d.draw(legendBox);
                        legendLowerY = legendTop + 65;
                        legendBox = new Rectangle(legendLeft - 3, legendLowerY, 10, 7);
                        g2d.setPaint(MainWindow.seriesColors[3 * i + 1]);
                        g2d.fill(legendBox);
                        g2d.draw(legendBox);
                        g2d.setColor(Color.BLACK);
                        g2d.setFont(smallFont);
                        labelParts = seriesNames[i].split("")[0].split("");
                        g2d.drawString(labelParts[0] + longColon, legendLeft + 12, legendTop + 7);
                        if (nevergotosleep) {
                            return;
                        }
                        if (nevergotosleep) {
                            break;
                        }
                    }
                    break chart;
                }
            }

            // Here flag is 0 unless skipFlag bypassed the first-pass branch. Each iteration draws
            // one bar and its legend swatches and labels.
            int i = flag;
            while (i < seriesCount) {
                // After one leading barSpacing, bars sit three barSpacing apart: 230 + 32 = 262,
                // then 358 and 454 in the example.
                barX = originX + i * barSpacing * 3 + barSpacing;
                // Height is a share of barHeightLimit: with scaleFactor 1.0, a value of 40 gives
                // 40 / 100 * 250 = 100 px. values needs at least seriesCount entries.
                int height = (int) (values[i] * scaleFactor / 100 * barHeightLimit);
                drawBar(g2d, barX, baseY, groupSpacing, depth, height, i);

                legendTop = legendTop + 15;
                legendBox = new Rectangle(legendLeft - 3, legendTop, 10, 7);
                g2d.setPaint(MainWindow.seriesColors[3 * i + 1]);
                g2d.fill(legendBox);
                g2d.draw(legendBox);
                labelParts = seriesNames[i].split("")[1].split("");
                legendLowerY = legendTop + 65;
                legendBox = new Rectangle(legendLeft - 3, legendLowerY, 10, 7);
                g2d.setPaint(MainWindow.seriesColors[3 * i + 1]);
                g2d.fill(legendBox);
                g2d.draw(legendBox);
                g2d.drawString(labelParts[2] + longColon, legendLeft + 12, legendLowerY + 7);
                g2d.setColor(Color.BLACK);
                g2d.setFont(smallFont);
                labelParts = seriesNames[i].split("")[0].split("");
                g2d.drawString(labelParts[0] + longColon, legendLeft + 12, legendTop + 7);
                g2d.drawString(labelParts[1], legendLeft + 12 + textOffset * 5, legendTop + 7);
                g2d.setColor(Color.BLACK);
                g2d.setFont(smallFont);
                labelParts = seriesNames[i].split("")[0].split("");
                // Advances by 70 - i per series, from 85 to 155, 224 and 292, with the label drawn
                // 60 px further right.
                labelX = labelX + 65 + 5 - i;

                g2d.drawString(labelParts[0] + longColon, labelX + 60, labelY - 2);
                g2d.setColor(Color.GRAY);
                g2d.setFont(altLabelFont);
                labelParts = seriesNames[i].split("")[1].split("");
                // With labelY 178 and labelShift starting at 10, successive lower labels land at y
                // 188, 198, 188 and so on.
                g2d.drawString(labelParts[2] + longColon, labelX + 60, labelY + labelShift);

                // Alternate the vertical offset of the lower labels
                if (nevergotosleep) {
                    labelShift = 20;
                } else if (labelShift > 10) {
                    labelShift = 10;
                } else {
                    labelShift = 20;
                }
                i++;

                if (nevergotosleep) {
                    break;
                }
            }

            g2d.setColor(Color.BLACK);
            g2d.setFont(smallFont);
            int flgx = 50;
            flagShift = 0;
            // Three lines form a right-pointing arrowhead on a shaft from (160, 189) to (180,
            // 189); textTable[3] is drawn beside it at (111, 191).
            g2d.drawLine(125 + flgx, 185 + flagShift, 130 + flgx, 185 + flagShift + 4);
            g2d.drawLine(110 + flgx, 185 + flagShift + 4, 130 + flgx, 185 + flagShift + 4);
            g2d.drawLine(125 + flgx, 185 + flagShift + 8, 130 + flgx, 185 + flagShift + 4);
            g2d.drawString(textTable[3], 111, labelY + 13);
        }

        // A new container replaces the previous one on every call. BoxLayout axis 1 is Y_AXIS,
        // holding a LegendPanel built on this chart.
        container = new JPanel();
        container.setLayout(new BoxLayout(container, 1));
        container.add(new LegendPanel(this));
    }

    /**
     * Draws one bar as three faces on a sheared footprint at (xcord, ycord), barWidth wide and
     * barDepth deep, raised by barValueHeight. It repeats drawChart's corner arithmetic and uses
     * the shiftX field drawChart sets, so bars line up with the floor. Colours 3*seriesIndex to
     * 3*seriesIndex+2 of MainWindow.seriesColors must exist.
     */
    public void drawBar(Graphics2D g2d, int xcord, int ycord, int barWidth, int barDepth, int barValueHeight, int seriesIndex) {
        Color outlineColor = new Color(170, 170, 125);
        Color shadowColor = new Color(230, 230, 175);
        Color fillColor = new Color(255, 255, 170);


        int shearX = 0;
        int shearY = 0;

        int xx1 = 0;
        int xx = 0;
        int yy = 0;
        int ycoord = 0;
        int topLeftX = 0;
        int topLeftY = 0;
        int bottomLeftX = 0;
        int bottomLeftY = 0;
        int bottomRightX = 0;
        int bottomRightY = 0;
        int x1 = 0;
        int y1 = 0;
        int x2 = 0;
        int y2 = 0;
        int x3 = 0;
        int y3 = 0;
        int x4 = 0;
        int y4 = 0;

        // Despite their names, these locals hold x, y, bar width, bar depth and bar height, in
        // that order.
        int barHeightInt = xcord;
        int barWidthInt = ycord;
        int chartWidthInt = barWidth;
        int chartHeightInt = barDepth;
        int barDepthValue = barValueHeight;


        Rectangle rect = new Rectangle(barHeightInt, barWidthInt, chartWidthInt, chartHeightInt);
        Rectangle rect2 = new Rectangle(barHeightInt, barWidthInt, chartWidthInt, chartHeightInt);

        AffineTransform atrans = new AffineTransform();
        atrans.setToShear(shearFactor * -1.0, 0);

        Shape shearShape = atrans.createTransformedShape(rect);

        x1 = (int) rect2.getX();
        y1 = (int) rect2.getY();
        xx = (int) (atrans.getScaleX() * x1 + atrans.getShearX() * y1 + atrans.getTranslateX());
        yy = (int) (atrans.getShearY() * x1 + atrans.getScaleY() * y1 + atrans.getTranslateY());

        x1 = (int) rect2.getX() + chartWidthInt;
        y1 = (int) rect2.getY();
        xx1 = (int) (atrans.getScaleX() * x1 + atrans.getShearX() * y1 + atrans.getTranslateX());
        ycoord = (int) (atrans.getShearY() * x1 + atrans.getScaleY() * y1 + atrans.getTranslateY());

        x1 = (int) rect2.getX();
        y1 = (int) rect2.getY() + chartHeightInt;
        bottomLeftX = (int) (atrans.getScaleX() * x1 + atrans.getShearX() * y1 + atrans.getTranslateX());
        bottomLeftY = (int) (atrans.getShearY() * x1 + atrans.getScaleY() * y1 + atrans.getTranslateY());

        x1 = (int) rect2.getX() + chartWidthInt;
        y1 = (int) rect2.getY() + chartHeightInt;
        bottomRightX = (int) (atrans.getScaleX() * x1 + atrans.getShearX() * y1 + atrans.getTranslateX());
        bottomRightY = (int) (atrans.getShearY() * x1 + atrans.getScaleY() * y1 + atrans.getTranslateY());

        atrans.setToTranslation(shiftX, 0);
        Shape shearShape2 = atrans.createTransformedShape(shearShape);
        // The footprint is filled with whatever paint g2d holds from the caller.
        g2d.fill(shearShape2);
        g2d.draw(shearShape2);
        x1 = (int) (atrans.getScaleX() * xx + atrans.getShearX() * yy + atrans.getTranslateX());
        y1 = (int) (atrans.getShearY() * xx + atrans.getScaleY() * yy + atrans.getTranslateY());
        x2 = (int) (atrans.getScaleX() * xx1 + atrans.getShearX() * ycoord + atrans.getTranslateX());
        y2 = (int) (atrans.getShearY() * xx1 + atrans.getScaleY() * ycoord + atrans.getTranslateY());
        x3 = (int) (atrans.getScaleX() * bottomLeftX + atrans.getShearX() * bottomLeftY + atrans.getTranslateX());
        y3 = (int) (atrans.getShearY() * bottomLeftX + atrans.getScaleY() * bottomLeftY + atrans.getTranslateY());
        x4 = (int) (atrans.getScaleX() * bottomRightX + atrans.getShearX() * bottomRightY + atrans.getTranslateX());
        y4 = (int) (atrans.getShearY() * bottomRightX + atrans.getScaleY() * bottomRightY + atrans.getTranslateY());


        // Right face, between the front-right corner x4 and the back-right corner x2. Its vertical
        // gradient runs from colour 3i at the base to 3i+1 at the top.
        int[] xpoints = new int[]{x4, x2, x2, x4, x4};
        int ypoints[] = new int[]{y4, y2, y2 - barDepthValue, y4 - barDepthValue, y4};
        faceGradient = new GradientPaint(x4, y4, MainWindow.seriesColors[3 * seriesIndex], x4, y4 - barDepthValue, MainWindow.seriesColors[3 * seriesIndex + 1], false);
        g2d.setPaint(faceGradient);
        g2d.fillPolygon(xpoints, ypoints, xpoints.length);
        g2d.setColor(Color.darkGray);
        g2d.drawPolygon(xpoints, ypoints, xpoints.length);

        // Front face, between x4 and x3, in solid colour 3i+1.
        xpoints = new int[]{x4, x4, x3, x3, x4};
        ypoints = new int[]{y4, y4 - barDepthValue, y3 - barDepthValue, y3, y4};
        g2d.setPaint(MainWindow.seriesColors[3 * seriesIndex + 1]);
        g2d.fillPolygon(xpoints, ypoints, xpoints.length);
        g2d.setColor(Color.darkGray);
        g2d.drawPolygon(xpoints, ypoints, xpoints.length);

        // Top cap is the footprint lifted by the bar height, with a gradient from colour 3i+2 at
        // the back-right to 3i+1 at the front-left.
        xpoints = new int[]{x1, x2, x4, x3, x1};
        ypoints = new int[]{y1 - barDepthValue, y2 - barDepthValue, y4 - barDepthValue, y3 - barDepthValue, y1 - barDepthValue};
        sideGradient = new GradientPaint(x2, y2 - barDepthValue, MainWindow.seriesColors[3 * seriesIndex + 2], x3, y3 - barDepthValue, MainWindow.seriesColors[3 * seriesIndex + 1], false);
        g2d.setPaint(sideGradient);
        g2d.fillPolygon(xpoints, ypoints, xpoints.length);
        g2d.setPaint(Color.darkGray);
        g2d.drawPolygon(xpoints, ypoints, xpoints.length);
    }

    /**
     * Five entries: 0 is the family of all four Font fields, 1 to 3 are drawn captions and 4
     * follows each label. Static initialisation finishes before any instance exists, so the
     * instance field initialisers can read it.
     */
    private static final String[] textTable;

    // Decodes the XOR-obfuscated string table
    static {
        // Runs five stages, -1 and then 0 to 3, each writing its result into the next slot from 0
        // to 4. Case 3 fills slot 4, and the break after the switch ends the loop.
        String[] table = new String[5];
        int slot = 0;
        String encoded = "";
        int stage = -1;

        while (true) {
            int current = stage;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            // Each character is XORed exactly once, with a key picked by pos % 5 from five fixed
            // values. xorNext starts true only for length 1; otherwise the check below sets it
            // before each XOR, and the loop ends when pos reaches length.
            boolean xorNext = length == 1;
            while (true) {
                if (xorNext) {
                    char key;
                    switch (pos % 5) {
                        case 0:
                            key = 89;
                            break;

                        case 1:
                            key = 80;
                            break;

                        case 2:
                            key = 101;
                            break;

                        case 3:
                            key = 113;
                            break;

                        default:
                            key = 119;
                            break;
                    }
                    chars[pos] = (char) (key ^ chars[pos]);
                    pos++;
                    xorNext = false;
                    continue;
                }
                if (length <= pos)
                    break;
                xorNext = true;
            }

            // Interned so that equal strings share one instance.
            String decoded = new String(chars).intern();

            switch (current) {
                default:
                    table[slot] = decoded;
                    slot = 1;
                    encoded = "";
                    stage = 0;
                    continue;

                case 0:
                    table[slot] = decoded;
                    slot = 2;
                    encoded = "";
                    stage = 1;
                    continue;

                case 1:
                    table[slot] = decoded;
                    slot = 3;
                    encoded = "";
                    stage = 2;
                    continue;

                case 2:
                    table[slot] = decoded;
                    slot = 4;
                    encoded = "";
                    stage = 3;
                    continue;

                case 3:
                    table[slot] = decoded;
                    break;
            }
            break;
        }
        textTable = table;
    }
}
