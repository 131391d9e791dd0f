/*
 * Routes mouse clicks and moves over a panel of six chart areas to per-area handlers. Both
 * handlers find the child component under the pointer and match its name against a static string
 * table to pick an area, then shift the point into the coordinates that area expects. A click
 * toggles the area when one of its two buttons holds the point. A move runs a check method that
 * tests legend shapes, then label regions; a polygon hit intersects a drag line with a vertical
 * guide line through ChartData and stores a marker and selected row on the matching chart. The
 * fields finished, changed and hit carry results from updateState back to the check method within
 * one move event, so mouseMoved resets them before each dispatch.
 */
package com.zalsanix;

import java.awt.Component;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.event.MouseInputAdapter;

class ImageMapMouseListener extends MouseInputAdapter {

	/**
	 * Container whose children are hit-tested; it is repainted and revalidated after every visible
	 * change.
	 */
	JPanel panel;

	GraphPanel2 leftArea;
	GraphPanel2 topArea;
	GraphPanel2 bottomArea;
	GraphPanel2 rightArea;
	GraphPanel2 upArea;
	GraphPanel2 downArea;
	/**
	 * Last polygon matched by a check method; only its first two vertices are read, in
	 * adjustGuideLine.
	 */
	Polygon hitPolygon = new Polygon();
	/**
	 * Segment through the hit polygon's first two vertices, intersected with guideLine in
	 * updateState.
	 */
	Line2D.Double dragLine = new Line2D.Double();
	Line2D.Double guideLine = new Line2D.Double();
	/**
	 * Set by updateState once an intersection succeeds; while true, the check methods keep the
	 * chart's selection instead of clearing it.
	 */
	boolean finished = false;
	Point mousePoint = new Point(0, 0);
	Point lastPoint = new Point(0, 0);
	/**
	 * Set together with finished; once true, each remaining loop pass in a check method repaints
	 * the chart.
	 */
	boolean changed = false;
	/**
	 * True when the pointer lies on a legend shape, which skips the label-region scan.
	 */
	boolean hit = false;
	Component component;
	String componentName = " ";

	/**
	 * Supplies the six charts, the row count defaultIndex, the intersect routine and the scratch
	 * fields that updateLabels writes.
	 */
	final ChartData data;

	public ImageMapMouseListener(ChartData data, GraphPanel2 leftArea,
			GraphPanel2 topArea, GraphPanel2 bottomArea,
			GraphPanel2 rightArea, GraphPanel2 upArea, GraphPanel2 downArea,
			JPanel panel) {

		this.data = data;

		this.leftArea = leftArea;
		this.topArea = topArea;
		this.bottomArea = bottomArea;
		this.rightArea = rightArea;
		this.upArea = upArea;
		this.downArea = downArea;
		this.panel = panel;
	}

	/**
	 * Presses, releases and drags are ignored; only clicks and moves are handled.
	 */
	public void mousePressed(MouseEvent evt) {
	}

