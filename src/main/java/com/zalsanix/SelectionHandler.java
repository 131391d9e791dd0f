/*
 * Handles row selection in a ResultTabPanel table. Once a selection settles, the selected row's
 * value in owner.column is stored as owner.summary, the table gets a ColoredCellRenderer built
 * from it, and owner.button is clicked programmatically.
 */
package com.zalsanix;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class SelectionHandler implements ListSelectionListener {

	final ResultTabPanel owner;

	public SelectionHandler(ResultTabPanel owner) {

		this.owner = owner;

	}

	public void valueChanged(ListSelectionEvent event) {

		// Enabled first because doClick on a disabled button fires no action; it is disabled again
		// after the click.
		owner.button.setEnabled(true);

		if (Flags.skipFlag || event.getSource() == owner.table
				.getSelectionModel()) {

			// Ignores events while the selection is still changing.
			if (Flags.skipFlag
					|| (event.getFirstIndex() >= 0 && !(Flags.skipFlag || event
							.getValueIsAdjusting()))) {

				if (!(Flags.skipFlag || ((ListSelectionModel) event.getSource())
						.isSelectionEmpty())) {

					TableModel model = owner.table.getModel();

					owner.summary = (String) model.getValueAt(
							owner.table.getSelectedRow(), owner.column);

					owner.selectedRow = owner.table.getSelectedRow();

					owner.table.setDefaultRenderer(Object.class,
							new ColoredCellRenderer(owner.summary,
									owner.labels, owner.column));

					owner.button.doClick();

					owner.button.setEnabled(false);

					owner.table.repaint();

					owner.table.validate();
				}

			}

		}

	}

}
