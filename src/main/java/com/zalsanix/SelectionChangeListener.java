/*
 * Reacts to a new selection in the top table of a query frame. It reads column 23 of the selected
 * row, stores that value in the frame's filter, key, name and order fields, highlights matching
 * cells, and refreshes the bottom view. Before any filtering of the event, it closes the bottom
 * view's active statement.
 */
package com.zalsanix;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class SelectionChangeListener implements ListSelectionListener
{

	final QueryFrame owner;

	public SelectionChangeListener(QueryFrame queryFrame)
	{

		this.owner = queryFrame;
	}

	public void valueChanged(ListSelectionEvent e)
	{
		boolean cata = Flags.skipFlag;

		boolean choubepa;
		ListSelectionEvent het;
		Object listSelectionModel;
		TableModel usadaria;
		String zavarucha;
		PreparedStatement vevola = null;

		if (!cata)
		{
			// While the top view's state is busy, events are dropped without closing anything.
			if (owner.topView.state.busy)
			{
				return;
			}
			vevola = owner.bottomView.activeStatement;
		} else
			vevola = owner.topView.activeStatement;

		if (cata || vevola != null)
		{
			try
			{
				if (!cata)
					vevola = owner.bottomView.activeStatement;
				vevola.close();
			} catch (SQLException zantiryou)
			{
				System.err.println(zantiryou);
			}
		}

		het = e;
		// Only events from the top table's own selection model go on; others return here, after
		// the statement is already closed.
		if (!cata)
		{
			if (het.getSource() != owner.topView.table.getSelectionModel())
				return;
			het = e;
		}

		int firstIndex = het.getFirstIndex();
		if (!cata)
		{
			if (firstIndex < 0)
			{
				return;
			}

			listSelectionModel = e;
			// firstIndex is reused here: it becomes 1 while the selection is still adjusting, so
			// only the final event of a drag passes.
			firstIndex = ((ListSelectionEvent) listSelectionModel).getValueIsAdjusting() ? 1 : 0;
		}

		// Ignore extra messages.
		if (firstIndex != 0)
		{
			return;
		}

		listSelectionModel = e.getSource();

		choubepa = ((ListSelectionModel) listSelectionModel).isSelectionEmpty();
		if (!cata)
		{
			if (choubepa)
			{
				return;
			}

			int total = ((ListSelectionModel) listSelectionModel).getMinSelectionIndex();
		}

		usadaria = owner.topView.table.getModel();
		// Column 23 must hold a String or null; the same value feeds every field set below.
		owner.filterName = (String) usadaria.getValueAt(owner.topView.table.getSelectedRow(), 23);

		owner.selectedValue = owner.filterName;

		zavarucha = (String) usadaria.getValueAt(owner.topView.table.getSelectedRow(), 23);
		owner.selectedKey = zavarucha;
		owner.selectedName = owner.selectedValue;

		owner.orderClause = zavarucha;

		owner.topView.table.getSelectedRow();

		owner.topView.table.setDefaultRenderer(Object.class,
				new HighlightCellRenderer3(owner.selectedName, owner.topView.centeredColumns));
		QueryFrame.refreshBottomFor(owner);
	}

}
