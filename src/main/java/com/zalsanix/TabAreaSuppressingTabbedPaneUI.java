/*
 * Metal tabbed-pane UI whose paintTabArea does nothing, so the tab strip is never painted; the
 * ResultPanel is only stored.
 */
package com.zalsanix;

import java.awt.Graphics;

import javax.swing.plaf.metal.MetalTabbedPaneUI;

class TabAreaSuppressingTabbedPaneUI extends MetalTabbedPaneUI {
      final ResultPanel owner;

      TabAreaSuppressingTabbedPaneUI(ResultPanel resultPanel) {
          super();
          owner = resultPanel;
      }

      protected void paintTabArea(Graphics g, int tabPlacement,
                                  int selectedIndex) {
      }
    }
