package com.zalsanix;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/** A table of a {@link QueryResultTab}. */
class BottomTable extends JTable {
	final QueryResultTab owner;

	BottomTable(QueryResultTab owner, TableModel model) {
		super(model);
		this.owner = owner;
	}
}
