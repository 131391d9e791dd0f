package com.zalsanix;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/** A table of a {@link QueryTab}. */
class DetailTable extends JTable {
	final QueryTab owner;

	DetailTable(QueryTab owner, TableModel model) {
		super(model);
		this.owner = owner;
	}
}
