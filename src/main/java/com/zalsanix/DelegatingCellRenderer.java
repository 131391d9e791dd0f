/*
 * Decorates whatever component a wrapped cell renderer returns. Label cells get a gradient UI, a
 * column icon from the sheet view drawn to the right of the text, and a lowered bevel border.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.TableCellRenderer;

class DelegatingCellRenderer implements TableCellRenderer
{
private TableCellRenderer delegate;
final SheetView gridView;

public DelegatingCellRenderer(SheetView _SViewer,TableCellRenderer d) {
           gridView=_SViewer;
	   this.delegate = d;
	}

  public Component getTableCellRendererComponent(JTable table,  Object value, boolean isSelected,  boolean hasFocus, int row, int column)
     {
         Component component = delegate.getTableCellRendererComponent(table, value, isSelected,hasFocus, row, column);
         if (component instanceof JLabel )
         {
         JLabel label=(JLabel)component;
         
         label.setUI(new GradientLabelUI());
         // The icon is looked up by model column index, so a column keeps its icon when the user
         // moves columns in the view.
         label.setHorizontalTextPosition(SwingConstants.LEFT);int r=table.convertColumnIndexToModel(column);
         label.setIcon(gridView.iconFor(r,label.getFont().getSize()));
         label.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.GRAY,AppState.highlight,AppState.highlight,AppState.highlight));
         }
         // This runs after the delegate, so it overrides any selection colour the delegate chose.
         component.setBackground(AppState.highlight);
         return component;
     }
}
