/*
 * Links a QueryResultTab's two tables. When the user settles on a row in topTable, that row gets a
 * HighlightCellRenderer. bottomTable gets a StyledCellRenderer built from the row's first two
 * column values. The first bottomTable row holding the same two values is then selected and
 * scrolled into view, and the tab's layoutPending flag is set. Events from other selection models,
 * events still adjusting and empty selections are ignored.
 */
package com.zalsanix;

import java.awt.Rectangle;
import java.util.Objects;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

  /**
   * Handles user selection in the table
   */
  public class TableSelectionListener implements javax.swing.event.ListSelectionListener {
      final QueryResultTab tab;

      public TableSelectionListener (QueryResultTab tab) {

  

      this.tab = tab;
  }
      /**
       * Method is invoked when selection changes
       */
      @Override
      public void valueChanged (javax.swing.event.ListSelectionEvent li) {

                if (li.getSource () != tab.topTable.getSelectionModel())
                {
                    return;
                }

                if (li.getFirstIndex () < 0) {
                    return;
                }

                // While a selection gesture is still in progress only its final event is handled,
                // so the renderer swap and search below run once per gesture.
                if (li.getValueIsAdjusting ()) {
                    return;
                }

                ListSelectionModel lsm = (ListSelectionModel) li.getSource ();

              
                    if (lsm.isSelectionEmpty ())
                    {
                        return;
                    }
                

                int cr = lsm.getMinSelectionIndex ();

             

                TableModel tm = tab.topTable.getModel ();

                // Both cells are cast to String, so the first two model columns must hold strings
                // or null; any other type throws ClassCastException.
                String firstColumnString = (String)tm.getValueAt (tab.topTable.getSelectedRow(), 0);

                String secondColumnString = (String)tm.getValueAt (tab.topTable.getSelectedRow(), 1);

                int rowNumber = tab.topTable.getSelectedRow();


                tab.topTable.repaint();

                tab.topTable.revalidate();

                

                // The renderer is replaced on each selection and carries the selected row number;
                // the repaint requested above is carried out later by Swing, so the new renderer
                // is the one painted.
                tab.topTable.setDefaultRenderer(Object.class, new HighlightCellRenderer(tab,  rowNumber));


                tab.bottomTable.repaint();

                tab.bottomTable.revalidate();

                

               // The bottom renderer receives the tab's labels and the selected row's two key
               // values.
               tab.bottomTable.setDefaultRenderer(Object.class, new StyledCellRenderer(tab, tab.labels, firstColumnString, secondColumnString));


                TableModel tm2 = tab.bottomTable.getModel ();

                int rc2 = tab.bottomTable.getRowCount ();

                String text = " ";
                String text2 = " ";

                // select the matching row in the bottom table
                for (int r = 0; r < rc2; ++ r) { 
                    String rowFirst = (String)tm2.getValueAt (r, 0);

                    String rowSecond = (String)tm2.getValueAt (r, 1);

                    // Objects.equals treats two nulls as equal, so null keys match null cells; the
                    // single & evaluates both comparisons every time.
                    if ( Objects.equals (rowFirst, firstColumnString) & Objects.equals (rowSecond, secondColumnString))  {

                            tab.bottomTable.getSelectionModel().setSelectionInterval (r, r);

                            tab.bottomTable.scrollRectToVisible(new Rectangle(tab.bottomTable.getCellRect(r, 0, true)));

                            tab.bottomTable.repaint();

                            tab.bottomTable.revalidate();
                            
                            // Set only when a match is found; with no match, bottomTable keeps its
                            // previous selection.
                            tab.layoutPending=true;

                            // Only the first matching row is selected, and later duplicates are
                            // left alone.
                            break;

                    }

                  }
            

                } 
            }
