package com.zalsanix;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.text.BoxView;
import javax.swing.text.Element;
import javax.swing.text.View;

/**
 * A Printable PageBox to Start printing from a particular point
 *
 */
 class PagedBoxView extends BoxView {

    protected int firstVisible = 0;
    protected int lastVisible = 0;
    protected int lastX = 0;
    final TextPanePrinter builder;

    public PagedBoxView(
            TextPanePrinter builder, Element elem,
            View parent, int width, int height) {
        super(elem, Y_AXIS);
        this.builder = builder;
        setParent(parent);
        setSize(width, height);
        layout(width, height);
    }

    public boolean paintVisible(Graphics g, int pageHeight, int pageIndex) {
        // a new page starts after the last child painted on the previous one
        if (pageIndex > lastX) {
            firstVisible = lastVisible + 1;
            if (firstVisible >= getViewCount())
                return false;
            lastX = pageIndex;
        }
        int posY = getOffset(Y_AXIS, firstVisible);
        int hspan = pageHeight + posY;
        Rectangle allocation = new Rectangle();
        for (int i = firstVisible; i < getViewCount(); i++) {
            allocation.x = getOffset(X_AXIS, i);
            allocation.y = getOffset(Y_AXIS, i);
            allocation.width = getSpan(X_AXIS, i);
            allocation.height = getSpan(Y_AXIS, i);
            // a child taller than the page is painted alone, clipped to it
            if (allocation.y + allocation.height > hspan && i > firstVisible)
                break;
            lastVisible = i;
            allocation.y -= posY;
            paintChild(g, allocation, i);
        }
        return true;
    }
}
