/*
 * Turns mouse input on a stacked bar chart into selection, hover and tooltip state. A press
 * records the anchor point. Each drag rebuilds a selection rectangle and counts the columns whose
 * front, top or side face it touches. The release turns that column range into left and right
 * labels and fires the update button. Clicks test the control buttons first and then the bar
 * faces, while moves show tooltips or column highlights. Flags and range fields are written on
 * game, while face shapes and label bounds are read from view.
 */
package com.zalsanix;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

class BoardMouseListener extends MouseInputAdapter {

  final StackChartPanel game;
  StackChartPanel view;
  /**
   * Anchor and current points of a drag; mouseDragged reads pressPoint, so a press must come
   * before any drag.
   */
  Point pressPoint;
  Point dragPoint;
  private static final String RESET_LABEL;

  // Decodes the XOR-masked label constant.
  static {
    char[] sym = "".toCharArray();
    for (int index = 0; index < sym.length; index++) {
      switch (index % 5) {
        case 0:
          sym[index] ^= 0x23;
          break;
        case 1:
          sym[index] ^= 0x25;
          break;
        case 2:
          sym[index] ^= 0x46;
          break;
        case 3:
          sym[index] ^= 0x14;
          break;
        default:
          sym[index] ^= 0x49;
          break;
      }
    }
    RESET_LABEL = new String(sym).intern();
  }

  public BoardMouseListener(StackChartPanel game, StackChartPanel view) {
    this.game = game;
    this.view = view;
  }

  public void mousePressed(MouseEvent event) {
    game.mouseActive = true;
    pressPoint = dragPoint = event.getPoint();
  }

  public void mouseClicked(MouseEvent event) {
    Point point = event.getPoint();
    // A click discards any drag or range state, resetting both rectangles to 1x1 at (1,1) before
    // anything is hit-tested.
    game.mouseActive = false;
    game.dragRect = new Rectangle(1, 1, 1, 1);
    game.rangeRect = new Rectangle(1, 1, 1, 1);
    game.rangeReversed = false;
    game.reversedIndex = 0;
    // Buttons are tested in the order top, reset, left, right, bottom, and the first hit returns,
    // so an overlap resolves to the earlier button.
    if (view.topButton.contains(point)) {
      game.toggleTop();
      return;
    }
    if (view.resetButton.contains(point)) {
      game.resetRange();
      return;
    }
    if (view.leftButton.contains(point)) {
      game.toggleLeft();
      return;
    }
    if (view.rightButton.contains(point)) {
      game.toggleRight();
      return;
    }
    if (view.bottomButton.contains(point)) {
      game.toggleBottom();
      return;
    }
    // Without the floor and both wall shapes no bar can be hit-tested, so the click is ignored.
    if (view.floorShape == null | view.backWall == null | view.sideWall == null
        | point == null) {
      return;
    }
    if (!(view.floorShape.contains(point) | view.backWall.contains(point)
        | view.sideWall.contains(point)))
      return;
    // Every series of every column is tested. A hit on any face of a column that has a period end
    // selects that column and pushes the current range through the update button. The loops then
    // go on, so a point lying in several segments repeats the update.
    for (int c = 0; c < game.maxItems; c++) {
      for (int s = 0; s < game.seriesCount; s++) {
        if (view.frontFaces[s][c] == null) continue;
        if ((view.frontFaces[s][c]).contains(point)) {
          if (view.periodEnds[c] == null) continue;
          view.selectItem(c);
          game.updateButton.setText(
              game.rangeX + ""
                  + game.rangeWidth
                  + ""
                  + game.startIndexData
                  + ""
                  + game.endIndexData);
          game.updateButton.doClick();
          continue;
        }
        if ((view.topFaces[s][c]).contains(point)) {
          if (view.periodEnds[c] == null) continue;
          view.selectItem(c);
          game.updateButton.setText(
              game.rangeX + ""
                  + game.rangeWidth
                  + ""
                  + game.startIndexData
                  + ""
                  + game.endIndexData);
          game.updateButton.doClick();
          continue;
        }
        if ((view.sideFaces[s][c]).contains(point)
            && (view.periodEnds[c] != null)) {
          view.selectItem(c);
          game.updateButton.setText(
              game.rangeX + ""
                  + game.rangeWidth
                  + ""
                  + game.startIndexData
                  + ""
                  + game.endIndexData);
          game.updateButton.doClick();
        }
      }
    }
  }

  public void mouseMoved(MouseEvent event) {
    // Both flags are cleared first, so they stay set only when this move finds a hit.
    game.showTooltip = false;
    game.hoverMode = false;
    Point point = event.getPoint();
    boolean selected = false;
    if (view.floorShape == null | view.backWall == null | view.sideWall == null
        | point == null) {
      return;
    }
    if (view.floorShape.contains(point) | view.backWall.contains(point)
        | view.sideWall.contains(point)) {
      for (int c = 0; c < game.maxItems; c++) {
        for (int s = 0; s < game.seriesCount; s++) {
          if (view.frontFaces[s][c] == null) continue;
          if ((view.frontFaces[s][c]).contains(point)) {
            game.showTooltip = true;
            view.setTooltip(point, s, c);
            continue;
          }
          if ((view.topFaces[s][c]).contains(point)) {
            game.showTooltip = true;
            view.setTooltip(point, s, c);
            continue;
          }
          if ((view.sideFaces[s][c]).contains(point)) {
            game.showTooltip = true;
            view.setTooltip(point, s, c);
          } else {
            game.refresh();
          }
        }
      }
    } else {
      // Outside the plot area the column label bounds are tested. Every column whose label holds
      // the point is highlighted, and only when none does is the chart refreshed and redrawn.
      for (int c = 0; c < game.maxItems; c++) {
        if (view.labelBounds[c].contains(point)) {
          selected = true;
          selectColumn(c);
        }
      }
      if (selected) return;
      game.refresh();
      game.redraw();
    }
  }

