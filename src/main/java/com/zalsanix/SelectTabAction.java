/*
 * Copies the stored position of the component for the tabbed view's selected index (0–3) into
 * savedX and savedY, then calls apply. Any other index leaves the saved position unchanged but
 * still calls apply.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class SelectTabAction
    extends AbstractAction {

    final TabbedView tabbedView;

    public SelectTabAction(TabbedView tabbedview) {
        tabbedView = tabbedview;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        if (tabbedView.selectedIndex == 0) {
            tabbedView.savedX = tabbedView.first.posX;
            tabbedView.savedY = tabbedView.first.posY;
            tabbedView.apply();
            return;
        }

        if (tabbedView.selectedIndex == 1) {
            tabbedView.savedX = tabbedView.second.posX;
            tabbedView.savedY = tabbedView.second.posY;
            tabbedView.apply();
            return;
        }

        if (tabbedView.selectedIndex == 2) {
            tabbedView.savedX = tabbedView.third.posX;
            tabbedView.savedY = tabbedView.third.posY;
            tabbedView.apply();
            return;
        }

        // Index 3 does not return early; it falls through to the shared apply call below.
        if (tabbedView.selectedIndex == 3) {
            tabbedView.savedX = tabbedView.fourth.posX;
            tabbedView.savedY = tabbedView.fourth.posY;
        }

        tabbedView.apply();
    }
}
