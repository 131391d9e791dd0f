/*
 * Builds a two-tab Swing view of one selected record: a column of labelled read-only text fields
 * for the record's detail row, and a tree-table of related rows. runQuery drives everything. It
 * prepares and executes the stored query through GridQuery, then loadColumnTypes reruns a detail
 * query into the table model and buildFieldPanel lays out one label and field per column. Only
 * when a count read from one of those columns is 2, 3, 6 or 7 does it run a tree query. That query
 * grows a staging JTree, and buildTreeView copies it into a TreeTable. Callers must set query,
 * connection, tableName and selectedValue before runQuery, and the methods pass state to each
 * other through instance fields rather than parameters.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.sql.Connection;
import java.sql.DataTruncation;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class QueryBrowser 
{
   /**
    * Holds the detail tab (index 0) and the tree tab (index 1); buildUi places the tab strip on
    * top or bottom depending on title.
    */
   JTabbedPane    tabs;
   JScrollPane        tableScroll, treeScroll;
   JTree              tree;

   int                defaultFieldWidth = 30;
   int                gap               =  10;
   int                labelHeight       =  20;

   Border             emptyBorder = new EmptyBorder( 5, 5, 5, 5 );
   
   // Icons for tree nodes.
   public ImageIcon   iconOpen  = new ImageIcon( getClass().getResource(strings[33]) );
   public ImageIcon   iconLeaf  = new ImageIcon( getClass().getResource(strings[34]) );
   /**
    * Only the placeholder root made in buildTree uses iconRoot; every node built from query rows
    * uses iconOpen and iconLeaf. These initializers read strings, which the static block has
    * already filled by the time any instance is constructed.
    */
   public ImageIcon   iconRoot   = new ImageIcon( getClass().getResource(strings[32]));
      
   /**
    * Model of the staging JTree; runQuery replaces its root with the row whose first column is
    * empty, or with a placeholder when no tree is loaded.
    */
   DefaultTreeModel   treeModel;
   DefaultMutableTreeNode  rootNode ;   

   // JDBC data fields 
   String                  query;
   /**
    * Shared by the tree query in runQuery and the detail query in loadColumnTypes; whichever ran
    * last is the one closed and passed to ResourceCloser.
    */
   PreparedStatement       statement;
   Connection              connection;
   Statement               sqlStatement;
   /**
    * resultSet carries the tree-query rows; metaResultSet is only handed to ResourceCloser.
    */
   ResultSet               resultSet, metaResultSet;
   String                  tableName; 
   String                  selectedValue;
   SQLWarning              warning;
   /**
    * Column 1 of the current tree row; it becomes the label of the staging node made for that row.
    */
   String                  firstColumnValue = null;
   
   //Tree Fields
   DefaultTreeModel                 currentModel;
   /**
    * Replaced on every run, either by the root row of the tree query or by a placeholder when the
    * tree gate fails.
    */
   DefaultMutableTreeNode           currentRoot;
   
   /**
    * searchKey is column 2 of the current tree row, the string form of the parent node to attach
    * under; matchPath receives the last node whose string form equals it, or stays null.
    */
   int                              childIndex=0;
   String                           searchText=" ", searchKey;
   TreePath                         matchPath;
   MutableTreeNode                  parentNode,childNode;  
          
   public String      separator                =  " ";
   
   //Control Fields
   boolean            loaded                  =  false,
                      reloading               =  false;
  
    //Tree Table Fields
    JTree                           visibleTree;
    /**
     * treeView replaces the staging JTree in treeScroll; treeRenderer is its model, rooted at
     * rootTreeNode.
     */
    TreeTable                       treeView;
    TreeNodeTableModel              treeRenderer;
    /**
     * allRows keeps every tree-query row in result order, each a Vector of column strings; mapNode
     * reads it by visit count, so its order must line up with the preorder of the staging tree.
     */
    Vector                          allRows, rowValues, currentRow;
    public DefaultMutableTreeNode          rootTreeNode, childTreeNode, parentTreeNode;
    /**
     * nodeByKey maps a staging node's string form to its tree-table copy; depthByKey maps a copy's
     * hash code, as a string, to the visit count at which it was made, with "0" for the root.
     */
    Hashtable                       nodeByKey, depthByKey;
    String                          keyText, parentKey ;
    /**
     * nodeCounter is the preorder visit count used as the index into allRows.
     */
    int                             rowCounter=0, fieldIndex=0, columnCount=0, nodeCounter=0,
                                    nodeIndex=0, expandedCount=0;
    DefaultMutableTreeNode          selectedNode;
    int                             selectedIndex=0 ;
    
    //Util fields
    String                          displayText=" ",prefixText = " ", lastValue = " ";
    /**
     * Embedded in the generated query text and, on the temp-tree branch, bound as the query
     * parameter in text form.
     */
    double                          randomValue=0d;
       
    // Panels
    GridQuery                       queryState;
    String                          title = " ";

    JTable                          resultTable ;
    /**
     * Its public resultSet is filled by loadColumnTypes and closed by closeResources.
     */
    ResultSetTableModel4            tableModel;
    /**
     * Holds the names of columns whose type name matched one of two markers; buildFieldPanel
     * right-aligns those columns.
     */
    Hashtable                       columnTypes;
  
    JPanel                          fieldPanel;
    Insets                          panelInsets, fieldInsets;
    /**
     * fieldY is the top of the next field row, starting at 5 and rising 30 per field, and it ends
     * up as the panel's preferred height; fieldCount is parsed from one named column and gates the
     * tree query.
     */
    int                             fieldY = 5 , fieldCount=0;

    /**
     * Every literal in the class is read from this table by index, so reordering entries changes
     * which text each call site gets.
     */
    private static final String[] strings;

    // Strings are stored XOR-encoded and decoded once at class load.
    static
    {
        // Entry order defines the indices used throughout the class.
        String[] encoded = {
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", ""
        };
        strings = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++)
        {
            strings[i] = decode(encoded[i]);
        }
    }

    /**
     * Each character is XORed with a key chosen by its position modulo 5, so positions 0, 5 and 10
     * share one key and position 7 uses the key of the case-2 branch. Applying the same transform
     * twice restores the input.
     */
    private static String decode(String text)
    {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 96;
                    break;
                case 1:
                    key = 47;
                    break;
                case 2:
                    key = 113;
                    break;
                case 3:
                    key = 78;
                    break;
                default:
                    key = 16;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal decoded strings share a single instance.
        return new String(chars).intern();
    }
    
    /**
     * The row vectors must exist before runQuery, and title must be stored before buildUi, because
     * buildUi chooses the tab position from it.
     */
    public QueryBrowser(String title) 
    {
             allRows = new Vector();
       
           rowValues = new Vector();

          currentRow = new Vector();
         
         this.title  = title ;
            buildUi();
   }
      
   /**
    * The scroll panes are created before buildTable and buildTree because those methods add their
    * content to the panes' viewports. Adding tabs in this order makes the detail view tab 0 and
    * the tree tab 1.
    */
   public void buildUi()
   {
      
        tabs = (title.equals(strings[9]))
               ? new JTabbedPane( SwingConstants.TOP )
               : new JTabbedPane( SwingConstants.BOTTOM) ;
   
        // The styler instance is not kept, so only what its constructor does to tabs has any
        // effect.
        new TabPaneStyler( tabs ,12 , 800,200);

        queryState = new GridQuery(tabs, strings[5], strings[4]);

        tableScroll = new JScrollPane();      
        buildTable();
        tabs.addTab(strings[7], null, tableScroll, strings[8]);
        tabs.validate();

        treeScroll = new JScrollPane();        
        buildTree();       
        tabs.addTab(strings[3], null, treeScroll, strings[6]);

        tabs.validate();
        tabs.repaint();
        tabs.validate();   
   }
   
   /**
    * Makes a fresh model and table on every call. The table is not placed in any container here;
    * buildFieldPanel reads column names, values and renderers from it.
    */
   public void buildTable()
   {
            
             tableModel = new ResultSetTableModel4();
            resultTable = new JTable(tableModel);
             
              fieldPanel = new JPanel();
              fieldPanel.setBackground(MainWindow.panelBackground);
              fieldPanel.setBorder(BorderFactory.createEmptyBorder());
              // A null layout means every child added later must be positioned by addField with
              // setBounds, which also reads panelInsets captured on the next line.
              fieldPanel.setLayout (null);
              panelInsets = fieldPanel.getInsets();
      
                    tableScroll.getViewport().add (fieldPanel);
}
   
   /**
    * Builds the staging tree that runQuery fills. It has a placeholder root with a single-space
    * label, a fixed 17-pixel row height, single selection and no editing.
    */
   public void buildTree()
   {
         Vector rootVector  = new Vector();
          rootNode = new DefaultMutableTreeNode
                                     (new IconItem(iconRoot, null, " ")); 
      
          treeModel          = new DefaultTreeModel(rootNode);
                   tree          = new JTree(treeModel); 
                   tree.putClientProperty(strings[10], strings[11]);
                   tree.setRowHeight(17);
      
      
      NodeCellRenderer tcr=new NodeCellRenderer("");
                                             tree.setCellRenderer(tcr);
             tree.getSelectionModel().setSelectionMode(TreeSelectionModel.
                                                  SINGLE_TREE_SELECTION);
               
               tree.setShowsRootHandles(true);
               tree.setEditable(false);
                        tree.setVisible(true);
                        
                        treeScroll.setPreferredSize(new Dimension(800, 200));
                        treeScroll.getViewport().add(tree);
   }
   
   /**
    * Swaps both views for freshly built ones, so the next run starts with a new table model and an
    * empty staging tree.
    */
   public void resetViews()
   {  
         
              queryState.statusField.setText("");      
           
           tableScroll.getViewport().remove(fieldPanel);
            tableScroll.getViewport().repaint();
      
             treeScroll.getViewport().remove(tree);
                 treeScroll.getViewport().repaint();
              
                                            buildTree();
      
                                          buildTable();
    }
     
   /**
    * Stages run in a fixed order: prepare and execute the main query, load the detail fields
    * (which sets fieldCount), then build the tree only if that count qualifies. Errors from any
    * stage land in the outer catch, which shows a status message only for one table name.
    */
   public void runQuery()
   { 
               // Clearing allRows keeps mapNode's indices aligned with this run's rows, and
               // zeroing fieldCount means the tree gate fails unless this run's detail row sets it
               // again.
               loaded   =  false;
             allRows.removeAllElements();
           fieldCount = 0;
try
{
               queryState.statement = connection.prepareStatement(query);
   
                  // The single | evaluates every comparison, with the same result as ||. Only
                  // these table names get selectedValue bound as parameter 1.
                  if (tableName.equals  (strings[12]) |
                      tableName.equals  (strings[16]) |
                      tableName.equals  (strings[17]) |
                      tableName.equals  (strings[13]) |
                      tableName.equals  (strings[15]))
                           queryState.statement.setString(1, selectedValue);

                        // parmOK is 1 whenever selectedValue is non-null. In that case the query
                        // is executed and success is then taken from queryState.ready.
                        int parmOK = (selectedValue == null)
                                   ? 0 :  selectedValue.trim()==null? 0 : 1;
                        if (parmOK != 0) 
              {    
                                 queryState.execute();
                                parmOK = queryState.ready ? 1 : 0;
                      }
                        else
                              {
                                  // With no selected value nothing is executed. Only the
                                  // strings[16] table reports a status, and the outcome simply
                                  // mirrors the ready flag left from earlier.
                                  if (tableName.equals (strings[16]))
                                  {
                                           queryState.statusField.setText(strings[21]);
                                                        queryState.showStatus(1);
                                  }
                                                parmOK = queryState.ready ? 1 : 0;
                }
      
                        if (parmOK != 0)  loaded = true;
                                        reloading   =  false;
                                     parmOK = loaded ? 1 : 0;

       // The main query's result set and statement are closed before loadColumnTypes opens the
       // detail statement. A failure to close is only logged and the run continues.
       if (parmOK != 0) 
       {
                      try                       {  queryState.resultSet.close();}
                     catch (SQLException err)  {  System.err.println(strings[19]
                                                                       + err);}

                      try                       {  queryState.statement.close() ;}
                     catch (SQLException err)  {  System.err.println(strings[27]
                                                                        + err);}
                           loadColumnTypes();
                        closeResources ();
       }
         // The tree is built only when loaded is set and the detail row reported 2, 3, 6 or 7. For
         // example, fieldCount 5 or a row without the count column falls to the else branch and
         // shows a placeholder root.
         parmOK  = loaded ? 1 : 0;
       parmOK   &= (fieldCount == 3 || fieldCount == 2 ||fieldCount == 6 
       ||fieldCount == 7      )
                   ? 1 : 0 ;
      
       if (parmOK != 0) 
          {
          randomValue   =  Math.random();
         

                                             // The query text carries randomValue as a decimal
                                             // string, for example 0.42, followed by the GridQuery
                                             // criteria.
                                             query  =  strings[25] 
                                                       + randomValue 
                                                       + strings[23]
                                                        + queryState.criteria;

           sqlStatement = connection.createStatement();

           String           mySQL      ="", queryText="";

                           
           // supportsQuery as written answers false, so the tree query is run with selectedValue.
           // The other branch would bind randomValue's text instead.
           if   (supportsQuery(sqlStatement, query))
              { mySQL = Queries.tempTreeQuery; queryText=String.valueOf(randomValue); }
           else { mySQL = Queries.treeQuery; queryText = selectedValue; }
             statement =    connection.prepareStatement(mySQL);
             statement.setString(1, queryText );

             resultSet = statement.executeQuery();
 
            // A warning of any type other than DataTruncation makes the cast throw, and the empty
            // catch swallows it, so warnings never stop the load.
            warning   =  resultSet.getWarnings();

              try
             {
               if (warning  != null)
                {
                                       DataTruncation  w = (DataTruncation)warning;
               }
             }
                catch (Exception err) {}    
            try
            {
                       // If reading metadata fails, the error is logged and columnCount keeps its
                       // previous value.
                       int  metaParmOK  =  (resultSet != null) ? 1 : 0;
                     
              if (metaParmOK != 0)
                 {
                    columnCount =  resultSet.
                                                 getMetaData().getColumnCount();
                 }    

            }   
                  catch  (SQLException err) 
             {     System.err.println(strings[26] + err);    }

      try
      {                 
           // Every row is added to allRows before the root test. initRootNode treats element 0 as
           // the root row, so the root row has to come first.
           while (resultSet.next())
           { 
               firstColumnValue  = resultSet.getString(1);
               lastValue = firstColumnValue;
        
              // Add one row of data to a Vector
                                                 
                  rowValues = new Vector();                             
                                          
               for (int i = 0; i < columnCount; i++) 
               { 
                                             rowValues.add(resultSet.getString(i + 1));
               }
                               
                                                    allRows.add(rowValues); 

            // A row with an empty first column becomes the staging root, replacing the
            // placeholder; continue skips the parent search for it.
            if (lastValue.equals(""))
            { /*Build root for this tree */
                                               currentRoot  =  new DefaultMutableTreeNode
                        (new IconItem(iconOpen, iconLeaf, firstColumnValue));
                                      treeModel.setRoot(currentRoot);
                                      continue;
              }

                            currentModel   =  (DefaultTreeModel)tree.getModel();
                            childIndex  = 0;
                           searchText  = resultSet.getString(2);
                            searchKey    = searchText.toString();        
         
                            // Searches the whole current tree for a node whose string form equals
                            // column 2, so a parent's row must come before its children's rows. A
                            // row whose parent is not found is still kept in allRows but gets no
                            // node, which shifts mapNode's pairing of rows and nodes.
                            selectTreePath(tree);

                        if (matchPath != null)
            {
         
                                           parentNode = (MutableTreeNode)matchPath.
                                getLastPathComponent();

               childNode = new DefaultMutableTreeNode
                                 (new IconItem(iconOpen, iconLeaf, firstColumnValue));
               // Appending at the current child count keeps siblings in row order, and
               // insertNodeInto notifies the model's listeners.
               currentModel.insertNodeInto(childNode, parentNode, parentNode.getChildCount());
        

            }
  

         }

                      // Runs once, after all rows are in allRows and the staging tree is complete.
                      buildTreeView(tree);

      }
         catch (SQLException err) { System.err.println(strings[24] + err); }

      // The result set and statement are closed separately, so a failure closing one still lets
      // the other close.
      try     { resultSet.close();}
               catch (SQLException err) 
                  { System.err.println(strings[22] + err);   }

      try   {        statement.close(); }
               catch  (SQLException err) 
                  {  System.err.println(strings[28] + err);  }

      }
         else
      {
                           // Shown whenever the tree gate fails, so the tree tab never keeps the
                           // previous run's root.
                           currentRoot  =  new DefaultMutableTreeNode
                         (new IconItem(iconOpen, iconLeaf, strings[20]));
                                      treeModel.setRoot(currentRoot);
      }

                              // Runs on both branches. On a successful load, closeResources has
                              // already been called once after the detail query.
                              closeResources ();
   
      }
                  catch (Exception err)
                  {
                  // Any exception aborts the rest of the run; only the strings[16] table reports
                  // it in the status field.
                  if (tableName.equals (strings[16])) 
               {
               queryState.statusField.setText(strings[21]);
                           queryState.showStatus(1);
               }
}   
}                 // end of runQuery method

        /**
         * Chooses between the temp-tree and plain tree queries in runQuery; this version returns
         * false for any statement and text.
         */
        public boolean supportsQuery(Statement s, String qry)
        {
               return false;
        }
      

        /**
         * Reruns the detail query into the table model and refreshes it. It then records every
         * column whose upper-cased type name equals either strings[14] or strings[18], storing the
         * strings[18] marker under the column name. For example, with four columns where only
         * column 2 matches, only column 2's name is stored, and only that field is right-aligned.
         * Any exception is printed to standard output and the field panel is left as it was.
         */
        public void loadColumnTypes()
        {
          columnTypes = new Hashtable();

    try  
    {
          statement = connection.prepareStatement(Queries.detailQuery);

          if (tableName.equals (strings[12]) |
                             tableName.equals (strings[16])|
                             tableName.equals (strings[17])|
                             tableName.equals (strings[13])|
                             tableName.equals (strings[15]))

                          statement.setString(1, selectedValue );

                              tableModel.resultSet  = statement.executeQuery();
                              tableModel.refresh();
            
            ResultSetMetaData meta = 
                            tableModel.resultSet.getMetaData();
            String typeString;  
            int columnCount = meta.getColumnCount();

            for (int i=1; i <= columnCount; i++)
               {
                typeString = 
                         meta.getColumnTypeName(i).toUpperCase();

                // The two type comparisons are combined with | and folded into 1 or 0 so the
                // switch can pick the matching case.
                int match= (typeString.equals(strings[14])) | 
                       (meta.getColumnTypeName(i).toUpperCase().
                         equals(strings[18]))
                       ? 1 : 0;

                              switch (match)
                {
                  case 1:
                                columnTypes.put(meta.getColumnName(i),strings[18]);
                     break;
    
                  default:    
                }
           }
    
          // Must come after the model refresh, since buildFieldPanel reads the table that wraps
          // this model.
          buildFieldPanel();
    }
          catch (Exception err)  { System.out.println(err);}
         }
   
         /**
          * Shows only row 0 of the table model, one label and field per column in column order.
          * The cell renderer is asked for each cell so its preferred width can be read.
          */
         public void buildFieldPanel()
         {

            Component cellComponent;
                String  fieldName ="", fieldValue = "";
             int columnCount, fieldRows =   0, preferredWidth=20;
          String alignMentDirection = strings[2];
      boolean textField = true;
  
          fieldY = 5;
        fieldRows =   0;
     // Removing old rows first keeps repeated loads from stacking fields on top of each other.
     fieldPanel.removeAll();
           fieldPanel.validate();
            fieldPanel.repaint();
             fieldPanel.setVisible(true);

      TableModel model =  resultTable.getModel();
       columnCount =  model.getColumnCount();

 for (int column=0; column < columnCount; column++)
            {
            fieldName  =  model.getColumnName(column);
               // The cast requires every value to be a String or null; anything else throws into
               // loadColumnTypes's catch.
               fieldValue =  (String)model.getValueAt(fieldRows, column);
           
              cellComponent  =  resultTable.
                                     getCellRenderer(fieldRows, column)
                                    .getTableCellRendererComponent   
                                           ( resultTable,
                                        resultTable.getValueAt(fieldRows, column),
                                                   false, false, fieldRows, column);

                   preferredWidth  =  (cellComponent.getPreferredSize()).width;

                        // Columns recorded by loadColumnTypes get the strings[1] direction, which
                        // addField turns into right alignment.
                        alignMentDirection = columnTypes.containsKey(fieldName)
                                        ? strings[1]
                                        : strings[2];
                      addField( fieldPanel, fieldName, fieldValue, preferredWidth, 
                     alignMentDirection, textField );
                  }

   // The panel's preferred height is the final fieldY, so the scroll pane can scroll through all
   // rows. With four columns that is 5 + 4 × 30 = 125 pixels.
   this.fieldPanel.setPreferredSize
         (new Dimension(800, fieldY));
         }        // end of buildFieldPanel

         /**
          * Sizes the field from its value rather than from fieldWidth. A null value shows
          * strings[31] at 30 columns. A value shorter than 30 characters gets 30 columns. Longer
          * values get their own length, capped at 256. For example, a 40-character value gives 40
          * columns, a 200-pixel field and a 540-pixel row. With forEditing false, strings[29] is
          * shown instead.
          */
         public void addField(JPanel contentPanel, String fieldName, String fieldValue, int fieldWidth, String alignMentDirection, boolean forEditing  ) 
         {  int textWidth  =  30;
      JTextField  field;
      if (forEditing)
      {
         if (fieldValue == null)
                                        field = new JTextField(strings[31], textWidth);
         else if (fieldValue.length() < textWidth)
                                        field = new JTextField(fieldValue, textWidth);
         else
         {
                                        textWidth = (fieldValue.length() > 256)
                                                  ? 256
                                                  : fieldValue.length();
                                        field = new JTextField(fieldValue, textWidth);
         }
      }
      else
                                        field = new JTextField(strings[29], textWidth);

                 // This column's value is the count that runQuery tests for the tree gate. Text
                 // that is not an integer throws, and loadColumnTypes catches it, leaving
                 // fieldCount at 0.
                 if (fieldName.equals(strings[30]))
                       fieldCount = Integer.valueOf(fieldValue);

                 field.setBackground(MainWindow.fieldBackground);
                 field.setSize(field.getPreferredSize());
                 field.setEditable(false);
              field.setName(fieldName);
                              field.setBorder(BorderFactory.createLineBorder(Color.GRAY));

                        if (alignMentDirection.equals(strings[1]))
                           field.setHorizontalAlignment(SwingConstants.RIGHT);
                        else 
                         field.setHorizontalAlignment(SwingConstants.LEFT);

                        JLabel fieldLbl = new JLabel(fieldName);
           
             fieldLbl.setLabelFor(field);
           fieldLbl.setBackground(MainWindow.panelBackground);
      
        // Each field gets its own null-layout row panel, which shadows the fieldPanel field. Label
        // and field are placed by hand inside the row panel's insets.
        JPanel fieldPanel = new JPanel();
              fieldPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
                fieldPanel.setLayout   (null);
              fieldPanel.setBackground(MainWindow.panelBackground);
              fieldInsets = fieldPanel.getInsets();

        fieldPanel.add (fieldLbl);
         fieldPanel.add (field);
                        fieldLbl.setBounds ( 5 + fieldInsets.left, 
                       fieldInsets.top,                               
                          175, 22);

      field.setBounds (fieldInsets.left + 165, 
               fieldInsets.top,
                   textWidth*5,22);

             contentPanel.add (fieldPanel);
            // Row panels are stacked at fieldY plus the outer insets; a height of 28 with a
            // 30-pixel step leaves a 2-pixel gap between rows.
            fieldPanel.setBounds(5 + panelInsets.left, 
                                fieldY  + panelInsets.top,
                      500 + textWidth, 28);

                          fieldY = fieldY+30;
   }
   
   /**
    * Closes the table model's result set itself, then passes the tree-query result set, the shared
    * statement, sqlStatement and metaResultSet to ResourceCloser.
    */
   public void closeResources()
   {
               if (tableModel.resultSet != null)
               {
               try { tableModel.resultSet.close();}
         
               catch  (SQLException err)  { System.err.println(err); }
               }
                             new ResourceCloser(resultSet, statement, 
                sqlStatement, metaResultSet); 
                           

   }      // end of closeResources method


        /**
         * matchPath is cleared first, so a search with no match leaves it null.
         */
        public void selectTreePath(JTree tree)
        {
             TreeNode node  =   (TreeNode)tree.
                            getModel().getRoot();
             matchPath = null;
         findMatchingPath(node);
        }

         /**
          * Visits every node depth-first without stopping early, so when several nodes match, the
          * last one in preorder wins. The path built holds only the matched node.
          */
         public void findMatchingPath(TreeNode node)
         { 
         if (node.            toString().equals(searchKey))
   
                                            matchPath = new TreePath(node);

        if (node.getChildCount() >= 0)
        {
                        for (Enumeration e = node.children(); e.hasMoreElements(); )
                        {
              findMatchingPath((TreeNode)e.nextElement());
                   }
        }
         } 


     /**
      * Expands the tree-table's tree so that every leaf is shown. It relies on visibleTree already
      * being set, because makeLeafVisible uses that field rather than the parameter.
      */
     private void expandAllNodes(JTree tree) 
     { 
             TreeNode root = (TreeNode)tree.getModel().getRoot(); 
                  expandSubtree(new TreePath(root));
      }       

       private void expandSubtree(TreePath parent) 
       { 

              Object o =  parent.getLastPathComponent();
         
          if (!(o instanceof TreeNode)) return;
            for (Object n : Collections.list(((TreeNode)o).
                                          children())) 
           {
             makeLeafVisible((TreeNode) n);
             }
   }  
                      
      /**
       * Descends to each leaf and makes its full path visible, which expands every ancestor of
       * that leaf.
       */
      private void makeLeafVisible(TreeNode n) 
      { 
              if (n.isLeaf()) 
              {
                  TreeNode o = n; 
               // Pushing the leaf and then each ancestor, and popping them into the array, puts
               // the root first. For leaf C under B under root R, the pushes are C, B, R and the
               // array becomes R, B, C.
               Stack stack = new Stack();
                  while (o != null) 
                  { 
                   stack.push(o);
                           o = o.getParent();
                           }
                TreeNode[] newPath = new TreeNode[stack.size()];
                  int index = 0;
              while (!stack.isEmpty()) 
              { newPath[index++] = (TreeNode) stack.pop(); 
        }

              TreePath path = new TreePath(newPath);
    visibleTree.makeVisible(path);
                return;
                   }
                 for (Object o : Collections.list(n.children())) 
                 { 
                   makeLeafVisible((DefaultMutableTreeNode) o); 
                  }
      }
      
   /**
    * Rebuilds the tree-table from scratch: it resets both maps and the visit counter, copies the
    * staging tree, wraps the copy in a model and TreeTable, expands it and puts it in treeScroll
    * in place of the staging tree.
    */
   private void buildTreeView(JTree tree)
      {
 nodeByKey= new Hashtable();
           
         depthByKey = new Hashtable();
          
             nodeCounter= 0;
          
                            initRootNode(tree);
        
            treeRenderer = new TreeNodeTableModel(this, rootTreeNode);
           
               treeView =  new TreeTable(treeRenderer);
         
              visibleTree =  treeView.getTree();

      // The view object is not kept; only its constructor's work on treeView and visibleTree takes
      // effect.
      TreeTableView ttv = new TreeTableView(treeView, visibleTree, strings[0]);
         
          expandAllNodes(visibleTree);

     
          
           // Removes the staging tree from the viewport so that only the tree-table is shown.
           treeScroll.getViewport().remove(tree);
                        treeScroll.getViewport().repaint();
           
           treeScroll.setPreferredSize(new Dimension(800, 200 ));
      
                            treeScroll.getViewport().add(treeView);
                           treeScroll.setVisible(true);
                       
  }  
      
      /**
       * The copy's root is labelled from the third column of allRows element 0, not from the
       * staging root's first-column label. It is registered under the staging root's string form
       * so that its children can find it.
       */
      private void initRootNode(JTree tree)
      {
        TreeNode root   =  (TreeNode)tree.getModel().getRoot();
    
            currentRow  =  new Vector();
             currentRow  =  (Vector)allRows.elementAt(0);
      
         rootTreeNode   =  new DefaultMutableTreeNode
                                  (new IconItem(iconOpen, iconLeaf,currentRow.
                                       elementAt(2).toString()));
                  nodeByKey.put(root.toString(), rootTreeNode);
                      
         depthByKey.put((String.valueOf(rootTreeNode.hashCode()))
                             ,String.valueOf(0));
           

   mapNodes(new TreePath(root));

}

      /**
       * Starts a preorder copy of the staging tree below its root.
       */
      private void mapNodes(TreePath parent) 
      { 
              Object o =  parent.getLastPathComponent();
         
          if (!(o instanceof TreeNode)) return;
            for (Object n : Collections.list(((TreeNode)o).
                                          children())) 
              {
                     mapNode((TreeNode) n);
        }
      }

      /**
       * Each visit increments nodeCounter before reading allRows, so the k-th node in preorder
       * after the root is labelled from row k's third column. The rows must therefore be in
       * preorder for labels to line up. For example, rows A, B, A1 (A1 under A) give a preorder of
       * A, A1, B, so A1's copy would take B's label.
       */
      private void mapNode(TreeNode n) 
{
    nodeCounter++;
       currentRow  =  new Vector();                                          
             
       currentRow  =  (Vector)allRows.elementAt(nodeCounter);
           
     childTreeNode = new DefaultMutableTreeNode(
                                                                 new IconItem(iconOpen, iconLeaf, 
                                                              currentRow.elementAt(2).toString()));
       
      // The copy is attached only if its staging parent's string form is already mapped. Otherwise
      // it is created but left unattached.
      parentKey    = n.getParent().toString();
       
            depthByKey.put((String.valueOf(childTreeNode.hashCode()))
                                     ,String.valueOf(nodeCounter));
                               
      if (nodeByKey.containsKey(parentKey))
                {    
               parentTreeNode = (DefaultMutableTreeNode)nodeByKey.get(parentKey); 
               parentTreeNode.add(childTreeNode);
}
   // Only inner nodes are registered, after their own attachment but before their children are
   // visited, so each child can find its parent. A later node with the same string form overwrites
   // the earlier entry.
   if (!n.isLeaf())
                    nodeByKey.put(n.toString(), childTreeNode);
               
          // A leaf ends the recursion here; its copy is already attached above.
          if (n.isLeaf()) 
                  {  TreeNode o = n; 
            
            Stack stack = new Stack();
            
                   while (o != null) 
{ 
               stack.push(o);
               o = o.getParent();
               }
                TreeNode[] newPath = new TreeNode[stack.size()];
                int index = 0;
                while (!stack.isEmpty()) 
                { 
                     newPath[index++] = (TreeNode) stack.pop(); 
            }
                   TreePath path = new TreePath(newPath);
                 return;
            }
        // Recursing child by child keeps the preorder that nodeCounter depends on.
        for (Object o : Collections.list(n.children())) 
              { 
                mapNode((DefaultMutableTreeNode) o); 
              }
      }      // end of mapNode method       

}