  public void mouseReleased(MouseEvent event) {
    // Both range labels fall back to RESET_LABEL first, so a release without a counted selection
    // leaves them there.
    game.rightLabel = RESET_LABEL;
    game.leftLabel = RESET_LABEL;
    if (game.selecting) {
      game.mouseActive = false;
      game.labelBuffer = new StringBuffer();
      int selectedDates = 0;
      // The start values make the first matching column set both bounds. For example, with columns
      // 2 and 5 hit, min ends at 2 and max at 5.
      int min = 999;
      int max = -1;
      if (!(view.floorShape == null
          | view.backWall == null
          | view.sideWall == null)) {
        for (int c = 0; c < game.maxItems; c++) {
          // Columns whose total is not positive cannot be selected by a release.
          if (!(view.totals[c] > 0.0))
            continue;
          for (int s = 0; s < game.seriesCount; s++) {
            if (view.frontFaces[s][c] == null) {
              continue;
            }
            if (game.dragRect.intersects(
                    view.frontFaces[s][c].getBounds2D())
                | game.dragRect.intersects(
                    view.topFaces[s][c].getBounds2D())
                | game.dragRect.intersects(
                    view.sideFaces[s][c].getBounds2D())) {
              // Setting s to seriesCount ends the inner loop, so each column counts once however
              // many of its segments intersect.
              s = game.seriesCount;
              selectedDates++;
              min = Math.min(c, min);
              max = Math.max(c, max);
            }
          }
        }
        if (selectedDates > 0) {
          // Labels and the update are applied only when the last drag counted at least one column
          // in pointerIndex.
          if (game.pointerIndex > 0) {
            game.leftLabel = view.periodEnds[min];
            game.rightLabel = view.periodEnds[max];
            game.updateButton.setText(
                game.rangeX
                    + ""
                    + game.rangeWidth
                    + ""
                    + game.startIndexData
                    + ""
                    + game.endIndexData);
            game.updateButton.doClick();
          }
          game.selecting = false;
          game.mouseActive = false;
        } else {
          game.selecting = false;
          game.mouseActive = false;
        }
      } else {
        game.selecting = false;
        game.mouseActive = false;
      }
    } else {
      game.selecting = false;
      game.mouseActive = false;
    }
    game.repaint();
  }

  public void mouseDragged(MouseEvent event) {
    int min = 999;
    int max = -1;
    int first = -1;
    int last = -1;
    dragPoint = event.getPoint();
    game.selecting = true;
    // The rectangle spans press and current point in either direction. For example, a press at
    // (40,100) dragged to (10,60) gives x 10, y 60 and w 30.
    int x = Math.min(pressPoint.x, dragPoint.x);
    int y = Math.min(pressPoint.y, dragPoint.y);
    int w = Math.abs(pressPoint.x - dragPoint.x);
    int h = Math.abs(pressPoint.y - dragPoint.y);
    // pointerIndex is reset on every drag and then counts the columns hit; mouseReleased reads it
    // to decide whether to publish the range.
    game.pointerIndex = 0;
    game.valueBuffer = new StringBuffer();
    // Height runs from the upper corner down to markerBaseY rather than to the drag point, so bars
    // anywhere below the dragged area in the swept columns also count.
    Rectangle rect =
        new Rectangle(
            x, y, w, game.markerBaseY - y);
    for (int c = 0; c < game.maxItems; c++) {
      for (int s = 0; s < game.seriesCount; s++) {
        if (view.frontFaces[s][c] == null) continue;
        if (rect.intersects(view.frontFaces[s][c].getBounds2D())
            | rect.intersects(view.topFaces[s][c].getBounds2D())
            | rect.intersects(view.sideFaces[s][c].getBounds2D())) {
          // Ending the inner loop here keeps the count at one per column.
          s = game.seriesCount;
          game.pointerIndex++;
          min = Math.min(c, min);
          max = Math.max(c, max);
        }
      }
    }
    if (game.pointerIndex <= 0) {
      return;
    }
    first = min;
    last = max;
    // The highlight handed to selectRange starts at y 53 and reaches markerBaseY, with width and
    // height each widened by one pixel.
    h = game.markerBaseY - 53;
    view.selectRange(x, 53, w + 1, h + 1, first, last);
  }

  // Shows the labels and highlights the given column.
  public void selectColumn(int index) {
    // mouseMoved clears hoverMode on the next move, so the highlight lasts only while the pointer
    // stays over a label.
    game.hoverMode = true;
    view.setHoverIndex(index);
  }
}
