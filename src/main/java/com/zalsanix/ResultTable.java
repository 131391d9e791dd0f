package com.zalsanix;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/** A table of a {@link QueryResultTab2}. */
class ResultTable extends JTable {
	/**
	 * Lets code holding only the table reach the tab it belongs to.
	 */
	final QueryResultTab2 owner;

	ResultTable(QueryResultTab2 owner, TableModel model) {
		super(model);
		this.owner = owner;
	}
}
