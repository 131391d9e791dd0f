/*
 * On every scroll-bar adjustment, records three things in the result panel: the scroll bar, the
 * column header's view position, and the index of the column at the left edge of the visible
 * header.
 */
package com.zalsanix;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;

class ScrollBarListener3 implements AdjustmentListener
{
    final ResultPanel myResultPanel;
    ScrollBarListener3(ResultPanel resultPanel)
    {
    super();
    myResultPanel=resultPanel;
    }
   
    public void adjustmentValueChanged(AdjustmentEvent e)
    {
    myResultPanel.scrollBar=(JScrollBar)e.getSource();
    myResultPanel.viewPosition = myResultPanel.scrollPane.getColumnHeader().getViewPosition();
    
    // getColumnIndexAtX returns -1 when x lies outside every column.
    int x=myResultPanel.table.getTableHeader().getVisibleRect().x;int columnIndex=myResultPanel.columnTable.getColumnIndexAtX(x);
    int x1=myResultPanel.table.getTableHeader().getHeaderRect(columnIndex).x;
    myResultPanel.columnIndex=columnIndex;
    if(myResultPanel.scrollBar.getMaximum()-(myResultPanel.scrollBar.getValue()+myResultPanel.scrollBar.getVisibleAmount())==0)
        {
        
        }
    }
}
