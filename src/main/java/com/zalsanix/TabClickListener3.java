/*
 * On a click in a tabbed pane, takes the tab under the pointer as the frame's tab index and has
 * DbBrowserFrame build the key SQL for that tab. It then loads that SQL, the frame's connection
 * and the index (as mode) into queryRunner. It marks the glass pane and the runner busy and then
 * runs the query.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

 class TabClickListener3 extends MouseAdapter
   {
        final DbBrowserFrame frame;

       TabClickListener3 (DbBrowserFrame frame) {

                            this.frame = frame;
                 
                      
       }
     @Override
     public void mouseClicked (MouseEvent m)
     {
         JTabbedPane tpane = (JTabbedPane) m.getSource ();
         // indexAtLocation returns -1 when the click is not on a tab, and that value is passed on
         // unchanged as the mode.
         frame.pendingTabIndex = tpane.indexAtLocation (m.getX(), m.getY());

        frame.tabIndex=frame.pendingTabIndex;

        DbBrowserFrame.buildKeySqlFor(frame);

            frame.queryRunner.sql= frame.sqlText;

            frame.queryRunner.connection = frame.connection;

            frame.queryRunner.sql= frame.sqlText;

            frame.queryRunner.mode = frame.tabIndex;
            
            DbBrowserFrame.setGlassPaneBusy (true);

            frame.queryRunner.busy = true;
          
            // run is invoked directly, so the query executes on the thread delivering the mouse
            // event, which is the Swing event dispatch thread.
            frame.queryRunner.run ();
  
     }
   };
