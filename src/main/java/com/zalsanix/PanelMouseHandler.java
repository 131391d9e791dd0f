/*
 * Routes mouse clicks and moves over a panel of nine pie chart cells to the cell under the
 * pointer. Each event finds the child component at the point, matches its name against
 * ChatPanel.labels from index 8 down to 0, and converts the point into that cell's own
 * coordinates. A click on a cell's up or down arrow toggles the cell. A move goes through
 * updateHover, which picks a legend row or slice and, through populateCell, fills the cell's text
 * lines from the owner's active model. The flags hitFound, constHit, hitReset and upd pass results
 * between these three methods, and mouseMoved clears them before each dispatch.
 */
package com.zalsanix;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.event.MouseInputAdapter;

class PanelMouseHandler extends MouseInputAdapter {

  /**
     *  the owner.
     */
  final PreviewOwner owner;
  /**
     *  the cell0.
     */
  PieChartPanel cell0;
  /**
     *  the cell1.
     */
  PieChartPanel cell1;
  /**
     *  the cell2.
     */
  PieChartPanel cell2;
  /**
     *  the cell3.
     */
  PieChartPanel cell3;
  /**
     *  the cell4.
     */
  PieChartPanel cell4;
  /**
     *  the cell5.
     */
  PieChartPanel cell5;
  /**
     *  the cell6.
     */
  PieChartPanel cell6;
  /**
     *  the cell7.
     */
  PieChartPanel cell7;
  /**
     *  the cell8.
     */
  PieChartPanel cell8;
  /**
     *  the panel.
     */
  JPanel panel;

  /**
     *  the mousePoint.
     */
  Point mousePoint;

  /**
     *  the comp.
     */
  Component comp;
  /**
     *  the name.
     */
  String name;

  /**
     *  the hitFound.
     */
  boolean hitFound;

  /**
     *  the hitReset.
     */
  boolean hitReset;
  /**
     *  the upd.
     */
  boolean upd;
  /**
     *  the constHit.
     */
  boolean constHit;

  /**
     *  the strArray.
     */
  private static final String[] strArray;

  // decodes the obfuscated string table
  static {
    // Each entry is turned back into readable text by the loop below, and the results are reached
    // by fixed index (0 to 4) from populateCell, so the table's order must stay as it is.
    String[] encoded = {"", "", "", "", ""};
    strArray = new String[encoded.length];
    for (int n = 0; n < encoded.length; n++) {
      char[] chars = encoded[n].toCharArray();
      for (int i = 0; i < chars.length; i++) {
        int key;
        // The key depends only on the character's position modulo 5, so the same five keys repeat
        // every five characters of each entry.
        switch (i % 5) {
          case 0:
            key = 85;
            break;
          case 1:
            key = 75;
            break;
          case 2:
            key = 111;
            break;
          case 3:
            key = 16;
            break;
          default:
            key = 123;
            break;
        }
        // XOR with the same key is its own inverse, so applying it once per character restores the
        // stored text.
        chars[i] = (char) (chars[i] ^ key);
      }
      // Interning makes each result the canonical pooled instance of that string.
      strArray[n] = new String(chars).intern();
    }
  }

  {
    // Instance initializer defaults, run before the constructor body; name starts as a single
    // space rather than null.
    mousePoint = new Point(0, 0);
    hitFound = false;
    hitReset = false;
    upd = false;
    constHit = false;
    name = " ";
    index = 0;
    pieceName = " ";
    pieceText = " ";
  }

  /**
   * Zero-based position in ChatPanel.labels, derived in populateCell from the second field of a
   * matching row minus one.
   */
  int index;

  /**
   * Label looked up from ChatPanel.labels at index, used as the first part of each entry line.
   */
  String pieceName;

  /**
   * Text fetched from the active model's cache for an expanded cell; reset to a single space at
   * the start of each populateCell call.
   */
  String pieceText;
  /**
     *  the text.
     */
  String[] text;
  /**
     *  the descr.
     */
  String descr;
  /**
     *  the dollar.
     */
  double dollar;

