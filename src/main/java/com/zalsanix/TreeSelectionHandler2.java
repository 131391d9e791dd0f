package com.zalsanix;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A tree Handler class to handle 
 * selection of a tree node: for nodes of level 1 to 3
 * it passes the node's description to the main window's button and clicks it
 */
public class TreeSelectionHandler2 implements TreeSelectionListener
{
	
    String parentName;
    String nodeName;
    final MainFrame builder;
		
	public TreeSelectionHandler2(MainFrame builder){
		this.builder			=	builder	;
	}
		
    @Override
    public void valueChanged(TreeSelectionEvent event){
		
    	DefaultMutableTreeNode currentNode	=	builder.getTreeNode(event.getPath());
		
        if(currentNode.getLevel() == 3 || currentNode.getLevel() == 2 || currentNode.getLevel() == 1){
            parentName	=	currentNode.getParent().toString();
			nodeName	=	currentNode.toString();
			IconItem objData	=	(IconItem)currentNode.getUserObject();
			MainWindow.treeActionButton.setName(objData.getDescription());
			MainWindow.treeActionButton.doClick();
		}
		
    }
}
