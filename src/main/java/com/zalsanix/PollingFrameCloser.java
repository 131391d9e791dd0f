package com.zalsanix;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Closes a monitoring frame from its close box the way Window > Close does, and
 * stops the frame's polling thread once the frame has left the desktop, as
 * FrameCloseListener2 stops it.
 */
class PollingFrameCloser extends InternalFrameAdapter implements ContainerListener {
	final AppState owner;
	final JInternalFrame frame;
	final Thread thread;

	PollingFrameCloser(AppState owner, JInternalFrame frame, Thread thread) {
		this.owner = owner;
		this.frame = frame;
		this.thread = thread;
		frame.addInternalFrameListener(this);
		MainWindow.desktop.addContainerListener(this);
	}

	@Override
	public void internalFrameClosing(InternalFrameEvent event) {
		MainWindow.desktop.setSelectedFrame(frame);
		owner.windowMenu.getItem(0).doClick();
	}

	@Override
	public void componentRemoved(ContainerEvent event) {
		if (event.getChild() == frame) {
			MainWindow.desktop.removeContainerListener(this);
			thread.stop();
		}
	}

	@Override
	public void componentAdded(ContainerEvent event) {
	}
}
