/*
 * Renders table cells with row coloring and right-aligned numbers in view columns 4 to 7. Selected
 * rows take the shared selection background with white text. Among unselected rows, row 0 is
 * white, and any other row is striped when its model value in column 2 is blank. Non-blank values
 * in columns 4 to 7 are right-aligned, and those in columns 6 and 7 are also parsed as doubles and
 * reformatted with the decoded DecimalFormat pattern. Every other column is left-aligned.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Component;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class NumericCellRenderer2 extends DefaultTableCellRenderer {
    TableColumn column = null;
    /**
     * Background for unselected rows, other than row 0, whose column 2 is blank.
     */
    Color stripeColor = new Color(223, 232, 242);
    int counter = 0;
    /**
     * pattern is a static field set during class initialization, so it is ready before this
     * instance initializer runs, even though it is declared below.
     */
    NumberFormat formatter = new DecimalFormat(pattern);
    private static final String pattern = decode("");

    // the format pattern is stored XOR-encoded
    private static String decode(String text) {
        // Uses the same position-modulo-5 XOR scheme as the other decoders, with its own five
        // keys, and interns the result.
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 27;
                    break;
                case 1:
                    key = 104;
                    break;
                case 2:
                    key = 27;
                    break;
                case 3:
                    key = 55;
                    break;
                default:
                    key = 45;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        boolean flag = EditorFrame.skipFlag;
        // The superclass call runs first so that it sets the value text and default colors, which
        // the steps below then override.
        Component jTabelCellComp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // A selected row takes precedence over the row-0 and striping rules.
        int chkColor = table.isRowSelected(row) ? 1 : 0;
        colors: {
            if (!flag) {
                if (chkColor != 0) {
                    setBackground(AppState.selectionBackground);
                    setForeground(Color.WHITE);
                    if (!flag)
                        break colors;
                }
                chkColor = row;
            }
            if (!flag) {
                if (chkColor == 0) {
                    setBackground(Color.WHITE);
                    setForeground(Color.BLACK);
                    if (!flag)
                        break colors;
                }
                // Requires a non-null value in model column 2 for every unselected row after the
                // first, because toString is called on it.
                chkColor = table.getModel().getValueAt(row, 2).toString().trim().length();
            }
            // rows with an empty third column get the stripe color
            if (chkColor == 0) {
                setBackground(this.stripeColor);
                setForeground(Color.BLACK);
                if (flag) {
                    setBackground(Color.WHITE);
                    setForeground(Color.BLACK);
                }
            } else {
                setBackground(Color.WHITE);
                setForeground(Color.BLACK);
            }
        }
        int isColumn4 = column;
        if (!flag)
            isColumn4 = (isColumn4 == 4) ? 1 : 0;
        int isColumn5 = column;
        if (!flag)
            isColumn5 = (isColumn5 == 5) ? 1 : 0;
        int isColumn6 = column;
        if (!flag)
            isColumn6 = (isColumn6 == 6) ? 1 : 0;
        int isColumn7 = column;
        if (!flag)
            isColumn7 = (isColumn7 == 7) ? 1 : 0;
        // The OR of the 0/1 results is nonzero only for columns 4 to 7 while the flag is clear.
        int numeric = isColumn4 | isColumn5 | isColumn6 | isColumn7;
        if (!flag) {
            if (numeric == 0) {
                setHorizontalAlignment(SwingConstants.LEFT);
                return jTabelCellComp;
            }
            // Blank values skip formatting below but are still right-aligned.
            numeric = value.toString().trim().length();
        }
        format: {
            if (!flag) {
                if (numeric <= 0)
                    break format;
                numeric = column;
            }
            if (!flag)
                numeric = (numeric == 6) ? 1 : 0;
            int lastColumn = column;
            if (!flag)
                lastColumn = (lastColumn == 7) ? 1 : 0;
            // Columns 4 and 5 keep their text as given. In columns 6 and 7 the text must parse as
            // a double, or Double.valueOf throws NumberFormatException.
            if ((numeric | lastColumn) != 0)
                setValue(this.formatter.format(Double.valueOf(value.toString()).doubleValue()));
        }
        // One renderer instance serves every cell, so each path sets alignment explicitly;
        // otherwise a previous cell's alignment would carry over.
        setHorizontalAlignment(SwingConstants.RIGHT);
        if (!flag)
            return jTabelCellComp;
        setHorizontalAlignment(SwingConstants.LEFT);
        return jTabelCellComp;
    }
}
