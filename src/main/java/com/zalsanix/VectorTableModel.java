/*
 * DefaultTableModel built from the given row and column-name vectors; it keeps the TableLoader it
 * came from and a non-editable flag.
 */
package com.zalsanix;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class VectorTableModel extends DefaultTableModel {
    public VectorTableModel(TableLoader s, Vector rowData, Vector columnNames) {
        super(rowData, columnNames);
        editable = false;
        loader = s;
    }

    final TableLoader loader;
    private boolean editable;
}
