/*
 * Maps a click on a tabbed pane to a RecordBrowser action, storing the clicked tab index in the
 * browser's rowCount. With skipFlag false, tabs 1, 2, 3 and 4 call logCurrentInfo,
 * buttonToRetrieveFrame, buttonToCloseFrame and lePrint. Each call runs only while the matching
 * flag (ScrollPaneToNotifyMe, refcopy, refcopy2, refcopy5) is false. A click on tab 0 has no
 * effect.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

class TabClickHandler3 extends MouseAdapter
{

	final RecordBrowser owner;

	TabClickHandler3(RecordBrowser recordbrowser)
	{
		super();
		owner = recordbrowser;
	}

	@Override
	public void mouseClicked(MouseEvent mouseevent)
	{
		boolean skipFlag = Flags.skipFlag;
		JTabbedPane tabbedPane = (JTabbedPane)mouseevent.getSource();
		// indexAtLocation returns -1 when the click misses every tab, and -1 matches none of the
		// cases below.
		owner.rowCount = tabbedPane.indexAtLocation(mouseevent.getX(), mouseevent.getY());
		if(owner.rowCount == 0)
		{
		}
		int value = owner.rowCount;
		int tab = 1;
		if(!skipFlag)
		{
			if(value == tab)
			{
				value = owner.ScrollPaneToNotifyMe ? 1 : 0;
				if(!skipFlag)
				{
					if(value == 0)
						owner.logCurrentInfo();
					value = owner.rowCount;
				}
			} else
			{
				value = owner.rowCount;
			}
			tab = 2;
		}
		if(!skipFlag)
		{
			if(value == tab)
			{
				value = owner.refcopy ? 1 : 0;
				if(!skipFlag)
				{
					if(value == 0)
						owner.buttonToRetrieveFrame();
					value = owner.rowCount;
				}
			} else
			{
				value = owner.rowCount;
			}
			tab = 3;
		}
		RecordBrowser browser;
lastTab:
		{
			if(!skipFlag)
			{
				if(value == tab)
				{
					value = owner.refcopy2 ? 1 : 0;
					if(!skipFlag)
					{
						if(value == 0)
							owner.buttonToCloseFrame();
						value = owner.rowCount;
					}
				} else
				{
					value = owner.rowCount;
				}
				if(skipFlag)
					break lastTab;
				tab = 4;
			}
			if(value != tab)
				return;
			browser = owner;
			if(skipFlag)
			{
				browser.lePrint();
				return;
			}
			value = browser.refcopy5 ? 1 : 0;
		}
		if(value != 0)
			return;
		browser = owner;
		browser.lePrint();
	}
}
