package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.swing.JTabbedPane;

/**
 * Reloads the bottom view when one of its tabs is clicked.
 */
class TabClickListener11 extends MouseAdapter 
{
 final QueryFrame owner;

 /**
  * constructor of the class
  * 
  * @param queryFrame  owning frame
  */ 
 TabClickListener11(QueryFrame queryFrame)
 {
  this.owner=queryFrame;
 }

 /**
  * Invoked when a tab is clicked.
  *
  * @param evt mouse event
  */ 
 @Override
 public void mouseClicked(MouseEvent evt)
 {
  try 
  {
   if ( owner.bottomView.topSql!=null) 
   {
    owner.bottomView.topSql.close();
   }
  }
  catch (SQLException exc)
  {
   System.err.println(exc);
  }
  JTabbedPane                sourceTabbedPane = (JTabbedPane) evt.getSource();
  owner.bottomTabCount = sourceTabbedPane.indexAtLocation(evt.getX(), evt.getY());
  owner.activeTab = owner.bottomTabCount; 
  owner.lastMode=owner.bottomTabCount; 
  QueryFrame.buildBottomSqlFor(owner);
  // display SQL on page
  owner.bottomView.topTabs=owner.bottomSql;
  // which tab subsequently?
  owner.bottomView.parts=owner.activeTab;
  Dialogs.setWaitMode(true);
  owner.bottomView.pendingText=true;
  owner.bottomView.run();
 }
}
