package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The update button of a ScheduleWorker's stack chart (called RefreshAction
 * there, a name that RefreshAction.java holds for another owner): the chart has
 * picked the range of its periods; the worker shows its tabs for that range.
 */
class RangeRefreshAction extends AbstractAction {
	final ScheduleWorker owner;

	RangeRefreshAction(ScheduleWorker owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		StackChartPanel chart = owner.tablePanel;
		owner.fullRange = chart.defaultRange;
		owner.rangeStart = owner.lowerKey = owner.dataSet.codesByRow[chart.startIndexData];
		owner.rangeEnd = owner.upperKey = owner.dataSet.codesByRow[chart.endIndexData];
		owner.refresh();
	}
}
