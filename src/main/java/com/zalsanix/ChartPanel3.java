/*
 * Renders a pseudo-3D pie chart into the BufferedImage passed to the constructor. initialize reads
 * the image size, calls drawChart, then builds a vertical legend panel. drawChart reads fields
 * that callers fill in: data with its total, sliceCount, sliceColors, legendLabels and the title
 * texts. It paints the titles, then a top, a dropped side wall and a legend row for each slice.
 * Each wedge starts as a flat Arc2D that is sheared, rotated about its sheared center and moved
 * down by barSpacing, and the same matrices are applied by hand to key points so the vertical
 * edges line up with the shapes.
 */
package com.zalsanix;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public
class ChartPanel3 extends JPanel {
    Border border = new EmptyBorder(1, 1, 1, 1);

	/**
	 * Only stores the target image; reading its size and drawing wait until initialize.
	 */
	public ChartPanel3(BufferedImage img)
	{
		 this.image = img;;
	}

    JPanel legendPanel;
    /**
     * Every wedge is rotated by PI / sliceDivisions radians, so the value 5 gives 36 degrees.
     */
    int sliceDivisions = 5;
    /**
     * Used as a horizontal shear of -shearFactor, so a point moves to x - 0.75 * y while y is
     * unchanged.
     */
    double shearFactor = 0.75;
    /**
     * Depth of the side wall in pixels: the wall is drawn as barSpacing + 1 stacked rim copies,
     * and the lower points are shifted down by this amount.
     */
    int barSpacing = 15;
    /**
     * Number of wedges. The data array needs sliceCount entries, sliceColors is read at indexes 1
     * to sliceCount and legendLabels at 0 to sliceCount - 1. The 15-entry arrays in drawChart
     * allow at most 14 slices.
     */
    int sliceCount = 0;
    int panelWidth = 0;
    int panelHeight = 0;
    Shape legendSwatch;
    int gapLeft = 0;
    int gapTop = 0;
    int gapRight = 0;
    int legendX = 0;
    /**
     * Reset on each drawChart call to panelHeight / rowDivisor, then moved down 15 pixels before
     * each legend row.
     */
    int legendY = 0;
    String[] legendLabels;
    Font font8 = new Font(STRINGS[2], Font.PLAIN, 11);
    Font font10 = new Font(STRINGS[2], Font.BOLD, 12);
    Font font12 = new Font(STRINGS[2], Font.BOLD, 14);
    Font font14 = new Font(STRINGS[2], Font.BOLD, 16);
    Color[] sliceColors;
    BufferedImage image;
    double[] data = {
        0
    };
    double startAngle = 0.0D;
    /**
     * Each value becomes -360 * value / total degrees, so total must equal the sum of the used
     * data values for the wedges to close the full circle.
     */
    double total = 0.0D;
    int columnDivisor = 0;
    /**
     * Together with columnDivisor, sets the left edge of the pie as panelWidth / columnDivisor +
     * panelWidth / columnDivisorWide.
     */
    int columnDivisorWide = 5;
    int rowDivisor = 5;
    String titleText = " ";
    String subtitleText = " ";
    String footerText = " ";
    String[] legendSplit;
	/**
	 * Moves the second part of each legend label right by 5 pixels per unit.
	 */
	int labelOffset = 0;
    Point2D startPoint;
    /**
     * Chooses which message drawChart shows when sliceCount is 0: STRINGS[4] when true,
     * emptyMessage when false.
     */
    boolean showPlaceholder = true;
    String captionText = STRINGS[1];
    String emptyMessage = STRINGS[0];
    private static final String[] STRINGS;