  /**
   * The nine cells are expected to be the panel's children whose names equal ChatPanel.labels[0]
   * to labels[8], matching cell0 to cell8 in order.
   */
  public PanelMouseHandler(PreviewOwner owner, PieChartPanel cell0, PieChartPanel cell1, PieChartPanel cell2, PieChartPanel cell3, PieChartPanel cell4, PieChartPanel cell5,
      PieChartPanel cell6, PieChartPanel cell7, PieChartPanel cell8, JPanel panel) {
    super();
    this.owner = owner;
    this.cell0 = cell0;
    this.cell1 = cell1;
    this.cell2 = cell2;
    this.cell3 = cell3;
    this.cell4 = cell4;
    this.cell5 = cell5;
    this.cell6 = cell6;
    this.cell7 = cell7;
    this.cell8 = cell8;
    this.panel = panel;

  }

  /**
   * Presses, releases and drags are ignored; only completed clicks and plain moves are handled.
   */
  @Override
  public void mousePressed(MouseEvent e) {

  }


  @Override
  public void mouseClicked(MouseEvent e) {
    final boolean skipFlag  = EditorFrame.skipFlag;
    this.mousePoint = e.getPoint();
    // getComponentAt returns the child under the point, or the panel itself when no child is
    // there; null is possible when the point lies outside the panel.
    this.comp = this.panel.getComponentAt(e.getPoint());
    if (!skipFlag) {
      if (this.comp == null) {
        return;
      }
      // The component's name is the key that links it to one of the cells through
      // ChatPanel.labels.
      this.name = this.comp.getName();
    }
    if (!skipFlag) {
      if (this.name == null) {
        return;
      }
    }
    if (!skipFlag) {
      if (this.name.equals(ChatPanel.labels[8])) {
        // The point is shifted into the cell's own space by subtracting the cell's origin, e.g. a
        // click at (150, 40) over a cell at x 100, y 20 becomes (50, 20), which is the space the
        // arrow shapes are tested in.
        Point point = new Point(this.mousePoint.x - this.comp.getBounds().x, this.mousePoint.y - this.comp.getBounds().y);
        if (!skipFlag) {
          // The non-short-circuit | evaluates both contains calls; a hit on either arrow toggles
          // the cell, then the panel is repainted and relaid out.
          if (this.cell8.upArrow.contains(point) | this.cell8.downArrow.contains(point)) {
            this.cell8.toggle();
            this.panel.repaint();
            this.panel.validate();
          }
        } else {
          this.panel.validate();
        }
        if (!skipFlag) {
          // Returning after the first matching label means at most one cell reacts to a click.
          return;
        }
      }
    }
    if (!skipFlag) {
      if (this.name.equals(ChatPanel.labels[7])) {
        Point point = new Point(this.mousePoint.x - this.comp.getBounds().x, this.mousePoint.y - this.comp.getBounds().y);
        if (!skipFlag) {
          if (this.cell7.upArrow.contains(point) | this.cell7.downArrow.contains(point)) {
            this.cell7.toggle();
            this.panel.repaint();
            this.panel.validate();
          }
        } else {
          this.panel.validate();
        }
        if (!skipFlag) {
          return;
        }
      }
    }
    if (!skipFlag) {
      if (this.name.equals(ChatPanel.labels[6])) {
        Point point = new Point(this.mousePoint.x - this.comp.getBounds().x, this.mousePoint.y - this.comp.getBounds().y);
        if (!skipFlag) {
          if (this.cell6.upArrow.contains(point) | this.cell6.downArrow.contains(point)) {
            this.cell6.toggle();
            this.panel.repaint();
            this.panel.validate();
          }
        } else {
          this.panel.validate();
        }
        if (!skipFlag) {
          return;
        }
      }
    }
    if (!skipFlag) {
      if (this.name.equals(ChatPanel.labels[5])) {
        Point point = new Point(this.mousePoint.x - this.comp.getBounds().x, this.mousePoint.y - this.comp.getBounds().y);
        if (!skipFlag) {
          if (this.cell5.upArrow.contains(point) | this.cell5.downArrow.contains(point)) {
            this.cell5.toggle();
            this.panel.repaint();
            this.panel.validate();
          }
        } else {
          this.panel.validate();
        }
        if (!skipFlag) {
          return;
        }
      }
    }
    if (!skipFlag) {
      if (this.name.equals(ChatPanel.labels[4])) {
        Point point = new Point(this.mousePoint.x - this.comp.getBounds().x, this.mousePoint.y - this.comp.getBounds().y);
        if (!skipFlag) {
          if (this.cell4.upArrow.contains(point) | this.cell4.downArrow.contains(point)) {
            this.cell4.toggle();
            this.panel.repaint();
            this.panel.validate();
          }
        } else {
          this.panel.validate();
        }
        if (!skipFlag) {
          return;
        }
      }
    }
    if (!skipFlag) {
      if (this.name.equals(ChatPanel.labels[3])) {
        Point point = new Point(this.mousePoint.x - this.comp.getBounds().x, this.mousePoint.y - this.comp.getBounds().y);
        if (!skipFlag) {
          if (this.cell3.upArrow.contains(point) | this.cell3.downArrow.contains(point)) {
            this.cell3.toggle();
            this.panel.repaint();
            this.panel.validate();
          }
        } else {
          this.panel.validate();
        }
        if (!skipFlag) {
          return;
        }
      }
    }
    if (!skipFlag) {
      if (this.name.equals(ChatPanel.labels[2])) {
        Point point = new Point(this.mousePoint.x - this.comp.getBounds().x, this.mousePoint.y - this.comp.getBounds().y);
        if (!skipFlag) {
          if (this.cell2.upArrow.contains(point) | this.cell2.downArrow.contains(point)) {
            this.cell2.toggle();
            this.panel.repaint();
            this.panel.validate();
          }
        } else {
          this.panel.validate();
        }
        if (!skipFlag) {
          return;
        }
      }
    }
    if (!skipFlag) {
      if (this.name.equals(ChatPanel.labels[1])) {
        Point point = new Point(this.mousePoint.x - this.comp.getBounds().x, this.mousePoint.y - this.comp.getBounds().y);
        if (!skipFlag) {
          if (this.cell1.upArrow.contains(point) | this.cell1.downArrow.contains(point)) {
            this.cell1.toggle();
            this.panel.repaint();
            this.panel.validate();
          }
        } else {
          this.panel.validate();
        }
        if (!skipFlag) {
          return;
        }
      }
    }
    if (!skipFlag) {
      // Unlike the other cells, cell0 is tested with the raw panel point, with no offset
      // subtracted.
      if (this.name.equals(ChatPanel.labels[0])) {
        if (!skipFlag) {
          if (this.cell0.upArrow.contains(this.mousePoint) | this.cell0.downArrow.contains(this.mousePoint)) {
            this.cell0.toggle();
            this.panel.repaint();
            this.panel.validate();
          }
        } else {
          this.panel.validate();
        }
        if (!skipFlag) {
          return;
        }
      }
    }
  }

