/*
 * A DefaultTableModel filled from row and column-name vectors that also keeps the ResultTabUI it
 * belongs to.
 */
package com.zalsanix;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class ScopedTableModel extends DefaultTableModel {
    final ResultTabUI owner;
    private boolean editable = false;

    public ScopedTableModel(ResultTabUI frame, Vector data, Vector columnNames) {
        super(data, columnNames);
        this.owner = frame;
    }
}
