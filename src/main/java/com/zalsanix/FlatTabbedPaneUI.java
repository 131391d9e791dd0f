/*
 * Metal tabbed-pane look whose tab area paints nothing, so no tabs are drawn.
 */
package com.zalsanix;

import java.awt.Graphics;

import javax.swing.plaf.metal.MetalTabbedPaneUI;

public class FlatTabbedPaneUI extends MetalTabbedPaneUI {
    @Override
    protected void paintTabArea(Graphics g, int tabPlacement,
                                int selectedIndex) {
    }
}
