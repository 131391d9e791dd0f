/*
 * Loads more result rows when the user scrolls a ResultPanel's scroll bar close to the end of its
 * range, and does nothing while the panel's scrollLocked is set.
 */
package com.zalsanix;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

   class ScrollBarListener4 implements AdjustmentListener {

            final ResultPanel panel;

        ScrollBarListener4 (ResultPanel panel) {

        this.panel = panel;
  }
        @Override
        public void adjustmentValueChanged (AdjustmentEvent ae) {
           

      if (panel.scrollLocked) {
        return;
    }

    panel.scrollBar = ((javax.swing.JScrollBar)ae.getSource ());

    // This is the distance left to scroll: with maximum 1000, value 900 and visible amount 80 it
    // is 20, which is under the threshold of 25 and so triggers a load.
    panel.scrollRemaining = panel.scrollBar.getMaximum() - panel.scrollBar.getValue() - panel.scrollBar.getVisibleAmount();

    // near the bottom of the scroll range
    if(panel.scrollRemaining < (1 * 25))
	{
	    // With more rows pending, the wait cursor is shown and loadMore is called; otherwise
	    // refresh runs instead.
	    if (panel.hasMoreRows)
	    {
		EditorFrame.setWaitCursor (true);

                panel.rowLoader.loadMore ();
	    
	    }

	    else
	    {

                panel.rowLoader.refresh();
		
	    }

	}

    };
   };
