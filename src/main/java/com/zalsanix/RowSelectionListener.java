/*
 * Reacts to row selection in an EditorFrame's lineView table. It records the selected row as the
 * chosen row and installs a HighlightCellRenderer6 built from that row and the view's highlight
 * value. It then revalidates and repaints the table and asks the frame to update its progress
 * label.
 */
package com.zalsanix;

import javax.swing.table.TableModel;

  public class RowSelectionListener implements javax.swing.event.ListSelectionListener {
      final EditorFrame frame;
      public RowSelectionListener (EditorFrame editorFrame) {

         frame=editorFrame;

      }

      @Override
      public void valueChanged (javax.swing.event.ListSelectionEvent li) {

   
          // Events from any other selection model are ignored.
          if (li.getSource () != frame.lineView.table.getSelectionModel())
          {
              return;
          }

          // getSelectedRow returns -1 once the selection is cleared, which would be an invalid row
          // index for the model lookup below.
          if (li.getFirstIndex () < 0 || frame.lineView.table.getSelectedRow() < 0) {
              return;
          }

        
          TableModel tm = frame.lineView.table.getModel();
          String lineNumberCell  =  (String)tm.getValueAt (frame.lineView.table.getSelectedRow(), 0);

          frame.lineView.rowChosen=true;
          frame.lineView.chosenRow=frame.lineView.table.getSelectedRow();

          // A new renderer is built on every selection from the current chosenRow; validate and
          // repaint then make the table paint with it.
          frame.lineView.table.setDefaultRenderer(Object.class, new HighlightCellRenderer6( frame.lineView.chosenRow, frame.lineView.highlight));
          frame.lineView.table.validate();
          frame.lineView.table.repaint();
          frame.updateProgressLabel();

         

      }
      
  };
