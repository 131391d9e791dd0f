package com.zalsanix;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DefaultButtonFocusListener2
    extends FocusAdapter
{

    final FindReplaceDialog owner;

    DefaultButtonFocusListener2(FindReplaceDialog findreplacedialog)
    {
        owner = findreplacedialog;
    }

    public void focusLost(FocusEvent focusevent)
    {
        owner.getRootPane().setDefaultButton(FindReplaceDialog.defaultButtonOf(owner));
    }
}
