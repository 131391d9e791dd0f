/*
 * Serves as the cell editor of a TreeTable: it returns the owner's tree as the editing component
 * and passes mouse events on to that tree instead of editing. Events reach the tree only through a
 * column whose class is RecordTableModel; if no column reports that class, nothing is forwarded.
 */
package com.zalsanix;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class ComponentCellEditor extends BaseCellEditor implements TableCellEditor {
    final TreeTable owner;

    public ComponentCellEditor(final TreeTable owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected,
                                                 final int row, final int column) {
        return this.owner.tree;
    }

    // Mouse events are forwarded to the tree; the cell itself never starts editing.
    @Override
    public boolean isCellEditable(final EventObject eventObject) {
        final boolean skip = Flags.skipFlag;
        if ((skip || eventObject instanceof MouseEvent)) {
            // Scanning from the last column down means the rightmost column whose class is
            // RecordTableModel receives the event.
            int col = this.owner.getColumnCount() - 1;
            while (skip || col >= 0) {
                if (skip || this.owner.getColumnClass(col) == RecordTableModel.class) {
                    final MouseEvent mouseEvent = (MouseEvent) eventObject;
                    // Shifting x by the column's left edge turns table coordinates into tree
                    // coordinates: a click at x 250 in a column starting at x 100 reaches the tree
                    // at x 150. Row 0 is used only for its x, which is the same in every row.
                    this.owner.tree.dispatchEvent(new MouseEvent(this.owner.tree, mouseEvent.getID(), mouseEvent
                            .getWhen(), mouseEvent.getModifiers(), mouseEvent.getX()
                            - this.owner.getCellRect(0, col, true).x, mouseEvent.getY(), mouseEvent.getClickCount(),
                            mouseEvent.isPopupTrigger()));
                    // Stopping at the first match means the tree gets each event once.
                    if (!skip) {
                        break;
                    }
                }
                --col;
                // With Flags.skipFlag set, the instanceof and column-class checks are bypassed and
                // only the last column is handled, in a single pass.
                if (skip) {
                    break;
                }
            }
            return false;
        }
        return false;
    }
}
