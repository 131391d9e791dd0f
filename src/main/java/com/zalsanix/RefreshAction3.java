package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
This class executes the Action of an embedded button
of the owner dialog.
<p>The action is to close the owner dialog.
*/
class RefreshAction3 extends AbstractAction
{
final OwnerDialog owner;

RefreshAction3(OwnerDialog owner)
{
this.owner=owner;
}//constructor

public void actionPerformed(ActionEvent e)
{
owner.closeDialog();
}
}//class
