/*
 * Scrolls a result table right by one column each time it fires, unless the horizontal scroll bar
 * is already at its end.
 */
package com.zalsanix;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class TableScrollListener implements ActionListener {
   final ResultPanel owner;
   public TableScrollListener(ResultPanel owner) {
      this.owner = owner;
   }
   @Override
   public void actionPerformed(ActionEvent e) {
      // This is the room left to scroll: with maximum 1000, value 700 and visible amount 300 it is
      // 0, and nothing moves.
      int leftLeft =
         owner.scrollBar.getMaximum() -
         (owner.scrollBar.getValue() +
         owner.scrollBar.getVisibleAmount());
      if (leftLeft == 0)
         return;
      // columnIndex is shared with the owner and only grows here; the viewport then moves to that
      // column's left edge and keeps its current vertical position.
      owner.columnIndex = owner.columnIndex + 1;
      Rectangle repositionRect =
         owner.table.getTableHeader().getHeaderRect(owner.columnIndex);
      owner.viewPosition.setLocation(
         repositionRect.x,
         owner.table.getVisibleRect().y
      );
      owner.scrollPane.getViewport().setViewPosition(owner.viewPosition);
   }
}
