package com.zalsanix;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener9 implements ChangeListener{

    final MainWindow2 owner;

    TabChangeListener9(MainWindow2 owner){

        this.owner = owner;

    }

    public void stateChanged(ChangeEvent event) {
        owner.auxTabPane = (JTabbedPane)event.getSource();
    }


};
