package com.zalsanix;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/** A table of a {@link QueryResultTab}. */
class TopTable extends JTable {
	final QueryResultTab owner;

	TopTable(QueryResultTab owner, TableModel model) {
		super(model);
		this.owner = owner;
	}
}
