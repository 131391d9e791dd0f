/*
 * Each construction starts a thread that only queues MainWindow.defaultButton's doClick onto the
 * Swing event thread.
 */
package com.zalsanix;

import javax.swing.SwingUtilities;

public class DoClickRunner implements Runnable {
    Thread thread = null;

    public DoClickRunner() {
        if (this.thread == null) {
        }
        this.thread = new Thread(this);
        this.thread.start();
    }

    @Override
    public void run() {
        SwingUtilities.invokeLater(MainWindow.defaultButton::doClick);
    }
}
