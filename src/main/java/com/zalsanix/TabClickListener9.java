/*
 * Mouse listener for the console's bottom tab pane. A click closes the previous summary ResultSet
 * and PreparedStatement, stores the clicked tab index as the new bottom page, rebuilds the bottom
 * view and reruns its model. Page 6 then loads the detail view; other pages close it if it is
 * open.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JTabbedPane;

class TabClickListener9 extends MouseAdapter {
    final ConsolePanel consolePanel;
    
    TabClickListener9(ConsolePanel panel) {
        super();
        consolePanel = panel;
    }

    public void mouseClicked(MouseEvent e) {
    	boolean flag = Flags.skipFlag;
    	// Closing first releases the previous query's cursor and statement before the model runs
    	// again; close failures are only printed.
    	ResultSet rs = consolePanel.bottomModel.summaryModel.resultSet;
        if(!flag){
        	if (rs != null) {
            		  try {
            		    rs = consolePanel.bottomModel.summaryModel.resultSet;
            		      rs.close();
            		  } catch (SQLException ex) {
            		    System.err.println(ex);
            		  }
            		}
        }
        PreparedStatement ps = consolePanel.bottomModel.statement;
        if(!flag){	
        	if (ps != null) {
        		try {
        			ps = consolePanel.bottomModel.statement;
        			ps.close();
        		} catch (SQLException ex) {
        			System.err.println(ex);    
        		}
        	}
        }
        JTabbedPane sourceTabbedPane = (JTabbedPane) e.getSource();
        // indexAtLocation returns -1 when the click misses every tab, and that value is stored as
        // the page and selection.
        consolePanel.bottomCount = sourceTabbedPane.indexAtLocation(e.getX(), e.getY());
        consolePanel.bottomPage = consolePanel.bottomCount;

        consolePanel.bottomSelectedId = consolePanel.bottomCount;
        ConsolePanel.buildBottom(consolePanel);

        consolePanel.bottomModel.sql = consolePanel.bottomWhere;

        consolePanel.bottomModel.mode= consolePanel.bottomPage;
        ConsolePanel.setBusy(true);
        // The model gets the saved where-clause and the page as mode, and is marked dirty before
        // run.
        consolePanel.bottomModel.dirty = true;
        consolePanel.bottomModel.run();

    	if(!flag){
        	if(consolePanel.bottomPage == 6){
        		consolePanel.detailPending = true;
        		consolePanel.bottomFirstLoad = true;
        		consolePanel.loadDetail();
       	
        		return;
        	}	
        	if (consolePanel.detailOpen) {
        		consolePanel.closeDetail();
        	}	
       } else{
    	   // When Flags.skipFlag is true the detail view is closed whatever page was chosen.
    	   consolePanel.closeDetail();
       }
    }
}
