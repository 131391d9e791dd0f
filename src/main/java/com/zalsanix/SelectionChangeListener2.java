/*
 * Answers every list selection event, adjusting or not, by calling selectRowRange() on the given
 * tree selection model.
 */
package com.zalsanix;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener2 implements ListSelectionListener
{
final SyncTreeSelectionModel selectionModel;
SelectionChangeListener2(SyncTreeSelectionModel syncTreeSelectionModel)
{
selectionModel=syncTreeSelectionModel;

}
public void valueChanged(ListSelectionEvent e) 
{
selectionModel.selectRowRange();
}
}
