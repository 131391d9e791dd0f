/*
 * Stores the tabbed pane that fired each change event in the frame's auxTabPane field, so the pane
 * that changed last is kept there.
 */
package com.zalsanix;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener2 implements ChangeListener
{
    final DbBrowserFrame myDbBrowserFrame;
    TabChangeListener2(DbBrowserFrame dbBrowserFrame)
    {
    super();
    myDbBrowserFrame=dbBrowserFrame;
    }

    public void stateChanged(ChangeEvent e)
    {
    myDbBrowserFrame.auxTabPane=(JTabbedPane)e.getSource();
    }
}
