package com.zalsanix;

import javax.swing.JTree;
import javax.swing.table.AbstractTableModel;

public class TreeTableModel3 extends AbstractTableModel {
    JTree tree;
    RecordTableModel delegate;

    public TreeTableModel3(RecordTableModel treeDataModel, JTree jTree) {
        this.tree = jTree;
        this.delegate = treeDataModel;
        jTree.addTreeExpansionListener(new TreeExpansionUpdater(this));
    }

    @Override
    public int getColumnCount() {
        return this.delegate.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return this.delegate.getColumnName(column);
    }

    @Override
    public Class getColumnClass(int column) {
        return this.delegate.getColumnClass(column);
    }

    @Override
    public int getRowCount() {
        return this.tree.getRowCount();
    }

    protected Object getNodeForRow(int row) {
        return this.tree.getPathForRow(row).getLastPathComponent();
    }

    @Override
    public Object getValueAt(int row, int column) {
        return this.delegate.getCellValue(getNodeForRow(row), column);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return this.delegate.isCellEditable(getNodeForRow(row), column);
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        this.delegate.setCellValue(value, getNodeForRow(row), column);
    }
}