    static {
        // Each entry is rebuilt by XOR-ing every character with a key picked by its position
        // modulo 5, then interned. The fonts and messages above read from STRINGS during instance
        // initialization, after this block has run.
        String[] encoded = { "", "", "", "", "", "" };
        STRINGS = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 116;
                        break;
                    case 1:
                        key = 37;
                        break;
                    case 2:
                        key = 3;
                        break;
                    case 3:
                        key = 36;
                        break;
                    default:
                        key = 28;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            STRINGS[index] = new String(chars).intern();
        }
    }

	/**
	 * Initialise
	 */
    public void initialize() {
		image.createGraphics();
		// drawChart divides these sizes, so they must be set before it is called.
		panelWidth = image.getWidth();
		panelHeight = image.getHeight();

		drawChart();

		legendPanel = new JPanel();
		// Axis 1 is BoxLayout.Y_AXIS, so legend rows stack vertically.
		legendPanel.setLayout(new BoxLayout(legendPanel, 1));
		legendPanel.add(new LegendRow(this));
    }


	/**
	* Draws the titles, the sheared and rotated 3D pie and its legend into the image.
	*/
    public void drawChart() {
		// Default pale fill. It fills the unused topColors slots and is the wall paint until the
		// first real slice assigns its own color.
		Color color = new Color(255, 255, 170);

		// Left x of the pie's bounding box. For example, with width 400, columnDivisor 4 and
		// columnDivisorWide 5 it is 100 + 80 = 180.
		int boundingWidth = panelWidth / columnDivisor + panelWidth / columnDivisorWide;
		int boundingHeight = panelHeight / 6;
		// The diameter is a quarter of the width, so a width of 400 gives a 100-pixel circle with
		// radius 50.
		int diameterX = panelWidth / 4;
		int diameterY = diameterX;

		legendX = 25;
		legendY = panelHeight / rowDivisor;

		Graphics2D g2 = image.createGraphics();
		g2.setColor(Color.white);
		// Clears the whole image, so every call redraws from scratch.
		g2.fillRect(0, 0, image.getWidth(), image.getHeight());

		Arc2D.Double topArc = new Arc2D.Double(boundingWidth, boundingHeight, diameterX, diameterY, 0.0D, 360D, Arc2D.OPEN);
		new Arc2D.Double(boundingWidth, boundingHeight, diameterX, diameterY, 0.0D, 360D, Arc2D.OPEN);
		// Holds each slice's final rotated top and its color for the repaint passes at the end;
		// slot 0 is never painted.
		Shape[] shapes = {
			topArc, topArc, topArc, topArc, topArc, topArc, topArc, topArc, topArc, topArc,
			topArc, topArc, topArc, topArc, topArc
		};
		Color[] topColors = {
			color, color, color, color, color, color, color, color, color, color, 
			color, color, color, color, color
		};
		Arc2D.Double sliceArc = topArc;
		Shape topShape = topArc;
		Arc2D.Double edgeArc = topArc;
		Shape edgeShape = topArc;
		Shape rotatedEdge = topArc;
		g2.setPaint(Color.LIGHT_GRAY);
		AffineTransform affinetransform = new AffineTransform();
		// An identity transform, so baseShape is the flat, unsheared circle that later decides
		// which vertical edges are drawn.
		Shape rotatedBase = affinetransform.createTransformedShape(topArc);
		Shape baseShape = rotatedBase;
		double angle = 0.0D;
		startAngle = 0.0D;
		double centerX = boundingWidth + diameterX / 2;
		double centerY = boundingHeight + diameterX / 2;
		double radius = diameterX / 2;
		double prevX = 0.0D;
		double prevY = 0.0D;
		double lineStartX = 0.0D;
		double lineStartY = 0.0D;
		double lineEndX = 0.0D;
		double lineEndY = 0.0D;
		int startX = 0;
		int startY = 0;
		int shearedStartX = 0;
		int shearedStartY = 0;
		int edgeTopX = 0;
		int edgeTopY = 0;
		int edgeBottomX = 0;
		int edgeBottomY = 0;
		boolean hasFirstSlice = false;
		boolean drawSideLine = true;

		String viewText;
		viewText = titleText.trim();
		// The title, subtitle and caption are drawn only when the trimmed title is not blank.
		if(viewText.length() > 0)
		{
			g2.setColor(Color.GRAY);
			g2.setFont(font12);
			g2.drawString(titleText, 12, 20);
			g2.setFont(font10);
			g2.drawString(subtitleText, 110, 20);
			g2.setFont(font8);
			g2.drawString(captionText, 275, 20);
		}
		viewText = footerText.trim();
		if(viewText.length() > 0)
		{
			g2.setColor(Color.DARK_GRAY);
			g2.setFont(font8);
			g2.drawString(footerText, 12, 20);
			g2.setColor(Color.GRAY);
		}
		// With no slices, only the message is drawn. The main loop still runs once for slice 0 but
		// only computes points.
		if(sliceCount == 0)
		{
			if(showPlaceholder)
			{
				g2.setColor(Color.LIGHT_GRAY);
				g2.setFont(font14);
				g2.drawString(STRINGS[4], panelWidth / 2 - 50, panelHeight / 2 - 10);
			} else
			{
				g2.setColor(new Color(0, 180, 0));
				g2.setFont(font14);
				g2.drawString(emptyMessage, panelWidth / 2 - 50, panelHeight / 2 - 10);
			}
		}
		// Sets every used slot to the flat circle before the main loop replaces slots 1 onward.
		for(int slice = 0; slice < sliceCount + 1; slice++)
			shapes[slice] = topArc;

		// Slice 0 only records the point at angle 0. Each later slice i draws the wedge for data[i
		// - 1], from the previous outer point to the current one. With data {1, 3} and total 4,
		// slice 1 spans 0 to -90 degrees and slice 2 spans -90 to -360 degrees.
		for(int slice = 0; slice < sliceCount + 1; slice++)
		{
			// the inner radius is zero, so the inner edge point is the center
			double innerX = centerX + (radius - radius) * Math.cos(Math.toRadians(angle));
			double innerY = centerY + (radius - radius) * Math.sin(Math.toRadians(angle));
			double outerX = centerX + radius * Math.cos(Math.toRadians(angle));
			double outerY = centerY + radius * Math.sin(Math.toRadians(angle));
			// The last pass keeps the final angle, so data is read only at indexes 0 to sliceCount
			// - 1.
			if(slice != sliceCount)
			{
				startAngle = -360D * (data[slice] / total) + startAngle;
				angle = startAngle;
			}
			if(slice == 0)
			{
				prevX = outerX;
				prevY = outerY;
			} else
			{
				Arc2D.Double arc;
				// A single slice uses an open arc and turns off the closing side edge drawn at the
				// end.
				if(sliceCount == 1)
				{
					arc = new Arc2D.Double(boundingWidth, boundingHeight, diameterX, diameterY, 0.0D, 360D, Arc2D.OPEN);
					drawSideLine = false;
				} else
				{
					arc = new Arc2D.Double(boundingWidth, boundingHeight, diameterX, diameterY, 0.0D, 360D, Arc2D.PIE);
				}
				Arc2D.Double outline = new Arc2D.Double(boundingWidth, boundingHeight, diameterX, diameterY, 0.0D, 360D, Arc2D.OPEN);
				// Start and extent come from the two rim points, measured around the arc's center.
				arc.setAngles(prevX, prevY, outerX, outerY);
				outline.setAngles(prevX, prevY, outerX, outerY);
				// The first wedge's start point is kept so the edge there can be traced through
				// shear, rotation and drop for the final closing line.
				if(slice == 1)
				{
					startPoint = arc.getStartPoint();
					startX = (int) startPoint.getX();
					startY = (int) startPoint.getY();
					hasFirstSlice = true;
				}
				sliceArc = arc;
				edgeArc = outline;
				color = sliceColors[slice];
				g2.setPaint(color);
				g2.setPaint(Color.black);
				prevX = outerX;
				prevY = outerY;
			}

			// shear the flat pie
			affinetransform.setToShear(-shearFactor, 0.0D);
			// The full circle is sheared on every pass. A slice's top and rim are sheared only for
			// real slices, since slice 0 has no arc of its own.
			Shape shearedBase = affinetransform.createTransformedShape(topArc);
			if(slice != 0)
			{
				topShape = affinetransform.createTransformedShape(sliceArc);
				edgeShape = affinetransform.createTransformedShape(edgeArc);
			}
			// Applies the shear matrix to the center and the outer point by hand. For example, a
			// center at (230, 120) moves to x = 230 - 0.75 * 120 = 140.
			int shearedCenterX = (int)(affinetransform.getScaleX() * innerX + affinetransform.getShearX() * innerY + affinetransform.getTranslateX());
			int shearedCenterY = (int)(affinetransform.getShearY() * innerX + affinetransform.getScaleY() * innerY + affinetransform.getTranslateY());
			int shearedOuterX = (int)(affinetransform.getScaleX() * outerX + affinetransform.getShearX() * outerY + affinetransform.getTranslateX());
			int shearedOuterY = (int)(affinetransform.getShearY() * outerX + affinetransform.getScaleY() * outerY + affinetransform.getTranslateY());
			if(slice == 1)
			{
				shearedStartX = (int)(affinetransform.getScaleX() * startX + affinetransform.getShearX() * startY + affinetransform.getTranslateX());
				shearedStartY = (int)(affinetransform.getShearY() * startX + affinetransform.getScaleY() * startY + affinetransform.getTranslateY());
			}

			// rotate around the sheared center and fill the top of the slice
			affinetransform.setToRotation(Math.PI / sliceDivisions, shearedCenterX, shearedCenterY);
			// The rotation pivots on the sheared center, so the tilted pie turns in place instead
			// of drifting.
			rotatedBase = affinetransform.createTransformedShape(shearedBase);
			if(slice != 0)
			{
				Shape rotatedTop = affinetransform.createTransformedShape(topShape);
				rotatedEdge = affinetransform.createTransformedShape(edgeShape);
				// The rotated top and its color are stored so the later passes can repaint it over
				// the side walls.
				topColors[slice] = color;
				g2.setPaint(color);
				g2.fill(rotatedTop);
				shapes[slice] = rotatedTop;
				g2.setPaint(Color.black);
			}
			// The same rotation is applied by hand to the sheared points, keeping them on the
			// rotated shapes.
			int rotatedCenterX = (int)(affinetransform.getScaleX() * shearedCenterX + affinetransform.getShearX() * shearedCenterY + affinetransform.getTranslateX());
			int rotatedCenterY = (int)(affinetransform.getShearY() * shearedCenterX + affinetransform.getScaleY() * shearedCenterY + affinetransform.getTranslateY());
			int rotatedOuterX = (int)(affinetransform.getScaleX() * shearedOuterX + affinetransform.getShearX() * shearedOuterY + affinetransform.getTranslateX());
			int rotatedOuterY = (int)(affinetransform.getShearY() * shearedOuterX + affinetransform.getScaleY() * shearedOuterY + affinetransform.getTranslateY());
			if(slice == 1)
			{
				edgeTopX = (int)(affinetransform.getScaleX() * shearedStartX + affinetransform.getShearX() * shearedStartY + affinetransform.getTranslateX());
				edgeTopY = (int)(affinetransform.getShearY() * shearedStartX + affinetransform.getScaleY() * shearedStartY + affinetransform.getTranslateY());
			}
			affinetransform.setToTranslation(0.0D, barSpacing);
			affinetransform.createTransformedShape(rotatedBase);
			g2.setPaint(color);
			if(slice != 0)
			{
				affinetransform.createTransformedShape(rotatedEdge);
				// side wall: stacked copies of the rim, outlined at top and bottom
				for(int step = 0; step <= barSpacing; step++)
				{
					if(step == 0 || step == barSpacing)
						g2.setPaint(Color.black);
					else
						g2.setPaint(color);
					affinetransform.setToTranslation(0.0D, barSpacing - step);
					g2.draw(affinetransform.createTransformedShape(rotatedEdge));
				}
				g2.setPaint(Color.black);
			}
			affinetransform.setToTranslation(0.0D, barSpacing);
			g2.setPaint(Color.black);
			// The dropped points mark where the wall's vertical edges end.
			int droppedCenterX = (int)(affinetransform.getScaleX() * rotatedCenterX + affinetransform.getShearX() * rotatedCenterY + affinetransform.getTranslateX());
			int droppedCenterY = (int)(affinetransform.getShearY() * rotatedCenterX + affinetransform.getScaleY() * rotatedCenterY + affinetransform.getTranslateY());
			int droppedOuterX = (int)(affinetransform.getScaleX() * rotatedOuterX + affinetransform.getShearX() * rotatedOuterY + affinetransform.getTranslateX());
			int droppedOuterY = (int)(affinetransform.getShearY() * rotatedOuterX + affinetransform.getScaleY() * rotatedOuterY + affinetransform.getTranslateY());
			if(slice == 1)
			{
				edgeBottomX = (int)(affinetransform.getScaleX() * edgeTopX + affinetransform.getShearX() * edgeTopY + affinetransform.getTranslateX());
				edgeBottomY = (int)(affinetransform.getShearY() * edgeTopX + affinetransform.getScaleY() * edgeTopY + affinetransform.getTranslateY());
			}

			// vertical edges of the side wall outside the flat pie
			if(slice == 0)
			{
				lineStartX = rotatedOuterX;
				lineStartY = rotatedOuterY;
				lineEndX = droppedOuterX;
				lineEndY = droppedOuterY;
			} else
			if(!baseShape.contains(lineEndX, lineEndY))
			{
				g2.drawLine((int) lineStartX, (int) lineStartY, (int) lineEndX, (int) lineEndY);
			}
			// When the current lower end is outside, that edge is drawn and remembered for the
			// next pass.
			if(!baseShape.contains(droppedOuterX, droppedOuterY))
			{
				g2.drawLine(rotatedOuterX, rotatedOuterY, droppedOuterX, droppedOuterY);
				g2.setPaint(Color.GRAY);
				lineStartX = rotatedOuterX;
				lineStartY = rotatedOuterY;
				lineEndX = droppedOuterX;
				lineEndY = droppedOuterY;
			}
			// One legend row per slice, 15 pixels apart: a 10x7 swatch, then the label split into
			// two parts. Each label must split into at least two parts.
			if(slice != 0)
			{
				legendY += 15;
				legendSwatch = new Rectangle(legendX - 3, legendY, 10, 7);
				g2.setPaint(sliceColors[slice]);
				g2.fill(legendSwatch);
				g2.draw(legendSwatch);
				g2.setColor(Color.BLACK);
				g2.setFont(font8);
				legendSplit = legendLabels[slice - 1].split(STRINGS[3]);
				g2.drawString(legendSplit[0] + STRINGS[5], legendX + 12, legendY + 7);
				g2.drawString(legendSplit[1], legendX + 16 + labelOffset * 5, legendY + 7);
			}
		}

		// Refills every top after all walls are drawn, so a wall from a later slice cannot cover
		// an earlier top.
		for(int slice = 0; slice < sliceCount + 1; slice++)
			if(slice != 0)
			{
				g2.setPaint(topColors[slice]);
				g2.fill(shapes[slice]);
			}

		// Outlines each top with a 0.4-pixel stroke on top of the refill.
		for(int slice = 0; slice < sliceCount + 1; slice++)
			if(slice != 0)
			{
				g2.setStroke(new BasicStroke(0.4F));
				g2.setPaint(Color.black);
				g2.draw(shapes[slice]);
			}

		// Without a first slice there is no start edge. Otherwise the vertical edge at the first
		// wedge's start closes the wall, unless there is only one slice.
		if(!hasFirstSlice)
			return;
		if(drawSideLine)
			g2.drawLine(edgeTopX, edgeTopY, edgeBottomX, edgeBottomY);
	}

}
