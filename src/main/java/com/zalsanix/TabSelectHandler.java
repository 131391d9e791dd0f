package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

/**
 * A Tab Selection Handler class to Handle Tab Selections:
 * it stores the index of the clicked tab and
 * passes the selection back to the Tab Owner
 */
class TabSelectHandler extends MouseAdapter
{

    final TabbedView history;
    TabSelectHandler(TabbedView history){ this.history = history; }
    @Override
    public void mouseClicked(MouseEvent event){
       JTabbedPane pane = (JTabbedPane) event.getSource();
       history.keys = pane.indexAtLocation(event.getX(),event.getY());
       if(history.keys > -1){
           history.history.setName(String.valueOf(history.keys));
       }else return ;
       history.onTabSelected(); // Return the Owner the handling
    }


}
