/*
 * Copies a table value into the active editor on double-click: the clicked row's column 1 text is
 * stored on the record browser and inserted at the caret of the Flags editor registered under the
 * active frame id.
 */
package com.zalsanix;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.text.BadLocationException;

public class CellInsertListener implements MouseListener
{

	final RecordBrowser recordBrowser;

	public CellInsertListener(RecordBrowser parent)
	{

		recordBrowser = parent;
	}

	public void mouseClicked(MouseEvent e)
	{
		boolean cata = Flags.skipFlag;

		if ((e.getClickCount() == 2))
		{

			Point location = new Point(e.getX(), e.getY());
			int col = recordBrowser.jt.columnAtPoint(location);
			int row = recordBrowser.jt.rowAtPoint(location);
			// A click on row 0 and column 0 is ignored; any other double-click, including one on
			// column 0 of a later row, takes the value from column 1 of that row.
			if (row > 0 || (!cata && col > 0))
			{
				Object value = recordBrowser.jt.getValueAt(row, 1);
				recordBrowser.cellValue = value.toString();

				if (!cata && MainWindow.editorFrames.containsKey(String.valueOf(MainWindow.activeFrameId)))
				{
					recordBrowser.tabManager = (Flags) MainWindow.editorFrames.get(String.valueOf(MainWindow.activeFrameId));

					try
					{
						recordBrowser.tabManager.document.insertString(recordBrowser.tabManager.caretPosition, recordBrowser.cellValue, null);
					} catch (BadLocationException ex)
					{
						System.err.println(ex);
					}
				}
			}

		}
	}

	public void mouseEntered(MouseEvent arg0)
	{
		
	}

	public void mouseExited(MouseEvent arg0)
	{
		
	}

	public void mousePressed(MouseEvent arg0)
	{
		
	}

	public void mouseReleased(MouseEvent arg0)
	{
		
	}

}
