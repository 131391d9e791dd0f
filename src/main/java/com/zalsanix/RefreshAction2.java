/*
 * Closes its InfoDialog2 whenever the action fires, whatever the event source.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshAction2 
    extends AbstractAction
{
	final InfoDialog2 parent;
    
    RefreshAction2(InfoDialog2 dialog)
    {
    	super();
    	parent=dialog;
    }
    
    public void actionPerformed(ActionEvent event)
    {
        parent.close();
    }
    
 
}
