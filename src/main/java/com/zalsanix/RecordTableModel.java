/*
 * Adds column metadata and per-node cell get, editability check and set to a Swing tree model.
 */
package com.zalsanix;

import javax.swing.tree.TreeModel;

public interface RecordTableModel extends TreeModel {
    int getColumnCount();

    String getColumnName(int column);

    Class getColumnClass(int column);

    Object getCellValue(Object node, int column);

    boolean isCellEditable(Object node, int column);

    void setCellValue(Object value, Object node, int column);
}
