package com.zalsanix;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

class BoardMouseListener extends MouseInputAdapter {

  final StackChartPanel game;
  StackChartPanel view;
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
    game.zoomed = true;
    pressPoint = dragPoint = event.getPoint();
  }

  public void mouseClicked(MouseEvent event) {
    Point point = event.getPoint();
    game.zoomed = false;
    game.highlightShape = new Rectangle(1, 1, 1, 1);
    game.selectionShape = new Rectangle(1, 1, 1, 1);
    game.overflow = false;
    game.clipIndex = 0;
    if (view.titleBox.contains(point)) {
      game.pressDetails();
      return;
    }
    if (view.dateBox.contains(point)) {
      game.resetSelection();
      return;
    }
    if (view.totalBox.contains(point)) {
      game.pressTotals();
      return;
    }
    if (view.mergeBox.contains(point)) {
      game.pressPercent();
      return;
    }
    if (view.ratioBox.contains(point)) {
      game.pressRatios();
      return;
    }
    if (view.barHit == null | view.rightHit == null | view.summaryHit == null
        | point == null) {
      return;
    }
    if (!(view.barHit.contains(point) | view.rightHit.contains(point)
        | view.summaryHit.contains(point)))
      return;
    for (int c = 0; c < game.maxItems; c++) {
      for (int s = 0; s < game.seriesCount; s++) {
        if (view.barShapes[s][c] == null) continue;
        if ((view.barShapes[s][c]).contains(point)) {
          if (view.keys[c] == null) continue;
          view.selectIndex(c);
          game.applyButton.setText(
              game.rangeStart + ""
                  + game.rangeWidth
                  + ""
                  + game.startIndex
                  + ""
                  + game.endIndex);
          game.applyButton.doClick();
          continue;
        }
        if ((view.topShapes[s][c]).contains(point)) {
          if (view.keys[c] == null) continue;
          view.selectIndex(c);
          game.applyButton.setText(
              game.rangeStart + ""
                  + game.rangeWidth
                  + ""
                  + game.startIndex
                  + ""
                  + game.endIndex);
          game.applyButton.doClick();
          continue;
        }
        if ((view.sideShapes[s][c]).contains(point)
            && (view.keys[c] != null)) {
          view.selectIndex(c);
          game.applyButton.setText(
              game.rangeStart + ""
                  + game.rangeWidth
                  + ""
                  + game.startIndex
                  + ""
                  + game.endIndex);
          game.applyButton.doClick();
        }
      }
    }
  }

  public void mouseMoved(MouseEvent event) {
    game.showMarker = false;
    game.showLabels = false;
    Point point = event.getPoint();
    boolean selected = false;
    if (view.barHit == null | view.rightHit == null | view.summaryHit == null
        | point == null) {
      return;
    }
    if (view.barHit.contains(point) | view.rightHit.contains(point)
        | view.summaryHit.contains(point)) {
      for (int c = 0; c < game.maxItems; c++) {
        for (int s = 0; s < game.seriesCount; s++) {
          if ((view.barShapes[s][c]).contains(point)) {
            game.showMarker = true;
            view.showTooltip(point, s, c);
            continue;
          }
          if ((view.topShapes[s][c]).contains(point)) {
            game.showMarker = true;
            view.showTooltip(point, s, c);
            continue;
          }
          if ((view.sideShapes[s][c]).contains(point)) {
            game.showMarker = true;
            view.showTooltip(point, s, c);
          } else {
            game.refresh();
          }
        }
      }
    } else {
      for (int c = 0; c < game.maxItems; c++) {
        if (view.labelHits[c].contains(point)) {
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
    game.rightLabel = RESET_LABEL;
    game.leftLabel = RESET_LABEL;
    if (game.autoRange) {
      game.zoomed = false;
      game.titleBuffer = new StringBuffer();
      int selectedDates = 0;
      int min = 999;
      int max = -1;
      if (!(view.barHit == null
          | view.rightHit == null
          | view.summaryHit == null)) {
        for (int c = 0; c < game.maxItems; c++) {
          if (!(view.totals[c] > 0.0))
            continue;
          for (int s = 0; s < game.seriesCount; s++) {
            if (view.barShapes[s][c] == null) {
              continue;
            }
            if (game.highlightShape.intersects(
                    view.barShapes[s][c].getBounds2D())
                | game.highlightShape.intersects(
                    view.topShapes[s][c].getBounds2D())
                | game.highlightShape.intersects(
                    view.sideShapes[s][c].getBounds2D())) {
              s = game.seriesCount;
              selectedDates++;
              min = Math.min(c, min);
              max = Math.max(c, max);
            }
          }
        }
        if (selectedDates > 0) {
          if (game.markerPos > 0) {
            game.leftLabel = view.keys[min];
            game.rightLabel = view.keys[max];
            game.applyButton.setText(
                game.rangeStart
                    + ""
                    + game.rangeWidth
                    + ""
                    + game.startIndex
                    + ""
                    + game.endIndex);
            game.applyButton.doClick();
          }
          game.autoRange = false;
          game.zoomed = false;
        } else {
          game.autoRange = false;
          game.zoomed = false;
        }
      } else {
        game.autoRange = false;
        game.zoomed = false;
      }
    } else {
      game.autoRange = false;
      game.zoomed = false;
    }
    game.repaint();
  }

  public void mouseDragged(MouseEvent event) {
    int min = 999;
    int max = -1;
    int first = -1;
    int last = -1;
    dragPoint = event.getPoint();
    game.autoRange = true;
    int x = Math.min(pressPoint.x, dragPoint.x);
    int y = Math.min(pressPoint.y, dragPoint.y);
    int w = Math.abs(pressPoint.x - dragPoint.x);
    int h = Math.abs(pressPoint.y - dragPoint.y);
    game.markerPos = 0;
    game.textBuffer = new StringBuffer();
    Rectangle rect =
        new Rectangle(
            x, y, w, game.markerX - y);
    for (int c = 0; c < game.maxItems; c++) {
      for (int s = 0; s < game.seriesCount; s++) {
        if (view.barShapes[s][c] == null) continue;
        if (rect.intersects(view.barShapes[s][c].getBounds2D())
            | rect.intersects(view.topShapes[s][c].getBounds2D())
            | rect.intersects(view.sideShapes[s][c].getBounds2D())) {
          s = game.seriesCount;
          game.markerPos++;
          min = Math.min(c, min);
          max = Math.max(c, max);
        }
      }
    }
    if (game.markerPos <= 0) {
      return;
    }
    first = min;
    last = max;
    h = game.markerX - 53;
    view.selectRange(x, 53, w + 1, h + 1, first, last);
  }

  // Shows the labels and highlights the given column.
  public void selectColumn(int index) {
    game.showLabels = true;
    view.setHighlight(index);
  }
}
