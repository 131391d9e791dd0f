package com.zalsanix;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders each table cell as an opaque label with black text on white.
 * Cells of the highlighted row get a suffix appended to their text and,
 * except in column 2, are drawn in the highlight colour with white text.
 */
public class HighlightCellRenderer2 extends JLabel implements TableCellRenderer {
   final QueryResultTab2 owner;
   int highlightRow;
   
   HighlightCellRenderer2(QueryResultTab2 owner, int highlightRow){
      this.owner = owner; 
      setOpaque(true);
      setUI(new BarLabelUI2(owner));
      this.highlightRow = highlightRow;
   }
   
   public Component getTableCellRendererComponent(JTable table, Object value,
                                                  boolean isSelected, boolean hasFocus,
                                                  int row, int column) {
       if (value!=null) {
           setBackground(Color.white);
          
           setForeground(Color.black);
           if (row == highlightRow) {
              setText(value.toString()+suffix);
              if (column == 2){
                 return this;
              }
              setBackground(AppState.highlightColor);
              setForeground(Color.WHITE);
              return this;
           }
           setText(value.toString());
       } else {
           // an empty cell is drawn as an empty text, not as the cell drawn before it
           return getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
       }
       return this;
   }
   private static String suffix;
   static {
     suffix = decode("");
   }

   // XOR-decodes an obfuscated string literal
   private static String decode(String encoded){
      int[] key = {28, 61, 30, 47, 79};
      char[] chars = encoded.toCharArray();
      for(int i = 0; i < chars.length; i++){
         chars[i] = (char)(chars[i] ^ key[i % 5]);
      }
      return new String(chars).intern();
   }
}