	public void mouseClicked(MouseEvent evt) {

		mousePoint = evt.getPoint();
		// getComponentAt takes panel coordinates and returns null for points outside the panel,
		// which ends the event here.
		component = panel.getComponentAt(evt.getPoint());
		if (component == null) {
			return;
		}
		componentName = component.getName();
		// Unnamed components cannot be matched against the table, so the event is dropped.
		if (componentName == null) {
			return;
		}

		if (componentName.equals(strings[0])) {
			// Translates into component-local coordinates: a click at (310, 220) on a component
			// whose bounds start at (300, 200) gives (10, 20).
			Point p = new Point(mousePoint.x
					- component.getBounds().x, mousePoint.y
					- component.getBounds().y);
			// The non-short-circuit | evaluates both contains calls; the result is the same as
			// with ||.
			if (this.downArea.leftButton.contains(p)
					| this.downArea.rightButton.contains(p)) {
				this.downArea.toggleAll();
				panel.repaint();
				panel.validate();

			}

		} else if (componentName.equals(strings[1])) {
			// Only x is translated for this area; y stays in panel coordinates.
			Point p = new Point(mousePoint.x
					- component.getBounds().x, mousePoint.y);
			if (this.upArea.leftButton.contains(p)
					| this.upArea.rightButton.contains(p)) {
				this.upArea.toggleAll();
				panel.repaint();
				panel.validate();
			}
		} else if (componentName.equals(strings[3])) {
			Point p = new Point(mousePoint.x
					- component.getBounds().x, mousePoint.y
					- component.getBounds().y);
			if (this.rightArea.leftButton.contains(p)
					| this.rightArea.rightButton.contains(p)) {
				this.rightArea.toggleAll();
				panel.repaint();
				panel.validate();

			}
		} else if (componentName.equals(strings[5])) {
			// Only y is translated for this area; x stays in panel coordinates.
			Point p = new Point(mousePoint.x, mousePoint.y
					- component.getBounds().y);
			if (this.topArea.leftButton.contains(p)
					| this.topArea.rightButton.contains(p)) {
				this.topArea.toggleAll();
				panel.repaint();
				panel.validate();

			}
		} else if (componentName.equals(strings[4])) {
			Point p = new Point(mousePoint.x, mousePoint.y
					- component.getBounds().y);
			if (this.bottomArea.leftButton.contains(p)
					| this.bottomArea.rightButton.contains(p)) {
				this.bottomArea.toggleAll();
				panel.repaint();
				panel.validate();

			}
		} else if (componentName.equals(strings[2])) {
			Point p = new Point(mousePoint.x, mousePoint.y);
			// The left area is tested with the untranslated panel point.
			if (this.leftArea.leftButton.contains(mousePoint)
					| this.leftArea.rightButton.contains(mousePoint)) {
				this.leftArea.toggleAll();
				panel.repaint();
				panel.validate();
			}
		}

	}

	public void mouseReleased(MouseEvent evt) {
	}

	public void mouseMoved(MouseEvent evt) {

		// Clears the previous event's flags so a stale hit or finished value cannot suppress this
		// event's repaint or selection clearing.
		finished = false;
		lastPoint = new Point(0, 0);
		changed = false;
		hit = false;

		mousePoint = evt.getPoint();
		component = panel.getComponentAt(evt.getPoint());
		if (component == null) {
			return;
		}
		componentName = component.getName();
		if (componentName == null) {
			return;
		}

		// Uses the same name-to-area mapping and coordinate shifts as mouseClicked, so the buttons
		// and the hover regions share one coordinate frame per area.
		if (componentName.equals(strings[0])) {
			Point p = new Point(mousePoint.x
					- component.getBounds().x, mousePoint.y
					- component.getBounds().y);
			checkDownArea(p);

		} else if (componentName.equals(strings[4])) {
			Point p = new Point(mousePoint.x, mousePoint.y
					- component.getBounds().y);
			checkBottomArea(p);
		} else if (componentName.equals(strings[3])) {
			Point p = new Point(mousePoint.x
					- component.getBounds().x, mousePoint.y
					- component.getBounds().y);
			checkRightArea(p);
		} else if (componentName.equals(strings[5])) {
			Point p = new Point(mousePoint.x, mousePoint.y
					- component.getBounds().y);
			checkTopArea(p);
		} else if (componentName.equals(strings[1])) {
			Point p = new Point(mousePoint.x
					- component.getBounds().x, mousePoint.y);
			checkUpArea(p);
		} else if (componentName.equals(strings[2])) {
			Point p = new Point(mousePoint.x, mousePoint.y);
			// As in mouseClicked, the left area receives the raw panel point.
			checkLeftArea(mousePoint);
		}

	}

	public void mouseDragged(MouseEvent evt) {
	}

