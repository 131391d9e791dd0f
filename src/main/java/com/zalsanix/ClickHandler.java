package com.zalsanix;

import java.awt.event.MouseAdapter;

/** Mouse listener on the vertical scroll bar of a {@link QueryResultTab3}. */
class ClickHandler extends MouseAdapter {
	final QueryResultTab3 owner;

	ClickHandler(QueryResultTab3 owner) {
		this.owner = owner;
	}
}
