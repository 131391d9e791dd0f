/*
 * Reacts to row selection in the console panel's top table. It closes the bottom model's previous
 * result set and statement, then copies the selected row's id (column 0) and columns 16 and 17
 * into the panel's fields. It then installs a new renderer on the top table and reloads the bottom
 * view. When bottomCount is 6, it also marks the first bottom load and loads the detail. Unless
 * EditorFrame.skipFlag is set, the handler returns at once while the top loader is dirty.
 */
package com.zalsanix;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class RowSelectionListener2 implements ListSelectionListener {
    final ConsolePanel owner;

    @Override
    public void valueChanged(ListSelectionEvent event) {
        boolean skip = EditorFrame.skipFlag;
        TableLoader loader = owner.topModel;
        if (!skip) {
            if (loader.dirty) {
                return;
            }

            loader = owner.bottomModel;
        }

        // Release the previous detail query before loading a new one
        ResultSet resultSet = loader.summaryModel.resultSet;
        if (skip || resultSet != null) {
            if (!skip) {
                resultSet = owner.bottomModel.summaryModel.resultSet;
            }

            try {
                resultSet.close();
            } catch (SQLException e) {
                System.err.println(e);
            }
        }

        PreparedStatement preparedStatement = owner.bottomModel.statement;
        if (skip || preparedStatement != null) {
            if (!skip) {
                preparedStatement = owner.bottomModel.statement;
            }

            try {
                preparedStatement.close();
            } catch (SQLException e) {
                System.err.println(e);
            }
        }

        ListSelectionEvent listSelectionEvent = event;
        if (!skip) {
            // Only events from the top sorted table's own selection model go further; events from
            // other sources return here, after the close steps above have already run.
            if (listSelectionEvent.getSource() != owner.topModel.sortedTable.getSelectionModel()) {
                return;
            }

            listSelectionEvent = event;
        }

        int firstIndex = listSelectionEvent.getFirstIndex();
        if (!skip) {
            // Adjusting events and negative first indexes are ignored, so the load runs once per
            // settled selection; with skipFlag set, only first index 0 passes.
            if (firstIndex < 0 || event.getValueIsAdjusting()) {
                return;
            }
        } else if (firstIndex != 0) {
            return;
        }

        ListSelectionModel model = (ListSelectionModel) event.getSource();
        boolean isListSelectionEmpty = model.isSelectionEmpty();
        if (!skip) {
            if (isListSelectionEmpty) {
                return;
            }

            model.getMinSelectionIndex();
        }

        TableModel tableModel = owner.topModel.sortedTable.getModel();
        // Column 0 of the selected row must hold a decimal integer string, because Integer.valueOf
        // throws NumberFormatException otherwise; the string is kept in pendingKey and the parsed
        // value in selectedId.
        owner.pendingKey = (String) tableModel.getValueAt(owner.topModel.sortedTable.getSelectedRow(), 0);
        owner.selectedId = Integer.valueOf(owner.pendingKey);
        String value = (String) tableModel.getValueAt(owner.topModel.sortedTable.getSelectedRow(), 16);
        owner.selectedCode = value;
        owner.topSelectedId = owner.selectedId;
        owner.hint1 = value;
        value = (String) tableModel.getValueAt(owner.topModel.sortedTable.getSelectedRow(), 17);
        owner.selectedLabel = value;
        owner.hint2 = value;
        owner.topModel.sortedTable.getSelectedRow();
        // Installs a fresh default renderer for every Object-typed cell, built from topSelectedId
        // and the top model's dataColumns.
        owner.topModel.sortedTable.setDefaultRenderer(Object.class, new HighlightCellRenderer5(owner.topSelectedId, owner.topModel.dataColumns));
        ConsolePanel.reloadBottom(owner);
        ConsolePanel panel = owner;
        if (!skip) {
            if (panel.bottomCount != 6) {
                return;
            }

            owner.bottomFirstLoad = true;
            panel = owner;
        }

        panel.loadDetail();
    }

    public RowSelectionListener2(ConsolePanel panel) {
        owner = panel;
    }
}