	/**
	 * Tests the left area's three legend shapes first; a hit repaints chartOne and skips the scan.
	 * Otherwise each row i below defaultIndex is checked through three label regions, each tested
	 * only while activeLabel equals "", and a region whose hit area is a Polygon updates chartOne
	 * with the one-based row i + 1. Example: the pointer inside labelArea2[3] passes row 4 to
	 * updateState.
	 */
	public void checkLeftArea(Point p) {

		if (leftArea.legendShapes[0].contains(p)) {
			leftArea.activeLabel = "";
			hit = true;
		} else if (leftArea.legendShapes[1].contains(p)) {
			leftArea.activeLabel = "";
			hit = true;
		} else if (leftArea.legendShapes[2].contains(p)) {
			leftArea.activeLabel = "";
			hit = true;
		}

		if (hit) {
			data.chartOne.paintChart();
			panel.repaint();
			panel.validate();
		} else {

			for (int i = 0; i < data.defaultIndex; i++) {

				if (leftArea.activeLabel.equals("")) {
					if (leftArea.labelArea1[i].contains(p)) {
						if (leftArea.hitArea1[i] instanceof Polygon) {
							hitPolygon = (Polygon) leftArea.hitArea1[i];
							this.adjustGuideLine(hitPolygon, p);
							this.updateState(data.chartOne, i + 1,
									leftArea.activeLabel);

						}
					}

				}

				if (leftArea.activeLabel.equals("")) {

					if (leftArea.labelArea2[i].contains(p)) {
						if (leftArea.hitArea2[i] instanceof Polygon) {
							hitPolygon = (Polygon) leftArea.hitArea2[i];
							this.adjustGuideLine(hitPolygon, p);
							this.updateState(data.chartOne, i + 1,
									leftArea.activeLabel);

						}
					}

				}

				if (leftArea.activeLabel.equals("")) {

					if (leftArea.labelArea3[i].contains(p)) {
						if (leftArea.hitArea3[i] instanceof Polygon) {

							hitPolygon = (Polygon) leftArea.hitArea3[i];
							this.adjustGuideLine(hitPolygon, p);

							this.updateState(data.chartOne, i + 1,
									leftArea.activeLabel);

						}
					}

				}

				// changed is not reset inside the loop, so after the first successful update every
				// later iteration repaints again.
				if (changed) {

					data.chartOne.paintChart();
					panel.repaint();

					panel.validate();
				}

			}
		}

		// When no intersection completed during this event but a selection is still shown, the
		// selection is hidden and chartOne is repainted, so moving off the regions removes the
		// marker.
		if (finished) {
			return;
		} else if (!data.chartOne.showSelection) {
			return;
		}

		data.chartOne.showSelection = false;

		data.chartOne.paintChart();
		panel.repaint();
		panel.validate();
	}

	/**
	 * Same flow as checkLeftArea, applied to the top area and chartTwo.
	 */
	public void checkTopArea(Point p) {

		if (topArea.legendShapes[0].contains(p)) {
			topArea.activeLabel = "";
			hit = true;
		} else if (topArea.legendShapes[1].contains(p)) {
			topArea.activeLabel = "";
			hit = true;
		} else if (topArea.legendShapes[2].contains(p)) {
			topArea.activeLabel = "";
			hit = true;
		}

		if (hit) {
			data.chartTwo.paintChart();
			panel.repaint();
			panel.validate();
		} else {

			for (int i = 0; i < data.defaultIndex; i++) {

				if (topArea.activeLabel.equals("")) {
					if (topArea.labelArea1[i].contains(p)) {
						if (topArea.hitArea1[i] instanceof Polygon) {
							hitPolygon = (Polygon) topArea.hitArea1[i];
							this.adjustGuideLine(hitPolygon, p);
							this.updateState(data.chartTwo, i + 1,
									topArea.activeLabel);

						}
					}

				}

				if (topArea.activeLabel.equals("")) {

					if (topArea.labelArea2[i].contains(p)) {
						if (topArea.hitArea2[i] instanceof Polygon) {
							hitPolygon = (Polygon) topArea.hitArea2[i];
							this.adjustGuideLine(hitPolygon, p);
							this.updateState(data.chartTwo, i + 1,
									topArea.activeLabel);

						}
					}

				}

				if (topArea.activeLabel.equals("")) {

					if (topArea.labelArea3[i].contains(p)) {
						if (topArea.hitArea3[i] instanceof Polygon) {

							hitPolygon = (Polygon) topArea.hitArea3[i];
							this.adjustGuideLine(hitPolygon, p);

							this.updateState(data.chartTwo, i + 1,
									topArea.activeLabel);

						}
					}

				}

				if (changed) {

					data.chartTwo.paintChart();
					panel.repaint();

					panel.validate();
				}

			}
		}

		if (finished) {
			return;
		} else if (!data.chartTwo.showSelection) {
			return;
		}

		data.chartTwo.showSelection = false;

		data.chartTwo.paintChart();
		panel.repaint();
		panel.validate();

	}

