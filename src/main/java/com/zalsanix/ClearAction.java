package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
This class executes the Action of an embedded button
of <code>ItemListDialog</code>. The action is to close the dialog.
*/
class ClearAction extends AbstractAction
{
final ItemListDialog owner;

ClearAction(ItemListDialog owner)
{
this.owner=owner;
}//constructor

public void actionPerformed(ActionEvent e)
{
owner.closeDialog();
}//actionPerformed
}//class
