/*
 * Forwards change events from a table model to the SheetView it is attached to, adjusting each
 * event to the sheet's sort state. When the sheet is not sorted, it drops the row mapping and
 * passes the event on unchanged. A structure change resets sorting. A single-cell update in a
 * column whose sortStatus is 0 is translated through the cached view rows and forwarded as one
 * cell event. Every other case resets the rows and fires a full data change.
 */
package com.zalsanix;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

  class TableChangeListener implements TableModelListener
   {
       final SheetView sheet;

           private TableChangeListener (SheetView sheet) {

           this.sheet=sheet;

       }

       TableChangeListener (SheetView sheet, AccessToken token) {
           this(sheet);
       }

       @Override
       public void tableChanged (TableModelEvent e)
       {
          if (true != sheet.isSorted())
           {


               SheetView.resetRows(sheet);
               sheet.fireTableChanged(e);
               return;
                                    
           }
    
           // header row: the table structure changed
           if (e.getFirstRow() == -1)
           {                
               SheetView.resetSorting(sheet);

               sheet.fireTableChanged(e);


               return;
           }

           int column = e.getColumn();

           // This branch handles a single-row event; events spanning several rows go to the final
           // else branch.
           if (e.getFirstRow() == e.getLastRow())
           {
               // Column -1 is TableModelEvent.ALL_COLUMNS, meaning the whole row changed, so the
               // row mapping is rebuilt.
               if (column == -1)
               {
                   
                   SheetView.resetRows(sheet);
                 
               }
               else if (sheet.sortStatus(column) == 0)
               {
                   if (SheetView.cachedViewRows(sheet) != null)
                   {
                       // The array is indexed by the incoming row, and its entry is the row
                       // reported to the sheet's listeners: with {2, 0, 1}, an event for row 0 is
                       // forwarded as row 2.
                       int row = SheetView.viewRows(sheet)[e.getFirstRow()];
                       
                       sheet.fireTableChanged(new TableModelEvent(sheet, row, row, column, e.getType()));
                       return;
                   }
                   
                   SheetView.resetRows(sheet);

               }
               else
               {

                 SheetView.resetRows(sheet);
               }
               // Reached after any reset in this branch, so listeners reload every row.
               sheet.fireTableDataChanged();
           }
           else
           {
                              
               SheetView.resetRows(sheet);
               
               sheet.fireTableDataChanged();
           }
       }
   }
