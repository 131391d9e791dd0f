/*
 * Table model that passes its rows and headers to DefaultTableModel and keeps the QueryRunner
 * given by the caller.
 */
package com.zalsanix;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class DataTableModel extends DefaultTableModel {
    private boolean editable = false;

    final QueryRunner tableData;
    public DataTableModel(QueryRunner tableData, Vector rows, Vector headers) {
        super(rows, headers);

        this.tableData = tableData;

    }
}