	/**
	 * Same flow as checkLeftArea, applied to the bottom area and chartThree.
	 */
	public void checkBottomArea(Point p) {

		if (bottomArea.legendShapes[0].contains(p)) {
			bottomArea.activeLabel = "";
			hit = true;
		} else if (bottomArea.legendShapes[1].contains(p)) {
			bottomArea.activeLabel = "";
			hit = true;
		} else if (bottomArea.legendShapes[2].contains(p)) {
			bottomArea.activeLabel = "";
			hit = true;
		}

		if (hit) {
			data.chartThree.paintChart();
			panel.repaint();
			panel.validate();
		} else {

			for (int i = 0; i < data.defaultIndex; i++) {

				if (bottomArea.activeLabel.equals("")) {
					if (bottomArea.labelArea1[i].contains(p)) {
						if (bottomArea.hitArea1[i] instanceof Polygon) {
							hitPolygon = (Polygon) bottomArea.hitArea1[i];
							this.adjustGuideLine(hitPolygon, p);
							this.updateState(data.chartThree, i + 1,
									bottomArea.activeLabel);

						}
					}

				}

				if (bottomArea.activeLabel.equals("")) {

					if (bottomArea.labelArea2[i].contains(p)) {
						if (bottomArea.hitArea2[i] instanceof Polygon) {
							hitPolygon = (Polygon) bottomArea.hitArea2[i];
							this.adjustGuideLine(hitPolygon, p);
							this.updateState(data.chartThree, i + 1,
									bottomArea.activeLabel);

						}
					}

				}

				if (bottomArea.activeLabel.equals("")) {

					if (bottomArea.labelArea3[i].contains(p)) {
						if (bottomArea.hitArea3[i] instanceof Polygon) {

							hitPolygon = (Polygon) bottomArea.hitArea3[i];
							this.adjustGuideLine(hitPolygon, p);

							this.updateState(data.chartThree, i + 1,
									bottomArea.activeLabel);

						}
					}

				}

				if (changed) {

					data.chartThree.paintChart();
					panel.repaint();

					panel.validate();
				}

			}
		}

		if (finished) {
			return;
		} else if (!data.chartThree.showSelection) {
			return;
		}

		data.chartThree.showSelection = false;

		data.chartThree.paintChart();
		panel.repaint();
		panel.validate();

	}

