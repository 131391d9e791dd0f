/*
 * Tree cell renderer that shows each node's user object as text. When the user object is an
 * IconItem, the icon depends on whether the node is expanded. Selected rows get white text on
 * AppState.selectionBackground, and other rows get AppState.textForeground on white.
 * paintComponent fills that background only behind the text, from just left of the text start to
 * the right edge, and leaves the icon area unpainted.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders icons and text of the tree items.
 *
 */
class NodeCellRenderer extends DefaultTreeCellRenderer {
  IconItem iconSource;
  DefaultMutableTreeNode treeNode;
  Object              userObject;
  int textStartX;


  public NodeCellRenderer() {
  }

  public NodeCellRenderer(String style) {
  }

  @Override
  public Component getTreeCellRendererComponent(JTree tree, Object value,
                                               boolean selected,boolean expanded, boolean isLeaf,
                                               int row, boolean hasFocus) {
         boolean skipFlag = EditorFrame.skipFlag;
    super.getTreeCellRendererComponent(tree, value, selected, expanded,
                                       isLeaf, row, hasFocus);
     // Every value must be a DefaultMutableTreeNode with a non-null user object, because the cast
     // and toString depend on it.
     treeNode = (DefaultMutableTreeNode) value;
     userObject = treeNode.getUserObject();
    setText(userObject.toString());
    boolean highlight = userObject instanceof IconItem;
    if(!skipFlag)
    {
        if(highlight)
        {
            iconSource = (IconItem)userObject;
            if(expanded)
            {
                setIcon(iconSource.getDisplayIcon());
            } else
            {
                setIcon(iconSource.getIcon());
            }
        }
        // From here on, highlight means "selected" rather than "is an IconItem". When skipFlag is
        // set, the icon is left as the superclass chose it. In that case an IconItem node also
        // ends with the normal colours, because the highlight branch falls through.
        highlight = selected;
    }
    if(highlight)
    {
        setForeground(Color.white);
        setBackground(AppState.selectionBackground);
        if(!skipFlag)
            return this;
    }
    setForeground(AppState.textForeground);
    setBackground(Color.white);
    return this;
 }

@Override
public void paintComponent(Graphics g)
{
    g.setColor(getBackground());
    // Example: a 16-pixel icon and a 4-pixel gap give textStartX 20, so the fill runs from x = 19
    // to the right edge.
    textStartX = getIcon().getIconWidth() + getIconTextGap();
    g.fillRect(textStartX - 1, 0, (getWidth() - 1 - textStartX) + 2, getHeight());
    super.paintComponent(g);
}
}
