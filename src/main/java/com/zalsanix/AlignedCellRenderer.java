/*
 * Renders JTable cells with alternating row shading, bold text on selected rows and per-column
 * horizontal alignment. getTableCellRendererComponent lets the DefaultTableCellRenderer superclass
 * prepare the label, then overrides its colours, font and alignment before returning it. Alignment
 * is driven by the alignments table given to the three-argument constructor, keyed by column
 * header name.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Hashtable;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class AlignedCellRenderer extends DefaultTableCellRenderer {
  /**
   * Light tint painted behind even-numbered rows; odd rows get plain white.
   */
  Color stripeColor = new Color(245, 248, 254); 
  String alignKey = "";
  String defaultTitle = "";
  public String columnKey;
  public Hashtable alignments;
  Font plainFont = new Font(FONT_NAME, Font.PLAIN, 11);
  Font boldFont = new Font(FONT_NAME, Font.BOLD, 11);
  /**
   * Shared by plainFont and boldFont; the static block below sets it before any instance field
   * initialiser runs.
   */
  private static final String FONT_NAME;

  // Decodes the obfuscated font name.
  static {
    // Each character is XORed with a mask picked by its position modulo 5, so position 5 reuses
    // the position-0 mask.
    char[] chars = "".toCharArray();
    int pos = 0;
    while (pos < chars.length) {
      int mask;
      switch (pos % 5) {
        case 0:
          mask = 67;
          break;
        case 1:
          mask = 26;
          break;
        case 2:
          mask = 61;
          break;
        case 3:
          mask = 8;
          break;
        default:
          mask = 41;
          break;
      }
      chars[pos] = (char) (chars[pos] ^ mask);
      pos++;
    }
    FONT_NAME = new String(chars).intern();
  }

  /**
   * In renderers built here alignKey keeps its initial value, so the alignment step in
   * getTableCellRendererComponent runs and reads alignments.
   */
  public AlignedCellRenderer(Hashtable alignments, String columnKey,
      String defaultTitle) {
    this.alignments = alignments;
    this.columnKey = columnKey;
    this.defaultTitle = defaultTitle;
  }

  /**
   * Leaves alignments, columnKey and defaultTitle at their initial values.
   */
  public AlignedCellRenderer(String alignKey) {
    this.alignKey = alignKey;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) {
    String title = defaultTitle;
    // The superclass call returns this renderer itself, already set up with value, selection and
    // focus colours, which the steps below then override.
    Component cell = super.getTableCellRendererComponent(table, value,
        isSelected, hasFocus, row, column);
    if (true) {
      // Rows 0, 2, 4 get stripeColor and rows 1, 3, 5 get white, with black text in both cases,
      // replacing the superclass's selection colours.
      if (row % 2 == 0) {
        setBackground(stripeColor);
        setForeground(Color.BLACK);
        if(2<1) {
        	setBackground(Color.WHITE);
            setForeground(Color.BLACK);         
        }
      } else {
        setBackground(Color.WHITE);
        setForeground(Color.BLACK);

      }
    } else {
      setForeground(Color.BLACK);
    }
    // The font is set only while title is empty, which follows from an empty defaultTitle; a row
    // the table reports as selected gets boldFont.
    if (title.equals("")) {
      if (table.isRowSelected(row)) {
        setFont(boldFont);
      } else {
        setFont(plainFont);
      }
    }
    title = table.getColumnName(column);
    String columnTitle = title;
    // Alignment is chosen only while alignKey holds its initial value: columns whose header name
    // is a key in alignments are right-aligned, all others left-aligned.
    if (this.alignKey == "") {
      if (true) {
        if (alignments.containsKey(columnTitle)) {
          setHorizontalAlignment(RIGHT);
       
        } else {
          setHorizontalAlignment(LEFT);
       
        }
      } else {
        setHorizontalAlignment(LEFT);
        
      }
    }
    return cell;
  }
}
