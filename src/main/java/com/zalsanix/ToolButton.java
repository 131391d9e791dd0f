package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * Puts a button on a frame's toolbar: flat and disabled until the frame has
 * loaded, with the toolbar's mouse listener, after an optional gap and
 * separator.
 */
public class ToolButton {

	public ToolButton(JToolBar toolBar, boolean addSeparator, int gap, JButton button, MouseListener mouseListener) {
		button.setEnabled(false);
		button.setOpaque(false);
		button.setBorder(BorderFactory.createLineBorder(Color.lightGray));
		button.setBorderPainted(false);
		button.addMouseListener(mouseListener);
		button.setToolTipText(button.getActionCommand());
		if (gap > 0) {
			toolBar.add(Box.createHorizontalStrut(gap));
		}
		if (addSeparator) {
			JToolBar.Separator separator = new JToolBar.Separator(new Dimension(3, 25));
			separator.setOrientation(SwingConstants.VERTICAL);
			toolBar.add(separator);
		}
		toolBar.add(button);
	}
}