	/**
	 * Same flow as checkLeftArea for chartFour, but with five legend shapes and five label regions
	 * per row.
	 */
	public void checkRightArea(Point p) {

		if (rightArea.legendShapes[0].contains(p)) {
			rightArea.activeLabel = "";
			hit = true;
		} else if (rightArea.legendShapes[1].contains(p)) {
			rightArea.activeLabel = "";
			hit = true;
		} else if (rightArea.legendShapes[2].contains(p)) {
			rightArea.activeLabel = "";
			hit = true;
		} else if (rightArea.legendShapes[3].contains(p)) {
			rightArea.activeLabel = "";
			hit = true;
		} else if (rightArea.legendShapes[4].contains(p)) {
			rightArea.activeLabel = "";
			hit = true;
		}

		if (hit) {
			data.chartFour.paintChart();
			panel.repaint();
			panel.validate();
		} else {

			for (int i = 0; i < data.defaultIndex; i++) {

				if (rightArea.activeLabel.equals("")) {
					if (rightArea.labelArea1[i].contains(p)) {
						if (rightArea.hitArea1[i] instanceof Polygon) {
							hitPolygon = (Polygon) rightArea.hitArea1[i];
							this.adjustGuideLine(hitPolygon, p);
							this.updateState(data.chartFour, i + 1,
									rightArea.activeLabel);

						}
					}

				}

				if (rightArea.activeLabel.equals("")) {

					if (rightArea.labelArea2[i].contains(p)) {
						if (rightArea.hitArea2[i] instanceof Polygon) {
							hitPolygon = (Polygon) rightArea.hitArea2[i];
							this.adjustGuideLine(hitPolygon, p);
							this.updateState(data.chartFour, i + 1,
									rightArea.activeLabel);

						}
					}

				}

				if (rightArea.activeLabel.equals("")) {

					if (rightArea.labelArea3[i].contains(p)) {
						if (rightArea.hitArea3[i] instanceof Polygon) {

							hitPolygon = (Polygon) rightArea.hitArea3[i];
							this.adjustGuideLine(hitPolygon, p);

							this.updateState(data.chartFour, i + 1,
									rightArea.activeLabel);

						}
					}

				}

				if (rightArea.activeLabel.equals("")) {
					if (rightArea.labelArea4[i].contains(p)) {
						if (rightArea.hitArea4[i] instanceof Polygon) {
							hitPolygon = (Polygon) rightArea.hitArea4[i];
							this.adjustGuideLine(hitPolygon, p);
							this.updateState(data.chartFour, i + 1,
									rightArea.activeLabel);

						}
					}

				}

				if (rightArea.activeLabel.equals("")) {
					if (rightArea.labelArea5[i].contains(p)) {
						if (rightArea.hitArea5[i] instanceof Polygon) {

							hitPolygon = (Polygon) rightArea.hitArea5[i];
							this.adjustGuideLine(hitPolygon, p);
							this.updateState(data.chartFour, i + 1,
									rightArea.activeLabel);

						}
					}

				}

				if (changed) {

					data.chartFour.paintChart();
					panel.repaint();
					panel.validate();

				}

			}
		}

		if (finished) {
			return;
		} else if (!data.chartFour.showSelection) {
			return;
		}

		data.chartFour.showSelection = false;

		data.chartFour.paintChart();
		panel.repaint();
		panel.validate();

	}

	/**
	 * Single-legend, single-region version of the flow for chartFive; after updateState it also
	 * rebuilds the info lines from chartFiveTable and keyMap.
	 */
	public void checkUpArea(Point p) {

		if (upArea.legendShapes[0].contains(p)) {
			upArea.activeLabel = "";
			hit = true;
		}

		if (hit) {
			data.chartFive.paintChart();
			panel.repaint();
			panel.validate();
		} else {

			for (int i = 0; i < data.defaultIndex; i++) {

				if (upArea.activeLabel.equals("")) {
					if (upArea.labelArea1[i].contains(p)) {
						if (upArea.hitArea1[i] instanceof Polygon) {
							hitPolygon = (Polygon) upArea.hitArea1[i];
							this.adjustGuideLine(hitPolygon, p);
							this.updateState(data.chartFive, i + 1,
									upArea.activeLabel);
							// Runs after updateState because updateLabels reads the markerX it
							// just stored.
							this.updateLabels(data.chartFive, i + 1,
									data.chartFiveTable, data.keyMap, upArea.activeLabel);

						}
					}

				}

				if (changed) {

					data.chartFive.paintChart();
					panel.repaint();

					panel.validate();

				}

			}
		}

		if (finished) {
			return;
		} else if (!data.chartFive.showSelection) {
			return;
		}

		data.chartFive.showSelection = false;

		data.chartFive.paintChart();
		panel.repaint();
		panel.validate();

	}

