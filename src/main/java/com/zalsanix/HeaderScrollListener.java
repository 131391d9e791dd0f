package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Implements <code>ActionListener</code> to scroll the table view
 * back by one column.
 */
public class HeaderScrollListener implements ActionListener {

    final ResultPanel resultPanel;

    public HeaderScrollListener(ResultPanel resultpanel) {
        this.resultPanel = resultpanel;
    }

    /**Scrolls the view to the previous column, if there is one.*/
    @Override
    public void actionPerformed(ActionEvent actionevent) {
       int temp = resultPanel.columnIndex;

       if (!Flags.DESKTOP) {
            if (temp <= 0) {
                return;
            }

            resultPanel.columnIndex--;
            temp = resultPanel.table.getTableHeader().
                getHeaderRect((resultPanel.columnIndex)).x;
       }

       resultPanel.viewPosition.setLocation(temp,
                                  resultPanel.table.getVisibleRect().y);
       resultPanel.scrollPane.getViewport().setViewPosition(resultPanel.viewPosition);
    }
}
