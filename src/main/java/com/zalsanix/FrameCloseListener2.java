/*
 * Releases what a JInternalFrame on the desktop holds when it starts to close, then removes the
 * frame's button and menu entries. internalFrameClosing looks the frame up in many static AppState
 * maps, keyed by the decimal string of frame.hashCode(). For the two editor kinds it first asks
 * for confirmation; if that is refused, it sets mainWindow.closing, reselects the frame through
 * selectFrameMenu and returns. For every other matching kind it stops a background thread where
 * there is one and closes the statement and connection. Last, the frame's numeric name indexes
 * mainWindow.windowButtons to remove the button and the menu items of the same name; the other
 * listener callbacks do nothing.
 */
package com.zalsanix;

import java.util.Enumeration;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * Kept as the frame listener for desktop frames; only internalFrameClosing has a body, and
 * selectFrameMenu relies on the frame field that it sets.
 */
public class FrameCloseListener2 implements
		InternalFrameListener {
	/**
	 * Main window state that every close updates: the closing/reopen flags, the window button bar
	 * and the window menu.
	 */
	final AppState mainWindow;
	/**
	 * Set at the start of each internalFrameClosing call and read later by selectFrameMenu, so
	 * selectFrameMenu is only meaningful after a close has begun.
	 */
	JInternalFrame frame;
	// the frame being closed, under the name of its kind
	Editor currentEditor;
	/**
	 * These fields hold the object last found for a closing frame; they are not cleared
	 * afterwards, so each keeps pointing at its last value until the next close of that kind.
	 */
	EditorFrame currentEditorFrame;
	DbBrowserFrame currentDbBrowser;
	ConsolePanel currentQueryBrowser;
	DashboardFrame2 currentDashboard;
	ChatPanel currentMonitor;
	ViewerFrame currentViewer;
	ToolbarHost currentToolbarHost;
	ProcessHolder currentProcessHolder;
	ReaderHolder currentMessagePanel;
	ConsolePanel2 currentQueryFrame2;
	QueryFrame3 currentQueryFrame3;
	FilePanel currentDashboardFrame;
	ListPanel2 currentChartDashboard;
	ButtonPanel currentDatabaseFrame;
	ButtonPanel2 currentWorkspace;
	QueryFrame currentQueryFrame;
	FeedHolder currentFeedHolder;
	SenderHolder currentSenderHolder;

	/**
	 * Keeps the shared main window; the AppState maps and desktop used here are static and need no
	 * instance.
	 */
	public FrameCloseListener2(AppState mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void internalFrameOpened(InternalFrameEvent event) {
	}

	@Override
	public void internalFrameClosing(InternalFrameEvent event) {
		// Only the two confirming editor kinds change this; it decides whether cleanup goes on or
		// the method returns early.
		boolean continueClosing = true;

		// Every lookup below uses String.valueOf(frame.hashCode()); e.g. a hashCode of 123 gives
		// the key "123", so the maps must have been filled with the same string form.
		frame = event.getInternalFrame();
		if (AppState.editorsByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {

			currentEditor = (Editor) AppState.editorsByFrame
					.get(String.valueOf(frame.hashCode()));
			// confirmDiscard returns false when the user refuses to discard, and that takes the
			// cancel branch below.
			continueClosing = currentEditor.confirmDiscard();

			if (continueClosing) {
				// Clears the flag because the close is going ahead.
				mainWindow.closing = false;

				// editorDialogKeys maps a dialog key to the hash string of the editor that owns
				// it, so containsValue checks whether this editor owns any dialog before the keys
				// are scanned.
				if (AppState.editorDialogKeys.containsValue(String
						.valueOf(currentEditor.hashCode()))) {

					Enumeration dialogEntries = AppState.editorDialogKeys
							.keys();
					while (dialogEntries.hasMoreElements()) {
						String key1 = (String) dialogEntries.nextElement();
						String key2 = (String) AppState.editorDialogKeys
								.get(key1);
						if (key2
								.equals(String
										.valueOf(currentEditor
												.hashCode()))) {
							// Each owned dialog is disposed and dropped from openDialogs before
							// its ownership entry is removed, so neither map keeps a key for it.
							if (AppState.openDialogs.containsKey(key1)) {
								((JDialog) AppState.openDialogs.get(key1))
										.dispose();
								AppState.openDialogs.remove(key1);
							}

							AppState.editorDialogKeys.remove(key1);
						}
					}
				}
			} else {
				// close was cancelled: keep the frame and reselect it
				mainWindow.closing = true;
				// keepOpen is turned into a reopen request only when the close was refused.
				if (mainWindow.keepOpen) {
					mainWindow.reopen = true;
				}
				// Clicking the frame's window button brings the frame back to the front; returning
				// skips all resource cleanup and the removal of the window button.
				selectFrameMenu();
				return;
			}
		}
		if (AppState.editorFramesByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {

			currentEditorFrame = (EditorFrame) AppState.editorFramesByFrame
					.get(String.valueOf(frame.hashCode()));
			continueClosing = currentEditorFrame
					.confirmDiscardChanges();

			if (continueClosing) {
				mainWindow.closing = false;
				// The worker thread is interrupted only when both the refresher and its worker
				// exist, so a frame whose refresh never started does not fail here.
				if (currentEditorFrame.refresher != null) {
					if (currentEditorFrame.refresher.worker != null) {
						currentEditorFrame.refresher.worker.interrupt();
					}
				}
				currentEditorFrame
						.closeSearchStatement();
				// The statement and the connection each have their own try, so a failure closing
				// one still lets the other close; errors are only printed to standard output.
				try {
					currentEditorFrame.dbStatement.close();
				} catch (Exception e) {
					System.out.println(e);
				}
				try {
					currentEditorFrame.dbConnection.close();
				} catch (Exception e) {
					System.out.println(e);
				}

				// Same ownership scan as for Editor, but using editorFrameDialogKeys and the hash
				// of the EditorFrame.
				if (AppState.editorFrameDialogKeys
						.containsValue(String
								.valueOf(currentEditorFrame
										.hashCode()))) {
					Enumeration dialogEntries = AppState.editorFrameDialogKeys
							.keys();
					while (dialogEntries.hasMoreElements()) {
						String key1 = (String) dialogEntries.nextElement();
						String key2 = (String) AppState.editorFrameDialogKeys
								.get(key1);
						if (key2.equals(String
								.valueOf(currentEditorFrame
										.hashCode()))) {
							if (AppState.openDialogs.containsKey(key1)) {
								((JDialog) AppState.openDialogs.get(key1))
										.dispose();
								AppState.openDialogs.remove(key1);
							}
							AppState.editorFrameDialogKeys.remove(key1);
						}
					}
				}
			} else {
				// close was cancelled: keep the frame and reselect it
				mainWindow.closing = true;
				if (mainWindow.keepOpen) {
					mainWindow.reopen = true;
				}
				selectFrameMenu();
				return;
			}
		}
		// The non-editor kinds below close without asking; each sets closing to false and closes
		// the statement and connection in separate try blocks.
		if (AppState.dbBrowsersByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {
			currentDbBrowser = (DbBrowserFrame) AppState.dbBrowsersByFrame
					.get(String.valueOf(frame.hashCode()));
			try {
				currentDbBrowser.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				currentDbBrowser.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			mainWindow.closing = false;
		}
		if (AppState.queryBrowsersByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {
			currentQueryBrowser = (ConsolePanel) AppState.queryBrowsersByFrame
					.get(String.valueOf(frame.hashCode()));
			mainWindow.closing = false;
			try {
				currentQueryBrowser.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				currentQueryBrowser.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.dashboardsByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {
			currentDashboard = (DashboardFrame2) AppState.dashboardsByFrame
					.get(String.valueOf(frame.hashCode()));
			// The timer is interrupted with no null check, so a dashboard found in the map is
			// expected to have a timer thread.
			currentDashboard.timer.interrupt();
			mainWindow.closing = false;
			try {
				// Unlike the other kinds, the dashboard closes its connection before its
				// statement.
				currentDashboard.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				currentDashboard.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.monitorsByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {
			currentMonitor = (ChatPanel) AppState.monitorsByFrame
					.get(String.valueOf(frame.hashCode()));
			// The refresh thread is stopped before the statement and connection are closed, so it
			// does not keep using them.
			currentMonitor.refreshThread.interrupt();
			mainWindow.closing = false;
			try {
				currentMonitor.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				currentMonitor.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.viewersByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {
			currentViewer = (ViewerFrame) AppState.viewersByFrame
					.get(String.valueOf(frame.hashCode()));
			currentViewer.refreshThread.interrupt();
			mainWindow.closing = false;
			try {
				currentViewer.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				currentViewer.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.toolbarHostsByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {
			currentToolbarHost = (ToolbarHost) AppState.toolbarHostsByFrame
					.get(String.valueOf(frame.hashCode()));
			mainWindow.closing = false;
			try {
				currentToolbarHost.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				currentToolbarHost.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.processHoldersByFrame.containsKey(String
				.valueOf(frame.hashCode()))) {
			currentProcessHolder = (ProcessHolder) AppState.processHoldersByFrame
					.get(String.valueOf(frame.hashCode()));
			mainWindow.closing = false;
			try {
				currentProcessHolder.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				currentProcessHolder.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.messagePanelsByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {
			currentMessagePanel = (ReaderHolder) AppState.messagePanelsByFrame
					.get(String.valueOf(frame.hashCode()));
			mainWindow.closing = false;
			try {
				currentMessagePanel.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				currentMessagePanel.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.queryFrames2ByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {
			currentQueryFrame2 = (ConsolePanel2) AppState.queryFrames2ByFrame
					.get(String.valueOf(frame.hashCode()));
			mainWindow.closing = false;
			try {
				currentQueryFrame2.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				currentQueryFrame2.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.queryFrames3ByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {
			currentQueryFrame3 = (QueryFrame3) AppState.queryFrames3ByFrame
					.get(String.valueOf(frame.hashCode()));
			mainWindow.closing = false;
			try {
				currentQueryFrame3.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				currentQueryFrame3.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.dashboardFramesByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {
			currentDashboardFrame = (FilePanel) AppState.dashboardFramesByFrame
					.get(String.valueOf(frame.hashCode()));
			currentDashboardFrame.refreshThread.interrupt();
			mainWindow.closing = false;
			try {
				currentDashboardFrame.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				currentDashboardFrame.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.chartDashboardsByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {
			currentChartDashboard = (ListPanel2) AppState.chartDashboardsByFrame
					.get(String.valueOf(frame.hashCode()));
			// This kind keeps its statement and connection in the fields st and conn instead of
			// statement and connection.
			currentChartDashboard.workerThread.interrupt();
			mainWindow.closing = false;
			try {
				currentChartDashboard.st.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				currentChartDashboard.conn.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.databaseFramesByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {
			currentDatabaseFrame = (ButtonPanel) AppState.databaseFramesByFrame
					.get(String.valueOf(frame.hashCode()));
			mainWindow.closing = false;
			try {
				currentDatabaseFrame.dbStatement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				currentDatabaseFrame.dbConnection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.workspacesByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {
			currentWorkspace = (ButtonPanel2) AppState.workspacesByFrame
					.get(String.valueOf(frame.hashCode()));
			mainWindow.closing = false;
			try {
				currentWorkspace.statement.close();

			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				currentWorkspace.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.queryFramesByFrame.containsKey(String.valueOf(frame
				 .hashCode()))) {
			currentQueryFrame = (QueryFrame) AppState.queryFramesByFrame
			.get(String.valueOf(frame.hashCode()));
			mainWindow.closing = false;
			try {
				currentQueryFrame.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				currentQueryFrame.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.feedHoldersByFrame.containsKey(String.valueOf(frame
				 .hashCode()))) {
			currentFeedHolder = (FeedHolder) AppState.feedHoldersByFrame
			.get(String.valueOf(frame.hashCode()));
			mainWindow.closing = false;
			try {
				currentFeedHolder.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				currentFeedHolder.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.senderHoldersByFrame.containsKey(String.valueOf(frame
				 .hashCode()))) {
			currentSenderHolder = (SenderHolder) AppState.senderHoldersByFrame
			.get(String.valueOf(frame.hashCode()));
			mainWindow.closing = false;
			try {
				currentSenderHolder.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				currentSenderHolder.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.workspacesByFrame.containsKey(String.valueOf(frame
				 .hashCode()))) {
			currentWorkspace = (ButtonPanel2) AppState.workspacesByFrame
			.get(String.valueOf(frame.hashCode()));
			mainWindow.closing = false;
			try {
				currentWorkspace.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				currentWorkspace.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}

		// -1 is only a placeholder; both branches below replace it with the frame's name parsed as
		// an integer.
		int n = -1;
	
		// getAllFrames still counts the closing frame here, so a length of 1 means it is the last
		// frame on the desktop.
		if (AppState.desktop.getAllFrames().length == 1) {
		
			// With the last frame going, every dialog still listed in openDialogs is disposed and
			// the map is emptied, whichever frame owned the dialog.
			if (AppState.openDialogs.size() > 0) {
				Enumeration dialogEntries2 = AppState.openDialogs.elements();
				while (dialogEntries2.hasMoreElements()) {
					JDialog pageDialog = (JDialog) dialogEntries2.nextElement();
					pageDialog.dispose();
				}
				AppState.openDialogs.clear();
			}

			// The frame name must be a decimal integer, or Integer.valueOf throws
			// NumberFormatException; a frame named "3" gives n = 3.
			n = Integer.valueOf(event.getInternalFrame().getName())
					.intValue();
		} else {
			n = Integer.valueOf(event.getInternalFrame().getName())
					.intValue();
		}
		// n is used as an index into windowButtons, e.g. n = 3 removes windowButtons[3] from the
		// window bar.
		mainWindow.windowPanel.remove(mainWindow.windowButtons[n]);
		if (AppState.desktop.getAllFrames().length == 1) {
			// The window menu is rebuilt only when the last frame closes.
			mainWindow.rebuildWindowMenu();
		}
		// The title slot for this button is blanked to a single space rather than removed, so the
		// key stays in windowTitles.
		AppState.windowTitles.put(mainWindow.windowButtons[n].getName(), " ");
		int max = mainWindow.windowMenu.getComponentCount() - 1;
		// Taking a snapshot of the menu components means removals inside the loop do not shift the
		// indices being walked; every component is cast to JMenuItem, so a component of any other
		// type would throw ClassCastException.
		mainWindow.menuComponents = mainWindow.windowMenu.getComponents();
		for (int i = 0; i <= max; i++) {
			mainWindow.currentMenuItem = (JMenuItem) mainWindow.menuComponents[i];
			// Menu items are matched by component name against the button's name, and every match
			// is removed, including duplicates.
			if (mainWindow.windowButtons[n].getName().equals(
					mainWindow.currentMenuItem.getName())) {
				mainWindow.windowMenu.remove(mainWindow.menuComponents[i]);
			}
		}
		// Repaint and validate both containers so the removed button and items disappear, then let
		// the main window refresh its menus.
		mainWindow.windowMenu.repaint();
		mainWindow.windowMenu.validate();
		mainWindow.windowPanel.repaint();
		mainWindow.windowPanel.validate();
		AppState.desktop.repaint();
		mainWindow.refreshMenus();
	}

	@Override
	public void internalFrameClosed(InternalFrameEvent event) {
	}

	@Override
	public void internalFrameIconified(InternalFrameEvent event) {
	}

	@Override
	public void internalFrameDeiconified(InternalFrameEvent event) {
	}

	@Override
	public void internalFrameActivated(InternalFrameEvent event) {
	}

	@Override
	public void internalFrameDeactivated(InternalFrameEvent event) {
	}

	/**
	 * Reads the name of the frame last given to internalFrameClosing, so it needs that call to
	 * have run first.
	 */
	public void selectFrameMenu() {
		int n = Integer.valueOf(frame.getName()).intValue();
		// doClick runs the button's own action, as a user click would, so whatever the button does
		// to show its frame happens here.
		mainWindow.windowButtons[n].doClick();
	}
}
