/*
 * Turns a click on a table header into a sort-direction change for the clicked column of a
 * SheetView, with owner.sorting set to true during the update. Without Ctrl, other column sorts
 * are cleared first, and Shift steps the direction backwards.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

class HeaderClickListener extends MouseAdapter {
  final SheetView owner;

  HeaderClickListener(SheetView owner) {
    this.owner = owner;
  }

  public void mouseClicked(MouseEvent e) {
    boolean flag = Flags.skipFlag;
    JTableHeader header = (JTableHeader) e.getSource();
    TableColumnModel columnModel = header.getColumnModel();
    int viewColumn = columnModel.getColumnIndexAtX(e.getX());
    int column = viewColumn;
    if (!flag) {
      if (viewColumn == -1) {
        return;
      }
      // The click is mapped from the view column to the model column, so the sort follows the data
      // when columns are reordered.
      column = columnModel.getColumn(viewColumn).getModelIndex();
    }
    int status = column;
    if (!flag) {
      if (column == -1) {
        owner.sorting = false;
        return;
      }
      status = owner.sortStatus(column);
    }
    owner.sorting = true;
    int controlPressed = e.isControlDown() ? 1 : 0;
    if (!flag) {
      if (controlPressed == 0) {
        SheetView.resetSorting(owner);
      }
      controlPressed = status;
    }
    int shiftPressed = e.isShiftDown() ? 1 : 0;
    if (!flag) {
      // From status 0 a plain click gives (0 + 1 + 4) % 3 - 1 = 1, then 1 gives -1 and -1 gives 0;
      // with Shift the order is 0, -1, 1.
      shiftPressed = shiftPressed != 0 ? -1 : 1;
    }
    // Cycles the direction through -1, 0 and 1
    int direction = (controlPressed + shiftPressed + 4) % 3 - 1;
    owner.setSortDirection(column, direction);
    owner.sorting = false;
  }
}