	/**
	 * Single-legend, single-region version of the flow for chartSix, rebuilding info lines from
	 * chartSixTable and valueMap.
	 */
	public void checkDownArea(Point p) {

		if (downArea.legendShapes[0].contains(p)) {
			downArea.activeLabel = "";
			hit = true;
		}

		if (hit) {
			data.chartSix.paintChart();
			panel.repaint();
			panel.validate();
		} else {

			for (int i = 0; i < data.defaultIndex; i++) {

				if (downArea.activeLabel.equals("")) {
					if (downArea.labelArea1[i].contains(p)) {
						if (downArea.hitArea1[i] instanceof Polygon) {
							hitPolygon = (Polygon) downArea.hitArea1[i];
							this.adjustGuideLine(hitPolygon, p);
							this.updateState(data.chartSix, i + 1,
									downArea.activeLabel);
							this.updateLabels(data.chartSix, i + 1,
									data.chartSixTable, data.valueMap, downArea.activeLabel);

						}
					}

				}

				if (changed) {

					data.chartSix.paintChart();
					panel.repaint();

					panel.validate();

				}

			}
		}

		if (finished) {
			return;
		} else if (!data.chartSix.showSelection) {
			return;
		}

		data.chartSix.showSelection = false;

		data.chartSix.paintChart();
		panel.repaint();
		panel.validate();

	}

	/**
	 * Reads xpoints and ypoints at indices 0 and 1, so the polygon must hold at least two
	 * vertices. The guide line is vertical at the pointer's x, between the fixed y values 144 and
	 * 35.
	 */
	public void adjustGuideLine(Polygon poly, Point p) {

		dragLine.setLine(poly.xpoints[0], poly.ypoints[0], poly.xpoints[1],
				poly.ypoints[1]);
		guideLine.setLine(p.x, 144D, p.x, 35D);

	}

	/**
	 * Intersects dragLine with guideLine. A null point returns early, leaving finished and changed
	 * false, so the caller may clear the selection. Otherwise the point becomes the chart's marker
	 * and the row is stored as selectedIndex, one lower when the marker sits on the boundary.
	 */
	public void updateState(GraphPanel2 currentPanel, int row,
			String activeLabel) {
		Point dragPoint = new Point(0, 0);
		int minX = 0;
		try {
			dragPoint = data.intersect(dragLine, guideLine);
			if (dragPoint == null) {
				return;
			} else {
				currentPanel.markerX = dragPoint.x;
				currentPanel.markerY = dragPoint.y;
				currentPanel.showSelection = true;
			}

			// minX is 240 when activeLabel equals "", otherwise it stays 0.
			if (activeLabel.equals("")) {
				minX = 240;
			} else if (activeLabel.equals("")) {
				minX = 244;
			} else if (activeLabel.equals("")) {
				minX = 246;
			} else if (activeLabel.equals("")) {
				minX = 248;
			} else if (activeLabel.equals("")) {
				minX = 250;
			}

			// a marker exactly on the boundary belongs to the previous row
			boolean check1 = (currentPanel.markerX == minX);
			// Boundary test: with minX 240, row 4 and markerX 241 give selectedIndex 3; markerX
			// 250 gives 4.
			check1 = check1
					| (currentPanel.markerX == minX + 1);

			if (check1) {
				currentPanel.selectedIndex = row - 1;
			} else {
				currentPanel.selectedIndex = row;
			}

			// These flags are set last, so a LoadException ends the method without setting
			// finished or changed.
			finished = true;
			changed = true;

		} catch (LoadException e) {

		}

	}

