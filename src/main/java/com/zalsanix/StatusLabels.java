/*
 * Gives four status labels a lowered bevel border and fixed sizes and adds them to one panel.
 */
package com.zalsanix;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Lays out the labels of a status bar.
 */
public class StatusLabels { 

	
	
	
	
	/**
	 * Gives four labels a lowered bevel border and fixed sizes and adds them
	 * to the status panel from left to right.
	 */
	public StatusLabels(JPanel statusPanel,JLabel  lineLabelsStatusBar,JLabel nameLabel,JLabel auditLabel,JLabel sheetNameLabel){
	
		{
			
		
		lineLabelsStatusBar.setBorder(BorderFactory.createLoweredBevelBorder());
		
		lineLabelsStatusBar.setPreferredSize(new java.awt.Dimension(150,20));
		
		lineLabelsStatusBar.setMaximumSize(new Dimension(150,20));
		
		auditLabel.setBorder(BorderFactory.createLoweredBevelBorder());
		
		auditLabel.setPreferredSize(new java.awt.Dimension(150,20));
		
		auditLabel.setMaximumSize(new Dimension(150,20));
		
		sheetNameLabel.setBorder(BorderFactory.createLoweredBevelBorder());
		
		sheetNameLabel.setPreferredSize(new java.awt.Dimension(400,20));
		
		// FlowLayout places components at their preferred size, so this label shows 400 px wide
		// even though its maximum is 100.
		sheetNameLabel.setMaximumSize(new Dimension(100,20));	
		
		nameLabel.setBorder(BorderFactory.createLoweredBevelBorder());
		
		nameLabel.setPreferredSize(new java.awt.Dimension(75,20));
		
        nameLabel.setMaximumSize(new Dimension(75,20));
        
        // Left alignment with 1 px gaps keeps the labels packed together from the left edge.
        statusPanel.setLayout( new FlowLayout(FlowLayout.LEFT, 1, 1));
        
		// The panel order is name, audit, line, sheet, which differs from the parameter order: 75
		// + 150 + 150 + 400 = 775 px of labels, plus the gaps.
		statusPanel.add(nameLabel);
		
 
		statusPanel.add(auditLabel);
		
		statusPanel.add(lineLabelsStatusBar);
		
		statusPanel.add(sheetNameLabel);
		}
		
		// The panel is made visible only after all four labels have been added.
		statusPanel.setVisible(true);

		return;

	}

}
