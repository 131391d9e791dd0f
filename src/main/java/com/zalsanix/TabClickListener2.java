/*
 * Runs the query for the tab the user clicks. The tab under the pointer becomes both the frame's
 * tab index and the runner's mode, the constraint SQL is built, and the runner receives the SQL
 * and connection.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

class TabClickListener2 extends MouseAdapter  {
	final DbBrowserFrame frame;
	
	TabClickListener2( DbBrowserFrame dbBrowserFrame) {
		frame = dbBrowserFrame;
	}
	public void mouseClicked( MouseEvent e) {
		Object source = e.getSource();
		JTabbedPane tabbedPane = (JTabbedPane) source;
		// indexAtLocation returns -1 for a click on no tab, and that value is passed on as the
		// mode.
		frame.pendingTabIndex = tabbedPane.indexAtLocation(e.getX(), e.getY());
		frame.tabIndex = frame.pendingTabIndex;
		DbBrowserFrame.buildConstraintSqlFor( frame);
		frame.queryRunner.sql = frame.sqlText;
		frame.queryRunner.connection = frame.connection;
		frame.queryRunner.sql = frame.sqlText;
		frame.queryRunner.mode = frame.tabIndex;
		DbBrowserFrame.setGlassPaneBusy( true);
		frame.queryRunner.busy = true;
		// run is called directly, so the query executes on the thread that delivered the click.
		frame.queryRunner.run();
	}	
}