	/**
	 * Rebuilds currentPanel.infoLines for the given one-based row, which is used directly as the
	 * first index into gridInfo. Slots whose key is not found in labels stay null.
	 * data.selectedIndex must not exceed maxSeries, or the column write goes out of bounds.
	 */
	public void updateLabels(GraphPanel2 currentPanel, int row,
			String gridInfo[][], Hashtable labels, String activeLabel) {

		// A fresh array each call, so lines from a previously hovered row never survive.
		currentPanel.infoLines = new String[currentPanel.maxSeries];
		int minX = 0;

		boolean check1 = activeLabel.equals("");
		if (check1) {
			minX = 240;
		}
		// check1 is reassigned here; its earlier value only chose minX.
		check1 = (currentPanel.markerX == minX);
		check1 = check1
				| (currentPanel.markerX == minX + 1);

		if (check1) {
			// Same boundary rule as updateState: row 4 with markerX 240 reads gridInfo[3].
			row--; 
		}

		for (int column = 0; column < data.selectedIndex; column++) {
			data.heading = gridInfo[row][column];
			// indexOf > 0 requires the separator after the first character; an entry starting with
			// it is copied unchanged.
			if (data.heading.indexOf(strings[7]) > 0) {
				// String.split treats the separator as a regular expression.
				data.headers = data.heading.split(strings[7]);
				data.note = data.headers[0].trim(); 
				if (labels.containsKey(data.note)) {
					// The looked-up text replaces the key, and the part after the separator is
					// appended after strings[6].
					data.currentText = (String) labels.get(data.note);
					currentPanel.infoLines[column] = data.currentText + strings[6]
							+ data.headers[1];
					// Within this method data.offset only grows, holding the largest separator
					// position among the rebuilt lines; it becomes maxLabelLength.
					data.offset = Math.max(data.offset,
							currentPanel.infoLines[column].indexOf(strings[7]));

				}

			} else {
				currentPanel.infoLines[column] = data.heading;
			}
		}
		currentPanel.maxLabelLength = data.offset;
	}

	// Obfuscated string table, XOR-decoded once on class load
	private static final String strings[];
	static {
		// Runs once at class load and fills table entries 0 to 7 in order.
		String table[] = new String[8];
		int index = 0;
		String s = "";
		// Starting at -1 sends the first pass to the default branch, which fills index 0 before
		// the steps 0 to 6 fill indices 1 to 7.
		int step = -1;
		decode: while (true) {
			char chars[] = s.toCharArray();
			int length = chars.length;
			int pos = 0;
			// the first character is always decoded
			while (pos < length) {
				char key;
				// The key cycles through five characters by position modulo 5, so character 7 uses
				// the same key as character 2.
				switch (pos % 5) {
				case 0:
					key = 'L';
					break;

				case 1:
					key = 'e';
					break;

				case 2:
					key = '\r';
					break;

				case 3:
					key = 'd';
					break;

				default:
					key = 'B';
					break;
				}
				// XOR with the same key is its own inverse, so each character is transformed
				// independently of its neighbours.
				chars[pos] = (char) (chars[pos] ^ key);
				pos++;
			}
			String decoded = new String(chars);
			// Interning lets the table entries share instances with equal string constants.
			decoded = decoded.intern();
			switch (step) {
			case 0:
				table[index] = decoded;
				index = 2;
				s = "";
				step = 1;
				break;

			case 1:
				table[index] = decoded;
				index = 3;
				s = "";
				step = 2;
				break;

			case 2:
				table[index] = decoded;
				index = 4;
				s = "";
				step = 3;
				break;

			case 3:
				table[index] = decoded;
				index = 5;
				s = "";
				step = 4;
				break;

			case 4:
				table[index] = decoded;
				index = 6;
				s = "";
				step = 5;
				break;

			case 5:
				table[index] = decoded;
				index = 7;
				s = "";
				step = 6;
				break;

			case 6:
				table[index] = decoded;
				// Step 6 writes the last slot, index 7, and leaves the labelled loop.
				break decode;

			default:
				table[index] = decoded;
				index = 1;
				s = "";
				step = 0;
				break;
			}
		}
		// strings is assigned only after every slot is filled.
		strings = table;
	}
}
