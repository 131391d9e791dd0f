/*
 * Tree-table model over DefaultMutableTreeNode that takes its cell values from a ResultPanel.
 * Column 0 shows the node's user object. The other columns find the node's row in panel.rows
 * through panel.nodeKeys, keyed by the node's hashCode as a string. Each lookup stores its
 * intermediate results in the panel's fields (currentNode, nodeKey, rowKey, rowValues, valueIndex,
 * cellText), so those fields describe the last cell requested. Column names come from the strings
 * table.
 */
package com.zalsanix;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

    class TreeTableModel2 extends AbstractTreeModel implements RecordTableModel
    {
     
     

     

  final ResultPanel panel;

      public TreeTableModel2 (ResultPanel panel, DefaultMutableTreeNode rt)
      {
        super(rt);
         this.panel=panel;
     
        root=rt;
      

      }
          
      @Override
      public Object getChild (Object parent, int index)
      {
          // The casts assume every node in the tree is a DefaultMutableTreeNode; any other type
          // throws ClassCastException.
          return ((DefaultMutableTreeNode) parent).getChildAt (index);
      }
     
      @Override
      public int getChildCount (Object parent)
      {
       return ((DefaultMutableTreeNode) parent).getChildCount ();

          
      }
      

      /**
       * The static block has already filled strings, and this index order sets each column's
       * header.
       */
      String []  columnNames = { strings[4], strings[1], strings[2], strings[0], strings[3] };

      /**
       * Five classes for five names; a column index outside 0 to 4 throws
       * ArrayIndexOutOfBoundsException in the three accessors below.
       */
      protected Class []   columnClasses = {RecordTableModel.class, String.class, String.class, String.class, String.class, };


      @Override
      public Class getColumnClass(int column)
      {

          return columnClasses[column];
      };


      @Override
      public int getColumnCount()
      {
          return columnNames.length;
      };

      @Override
      public String getColumnName(int column)
      {
          return columnNames[column];
      };

      @Override
      public Object   getCellValue (Object parent, int column)
      {
          // Equivalent to column == 0.
          boolean firstColumn   = String.valueOf(column).equals("0");

            DefaultMutableTreeNode node  = (DefaultMutableTreeNode) parent;

            Object userObject  = node.getUserObject();

            panel.currentNode=(DefaultMutableTreeNode)parent;

            // every column looks up which row belongs to this node
            if(panel.nodeKeys.containsKey(String.valueOf(panel.currentNode.hashCode() )))
            {
                // nodeKey holds a decimal string parsed into the Integer rowKey, and a non-numeric
                // value throws NumberFormatException; a node with no entry leaves rowKey as the
                // previous cell set it.
                panel.nodeKey = (String)panel.nodeKeys.get(String.valueOf(panel.currentNode.hashCode() ));
                panel.rowKey = Integer.valueOf(panel.nodeKey);
            }
            if(firstColumn)
                {
                   
                  
                          return userObject;         
               }
                 
                  else {  
                       
                        panel.rowValues = new Vector<>();
                        panel.rowValues = (Vector) panel.rows.get(panel.rowKey);
                        // the first two row values are not shown as columns
                        panel.valueIndex =column+2;
                       
                       }
                        
                            // Column 1 reads index 3 and column 4 reads index 6, so a row vector
                            // needs at least 7 entries; a null entry shows panel.nullText, and
                            // anything else shows its toString.
                            if(panel.rowValues.get(panel.valueIndex)==null)
                              return panel.nullText;
                            else{
                                    panel.cellText= (String)panel.rowValues.get(panel.valueIndex).toString();
                                    return panel.cellText;
                                }

      }

      private static final String[] strings;

      static {
          String[] encoded = {"", "", "", "", ""};
          strings = new String[encoded.length];
          // The same per-position XOR scheme, here with masks 64, 18, 57, 12 and 28; its five
          // entries supply the five column names.
          for (int n = 0; n < encoded.length; n++) {
              char[] chars = encoded[n].toCharArray();
              for (int i = 0; i < chars.length; i++) {
                  int mask;
                  switch (i % 5) {
                      case 0: mask = 64; break;
                      case 1: mask = 18; break;
                      case 2: mask = 57; break;
                      case 3: mask = 12; break;
                      default: mask = 28; break;
                  }
                  chars[i] ^= mask;
              }
              strings[n] = new String(chars).intern();
          }
      }
     
      
  }
