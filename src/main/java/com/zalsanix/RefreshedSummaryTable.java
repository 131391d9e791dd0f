package com.zalsanix;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/** A table of a {@link QueryTab}. */
class RefreshedSummaryTable extends JTable {
	final QueryTab owner;

	RefreshedSummaryTable(QueryTab owner, TableModel model) {
		super(model);
		this.owner = owner;
	}
}
