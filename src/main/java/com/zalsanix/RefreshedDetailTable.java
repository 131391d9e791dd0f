package com.zalsanix;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/** A table of a {@link QueryTab}. */
class RefreshedDetailTable extends JTable {
	final QueryTab owner;

	RefreshedDetailTable(QueryTab owner, TableModel model) {
		super(model);
		this.owner = owner;
	}
}
