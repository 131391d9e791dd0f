/*
 * On each action event, stores in the owning QueryResultTab3's rowIndex how far the scroll bar's
 * visible range ends short of its maximum.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ScrollBarListener2 implements ActionListener {
    final QueryResultTab3 owner;

    public ScrollBarListener2(final QueryResultTab3 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        // With maximum 500 and visible amount 80, value 420 gives 0 (scrolled to the end) and
        // value 300 gives 120.
        this.owner.rowIndex = this.owner.scrollBar.getMaximum() -
                (this.owner.scrollBar.getValue() + this.owner.scrollBar.getVisibleAmount());
        if (this.owner.rowIndex == 0) {
        }
    }
}
