/*
 * Renders cells with DefaultTableCellRenderer, then adjusts alignment and number formatting by
 * column name. Columns named in rightAlignedColumns are right-aligned and all others left-aligned.
 * A non-null value in a column named in numericColumns is parsed as a double and shown through a
 * DecimalFormat built from a constant pattern.
 */
package com.zalsanix;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Hashtable;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class NumberCellRenderer extends DefaultTableCellRenderer {

    TableColumn lastColumn = null;
    /**
     * Looked up with the exact column name.
     */
    public Hashtable rightAlignedColumns;
    /**
     * Looked up with the column name upper-cased and trimmed, so keys must be stored in that form:
     * a column named " Price " matches only the key "PRICE".
     */
    public Hashtable numericColumns;
    public String label;
    String currentColumnName;

    private static final String pattern = decode("");
    NumberFormat format = new DecimalFormat(pattern);

    /* reverses the XOR encoding of the number pattern */
    private static String decode(String s) {
        // Each character is XORed with a key picked by its index modulo 5, and the result is
        // interned.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 32;
                    break;
                case 1:
                    key = 67;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 34;
                    break;
                default:
                    key = 105;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public NumberCellRenderer(Hashtable rightAlignedColumns, Hashtable numericColumns,
        String label) {
        super();
        this.rightAlignedColumns = rightAlignedColumns;
        this.label = label;
        this.numericColumns = numericColumns;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column) {

        // The superclass returns this same renderer with text, colors and focus border already
        // set, so c is this object and the changes below show in what is returned.
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
            column);
        // getColumnName takes a view index, so the name follows the column even after the user
        // drags columns into a new order.
        currentColumnName = table.getColumnName(column);

        // Alignment is set in both branches on every call because the same label renders every
        // cell and would otherwise keep the last column's setting.
        if (rightAlignedColumns.containsKey(currentColumnName)) {
            setHorizontalAlignment(SwingConstants.RIGHT);
        } else {
            setHorizontalAlignment(SwingConstants.LEFT);
        }

        if (value != null && numericColumns.containsKey(currentColumnName.toUpperCase().trim())) {
            try {
                // Example: a cell holding the text 12 is parsed to the double 12.0, and its shown
                // text is replaced by that number formatted with the pattern.
                setValue(format.format(Double.valueOf(value.toString()).doubleValue()));
            } catch (NumberFormatException e) {
                // an empty or non-numeric cell shows its text as it is
            }
        }

        return c;
    }
}
