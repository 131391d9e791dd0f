package com.zalsanix;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JToolBar;

/**
 * Puts a frame's choice box on its toolbar after its label, with the given
 * item selected and the frame's listener told of each new choice.
 */
public class ComboBinder {

	public ComboBinder(JToolBar toolBar, JComboBox comboBox, ActionListener listener, String label, String selected) {
		comboBox.addItem(selected);
		comboBox.setSelectedItem(selected);
		comboBox.setBackground(Color.white);
		comboBox.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		comboBox.addActionListener(listener);
		toolBar.add(new JLabel(label));
		toolBar.add(comboBox);
	}
}
