package com.zalsanix;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JToolBar;

/**Lays out button on toolbar to insert sizing parameters and place it
 * within the toolbar (JToolBar) parent.
 */
public class ToolbarButtonLayout {

  public ToolbarButtonLayout(JToolBar parentToolbar,
      JButton toolbarButton,
                             Insets parentInsets,
                             int offsetIndex) {

    toolbarButton.setOpaque(false);
    toolbarButton.setBorder(BorderFactory.createLineBorder(Color.lightGray));
    toolbarButton.setBorderPainted(false);
    toolbarButton.setContentAreaFilled(false);
    toolbarButton.setBounds(parentInsets.left + 15 + offsetIndex * 25,
                          parentInsets.top + 2, 22, 22);

    parentToolbar.add(toolbarButton);
    toolbarButton.validate();
  }
}
