/*
 * When the watched component loses focus, this makes the button returned by
 * OwnerDialog.getFindNextButton the owner's root-pane default button again, so Enter activates it.
 */
package com.zalsanix;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DefaultButtonFocusListener2
    extends FocusAdapter
{

    final OwnerDialog owner;

    DefaultButtonFocusListener2(OwnerDialog ownerDialog)
    {
        owner = ownerDialog;
    }

    public void focusLost(FocusEvent focusevent)
    {
        owner.getRootPane().setDefaultButton(OwnerDialog.getFindNextButton(owner));
    }
}