  @Override
  public void mouseMoved(MouseEvent e) {
    final boolean skipFlag  = EditorFrame.skipFlag;
    // All four flags are cleared before each move so results from the previous event cannot leak
    // into this one.
    this.hitReset = false;
    this.upd = false;
    this.hitFound = false;
    this.constHit = false;
    this.mousePoint = e.getPoint();
    this.comp = this.panel.getComponentAt(e.getPoint());
    if (!skipFlag) {
      if (this.comp == null) {
        return;
      }
      this.name = this.comp.getName();
    }
    if (!skipFlag) {
      if (this.name == null) {
        return;
      }
    }
    if (!skipFlag) {
      if (this.name.equals(ChatPanel.labels[8])) {
        Point point = new Point(this.mousePoint.x - this.comp.getBounds().x, this.mousePoint.y - this.comp.getBounds().y);
        updateHover(this.cell8, point);
        if (!skipFlag) {
          return;
        }
      }
    }
    if (!skipFlag) {
      if (this.name.equals(ChatPanel.labels[7])) {
        Point point = new Point(this.mousePoint.x - this.comp.getBounds().x, this.mousePoint.y - this.comp.getBounds().y);
        updateHover(this.cell7, point);
        if (!skipFlag) {
          return;
        }
      }
    }
    if (!skipFlag) {
      if (this.name.equals(ChatPanel.labels[6])) {
        Point point = new Point(this.mousePoint.x - this.comp.getBounds().x, this.mousePoint.y - this.comp.getBounds().y);
        updateHover(this.cell6, point);
        if (!skipFlag) {
          return;
        }
      }
    }
    if (!skipFlag) {
      if (this.name.equals(ChatPanel.labels[5])) {
        Point point = new Point(this.mousePoint.x - this.comp.getBounds().x, this.mousePoint.y - this.comp.getBounds().y);
        updateHover(this.cell5, point);
        if (!skipFlag) {
          return;
        }
      }
    }
    if (!skipFlag) {
      if (this.name.equals(ChatPanel.labels[4])) {
        Point point = new Point(this.mousePoint.x - this.comp.getBounds().x, this.mousePoint.y - this.comp.getBounds().y);
        updateHover(this.cell4, point);
        if (!skipFlag) {
          return;
        }
      }
    }
    if (!skipFlag) {
      if (this.name.equals(ChatPanel.labels[3])) {
        Point point = new Point(this.mousePoint.x - this.comp.getBounds().x, this.mousePoint.y - this.comp.getBounds().y);
        updateHover(this.cell3, point);
        if (!skipFlag) {
          return;
        }
      }
    }
    if (!skipFlag) {
      if (this.name.equals(ChatPanel.labels[2])) {
        Point point = new Point(this.mousePoint.x - this.comp.getBounds().x, this.mousePoint.y - this.comp.getBounds().y);
        updateHover(this.cell2, point);
        if (!skipFlag) {
          return;
        }
      }
    }
    if (!skipFlag) {
      if (this.name.equals(ChatPanel.labels[1])) {
        Point point = new Point(this.mousePoint.x - this.comp.getBounds().x, this.mousePoint.y - this.comp.getBounds().y);
        updateHover(this.cell1, point);
        if (!skipFlag) {
          return;
        }
      }
    }
    if (!skipFlag) {
      if (this.name.equals(ChatPanel.labels[0])) {
        // As in mouseClicked, cell0 receives the untranslated panel point.
        updateHover(this.cell0, this.mousePoint);
      }
    } else {
      // With skipFlag set, every move is sent to cell0 without checking which component is under
      // the pointer.
      updateHover(this.cell0, this.mousePoint);
    }
  }

