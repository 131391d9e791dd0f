/*
 * Turns mouse clicks and moves over a 3D bar chart into actions on a BarChartPanel: hit tests use
 * the shapes held by hitView, while flags, selection and redraws go to panel. Clicks toggle the
 * values or counts display or the highlight, or select the cell whose top, side or front face was
 * hit. Moves show a tooltip over a cell or a legend hover over an axis label, and otherwise
 * refresh and redraw. Pressed, released and dragged events do nothing.
 */
package com.zalsanix;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

class GridMouseListener extends MouseInputAdapter {
	BarChartPanel hitView;
	final BarChartPanel panel;

	public GridMouseListener(BarChartPanel barChartPanel, BarChartPanel view) {
		super();
		this.panel = barChartPanel;
		this.hitView = view;
	}

	@Override
	public void mousePressed(MouseEvent event) {
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		Point point = event.getPoint();
		// Buttons are tested before cells, so a click on a button selects no cell; the other
		// display flag is cleared before either toggle runs.
		if (hitView.valuesButton.contains(point)) {
			panel.countsShown = false;
			panel.toggleValues();
			return;
		}
		if (hitView.countsButton.contains(point)) {
			// The counts button has an effect only when mode is "1".
			if (!panel.mode.equals("1")) {
				return;
			}
			panel.valuesShown = false;
			panel.toggleCounts();
			return;
		}
		if (hitView.footerBox.contains(point)) {
			panel.toggleHighlight();
			return;
		}
		// All 20 cells are checked with no break; if faces of several cells contain the point,
		// setSelection runs for each, columns in the outer loop and rows in the inner.
		for (int column = 0; column < 5; column++) {
			for (int row = 0; row < 4; row++) {
				if (hitView.topFaces[row][column].contains(point)) {
					panel.setSelection(row, column);
				} else if (hitView.sideFaces[row][column].contains(point)) {
					panel.setSelection(row, column);
				} else if (hitView.frontFaces[row][column].contains(point)) {
					panel.setSelection(row, column);
				}
			}
		}
	}

	@Override
	public void mouseMoved(MouseEvent event) {
		// Both flags are cleared on every move and set again only over a cell or label, so moving
		// off them drops the tooltip and hover state.
		panel.tooltipVisible = false;
		panel.countsFlag = false;
		Point point = event.getPoint();
		// Nothing happens until the three chart outline shapes exist.
		if (hitView.topShape != null && hitView.leftPolygon != null && hitView.rightPolygon != null && point != null) {
			boolean inChart = hitView.topShape.contains(point) | hitView.leftPolygon.contains(point)
					| hitView.rightPolygon.contains(point);
			if (inChart) {
				for (int column = 0; column < 5; column++) {
					for (int row = 0; row < 4; row++) {
						if (hitView.topFaces[row][column].contains(point)) {
							panel.tooltipVisible = true;
							hitView.showTooltip(point, row, column);
						} else if (hitView.sideFaces[row][column].contains(point)) {
							panel.tooltipVisible = true;
							hitView.showTooltip(point, row, column);
						} else if (hitView.frontFaces[row][column].contains(point)) {
							panel.tooltipVisible = true;
							hitView.showTooltip(point, row, column);
						} else {
							// panel.refresh runs once for each of the 20 cells not under the
							// point, even during a move that does hit a cell.
							panel.refresh();
						}
					}
				}
				return;
			}
			// Outside the chart, row label boxes are checked before column label boxes; the first
			// hit shows a hover with empty text and returns, skipping the refresh and redraw.
			for (int row = 0; row < 4; row++) {
				if (hitView.xLabelBoxes[row].contains(point)) {
					showLegendHover("", row);
					return;
				}
			}
			for (int column = 0; column < 5; column++) {
				if (hitView.yLabelBoxes[column].contains(point)) {
					showLegendHover("", column);
					return;
				}
			}
			panel.refresh();
			panel.redraw();
		}
	}

	@Override
	public void mouseReleased(MouseEvent event) {
	}

	@Override
	public void mouseDragged(MouseEvent event) {
	}

	/**
	 * Sets countsFlag, which the next mouseMoved clears, then passes the text and the row or
	 * column index to hitView.
	 */
	public void showLegendHover(String text, int index) {
		panel.countsFlag = true;
		hitView.setHoverMode(text, index);
	}
}
