/*
 * List cell renderer that returns one shared label, painted through SplitLabelUI, for every row,
 * setting its text, background, foreground, font and size for each cell.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ListLabelRenderer extends JLabel 
      implements ListCellRenderer
 {
  int width;

  ListLabelRenderer(int w)
   {
    width = w;
    setOpaque(true);
    setUI(new SplitLabelUI());
   }

  public Component getListCellRendererComponent(JList list,
      Object value,int index, boolean isSelected,boolean
      cellHasFocus) 
   {
    // A null value leaves the label as it was set for the previous cell, because the same instance
    // is returned.
    if (value !=null)  
    {
     if ( !EditorFrame.skipFlag) 
	  {
      setText(value.toString());
      if (MainWindow.highlightEnabled) 
	  {
       // Selected rows get MainWindow.highlightColor only when highlighting is on and skipFlag is
       // off; all other cases paint white.
       setBackground(isSelected ? MainWindow.
	   highlightColor :  Color.WHITE);
       if (EditorFrame.skipFlag) 
        setBackground(isSelected ? Color.WHITE : Color.WHITE);
      }
      else 
       setBackground(isSelected ? Color.WHITE : Color.WHITE);
	  }
	 else 
       setBackground(isSelected ? Color.WHITE : Color.WHITE);
	  
     setForeground(isSelected ? Color.WHITE :  Color.BLACK);
     setFont(list.getFont());
     // Fixes the label at width by 20 pixels, which SplitLabelUI relies on when it draws text at
     // baseline 12.
     setSize(width, 20);
    }
    
    return this;
  }
}
