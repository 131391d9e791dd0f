package com.zalsanix;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

public class TreeSelectionHandler
    implements TreeSelectionListener
{
	final OptionsDialog parent;    
	    public TreeSelectionHandler(OptionsDialog optionsDialog)
	    {
	    	parent=optionsDialog;
	    }    
	    
	    public void valueChanged(TreeSelectionEvent event)
	    {
	        DefaultMutableTreeNode node = parent.getNodeForPath(event.getPath());
	        parent.showCategoryOf(node.toString());
	    }
	
}
