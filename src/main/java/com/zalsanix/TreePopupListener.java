/*
 * Reacts to mouse releases on the editor frame's tree. When the release is a popup trigger over a
 * node that qualifies, it records the node's name and its top-level ancestor on the frame, then
 * shows the frame's tree popup at the click point. A node qualifies when its name differs from the
 * first stored string, its parent's name equals the second, and the tree is showing. These checks
 * are bypassed while EditorFrame.skipFlag is set.
 */
package com.zalsanix;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Shows the tree popup menu when the popup trigger is released over an eligible node
 */
public class TreePopupListener implements MouseListener {
	final EditorFrame window;
	private static final String[] strings = { decode(""), decode("") };

	public TreePopupListener(EditorFrame aFrame){
		window = aFrame;
		}

	/**
	 * Reverses the XOR masking applied to the string constants
	 */
	private static String decode(String text){
		char[] chars = text.toCharArray();
		// Each character is XORed with a key picked by its position modulo 5, so position 5 reuses
		// the key of position 0.
		for (int i=0; i<chars.length; i++){
			int key;
			switch (i % 5){
				case 0: key = 87; break;
				case 1: key = 34; break;
				case 2: key = 111; break;
				case 3: key = 78; break;
				default: key = 95; break;
				}
			chars[i] = (char)(chars[i] ^ key);
			}
		return new String(chars).intern();
		}

    public void mouseClicked(MouseEvent e) { }

	public void mouseEntered(MouseEvent e){}

    public void mouseExited(MouseEvent e){ }

    public void mousePressed(MouseEvent e){ }

	public void mouseReleased(MouseEvent e){
		boolean zalsanixFlag = EditorFrame.skipFlag;
		if (e.isPopupTrigger()){
			Point clickPoint = new Point(e.getX(), e.getY());
			TreePath path = (window.tree.getPathForLocation(clickPoint.x, clickPoint.y));
			if(!zalsanixFlag){
				if (path == null) return;
				path = window.tree.getPathForLocation(clickPoint.x, clickPoint.y);
				}
			TreeNode nd = (TreeNode)(path.getLastPathComponent());


			window.selectedName = nd.toString();
			boolean rejectChild = nd.toString().equals(strings[0]);
			if(!zalsanixFlag) {
				if (rejectChild) return;
				rejectChild = nd.getParent().toString().equals(strings[1]);
				}
			if(!zalsanixFlag){
				if (!rejectChild) return;

				rejectChild = window.tree.isShowing();
				if (!rejectChild) return;
				}
			// Component 1 is the node just below the root on the clicked path, which is not
			// necessarily the clicked node itself.
			window.selectedNode = (TreeNode)(path.getPathComponent(1));
			window.selectedNodeName = window.selectedNode.toString();
			window.treePopup.setVisible(true);
			// The event's coordinates are used as tree coordinates both for the path lookup and
			// for placing the popup.
			window.treePopup.show(window.tree,clickPoint.x, clickPoint.y);
			}
		}
	}
