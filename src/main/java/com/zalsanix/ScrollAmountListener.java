/*
 * Records in the owner ResultPanel how far its scroll bar is from the bottom each time an action
 * fires.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ScrollAmountListener implements ActionListener {
	final ResultPanel owner;

	public ScrollAmountListener(ResultPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {

		// With maximum 500, value 400 and visible amount 100 this gives 0, meaning the view sits
		// at the end.
		owner.remaining = owner.scrollBar.getMaximum()
				- (owner.scrollBar.getValue() + owner.scrollBar
						.getVisibleAmount());

		if (owner.remaining == 0) {
		}
	}
}
