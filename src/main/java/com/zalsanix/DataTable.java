package com.zalsanix;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/** The table of a {@link TablePanel2}. */
class DataTable extends JTable {
	final TablePanel2 owner;

	DataTable(TablePanel2 owner, TableModel model) {
		super(model);
		this.owner = owner;
	}
}
