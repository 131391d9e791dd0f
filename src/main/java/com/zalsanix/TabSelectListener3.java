/*
 * On a click over a tab, stores that tab's index on the frame, has DbBrowserFrame build SQL text,
 * and hands the SQL, the connection and the index (as mode) to the frame's queryRunner. It then
 * marks the glass pane busy and calls the runner's run method directly from this handler.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

class TabSelectListener3 extends MouseAdapter {
    final DbBrowserFrame frame;
    TabSelectListener3(DbBrowserFrame frame) { super(); this.frame = frame; }

    @Override
    public void mouseClicked(MouseEvent me) {
      JTabbedPane tbb = (JTabbedPane) me.getSource();
      frame.pendingTabIndex = tbb.indexAtLocation(me.getX(), me.getY());
      frame.tabIndex = frame.pendingTabIndex;
      // Called after tabIndex is set and before sqlText is copied, so the runner receives whatever
      // sqlText this call leaves on the frame.
      DbBrowserFrame.buildSynonymSqlFor(frame);
      frame.queryRunner.sql = frame.sqlText;
      frame.queryRunner.connection = frame.connection;
      frame.queryRunner.sql = frame.sqlText;
      frame.queryRunner.mode = frame.tabIndex;
      DbBrowserFrame.setGlassPaneBusy(true);
      frame.queryRunner.busy = true;
      frame.queryRunner.run();
    }
  }
