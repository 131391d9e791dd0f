/*
 * Resizes the stretchable status label of one open window so that it fills the room left over
 * after a resize, and for some window kinds also rebuilds the toolbar spacing. The constructor
 * does all the work: it turns windowNum into a string key and tries the registries in AppState one
 * after another, in a fixed order. The first registry that holds the key decides which window type
 * and which label are adjusted, and the method then returns. Each adjustment detaches the label,
 * sets a new preferred width, re-attaches it and relays out both the panel and the window.
 */
package com.zalsanix;

import java.awt.Dimension;

import javax.swing.Box;

public class ColumnWidthAdjuster {
	String filler = " ";

	/**
	 * windowNum is the registry key as a number, and newWidth is the window's new total width in
	 * pixels. Nothing is kept on the instance, so constructing it is the whole operation.
	 */
	public ColumnWidthAdjuster(int windowNum, int newWidth) {
		// An 80 pixel margin is taken off before any label arithmetic. For example, newWidth 1000
		// gives width 920, and every formula below starts from that 920.
		int width = newWidth - 80;
		// Every registry is looked up by the decimal string of windowNum, so the maps must be
		// keyed the same way. A window counts as found in at most one branch, because each branch
		// returns after it handles its window.
		boolean found = AppState.textEditors.containsKey(String.valueOf(windowNum));	
		if (!EditorFrame.skipFlag) {
			if (found) {
				Editor pad = (Editor) AppState.textEditors.get(String.valueOf(windowNum));
				// The label is removed before its size changes and is added back afterwards.
				// Because add appends, the label ends up as the last component in the status
				// panel.
				pad.statusPanel.remove(pad.columnLabel);
				pad.statusPanel.validate();
				pad.statusPanel.repaint();
				pad.validate();
				pad.repaint();
				// The editor label gets whatever the position and caret labels do not use,
				// measured from their current on-screen sizes. With width 920 and neighbours 200
				// and 100 wide, the column label is 920 - 200 - 100 - 15 = 605.
				int lbWidth1 = pad.positionLabel.getSize().width;
				int lbWidth2 = pad.caretLabel.getSize().width;
				pad.columnLabel.setPreferredSize(new Dimension(width - lbWidth1 - lbWidth2 - 15, 20));
				pad.statusPanel.add(pad.columnLabel);
				pad.statusPanel.validate();
				pad.statusPanel.repaint();
				pad.validate();
				pad.repaint();
				// Returning here stops the search, so only the first registry that holds the key
				// is adjusted.
				if (!EditorFrame.skipFlag)
					return;
			}
			// The next registry is checked only when the previous one did not hold the key. Each
			// later block repeats this handover down the chain.
			found = AppState.editorFrames.containsKey(String.valueOf(windowNum));
		}
		if (!EditorFrame.skipFlag) {
			if (found) {
				EditorFrame pad = (EditorFrame) AppState.editorFrames.get(String.valueOf(windowNum));
				pad.statusPanel.remove(pad.caretLabel);
				pad.statusPanel.validate();
				pad.statusPanel.repaint();
				pad.validate();
				pad.repaint();
				int lbWidth1 = pad.leftLabel.getSize().width;
				int lbWidth2 = pad.rightLabel.getSize().width;
				// This frame reserves another 150 pixels beyond its two neighbour labels. With
				// width 920 and neighbours 200 and 100, the caret label gets 920 - 200 - 100 - 150
				// - 15 = 455.
				pad.caretLabel.setPreferredSize(new Dimension(width - lbWidth1 - lbWidth2 - 150 - 15, 20));
				pad.statusPanel.add(pad.caretLabel);
				pad.statusPanel.validate();
				pad.statusPanel.repaint();
				pad.validate();
				pad.repaint();
				if (!EditorFrame.skipFlag)
					return;
			}
			found = AppState.dbBrowsers.containsKey(String.valueOf(windowNum));
		}
		if (!EditorFrame.skipFlag) {
			if (found) {
				DbBrowserFrame browser = (DbBrowserFrame) AppState.dbBrowsers.get(String.valueOf(windowNum));
				browser.statusPanel.remove(browser.countLabel);
				browser.statusPanel.validate();
				browser.statusPanel.repaint();
				browser.validate();
				browser.repaint();
				// This browser subtracts an extra 75 compared with the common formula used below.
				// For width 920 the count label is 920 - 465 = 455.
				browser.countLabel.setPreferredSize(new Dimension(width - 150 - 150 - 75 - 15 - 75, 20));
				browser.statusPanel.add(browser.countLabel);
				browser.statusPanel.validate();
				browser.statusPanel.repaint();
				browser.validate();
				browser.repaint();			
				if (!EditorFrame.skipFlag)
					return;
			}
			found = AppState.queryBrowsers.containsKey(String.valueOf(windowNum));
		}
		if (!EditorFrame.skipFlag) {
			if (found) {
				ConsolePanel browser = (ConsolePanel) AppState.queryBrowsers.get(String.valueOf(windowNum));
				browser.statusPanel.remove(browser.sizeLabel);
				browser.statusPanel.validate();
				browser.statusPanel.repaint();
				browser.validate();
				browser.repaint();
				// The common formula keeps 150 + 150 + 75 + 15 = 390 pixels for the other status
				// items. For width 920 the label is 530 wide, and every remaining block except the
				// editor and the database browser uses this same amount.
				browser.sizeLabel.setPreferredSize(new Dimension(width - 150 - 150 - 75 - 15, 20));
				browser.statusPanel.add(browser.sizeLabel);
				browser.statusPanel.validate();
				browser.statusPanel.repaint();
				browser.validate();
				browser.repaint();			
				if (!EditorFrame.skipFlag)
					return;
			}
			found = AppState.senders.containsKey(String.valueOf(windowNum));
		}
		if (!EditorFrame.skipFlag) {		
			if (found) {
				// Holder windows keep their label in their own panel rather than in a statusPanel,
				// but the steps are the same.
				SenderHolder holder = (SenderHolder) AppState.senders.get(String.valueOf(windowNum));
				holder.holderPanel.remove(holder.holderLabel);
				holder.holderPanel.validate();
				holder.holderPanel.repaint();
				holder.validate();
				holder.repaint();
				holder.holderLabel.setPreferredSize(new Dimension(width - 150 - 150 - 75 - 15, 20));
				holder.holderPanel.add(holder.holderLabel);
				holder.holderPanel.validate();
				holder.holderPanel.repaint();
				holder.validate();
				holder.repaint();
				if (!EditorFrame.skipFlag)
					return;
			}
			found = AppState.queryFrames.containsKey(String.valueOf(windowNum));
		}
		if (!EditorFrame.skipFlag) {		
			if (found) {
				QueryFrame browser = (QueryFrame) AppState.queryFrames.get(String.valueOf(windowNum));
				browser.statusPanel.remove(browser.countLabel);
				browser.statusPanel.validate();
				browser.statusPanel.repaint();
				browser.validate();
				browser.repaint();
				browser.countLabel.setPreferredSize(new Dimension(width - 150 - 150 - 75 - 15, 20));
				browser.statusPanel.add(browser.countLabel);
				browser.statusPanel.validate();
				browser.statusPanel.repaint();
				browser.validate();
				browser.repaint();			
				if (!EditorFrame.skipFlag)
					return;
			}
			found = AppState.databaseFrames.containsKey(String.valueOf(windowNum));
		}
		if (!EditorFrame.skipFlag) {			
			if (found) {
				ButtonPanel browser = (ButtonPanel) AppState.databaseFrames.get(String.valueOf(windowNum));
				browser.statusPanel.remove(browser.timeLabel);
				browser.statusPanel.validate();
				browser.statusPanel.repaint();
				browser.validate();
				browser.repaint();
				browser.timeLabel.setPreferredSize(new Dimension(width - 150 - 150 - 75 - 15, 20));
				browser.statusPanel.add(browser.timeLabel);
				browser.statusPanel.validate();
				browser.statusPanel.repaint();
				browser.validate();
				browser.repaint();			
				if (!EditorFrame.skipFlag)
					return;					
			}
			found = AppState.feedHolders.containsKey(String.valueOf(windowNum));
		}				
		if (!EditorFrame.skipFlag) {						
			if (found) {
				FeedHolder holder = (FeedHolder) AppState.feedHolders.get(String.valueOf(windowNum));
				holder.feedPanel.remove(holder.feedLabel);
				holder.feedPanel.validate();
				holder.feedPanel.repaint();
				holder.validate();
				holder.repaint();
				holder.feedLabel.setPreferredSize(new Dimension(width - 150 - 150 - 75 - 15, 20));
				holder.feedPanel.add(holder.feedLabel);
				holder.feedPanel.validate();
				holder.feedPanel.repaint();
				holder.validate();
				holder.repaint();
				if (!EditorFrame.skipFlag)
					return;	
			}
			found = AppState.workspaces.containsKey(String.valueOf(windowNum));
		}
		if (!EditorFrame.skipFlag) {									
			if (found) {
				ButtonPanel2 browser = (ButtonPanel2) AppState.workspaces.get(String.valueOf(windowNum));
				browser.statusPanel.remove(browser.valueLabel);
				browser.statusPanel.validate();
				browser.statusPanel.repaint();
				browser.validate();
				browser.repaint();
				browser.valueLabel.setPreferredSize(new Dimension(width - 150 - 150 - 75 - 15, 20));
				browser.statusPanel.add(browser.valueLabel);
				browser.statusPanel.validate();
				browser.statusPanel.repaint();
				browser.validate();
				browser.repaint();			
				if (!EditorFrame.skipFlag)
					return;
			}
			found = AppState.dashboard2Map.containsKey(String.valueOf(windowNum));
		}
		if (!EditorFrame.skipFlag) {										
			if (found) {
				DashboardFrame2 browser = (DashboardFrame2) AppState.dashboard2Map.get(String.valueOf(windowNum));
				browser.statusPanel.remove(browser.timeLabel);
				browser.statusPanel.validate();
				browser.statusPanel.repaint();
				browser.validate();
				browser.repaint();
				// The toolbar is rebuilt only when it already has components. An empty toolbar is
				// left as it is, and only the status label is resized.
				int count = browser.toolBar.getComponentCount();
				if (!EditorFrame.skipFlag) {				
					if (count > 0) {
						// The button is removed first, and then the component at index
						// progressIndex-1 is removed. That index is counted after the button has
						// gone, so the order of these two calls matters.
						browser.toolBar.remove(browser.thirdButton);
						browser.toolBar.remove(browser.progressIndex-1);
						browser.toolBar.validate();
						browser.toolBar.repaint();
						// A fixed-width horizontal strut is placed before the button, sized from
						// the button's current width. With width 920 and an 80 pixel button, the
						// strut is 920 - 312 - 80 = 528 pixels.
						browser.toolBar.add(Box.createHorizontalStrut(width - 312 - browser.thirdButton.getSize().width));
						// The button is appended after the strut, so it ends up as the last
						// toolbar component, after the gap.
						browser.toolBar.add(browser.thirdButton);
						browser.thirdButton.validate();
						browser.toolBar.validate();
						browser.toolBar.repaint();
					}
					browser.timeLabel.setPreferredSize(new Dimension(width - 150 - 150 - 75 - 15, 20));
					browser.statusPanel.add(browser.timeLabel);
					browser.statusPanel.validate();
					browser.statusPanel.repaint();
					browser.validate();
					browser.repaint();			
				}
				if (!EditorFrame.skipFlag)
					return;
			}
			found = AppState.filePanels.containsKey(String.valueOf(windowNum));
		}
		if (!EditorFrame.skipFlag) {			
			if (found) {
				FilePanel browser = (FilePanel) AppState.filePanels.get(String.valueOf(windowNum));
				browser.statusPanel.remove(browser.changeLabel);
				browser.statusPanel.validate();
				browser.statusPanel.repaint();
				browser.validate();
				browser.repaint();
				int count = browser.toolBar.getComponentCount();
				if (!EditorFrame.skipFlag) {				
					if (count > 0) {
						browser.toolBar.remove(browser.actionButton);
						// Same toolbar rebuild as in the dashboard block, with updateCount-1 as
						// the index of the removed component.
						browser.toolBar.remove(browser.updateCount-1);
						browser.toolBar.validate();
						browser.toolBar.repaint();
						browser.toolBar.add(Box.createHorizontalStrut(width - 312 - browser.actionButton.getSize().width));
						browser.toolBar.add(browser.actionButton);
						browser.actionButton.validate();
						browser.toolBar.validate();
						browser.toolBar.repaint();
					}
					browser.changeLabel.setPreferredSize(new Dimension(width - 150 - 150 - 75 - 15, 20));
					browser.statusPanel.add(browser.changeLabel);
					browser.statusPanel.validate();
					browser.statusPanel.repaint();
					browser.validate();
					browser.repaint();			
				}
				if (!EditorFrame.skipFlag)
					return;
			}
			found = AppState.monitors.containsKey(String.valueOf(windowNum));
		}
		if (!EditorFrame.skipFlag) {			
			if (found) {
				ChatPanel browser = (ChatPanel) AppState.monitors.get(String.valueOf(windowNum));
				browser.statusPanel.remove(browser.timeLabel);
				browser.statusPanel.validate();
				browser.statusPanel.repaint();
				browser.validate();
				browser.repaint();
				int count = browser.toolBar.getComponentCount();
				if (!EditorFrame.skipFlag) {				
					if (count > 0) {
						browser.toolBar.remove(browser.exportButton);
						// Here panelWidth-1 serves as the toolbar index that is removed after the
						// export button.
						browser.toolBar.remove(browser.panelWidth-1);
						browser.toolBar.validate();
						browser.toolBar.repaint();
						browser.toolBar.add(Box.createHorizontalStrut(width - 312 - browser.exportButton.getSize().width));
						browser.toolBar.add(browser.exportButton);
						browser.exportButton.validate();
						browser.toolBar.validate();
						browser.toolBar.repaint();
					}
					browser.timeLabel.setPreferredSize(new Dimension(width - 150 - 150 - 75 - 15, 20));
					browser.statusPanel.add(browser.timeLabel);
					browser.statusPanel.validate();
					browser.statusPanel.repaint();
					browser.validate();
					browser.repaint();			
				}
				if (!EditorFrame.skipFlag)
					return;
			}
			found = AppState.chartDashboards.containsKey(String.valueOf(windowNum));
		}
		if (!EditorFrame.skipFlag) {									
			if (found) {
				ListPanel2 browser = (ListPanel2) AppState.chartDashboards.get(String.valueOf(windowNum));
				browser.statusPanel.remove(browser.statusLabel2);
				browser.statusPanel.validate();
				browser.statusPanel.repaint();
				browser.validate();
				browser.repaint();
				int count = browser.jToolBar1.getComponentCount();
				if (!EditorFrame.skipFlag) {				
					if (count > 0) {
						browser.jToolBar1.remove(browser.jLabel2);
						// This panel uses jToolBar1 and jLabel2, and combined-1 is the index
						// removed after the label.
						browser.jToolBar1.remove(browser.combined-1);
						browser.jToolBar1.validate();
						browser.jToolBar1.repaint();
						browser.jToolBar1.add(Box.createHorizontalStrut(width - 312 - browser.jLabel2.getSize().width));
						browser.jToolBar1.add(browser.jLabel2);
						browser.jLabel2.validate();
						browser.jToolBar1.validate();
						browser.jToolBar1.repaint();
					}
					browser.statusLabel2.setPreferredSize(new Dimension(width - 150 - 150 - 75 - 15, 20));
					browser.statusPanel.add(browser.statusLabel2);
					browser.statusPanel.validate();
					browser.statusPanel.repaint();
					browser.validate();
					browser.repaint();			
				}
				if (!EditorFrame.skipFlag)
					return;
			}
			found = AppState.viewers.containsKey(String.valueOf(windowNum));
		}
		if (!EditorFrame.skipFlag) {			
			if (found) {
				ViewerFrame browser = (ViewerFrame) AppState.viewers.get(String.valueOf(windowNum));
				browser.statusPanel.remove(browser.timeLabel);
				browser.statusPanel.validate();
				browser.statusPanel.repaint();
				browser.validate();
				browser.repaint();
				int count = browser.toolBar.getComponentCount();
				if (!EditorFrame.skipFlag) {				
					if (count > 0) {
						browser.toolBar.remove(browser.progressPanel);
						// A whole panel, not a button, is moved to the end of this toolbar; the
						// index removed is progressOffset - 1.
						browser.toolBar.remove(browser.progressOffset - 1);
						browser.toolBar.validate();
						browser.toolBar.repaint();
						browser.toolBar.add(Box.createHorizontalStrut(width - 312 - browser.progressPanel.getSize().width));
						browser.toolBar.add(browser.progressPanel);
						browser.progressPanel.validate();
						browser.toolBar.validate();
						browser.toolBar.repaint();
					}
					browser.timeLabel.setPreferredSize(new Dimension(width - 150 - 150 - 75 - 15, 20));
					browser.statusPanel.add(browser.timeLabel);
					browser.statusPanel.validate();
					browser.statusPanel.repaint();
					browser.validate();
					browser.repaint();			
				}
				if (!EditorFrame.skipFlag)
					return;
			}
			found = AppState.toolbarHosts.containsKey(String.valueOf(windowNum));
		}
		if (!EditorFrame.skipFlag) {			
			if (found) {
				ToolbarHost holder = (ToolbarHost) AppState.toolbarHosts.get(String.valueOf(windowNum));
				holder.hostPanel.remove(holder.hostLabel);
				holder.hostPanel.validate();
				holder.hostPanel.repaint();
				holder.validate();
				holder.repaint();
				holder.hostLabel.setPreferredSize(new Dimension(width - 150 - 150 - 75 - 15, 20));
				holder.hostPanel.add(holder.hostLabel);
				holder.hostPanel.validate();
				holder.hostPanel.repaint();
				holder.validate();
				holder.repaint();
				if (!EditorFrame.skipFlag)
					return;		
			}
			found = AppState.processHolders.containsKey(String.valueOf(windowNum));
		}
		if (!EditorFrame.skipFlag) {		
			if (found) {
				ProcessHolder holder = (ProcessHolder) AppState.processHolders.get(String.valueOf(windowNum));
				holder.processPanel.remove(holder.processLabel);
				holder.processPanel.validate();
				holder.processPanel.repaint();
				holder.validate();
				holder.repaint();
				holder.processLabel.setPreferredSize(new Dimension(width - 150 - 150 - 75 - 15, 20));
				holder.processPanel.add(holder.processLabel);
				holder.processPanel.validate();
				holder.processPanel.repaint();
				holder.validate();
				holder.repaint();
				if (!EditorFrame.skipFlag)
					return;					
			}
			found = AppState.queryFrames2.containsKey(String.valueOf(windowNum));
		}
		if (!EditorFrame.skipFlag) {		
			if (found) {
				ConsolePanel2 browser = (ConsolePanel2) AppState.queryFrames2.get(String.valueOf(windowNum));
				browser.statusPanel.remove(browser.timeLabel);
				browser.statusPanel.validate();
				browser.statusPanel.repaint();
				browser.validate();
				browser.repaint();
				browser.timeLabel.setPreferredSize(new Dimension(width - 150 - 150 - 75 - 15, 20));
				browser.statusPanel.add(browser.timeLabel);
				browser.statusPanel.validate();
				browser.statusPanel.repaint();
				browser.validate();
				browser.repaint();
				if (!EditorFrame.skipFlag)
					return;	
			}
			found = AppState.queryFrames3.containsKey(String.valueOf(windowNum));
		}
		if (!EditorFrame.skipFlag) {			
			if (found) {
				QueryFrame3 browser = (QueryFrame3) AppState.queryFrames3.get(String.valueOf(windowNum));
				browser.statusPanel.remove(browser.leftLabel);
				browser.statusPanel.validate();
				browser.statusPanel.repaint();
				browser.validate();
				browser.repaint();
				browser.leftLabel.setPreferredSize(new Dimension(width - 150 - 150 - 75 - 15, 20));
				browser.statusPanel.add(browser.leftLabel);
				browser.statusPanel.validate();
				browser.statusPanel.repaint();
				browser.validate();
				browser.repaint();	
				if (!EditorFrame.skipFlag)
					return;					
			}
			found = AppState.readerHolders.containsKey(String.valueOf(windowNum));
		}
		// readerHolders is the last registry tried. If the key was in none of the maps, the
		// constructor returns without changing anything.
		if (!found)
			return;			
		// The final case sits outside the guarded blocks, and it runs whenever found is still true
		// at this point.
		ReaderHolder browser = (ReaderHolder) AppState.readerHolders.get(String.valueOf(windowNum));
		browser.readerPanel.remove(browser.readerLabel);
		browser.readerPanel.validate();
		browser.readerPanel.repaint();
		browser.validate();
		browser.repaint();			
		browser.readerLabel.setPreferredSize(new Dimension(width - 150 - 150 - 75 - 15, 20));
		browser.readerPanel.add(browser.readerLabel);
		browser.readerPanel.validate();
		browser.readerPanel.repaint();
		browser.validate();
		browser.repaint();			
	}
}
