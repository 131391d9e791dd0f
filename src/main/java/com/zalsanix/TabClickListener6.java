/*
 * Turns a mouse click on a tab into a tab-bar action: it records the tab index, passes it to
 * tabBar.tabButton as the button's name, fires the button, then notifies the bar.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

class TabClickListener6 extends MouseAdapter {
    final TabBar tabBar;
    TabClickListener6(TabBar tabBar) { super(); this.tabBar = tabBar; }
    @Override
    public void mouseClicked(MouseEvent me) {
      JTabbedPane pane = (JTabbedPane) me.getSource();
      tabBar.clickedTab = pane.indexAtLocation(me.getX(), me.getY());
      // indexAtLocation gives -1 when the click misses every tab, and then nothing further
      // happens.
      if (tabBar.clickedTab <= -1) return;
      // The name is set before doClick so the index is in place when the button's action listeners
      // fire.
      tabBar.tabButton.setName(String.valueOf(tabBar.clickedTab));
      tabBar.tabButton.doClick();
      tabBar.onTabClicked();
    }
  }
