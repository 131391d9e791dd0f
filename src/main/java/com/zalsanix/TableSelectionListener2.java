/*
 * Responds to row selection in a result tab's data table. It records the selected row's key cell
 * and the cell after it, installs a cell renderer built from that key, and triggers the tab's
 * button. Any open prepared statement is closed first, even when handling stops after that. Events
 * are ignored while the sort model is sorting, when they come from another selection model, while
 * the selection is still adjusting, or when the selection is empty. The mode string picks the
 * renderer: one key gives a HighlightCellRenderer4 with the extra column data, and the other modes
 * give a ColoredCellRenderer.
 */
package com.zalsanix;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class TableSelectionListener2 implements ListSelectionListener {
    final ResultTabUI owner;
    /**
     * Decoded once during class initialization. keys[1] selects the highlighting renderer, and
     * keys[0] selects the colored renderer behind a caption check.
     */
    private static final String[] keys = { decode(""), decode("") };

    // the mode keys are stored XOR-encoded
    private static String decode(String text) {
        // Uses the same position-modulo-5 XOR scheme as the other decoders, with its own keys, and
        // interns the result.
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 56;
                    break;
                case 1:
                    key = 41;
                    break;
                case 2:
                    key = 126;
                    break;
                case 3:
                    key = 90;
                    break;
                default:
                    key = 44;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public TableSelectionListener2(ResultTabUI parent) {
        this.owner = parent;
    }

    @Override
    public void valueChanged(ListSelectionEvent event) {
        boolean flag = EditorFrame.skipFlag;
        ResultTabUI object = this.owner;
        if (!flag) {
            // Selection changes caused by sorting are skipped before anything else, so the
            // statement stays open during a sort.
            if (object.sortModel.sorting)
                return;
            object = this.owner;
        }
        PreparedStatement statement = object.statement;
        closeStatement: {
            if (!flag) {
                if (statement == null)
                    break closeStatement;
                statement = this.owner.statement;
            }
            // A failed close is printed and does not stop handling; the field keeps the closed
            // statement.
            try {
                statement.close();
            } catch (SQLException sqlException) {
                System.err.println(sqlException);
            }
        }
        if (!flag) {
            // Events from any source other than the data table's own selection model stop here.
            if (event.getSource() != this.owner.dataTable.getSelectionModel())
                return;
        }
        int check = event.getFirstIndex();
        if (!flag) {
            if (check < 0)
                return;
            // Only the final event of an adjusting sequence, such as a mouse drag, goes on.
            check = event.getValueIsAdjusting() ? 1 : 0;
        }
        if (check != 0)
            return;
        ListSelectionModel lsModel = (ListSelectionModel)event.getSource();
        int index = lsModel.isSelectionEmpty() ? 1 : 0;
        if (!flag) {
            if (index != 0)
                return;
            index = lsModel.getMinSelectionIndex();
        }
        TableModel model = this.owner.dataTable.getModel();
        // Both cells must hold String values, or the cast throws ClassCastException, and keyColumn
        // + 1 must be a valid model column.
        this.owner.caption = (String)model.getValueAt(this.owner.dataTable
                .getSelectedRow(), this.owner.keyColumn);
        this.owner.hint = (String)model
                .getValueAt(this.owner.dataTable.getSelectedRow(), this.owner.keyColumn + 1);
        this.owner.selectedRow = this.owner.dataTable.getSelectedRow();
        // mode must be non-null, since equals is called on it.
        boolean matches = this.owner.mode.equals(keys[1]);
        if (!flag) {
            if (matches) {
                // The renderer is installed before the button click, so any work the click
                // triggers runs with the new renderer in place.
                this.owner.dataTable.setDefaultRenderer(Object.class, new HighlightCellRenderer4(this.owner.caption,
                        this.owner.columnMarks, this.owner.keyColumn, this.owner.keyColumns,
                        this.owner.typeMark));
                // doClick fires the button's action listeners synchronously, before the repaint
                // below.
                this.owner.button.doClick();
                this.owner.dataTable.repaint();
                this.owner.dataTable.validate();
                if (!flag)
                    return;
            }
            if (flag) {
                this.owner.dataTable.validate();
                return;
            }
            matches = this.owner.mode.equals(keys[0]);
        }
        if (matches) {
            if (!flag) {
                if (this.owner.caption.indexOf("") <= 0)
                    return;
                this.owner.dataTable.setDefaultRenderer(Object.class, new ColoredCellRenderer(this.owner.caption,
                        this.owner.columnMarks, this.owner.keyColumn));
                this.owner.button.doClick();
                this.owner.dataTable.repaint();
            }
            this.owner.dataTable.validate();
            if (!flag)
                return;
        }
        // Fallback for every mode that matches neither key.
        this.owner.dataTable.setDefaultRenderer(Object.class, new ColoredCellRenderer(this.owner.caption,
                this.owner.columnMarks, this.owner.keyColumn));
        this.owner.button.doClick();
        this.owner.dataTable.repaint();
        this.owner.dataTable.validate();
    }

}
