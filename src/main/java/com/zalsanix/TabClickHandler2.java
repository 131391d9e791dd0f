/*
 * Handles clicks on a tabbed pane by storing the index of the tab under the pointer in the
 * controller's rowCount field. For tabs 1 to 8 it then calls that tab's controller action, unless
 * the tab's flag on the controller is set.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

/**
 * A MouseEvent( clicked ) Handler Class
 * which registers the tab according to the coordinate clicked and then
 * runs the action of that tab unless it has already been done
 */
class TabClickHandler2 extends MouseAdapter 
{
    final RecordBrowser controller;

    TabClickHandler2(RecordBrowser context){ controller = context; }
    @Override
    public void mouseClicked(MouseEvent event)
    {
        JTabbedPane pane = (JTabbedPane) event.getSource();
        // indexAtLocation returns -1 when no tab is hit; that matches no branch below but still
        // overwrites rowCount.
        controller.rowCount = pane.indexAtLocation(event.getX(),event.getY());
        if(controller.rowCount == 0)
        {
            // the first tab needs no action
        }
        if(controller.rowCount == 1)
        {
            // Each action runs only while its flag is false; this handler reads the flags but
            // never sets them.
            if(!controller.SqlNotifier)
                controller.selectorOutlineEntry();
        }
        if(controller.rowCount == 2)
        {
            if(!controller.ScrollPaneToNotifyMe)
              controller.logRunningInfo();
        }
        if(controller.rowCount == 3)
        {
            if(!controller.refcopy1)
            controller.buttonToOpenFrame();
        }
        if(controller.rowCount == 4)
        {
            if(!controller.refcopy)
             controller.buttonToRetrieveFrame();
        }
        if(controller.rowCount == 5)
        {
            if(!controller.refcopy2)
             controller.buttonToCloseFrame();
        }
        if(controller.rowCount == 6)
        {
            if(!controller.refcopy4)
             controller.buttonToDelete();
        }
        if(controller.rowCount == 7)
        {

            if(!controller.refcopy3)
                controller.expandChildTable();
        }
        if(controller.rowCount == 8)
        {

            if(!controller.refcopy5)
                controller.lePrint();
        }
    }
}