  @Override
  public void mouseReleased(MouseEvent e) {

  }

  @Override
  public void mouseDragged(MouseEvent e) {

  }

  /**
   * Updates the hovered slice of a chart cell for the given point and
   * refreshes the cell when needed.
   *
   * @param panel
   *          chart cell under the mouse
   * @param point
   *          mouse position relative to the cell
   */
  public void updateHover(PieChartPanel panel, Point point) {
    final boolean skipFlag  = EditorFrame.skipFlag;
    int hit;
    // 99 marks that no slice is selected until a hit below replaces it.
    panel.selectedIndex = 99;
    // Legend rows are checked first; the first row containing the point wins and stops the search.
    for (hit = 0; hit < panel.sliceCount; hit++) {
      if (!skipFlag) {
        if (panel.rowHitAreas[hit].contains(point)) {
          panel.selectedIndex = hit;
          this.hitFound = true;
          break;
        }
      }
      if (skipFlag) {
        break;
      }
    }

    if (!skipFlag) {
      if (!hitFound) {
        // Slice paths are read from index 1 to sliceCount, so a hit in slicePaths[3] selects index
        // 2; this branch runs only when no legend row matched and also sets constHit.
        for (hit = 1; hit <= panel.sliceCount; hit++) {
          if (!skipFlag) {
            if (panel.slicePaths[hit].contains(point)) {
              panel.selectedIndex = hit - 1;
              this.hitFound = true;
              this.constHit = true;
              break;
            }
          } else {
            break;
          }
        }
      }
    }
    if (!skipFlag) {
      if (hitFound) {
        if (!skipFlag) {
          // A legend row hit fills the cell's text lines; a slice hit only marks the cell as
          // outlined and hovering.
          if (!this.constHit) {
            populateCell(panel);
          } else {
            panel.outlined = true;
            panel.hovering = true;
          }
        } else
          populateCell(panel);
      }
    }
    if (!skipFlag) {
      // upd is set only by populateCell, so the cell is rebuilt and the panel repainted only when
      // its text has just changed.
      if (this.upd) {
        panel.initComponents();
        this.panel.repaint();
        this.panel.validate();
      }
    }
    if (!skipFlag) {
      // After populateCell, hitReset keeps the cell outlined and skips the cleanup below.
      if (this.hitReset) {
        return;
      }
    }
    if (!skipFlag) {
      // Reaching here with outlined still true means nothing new was filled: either the pointer
      // left an outlined cell or a slice hit just set the flag, and in both cases the outline is
      // cleared and the cell rebuilt.
      if (!panel.outlined) {
        return;
      }
    } else {
      panel.validate();
      return;
    }
    panel.outlined = false;
    panel.initComponents();
    this.panel.repaint();
    this.panel.validate();
  }

