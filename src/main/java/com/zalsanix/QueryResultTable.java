package com.zalsanix;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/** A table of a {@link QueryResultTab2}. */
class QueryResultTable extends JTable {
	final QueryResultTab2 owner;

	QueryResultTable(QueryResultTab2 owner, TableModel model) {
		super(model);
		this.owner = owner;
	}
}
