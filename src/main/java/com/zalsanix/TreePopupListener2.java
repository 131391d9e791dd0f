/*
 * Shows the tree's popup menu when the popup trigger is released over a first-level node, after
 * setting the first menu item's text to match whether that node is expanded or collapsed. The
 * node's path is left in owner.currentPath, a field shared with MainFrame.
 */
package com.zalsanix;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.tree.TreeNode;

public class TreePopupListener2 implements MouseListener {
	final MainFrame owner;

	public TreePopupListener2(MainFrame frame){
		owner = frame;
	}

	@Override
	public void mousePressed(MouseEvent e){};
	@Override
	public void mouseClicked(MouseEvent e){};	
	@Override
	public void mouseEntered(MouseEvent e){};
	@Override
	public void mouseExited(MouseEvent e){};	
	@Override
	public void mouseReleased(MouseEvent eve){
		if(eve.isPopupTrigger()){
			int x = eve.getX();
			int y = eve.getY();	
			Point pop = new Point(x, y);
			// A release over empty space hits no path, so no menu appears and currentPath is left
			// unchanged.
			if(owner.tree.getPathForLocation(pop.x, pop.y) == null)
			return;

			// currentPath is updated before the level check, so a right-click on a node at another
			// level still changes it even though no menu appears.
			owner.currentPath = owner.tree.getPathForLocation(pop.x, pop.y); 
			TreeNode treeNode = (TreeNode) owner.currentPath.getLastPathComponent();      
			String title = new String(" ");
			// The root is level 0, so level 1 means the direct children of the root.
			int level = owner.getTreeNode(owner.currentPath).getLevel();
			if(level != 1)
			return;

			owner.currentPath = owner.tree.getPathForLocation(pop.x, pop.y); 
			treeNode = (TreeNode) owner.currentPath.getLastPathComponent();

			// JTree reports collapsed as not expanded, so one of these two titles is always
			// chosen.
			if(owner.tree.isExpanded(owner.currentPath))
			title = strings[0];
			else if(owner.tree.isCollapsed(owner.currentPath))
			title = strings[1];		

			// Only the first component of the menu is relabeled; if it is not a JMenuItem, for
			// example a separator, the menu is not shown.
			Component menuItem = owner.popupMenu.getComponent(0);	
			if(!(menuItem instanceof JMenuItem))
			return;

			((JMenuItem)menuItem).setText(title);	        					        
			owner.popupMenu.setVisible( true );
			owner.popupMenu.show(owner.tree, pop.x, pop.y);		
		}				
	}

	/**
	 * Entry 0 labels an expanded node and entry 1 labels a collapsed node.
	 */
	private static final String[] strings = {decode(""), decode("")};

	// strings are stored XOR-encoded with a repeating five-value key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 46;
					break;
				case 1:
					key = 85;
					break;
				case 2:
					key = 123;
					break;
				case 3:
					key = 67;
					break;
				default:
					key = 81;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
