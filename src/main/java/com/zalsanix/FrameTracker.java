package com.zalsanix;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Keeps the active frame id on the frame the user selects, and takes a frame
 * whose close the walker (FrameCloseListener2) let through off the desktop the
 * way the Window menu's close command does (FrameCloseListener), out of the
 * maps that hold it by its hash code.
 */
class FrameTracker extends InternalFrameAdapter {
	final AppState owner;
	final JInternalFrame frame;

	FrameTracker(AppState owner, JInternalFrame frame) {
		this.owner = owner;
		this.frame = frame;
	}

	@Override
	public void internalFrameActivated(InternalFrameEvent event) {
		MainWindow.activeFrameId = frame.hashCode();
	}

	@Override
	public void internalFrameClosing(InternalFrameEvent event) {
		// the walker keeps a frame whose user cancelled its close
		if (owner.closing) {
			owner.closing = false;
			return;
		}
		String key = String.valueOf(frame.hashCode());
		Hashtable[] maps = { MainWindow.textEditorFrames, MainWindow.editorFrames, MainWindow.tabStates,
				MainWindow.dbBrowserFrames, MainWindow.queryBrowserFrames, MainWindow.filePanels, MainWindow.dashboards,
				MainWindow.dashboard2Map, MainWindow.monitors, MainWindow.viewerFrames, MainWindow.queryFrames2,
				MainWindow.queryFrames3, MainWindow.workspaceFrames, MainWindow.databaseFrames, MainWindow.panes,
				MainWindow.resizableLabelPanels };
		for (int i = 0; i < maps.length; i++) {
			maps[i].remove(key);
		}
		JInternalFrame selected = MainWindow.desktop.getSelectedFrame();
		MainWindow.desktop.setSelectedFrame(frame);
		new FrameCloseListener(owner).actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, ""));
		// the frame selected before stays so; none when it was the closed one
		MainWindow.desktop.setSelectedFrame(selected == frame ? null : selected);
	}
}
