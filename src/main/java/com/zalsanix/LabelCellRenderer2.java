/*
 * Renders table cells with a single JLabel reused for every cell and drawn through a
 * PercentBarLabelUI built from the same DataTab. Each cell shows its value's text in black on
 * white, whether or not it is selected or focused.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class LabelCellRenderer2 extends JLabel implements TableCellRenderer {

    final DataTab dataTab;

    LabelCellRenderer2(DataTab dataTab) {
        super();
        this.dataTab = dataTab;
        // Opaque, so the white background is actually painted behind each cell.
        setOpaque(true);
        setUI(new PercentBarLabelUI(dataTab));
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column) {
        if (value != null) {
            // Text and both colors are set on every call because the same label carries over
            // whatever the previous cell left on it.
            setText(value.toString());
            setBackground(Color.WHITE);
            setForeground(Color.BLACK);
        } else {
            // an empty cell is drawn as an empty text, not as the cell drawn before it
            return getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
        }
        return this;
    }
}
