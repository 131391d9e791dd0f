/*
 * Records the tabbed pane that fires a change event in owner.auxTabPane; registering it on
 * anything else makes the cast throw.
 */
package com.zalsanix;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener9 implements ChangeListener{

    final DbBrowserFrame owner;

    TabChangeListener9(DbBrowserFrame owner){

        this.owner = owner;

    }

    public void stateChanged(ChangeEvent event) {
        owner.auxTabPane = (JTabbedPane)event.getSource();
    }


};
