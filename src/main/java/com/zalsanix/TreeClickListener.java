/*
 * Turns a mouse click on a SearchPanel tree into a selection. A click on a level 2 node builds a
 * key from the parent's text followed by the node's text and passes it to owner.select; the other
 * mouse events are ignored.
 */
package com.zalsanix;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class TreeClickListener implements MouseListener {

	final SearchPanel owner;

	public TreeClickListener(SearchPanel owner) {

		this.owner = owner;

	}

	public void mouseClicked(MouseEvent s) {

		Point point = new Point(s.getX(), s.getY());

		TreePath path = owner.tree.getPathForLocation(point.x, point.y);

		// Clicks outside any row give a null path and are ignored.
		if (Flags.skipFlag || path != null) {

			path = owner.tree.getPathForLocation(point.x, point.y);

			TreeNode treeNode = (TreeNode) path
					.getLastPathComponent();

			if (Flags.skipFlag || owner.getTreeNode(path).getLevel() == 2) {

				// For parent orders and node id the key is ordersid.
				owner.selectedKey = treeNode.getParent().toString()
						+ treeNode.toString();

				owner.select(owner.selectedKey);

			}

		}

	}

	public void mousePressed(MouseEvent s) {

	}

	public void mouseReleased(MouseEvent s) {

	}

	public void mouseEntered(MouseEvent s) {

	}

	public void mouseExited(MouseEvent s) {

	}
}
