/*
 * Renders table cells, giving rows whose key-column value matches highlightValue the highlight
 * colours. Columns named in rightAligned are right-aligned, and values in columns named in
 * numericColumns are formatted with a DecimalFormat. Only column tipColumn gets a tooltip, built
 * by CellTextFormatter. When Flags.skipFlag is set, the cell keeps black, left-aligned text with
 * no tooltip and no number formatting.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Component;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class HighlightCellRenderer4 extends DefaultTableCellRenderer {
  public String highlightValue;

  public Hashtable rightAligned;

  String columnName;

  int keyColumn = 23;

  int tipColumn = 0;

  CellTextFormatter tooltips = new CellTextFormatter();

  public Hashtable numericColumns;

  public String unitName;

  NumberFormat numberFormat = new DecimalFormat(pattern);

  public HighlightCellRenderer4(String highlightValue, Hashtable rightAligned,
      int keyColumn, Hashtable numericColumns, String unitName) {
    this.highlightValue = highlightValue;
    this.rightAligned = rightAligned;
    this.keyColumn = keyColumn;
    this.unitName = unitName;
    this.numericColumns = numericColumns;
  }

  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) {
    boolean flag = Flags.skipFlag;
    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    if (!flag) {
      // The key is read from the model at the renderer's row and compared as text, so a non-string
      // key matches its String.valueOf form.
      if (String.valueOf(table.getModel().getValueAt(row, keyColumn)).equals(highlightValue)) {
        setBackground(MainWindow.highlightBackground);
        setForeground(Color.WHITE);
        if ((isSelected & hasFocus) && (!flag)) {
          setBackground(MainWindow.selectedHighlightBackground);
        }

        if (flag) {
          setBackground(Color.WHITE);
          setForeground(Color.BLACK);
        }
      } else {
        // DefaultTableCellRenderer keeps a colour passed to setBackground or setForeground as its
        // unselected colour, and one renderer draws every cell. Each branch therefore sets both
        // colours, so a highlight does not spread to later cells.
        setBackground(Color.WHITE);
        setForeground(Color.BLACK);
      }
    } else {
      setForeground(Color.BLACK);
    }

    columnName = table.getColumnName(column);
    // rightAligned is matched on the exact column name, while numericColumns is matched on the
    // name upper-cased and trimmed.
    if (flag || rightAligned.containsKey(columnName)) {
      setHorizontalAlignment(JLabel.RIGHT);

      if (flag) {
        setHorizontalAlignment(JLabel.LEFT);
      }
    } else {
      setHorizontalAlignment(JLabel.LEFT);
    }
    if (column == tipColumn) {
      setToolTipText(tooltips.formatCell(table, row, tipColumn));
      if (flag) {
        setToolTipText("");
      }
    } else {
      // The tooltip is cleared on every other column because the same component is reused for each
      // cell.
      setToolTipText("");
    }
    if (!flag) {
      if (value != null && numericColumns.containsKey(columnName.toUpperCase().trim())) {
        try {
          // Only the displayed text changes; the value in the model is left as it is.
          setValue(numberFormat.format(Double.valueOf(value.toString()).doubleValue()));
        } catch (NumberFormatException e) {
          // an empty or non-numeric cell shows its text as it is
        }
      }
    }
    return this;
  }

  private static final String pattern;

  static {
    pattern = decode("");
  }

  // Reverses the XOR obfuscation applied to the string constant.
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 30;
          break;
        case 1:
          key = 66;
          break;
        case 2:
          key = 39;
          break;
        case 3:
          key = 112;
          break;
        default:
          key = 102;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
