/*
 * Tears down whichever internal frame is active when the disconnect action fires.
 * AppState.activeFrameId is looked up in many per-frame-type registries, and each hit is cast,
 * stored in a matching field of the owning toolbar, and has its statement and connection closed,
 * after any background thread is interrupted. Editor and EditorFrame entries first ask whether to
 * discard changes, and refusing leaves owner.active true, which cancels the exit request and
 * returns before the frame is detached. Otherwise dialogs owned by the closed frame are disposed,
 * and when it is the last frame every remaining dialog goes too. The toolbar then detaches and
 * fires an action.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.JDialog;

class DisconnectListener implements ActionListener{
    final FrameToolbar owner;
    DisconnectListener(FrameToolbar frameToolbar) {
        owner = frameToolbar;
    }
    public void actionPerformed(ActionEvent e) {

        // Every registry is keyed by the frame id's string form, so activeFrameId + "" builds the
        // same lookup key in each block below.
        if(AppState.editorMap.containsKey(AppState.activeFrameId + "")) {
            // The entry is kept in the toolbar's own field, so later code can reach the frame
            // being closed through owner.
            owner.optionsPane = (Editor) AppState.editorMap.get(AppState.activeFrameId + "");
            // active is set when the user cancels closing the frame
            owner.active = !owner.optionsPane.confirmDiscard();
            if(!owner.active) {
                // editorOwners maps a dialog key to the hashCode() string of the editor that owns
                // it; this check skips the scan when no dialog belongs to this editor.
                if(AppState.editorOwners.containsValue(owner.optionsPane.hashCode() + "")) {
                    JDialog temp;
                    {
                        Enumeration keys;
                        for (keys = AppState.editorOwners.keys(); keys.hasMoreElements(); ) {
                            String tempKey = (String) keys.nextElement();
                            String tempVal = (String) AppState.editorOwners.get(tempKey);
                            if(tempVal.equals(owner.optionsPane.hashCode() + "")) {
                                // The dialog is looked up under the same key in openDialogs, so
                                // each key in editorOwners must also be present there. It is
                                // disposed and dropped from both maps, so no stale entry points at
                                // a closed dialog.
                                temp = (JDialog) AppState.openDialogs.get(tempKey);
                                temp.dispose();
                                AppState.openDialogs.remove(tempKey);
                                AppState.editorOwners.remove(tempKey);
                            }
                        }
                    }
                }
            }
        }

        // An EditorFrame goes through the same confirm step, and its answer overwrites
        // owner.active. If neither this nor the Editor block matches, owner.active keeps whatever
        // value it already held.
        if(AppState.flagMap.containsKey(AppState.activeFrameId + "")) {
            owner.session = (EditorFrame) AppState.flagMap.get(AppState.activeFrameId + "");
            owner.active = !owner.session.confirmDiscardChanges();
            if(!owner.active) {
                // The refresher and its worker thread are both optional, so the thread is
                // interrupted only when both exist.
                if(owner.session.refresher != null) {
                    if(owner.session.refresher.worker != null) {
                        owner.session.refresher.worker.interrupt();
                    }
                }
                // The search statement is closed first, then the main statement, then the
                // connection.
                owner.session.closeSearchStatement();
                // Each close sits in its own try, so a failure closing the statement still lets
                // the connection close; exceptions are only printed.
                try {
                    owner.session.dbStatement.close();
                } catch (Exception e1) {
                    System.out.println(e1);
                }
                try {
                    owner.session.dbConnection.close();
                } catch (Exception e1) {
                    System.out.println(e1);
                }
                // Dialogs owned by this frame are found by its hashCode() string in flagOwners and
                // removed from both maps, as for the editor above.
                if(AppState.flagOwners.containsValue(owner.session.hashCode() + "")) {
                    JDialog temp;
                    {
                        Enumeration keys;
                        for (keys = AppState.flagOwners.keys(); keys.hasMoreElements(); ) {
                            String tempKey = (String) keys.nextElement();
                            String tempVal = (String) AppState.flagOwners.get(tempKey);
                            if(tempVal.equals(owner.session.hashCode() + "")) {
                                temp = (JDialog) AppState.openDialogs.get(tempKey);
                                temp.dispose();
                                AppState.openDialogs.remove(tempKey);
                                AppState.flagOwners.remove(tempKey);
                            }
                        }
                    }
                }
            }
        }

        // A database browser has no confirm step; its caches are refreshed before its statement
        // and connection are closed.
        if(AppState.dbBrowserMap.containsKey(AppState.activeFrameId + "")) {
            owner.zoomPane = (DbBrowserFrame) AppState.dbBrowserMap.get(AppState.activeFrameId + "");
            owner.zoomPane.refreshCaches();
            try {
                owner.zoomPane.statement.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
            try {
                owner.zoomPane.connection.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
        }

        // A console panel's caches are reset before its resources are closed.
        if(AppState.queryBrowserMap.containsKey(AppState.activeFrameId + "")) {
            owner.previewPane = (ConsolePanel) AppState.queryBrowserMap.get(AppState.activeFrameId + "");
            owner.previewPane.resetCaches();
            try {
                owner.previewPane.statement.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
            try {
                owner.previewPane.connection.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
        }

        if(AppState.dashboard2Map.containsKey(AppState.activeFrameId + "")) {
            owner.menuPane = (DashboardFrame2) AppState.dashboard2Map.get(AppState.activeFrameId + "");
            // Unlike the refresher above, the timer thread is not null-checked, so an entry in
            // this registry must have its thread set. It is interrupted before the statement and
            // connection it may be using are closed.
            owner.menuPane.timer.interrupt();
            try {
                owner.menuPane.statement.close();

            } catch (Exception e1) {
                System.out.println(e1);
            }
            try {
                owner.menuPane.connection.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
        }

        if(AppState.monitorMap.containsKey(AppState.activeFrameId + "")) {
            owner.searchPane = (ChatPanel) AppState.monitorMap.get(AppState.activeFrameId + "");
            // Same pattern: the refresh thread is interrupted first, with no null check, before
            // closing.
            owner.searchPane.refreshThread.interrupt();
            try {
                owner.searchPane.statement.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
            try {
                owner.searchPane.connection.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
        }

        if(AppState.dashboardMap.containsKey(AppState.activeFrameId + "")) {
            owner.historyPane = (FilePanel) AppState.dashboardMap.get(AppState.activeFrameId + "");
            owner.historyPane.refreshThread.interrupt();
            try {
                owner.historyPane.statement.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
            try {
                owner.historyPane.connection.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
        }

        // This panel type names its resources st and conn instead of statement and connection.
        if(AppState.chartMap.containsKey(AppState.activeFrameId + "")) {
            owner.navPane = (ListPanel2) AppState.chartMap.get(AppState.activeFrameId + "");
            owner.navPane.workerThread.interrupt();

            try {
                owner.navPane.st.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
            try {
                owner.navPane.conn.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
        }

        if(AppState.viewerMap.containsKey(AppState.activeFrameId + "")) {
            owner.imagePane = (ViewerFrame) AppState.viewerMap.get(AppState.activeFrameId + "");
            // The viewer's refresh thread is interrupted before its resources are closed.
            owner.imagePane.refreshThread.interrupt();
            try {
                owner.imagePane.statement.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
            try {
                owner.imagePane.connection.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
        }

        // From here to the end of the registries, each block only closes the statement and then
        // the connection, with no thread, cache or confirm step.
        if(AppState.toolbarMap.containsKey(AppState.activeFrameId + "")) {
            owner.dialogPane = (ToolbarHost) AppState.toolbarMap.get(AppState.activeFrameId + "");
            try {
                owner.dialogPane.statement.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
            try {
                owner.dialogPane.connection.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
        }

        if(AppState.listMap.containsKey(AppState.activeFrameId + "")) {
            owner.tabPane = (ProcessHolder) AppState.listMap.get(AppState.activeFrameId + "");
            try {
                owner.tabPane.statement.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
            try {
                owner.tabPane.connection.close();

            } catch (Exception e1) {
                System.out.println(e1);
            }
        }

        if(AppState.queryFrame2Map.containsKey(AppState.activeFrameId + "")) {
            owner.layerPane = (ConsolePanel2) AppState.queryFrame2Map.get(AppState.activeFrameId + "");
            try {
                owner.layerPane.statement.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
            try {
                owner.layerPane.connection.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
        }

        if(AppState.queryFrame3Map.containsKey(AppState.activeFrameId + "")) {
            owner.filterPane = (QueryFrame3) AppState.queryFrame3Map.get(AppState.activeFrameId + "");
            try {
                owner.filterPane.statement.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
            try {
                owner.filterPane.connection.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
        }

        if(AppState.senderMap.containsKey(AppState.activeFrameId + "")) {
            owner.infoPane = (SenderHolder) AppState.senderMap.get(AppState.activeFrameId + "");
            try {
                owner.infoPane.statement.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
            try {
                owner.infoPane.connection.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
        }

        if(AppState.feedMap.containsKey(AppState.activeFrameId + "")) {
            owner.statusPane = (FeedHolder) AppState.feedMap.get(AppState.activeFrameId + "");
            try {
                owner.statusPane.statement.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
            try {
                owner.statusPane.connection.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
        }

        if(AppState.workspaceMap.containsKey(AppState.activeFrameId + "")) {
            owner.sidePane = (ButtonPanel2) AppState.workspaceMap.get(AppState.activeFrameId + "");
            try {
                owner.sidePane.statement.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
            try {
                owner.sidePane.connection.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
        }

        // This panel type names its resources dbStatement and dbConnection.
        if(AppState.databaseMap.containsKey(AppState.activeFrameId + "")) {
            owner.toolPane = (ButtonPanel) AppState.databaseMap.get(AppState.activeFrameId + "");
            try {
                owner.toolPane.dbStatement.close();
            } catch (Exception e1) {
                System.out.println(e1);
                owner.rightButton.setBounds(34, 2, 16, 14);
            }
            try {
                owner.toolPane.dbConnection.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
        }

        if(AppState.optionsMap.containsKey(AppState.activeFrameId + "")) {
            owner.listPane = (QueryFrame) AppState.optionsMap.get(AppState.activeFrameId + "");
            try {
                owner.listPane.statement.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
            try {
                owner.listPane.connection.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
        }

        if(AppState.readerMap.containsKey(AppState.activeFrameId + "")) {
            owner.helpPane = (ReaderHolder) AppState.readerMap.get(AppState.activeFrameId + "");
            try {
                owner.helpPane.statement.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
            try {
                owner.helpPane.connection.close();
            } catch (Exception e1) {
                System.out.println(e1);
            }
        }

        // A true owner.active means the user chose to keep unsaved changes, so any pending
        // application exit is called off and the frame stays attached.
        if(owner.active) {
            AppState.exitRequested = false;
            return;
        }
        // With more or fewer than one frame on the desktop, dialogs owned by other frames are left
        // open; only the detach and fire steps run.
        if(AppState.desktop.getAllFrames().length != 1) {
            owner.detachFromMenu();
            owner.fireActionPerformed("");
            return;
        }
        // If no dialogs remain open, there is nothing more to dispose.
        if(!(AppState.openDialogs.size() > 0)) {
            owner.detachFromMenu();
            owner.fireActionPerformed("");
            return;
        }
        // This path runs only when the closing frame is the last one and dialogs are still open,
        // so every dialog is disposed. The map is cleared after the enumeration ends, so no
        // removal happens while it is being walked.
        JDialog temp;
        Enumeration dialogs = AppState.openDialogs.elements();
        while (dialogs.hasMoreElements()) {
            temp = (JDialog) dialogs.nextElement();
            temp.dispose();
        }
        AppState.openDialogs.clear();

        // All three exit paths end with the same detach and fire pair.
        owner.detachFromMenu();
        owner.fireActionPerformed("");
        return;
    }
}
