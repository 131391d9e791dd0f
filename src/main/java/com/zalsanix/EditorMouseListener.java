/*
 * Maps mouse events on an EditorFrame's editor pane to caret and menu actions: a click moves the
 * caret to the nearest text offset and passes that offset to findWordBounds, and a release that is
 * a popup trigger shows the frame's popup menu at the pointer.
 */
package com.zalsanix;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class EditorMouseListener implements MouseListener {
    final EditorFrame owner;

    public EditorMouseListener(EditorFrame owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        Point loc = new Point(event.getX(), event.getY());
        // viewToModel turns pane coordinates into the nearest document offset.
        int idx = owner.editorPane.viewToModel(new Point(loc.x, loc.y));
        owner.editorPane.setCaretPosition(idx);
        owner.findWordBounds(idx);
    }

    @Override
    public void mousePressed(MouseEvent event) {
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        if (event.isPopupTrigger()) {
            Point loc = new Point(event.getX(), event.getY());
            owner.popupMenu.show(owner.editorPane, loc.x, loc.y);
        }
    }

    @Override
    public void mouseEntered(MouseEvent event) {
        Point loc = new Point(event.getX(), event.getY());
        int idx = owner.editorPane.viewToModel(new Point(loc.x, loc.y));
    }

    @Override
    public void mouseExited(MouseEvent event) {
    }
}
