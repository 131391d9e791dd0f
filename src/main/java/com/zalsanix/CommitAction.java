package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class CommitAction extends AbstractAction 
 {
  final ScheduleWorker panel;
  
  public CommitAction(ScheduleWorker panel) 
  {
   this.panel = panel;
  }
    
  public void actionPerformed(ActionEvent e) 
   {
	panel.selectedDate = panel.thirdChart.button;
	panel.fallbackDate = panel.thirdChart.button;
	if (!EditorFrame.skipFlag) {
    if (panel.fallbackDate != null) 
	{
	  panel.hasSelection = true;
     }	 
	} else panel.hasSelection = true;
    panel.updateSummary(); 
  }
 }