  /**
   * Fills the entry lines of a chart cell for its selected legend item.
   *
   * @param panel
   *          chart cell whose selected item is described
   */
  public void populateCell(PieChartPanel panel) {
    // Expects selectedIndex to be a valid index into legendItems, which updateHover ensures by
    // calling this only after a hit.
    final boolean skipFlag  = EditorFrame.skipFlag;
    panel.outlined = true;
    this.pieceText = " ";
    // Only the part before the first separator match, trimmed, is kept as the item's description
    // and used as the lookup key below.
    this.text = panel.legendItems[panel.selectedIndex].split(strArray[4]);
    this.descr = this.text[0].trim();
    // A new array of maxRows lines, each a single space, replaces the old text so no stale lines
    // remain.
    panel.entries = new String[panel.maxRows];
    for (int i = 0; i < panel.maxRows; i++) {
      panel.entries[i] = " ";
      if (skipFlag) {
        break;
      }
    }

    panel.title = strArray[0] + this.descr;
    // An expanded cell needs at least two rows, since the looked-up text is split over entries[0]
    // and entries[1].
    if (panel.expanded) {
      // expanded cells show the looked-up text split over two lines
      this.owner.count = 0;
      // leftEnabled chooses the data source: the primary model's columnCache, or otherwise the
      // secondary model's cache; an unknown description leaves both lines blank and count at 0.
      if (this.owner.leftEnabled) {
        if (this.owner.model.columnCache.containsKey(this.descr)) {
          this.pieceText = (String) this.owner.model.columnCache.get(this.descr);
          int len = this.pieceText.length();
          // Integer halving puts any odd extra character on the second line, e.g. a 9-character
          // text gives width 4, with 4 characters above and 5 below, and an indent of 4.
          int width = this.pieceText.length() / 2;
          panel.entries[0] = this.pieceText.substring(0, width) + strArray[1] + " ";
          panel.entries[1] = this.pieceText.substring(width, len) + strArray[1] + " ";
          this.owner.count = width;
        }
      } else if (this.owner.secondaryModel.cache.containsKey(this.descr)) {
        this.pieceText = this.owner.secondaryModel.cache.get(this.descr);
        int len = this.pieceText.length();
        int width = this.pieceText.length() / 2;
        panel.entries[0] = this.pieceText.substring(0, width) + strArray[1] + " ";
        panel.entries[1] = this.pieceText.substring(width, len) + strArray[1] + " ";
        this.owner.count = width;
      }
      panel.indent = this.owner.count;
      // These flags tell updateHover to rebuild the cell and keep its outline.
      this.hitReset = true;
      this.upd = true;
      return;
    }

    int row = 0;
    String[] entry = new String[3];
    this.owner.count = 0;
    String[] parts;
    // The same leftEnabled choice picks the row source: the primary model's rowNames or the
    // secondary model's sortedKeys.
    if (this.owner.leftEnabled) {
      parts = this.owner.model.rowNames;
    } else {
      parts = this.owner.secondaryModel.sortedKeys;
    }

    for (int i = 0; i < parts.length; i++) {
      entry = parts[i].split("");
      if (!skipFlag) {
        // Each matching row adds one line, so the number of matches must not exceed maxRows or the
        // next write goes past the array's end.
        if (this.descr.equals(entry[0])) {
          // Integer.valueOf and Double.valueOf throw NumberFormatException if these fields are not
          // numeric.
          this.index = Integer.valueOf(entry[1]);
          this.index--;
          this.pieceName = ChatPanel.labels[this.index];
          this.dollar = Double.valueOf(entry[2]);
          // Each line joins the label, two fixed table strings and the amount formatted by the
          // owner's helper with its suffix.
          panel.entries[row] = this.pieceName + strArray[3] + strArray[2] +
              this.owner.helper.formatValue(this.dollar) +
              this.owner.helper.formatSuffix(this.dollar) +
              "";
          // The indent is the largest position of the separator among the lines built, so columns
          // can be lined up; a line without it contributes -1, leaving count at 0 or above.
          this.owner.count = Math.max(this.owner.count, panel.entries[row].indexOf(strArray[4]));
          row++;
        }
      }
      if (skipFlag) {
        break;
      }
    }
    panel.indent = this.owner.count;
    this.hitReset = true;
    this.upd = true;
  }
}
