/*
 * Key listener bound to a FormPanel that checks, on each key release, whether the key was Enter.
 */
package com.zalsanix;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyAdapter extends KeyAdapter
{
    final FormPanel owner;

    EnterKeyAdapter(FormPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void keyReleased(KeyEvent datum)
    {
        if(datum.getKeyCode() != KeyEvent.VK_ENTER)
        {
        }
    }
}
