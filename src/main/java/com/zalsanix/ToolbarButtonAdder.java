package com.zalsanix;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JToolBar;

/**
 * Adds a right aligned button to an existing toolbar at runtime. The button
 * remains disabled, is not opaque, and is positioned using a horizontal strut
 * offset from the frame width.
 */
public class ToolbarButtonAdder {

  /**
     *  the componentIndex.
     */
  int componentIndex;

  /**
   * Creates a toolbar adder and positions the supplied button on the right
   * edge of the toolbar.
   *
   * @param toolbar    toolbar where the button is added
   * @param frame      parent frame used to calculate spacing
   * @param button     button to add to the toolbar
   * @param offsetFrom amount subtracted from the frame width for the strut
   */
  public ToolbarButtonAdder(JToolBar toolbar, JFrame frame, JButton button, int offsetFrom) {
    componentIndex = 0;
    button.setOpaque(false);
    button.setEnabled(false);
    toolbar.add(Box.createHorizontalStrut(frame.getWidth() - offsetFrom));
    button.setBorder(BorderFactory.createEmptyBorder());
    componentIndex = toolbar.getComponentCount();
    toolbar.add(button);
    button.validate();
  }

}
