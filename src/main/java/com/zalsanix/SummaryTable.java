package com.zalsanix;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/** A table of a {@link QueryTab}. */
class SummaryTable extends JTable {
	final QueryTab owner;

	SummaryTable(QueryTab owner, TableModel model) {
		super(model);
		this.owner = owner;
	}
}
