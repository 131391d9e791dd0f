/*
 * Action that copies the worker's third-chart summary into its selected and fallback dates and
 * then refreshes the worker's summary.
 */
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
	panel.selectedDate = panel.thirdChart.summary;
	panel.fallbackDate = panel.thirdChart.summary;
	if (!EditorFrame.skipFlag) {
    // This action only ever sets loadOnStart to true, so a null summary leaves its earlier value.
    if (panel.fallbackDate != null) 
	{
	  panel.loadOnStart = true;
     }	 
	} else panel.loadOnStart = true;
    panel.updateSummary(); 
  }
 }
