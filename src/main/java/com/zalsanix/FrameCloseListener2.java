package com.zalsanix;

import java.util.Enumeration;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

public class FrameCloseListener2 implements
		InternalFrameListener {
	final AppState mainWindow;
	JInternalFrame frame;

	public FrameCloseListener2(AppState mainWindow) {
		this.mainWindow = mainWindow;
	}

	@Override
	public void internalFrameOpened(InternalFrameEvent event) {
	}

	@Override
	public void internalFrameClosing(InternalFrameEvent event) {
		boolean continueClosing = true;

		frame = event.getInternalFrame();
		if (AppState.editorsByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {

			mainWindow.currentEditor = (TextEditorFrame) AppState.editorsByFrame
					.get(String.valueOf(frame.hashCode()));
			continueClosing = mainWindow.currentEditor.confirmDiscard();

			if (continueClosing) {
				mainWindow.closing = false;

				if (AppState.editorDialogKeys.containsValue(String
						.valueOf(mainWindow.currentEditor.hashCode()))) {

					Enumeration dialogEntries = AppState.editorDialogKeys
							.keys();
					while (dialogEntries.hasMoreElements()) {
						String key1 = (String) dialogEntries.nextElement();
						String key2 = (String) AppState.editorDialogKeys
								.get(key1);
						if (key2
								.equals(String
										.valueOf(mainWindow.currentEditor
												.hashCode()))) {
							if (AppState.dialogs.containsKey(key1)) {
								((JDialog) AppState.dialogs.get(key1))
										.dispose();
								AppState.dialogs.remove(key1);
							}

							AppState.editorDialogKeys.remove(key1);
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
		if (AppState.editorFramesByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {

			mainWindow.currentEditorFrame = (EditorFrame) AppState.editorFramesByFrame
					.get(String.valueOf(frame.hashCode()));
			continueClosing = mainWindow.currentEditorFrame
					.confirmDiscardChanges();

			if (continueClosing) {
				mainWindow.closing = false;
				if (mainWindow.currentEditorFrame.refresher != null) {
					if (mainWindow.currentEditorFrame.refresher.worker != null) {
						mainWindow.currentEditorFrame.refresher.worker.stop();
					}
				}
				mainWindow.currentEditorFrame
						.closeSearchStatement();
				try {
					mainWindow.currentEditorFrame.dbStatement.close();
				} catch (Exception e) {
					System.out.println(e);
				}
				try {
					mainWindow.currentEditorFrame.dbConnection.close();
				} catch (Exception e) {
					System.out.println(e);
				}

				if (AppState.editorFrameDialogKeys
						.containsValue(String
								.valueOf(mainWindow.currentEditorFrame
										.hashCode()))) {
					Enumeration dialogEntries = AppState.editorFrameDialogKeys
							.keys();
					while (dialogEntries.hasMoreElements()) {
						String key1 = (String) dialogEntries.nextElement();
						String key2 = (String) AppState.editorFrameDialogKeys
								.get(key1);
						if (key2.equals(String
								.valueOf(mainWindow.currentEditorFrame
										.hashCode()))) {
							if (AppState.dialogs.containsKey(key1)) {
								((JDialog) AppState.dialogs.get(key1))
										.dispose();
								AppState.dialogs.remove(key1);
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
		if (AppState.dbBrowsersByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {
			mainWindow.currentDbBrowser = (DbBrowserFrame) AppState.dbBrowsersByFrame
					.get(String.valueOf(frame.hashCode()));
			try {
				mainWindow.currentDbBrowser.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				mainWindow.currentDbBrowser.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			mainWindow.closing = false;
		}
		if (AppState.queryBrowsersByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {
			mainWindow.currentQueryBrowser = (ConsolePanel) AppState.queryBrowsersByFrame
					.get(String.valueOf(frame.hashCode()));
			mainWindow.closing = false;
			try {
				mainWindow.currentQueryBrowser.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				mainWindow.currentQueryBrowser.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.dashboardsByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {
			mainWindow.currentDashboard = (DashboardFrame2) AppState.dashboardsByFrame
					.get(String.valueOf(frame.hashCode()));
			mainWindow.currentDashboard.timer.stop();
			mainWindow.closing = false;
			try {
				mainWindow.currentDashboard.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				mainWindow.currentDashboard.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.monitorsByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {
			mainWindow.currentMonitor = (MonitorFrame) AppState.monitorsByFrame
					.get(String.valueOf(frame.hashCode()));
			mainWindow.currentMonitor.refreshThread.stop();
			mainWindow.closing = false;
			try {
				mainWindow.currentMonitor.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				mainWindow.currentMonitor.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.viewersByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {
			mainWindow.currentViewer = (ViewerFrame) AppState.viewersByFrame
					.get(String.valueOf(frame.hashCode()));
			mainWindow.currentViewer.refreshThread.stop();
			mainWindow.closing = false;
			try {
				mainWindow.currentViewer.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				mainWindow.currentViewer.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.toolbarHostsByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {
			mainWindow.currentToolbarHost = (ToolbarHost) AppState.toolbarHostsByFrame
					.get(String.valueOf(frame.hashCode()));
			mainWindow.closing = false;
			try {
				mainWindow.currentToolbarHost.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				mainWindow.currentToolbarHost.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.processHoldersByFrame.containsKey(String
				.valueOf(frame.hashCode()))) {
			mainWindow.currentProcessHolder = (ProcessHolder) AppState.processHoldersByFrame
					.get(String.valueOf(frame.hashCode()));
			mainWindow.closing = false;
			try {
				mainWindow.currentProcessHolder.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				mainWindow.currentProcessHolder.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.messagePanelsByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {
			mainWindow.currentMessagePanel = (MessagePanel) AppState.messagePanelsByFrame
					.get(String.valueOf(frame.hashCode()));
			mainWindow.closing = false;
			try {
				mainWindow.currentMessagePanel.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				mainWindow.currentMessagePanel.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.queryFrames2ByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {
			mainWindow.currentQueryFrame2 = (QueryFrame2) AppState.queryFrames2ByFrame
					.get(String.valueOf(frame.hashCode()));
			mainWindow.closing = false;
			try {
				mainWindow.currentQueryFrame2.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				mainWindow.currentQueryFrame2.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.queryFrames3ByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {
			mainWindow.currentQueryFrame3 = (QueryFrame3) AppState.queryFrames3ByFrame
					.get(String.valueOf(frame.hashCode()));
			mainWindow.closing = false;
			try {
				mainWindow.currentQueryFrame3.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				mainWindow.currentQueryFrame3.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.dashboardFramesByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {
			mainWindow.currentDashboardFrame = (DashboardFrame) AppState.dashboardFramesByFrame
					.get(String.valueOf(frame.hashCode()));
			mainWindow.currentDashboardFrame.refreshThread.stop();
			mainWindow.closing = false;
			try {
				mainWindow.currentDashboardFrame.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				mainWindow.currentDashboardFrame.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.chartDashboardsByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {
			mainWindow.currentChartDashboard = (ChartDashboardFrame) AppState.chartDashboardsByFrame
					.get(String.valueOf(frame.hashCode()));
			mainWindow.currentChartDashboard.worker.stop();
			mainWindow.closing = false;
			try {
				mainWindow.currentChartDashboard.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				mainWindow.currentChartDashboard.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.databaseFramesByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {
			mainWindow.currentDatabaseFrame = (DatabaseFrame) AppState.databaseFramesByFrame
					.get(String.valueOf(frame.hashCode()));
			mainWindow.closing = false;
			try {
				mainWindow.currentDatabaseFrame.dbStatement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				mainWindow.currentDatabaseFrame.dbConnection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.workspacesByFrame.containsKey(String.valueOf(frame
				.hashCode()))) {
			mainWindow.currentWorkspace = (WorkspaceFrame) AppState.workspacesByFrame
					.get(String.valueOf(frame.hashCode()));
			mainWindow.closing = false;
			try {
				mainWindow.currentWorkspace.statement.close();

			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				mainWindow.currentWorkspace.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.queryFramesByFrame.containsKey(String.valueOf(frame
				 .hashCode()))) {
			mainWindow.currentQueryFrame = (QueryFrame) AppState.queryFramesByFrame
			.get(String.valueOf(frame.hashCode()));
			mainWindow.closing = false;
			try {
				mainWindow.currentQueryFrame.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				mainWindow.currentQueryFrame.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.feedHoldersByFrame.containsKey(String.valueOf(frame
				 .hashCode()))) {
			mainWindow.currentFeedHolder = (FeedHolder) AppState.feedHoldersByFrame
			.get(String.valueOf(frame.hashCode()));
			mainWindow.closing = false;
			try {
				mainWindow.currentFeedHolder.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				mainWindow.currentFeedHolder.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.senderHoldersByFrame.containsKey(String.valueOf(frame
				 .hashCode()))) {
			mainWindow.currentSenderHolder = (SenderHolder) AppState.senderHoldersByFrame
			.get(String.valueOf(frame.hashCode()));
			mainWindow.closing = false;
			try {
				mainWindow.currentSenderHolder.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				mainWindow.currentSenderHolder.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		if (AppState.workspacesByFrame.containsKey(String.valueOf(frame
				 .hashCode()))) {
			mainWindow.currentWorkspace = (WorkspaceFrame) AppState.workspacesByFrame
			.get(String.valueOf(frame.hashCode()));
			mainWindow.closing = false;
			try {
				mainWindow.currentWorkspace.statement.close();
			} catch (Exception e) {
				System.out.println(e);
			}
			try {
				mainWindow.currentWorkspace.connection.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}

		int n = -1;
	
		if (AppState.desktop.getAllFrames().length == 1) {
		
			if (AppState.openDialogs.size() > 0) {
				Enumeration dialogEntries2 = AppState.openDialogs.elements();
				while (dialogEntries2.hasMoreElements()) {
					JDialog pageDialog = (JDialog) dialogEntries2.nextElement();
					pageDialog.dispose();
				}
				AppState.openDialogs.clear();
			}

			n = Integer.valueOf(event.getInternalFrame().getName())
					.intValue();
		} else {
			n = Integer.valueOf(event.getInternalFrame().getName())
					.intValue();
		}
		mainWindow.toolBar.remove(mainWindow.windowButtons[n]);
		if (AppState.desktop.getAllFrames().length == 1) {
			mainWindow.resetWindows();
		}
		AppState.windowTitles.put(mainWindow.windowButtons[n].getName(), " ");
		int max = mainWindow.windowMenu.getComponentCount() - 1;
		mainWindow.menuComponents = mainWindow.windowMenu.getComponents();
		for (int i = 0; i <= max; i++) {
			mainWindow.menuItem = (JMenuItem) mainWindow.menuComponents[i];
			if (mainWindow.windowButtons[n].getName().equals(
					mainWindow.menuItem.getName())) {
				mainWindow.windowMenu.remove(mainWindow.menuComponents[i]);
			}
		}
		mainWindow.windowMenu.repaint();
		mainWindow.windowMenu.validate();
		mainWindow.toolBar.repaint();
		mainWindow.toolBar.validate();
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

	public void selectFrameMenu() {
		int n = Integer.valueOf(frame.getName()).intValue();
		mainWindow.windowButtons[n].doClick();
	}
}
