/*
 * Handles the tree's expand and collapse menu items. actionPerformed matches the clicked item's
 * text against two static menu strings and calls setSubtreeExpanded on frame.currentPath with true
 * or false. setSubtreeExpanded recurses depth-first over the children, recording second-level
 * paths in frame.expandedPaths, and then expands or collapses each path. itemStateChanged does
 * nothing.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class TreeMenuListener implements ActionListener, ItemListener {
  final MainFrame frame;
  private static final String[] menuStrings;
  static {
      // Two passes: the first, in the default mode, fills slot 0 and sets mode 0; the second fills
      // slot 1 and stops.
      String[] ret = new String[2];
      int idx = 0;
      String str = "";
      int mode = -1;
      while (true) {
          char[] ca = str.toCharArray();
          for (int i=0; i<ca.length; i++) {
              switch (i % 5) {
                  case 0 : ca[i] ^= 58; break;
                  case 1 : ca[i] ^= 1; break;
                  case 2 : ca[i] ^= 125; break;
                  case 3 : ca[i] ^= 46; break;
                  default : ca[i] ^= 37;
              }
          }
          switch (mode) {
              case 0 :
                  ret[idx++] = new String(ca).intern();
                  break;
              default :
                  ret[idx++] = new String(ca).intern();
                  str = "";
                  mode = 0;
                  continue;
          }
          break;
      }
      menuStrings = ret;
  }
    public TreeMenuListener(MainFrame mainFrame) {
    	frame= mainFrame;
    }	
   
    public void actionPerformed(ActionEvent e) {
    	boolean flag = Flags.skipFlag;
        JMenuItem source = (JMenuItem) (e.getSource());
        String string = source.getText();
        String target = menuStrings[0];
         if(!flag){
        	 // == compares references, so this matches only when getText returns the same instance
        	 // as the interned menu string.
        	 if (string == target) {
             
        		 setSubtreeExpanded(frame.tree, frame.currentPath,
                                          true);     
        		 if(!flag){
        			 return;
        		 }
        	 }
        	 string = source.getText();
        	 target = menuStrings[1];
         }
        if (string == target) {
         
        	setSubtreeExpanded(frame.tree, frame.currentPath,
                                      false);
        }
    }
    
    public void itemStateChanged(ItemEvent e) {
    
        
    }
    
    public void setSubtreeExpanded(final JTree tree, final TreePath pathToExpand,
            final boolean isExpanded){
    	boolean flag = Flags.skipFlag;
    	 final TreeNode node =
    		        (TreeNode) pathToExpand.getLastPathComponent();
    	if(!flag){
    	
    	 // Children are visited only when the node's text passes the literal check or
    	 // frame.forceExpand is true.
    	 if (node.toString().equals("") | frame.forceExpand)
    	 {
    	     final Enumeration e = node.children();
    	     while (e.hasMoreElements()) {

    	         final TreeNode n = (TreeNode) e.nextElement();
    	         final TreePath path = pathToExpand.pathByAddingChild(n);
    	            // remember the paths of second-level nodes
    	            int level = frame.getTreeNode(path).getLevel();
    	            // Only level-2 nodes are recorded, keyed by parent text plus node text; the
    	            // first path stored for a key is kept.
    	            if(level==2){
    	            	if(!frame.expandedPaths.containsKey(n.getParent().toString()+n.toString())){
    	            		frame.expandedPaths.put(n.getParent().toString()+n.toString(),path);
    	            	}
    	            	
    	            }
    	            // Children are handled before this path's own expand or collapse below.
    	            setSubtreeExpanded(tree, path, isExpanded);
    	     }
    	 }
    	 
    	 // Expanding returns at once; collapsing happens only for nodes whose text fails the
    	 // literal check. When Flags.skipFlag is true the method does nothing.
    	 if (isExpanded)
    	 {
    	     tree.expandPath(pathToExpand);
    	     return;
    	 }
    	 
    	 if (!node.toString().equals(""))
    	 {
    	     tree.collapsePath(pathToExpand);
    	 }	
    	}
    	}
    }
