/*
 * On a tab click, refocuses the editor at owner.editorIndex and records the clicked tab index. It
 * then refreshes the search results for tab 2 when they are flagged stale. For tab 3 it detaches
 * the old content and loads again while searchWorker.loaded is false.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

class TabClickListener12 extends MouseAdapter {
  final Flags owner;

  TabClickListener12(Flags owner) {
    this.owner = owner;
  }

  public void mouseClicked(MouseEvent e) {
    boolean flag = Flags.skipFlag;
    owner.focusEditorAt(owner.editorIndex);
    JTabbedPane pane = (JTabbedPane) e.getSource();
    // indexAtLocation returns -1 when the click misses every tab, and that value matches no
    // branch.
    owner.clickedTabIndex = pane.indexAtLocation(e.getX(), e.getY());
    if (!flag) {
      if (owner.clickedTabIndex == 2) {
        boolean needsRefresh = owner.searchWorker.needsRefresh;
        if (needsRefresh) {
          owner.searchWorker.refresh();
        }
      }
      if (owner.clickedTabIndex == 3 && !owner.searchWorker.loaded) {
        owner.searchWorker.scrollPane.getViewport().remove(owner.searchWorker.content);
        owner.searchWorker.scrollPane.getViewport().repaint();
        owner.searchWorker.load();
      }
    } else if (owner.clickedTabIndex == 2) {
      owner.searchWorker.load();
    }
  }
}
