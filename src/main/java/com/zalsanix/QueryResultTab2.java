/*
 * Builds one tab of a tabbed pane that shows query results as two tables side by side in a
 * horizontal split: a top table with an action panel beside it on the left, and a bottom table on
 * the right. The constructor creates the models, tables and layout, then adds the tab. Once
 * statement is set, refresh() runs the query, loads both models on the first load, and calls
 * setupTables() unless a skip flag, a failure or a pending refresh stops it. Both models and the
 * renderers receive this object, so they work from its shared fields.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Font;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class QueryResultTab2
{
	JSplitPane		splitPane;
	JScrollPane		bottomScroll;		// Holds the bottom table
	JScrollPane		topScroll;			// Holds the top table
	JTabbedPane		tabbedPane;			// Tabbed Pane in which tabs are located
	String			tabTitle;			// Title of this tab
	String			tabTip;				// Tooltip
	
	JTable			topTable;
	ResultTableModel topModel;
	
	Vector			items;

	JPanel			actionPanel = new JPanel();
	
	JTable			bottomTable;
	QueryResultTableModel 		bottomModel;
	Vector			pending;
	
	ResultSet		resultSet;			// Result of the last query run
	PreparedStatement statement;		// Statement object which returned resultSet
	
	boolean			ready = true;

	double			ratio = 0;

	/**
	 * Holds one entry, added in the constructor, and is given to every StripedCellRenderer2 made
	 * in setupTables().
	 */
	Hashtable	     colorMap;		 	// Passed to the bottom table's cell renderer
	
	int 		tagCount = 3;
	/**
	 * Sized by tagCount, so it has as many entries as palette has colours; the constructor fills
	 * all of them.
	 */
	String[] 		labels = new String[tagCount];		
	Color		palette[] = {	
										new Color(244,164, 96),			// Orange
										new Color(180,150,235),			// Lavender
										new Color(205,0,0)				// Red
									};
	
	int splitGap = 20;
	int panelGap = 20;
	
	/**
	 * Instance initializers run after the static block, so strings is already filled when these
	 * fonts are made.
	 */
	Font smallFont	= new Font(strings[1], Font.PLAIN, 11);
	Font labelFont	= new Font(strings[1], Font.PLAIN, 12);

	boolean failed = false;							// When set, refresh() shows a message and stops

	boolean firstLoad = true;
	
	boolean refreshPending = false;					// When set, refresh() skips setupTables()

	int minHeight = 25;

	/**
	 * Filled once by the static block, each entry passed through decode() before any instance
	 * exists.
	 */
	private static final String[] strings;

	static
	{
		String[] encoded = { "", "", "", "", "", "" };
		strings = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++)
			strings[i] = decode(encoded[i]);
	}

	// XORs each character with a key cycling over five values
	private static String decode (String s)
	{
		// XOR is its own inverse, so decoding a result a second time gives back the input; for
		// example, 'A' (65) at index 0 becomes 65 ^ 123 = 58.
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:  key = 123; break;
				case 1:  key = 39;  break;
				case 2:  key = 121; break;
				case 3:  key = 93;  break;
				default: key = 35;  break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// intern() returns the pooled instance, so equal decoded strings share one object.
		return new String(chars).intern();
	}
		
//	============================================================================

	public QueryResultTab2 (JTabbedPane tabbedPane, String tabTitle, String tabTip)
	{
	    // Fills labels from the decoded table in the order 5, 4, 0.
	    labels[0] = strings[5];
	    labels[1] = strings[4];
	    labels[2] = strings[0];		

		// Set parent TabbedPane-Identifiers
		this.tabbedPane		= tabbedPane;
		this.tabTitle		= tabTitle;
		this.tabTip			= tabTip;
	    colorMap 	= new Hashtable();
		colorMap.put (strings[2], strings[3]);
		
		// Create Top Result Table & fetch delegate
		topModel	= new ResultTableModel (this);
		topTable	= new ResultTable(this, topModel);
		// Both tables already hold their models, so a reset here reaches the constructed tables.
		topModel.reset();
			
		// Create Bottom Result Table & fetch delegate		
		bottomModel 	= new QueryResultTableModel (this);
		bottomTable		= new JTable(bottomModel);
		bottomTable.setBackground(Color.white);
		bottomTable	= new QueryResultTable(this, bottomModel);
		bottomModel.reset();
		
		topScroll 	= new JScrollPane(topTable);
		topScroll.setBorder(BorderFactory.createEmptyBorder() );
		topScroll.getVerticalScrollBar().setUI( new GradientScrollBarUI() );
	
		JPanel p1 = new JPanel ();
		p1.setLayout(new BoxLayout(p1, BoxLayout.X_AXIS));
		p1.add (topScroll);
		p1.setBorder(BorderFactory.createEmptyBorder() );

		JPanel p = new JPanel ();
		p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
		p.setBorder( BorderFactory.createEmptyBorder() );
		// The logo stays in the action panel until setupTables() replaces it with a legend.
		actionPanel.add (new LogoPanel(this));
		
		p.add (p1);
		p.add (actionPanel);
		
		bottomScroll= new JScrollPane(bottomTable);
		bottomScroll.getVerticalScrollBar().setUI( new GradientScrollBarUI() );
		
		// The left side holds the top table and action panel, the right side the bottom table.
		splitPane	= new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, p, bottomScroll);
		new SplitPaneLayouter(splitPane, true);

		// The tab is added last, so it shows only once every component is built.
		this.tabbedPane.addTab(this.tabTitle, null, splitPane, this.tabTip);
		this.tabbedPane.validate();
	}
	
//	============================================================================
	
	public void refresh ()
	{
		// The flag is read once, before the query, so a change during the query has no effect on
		// this call.
		boolean skip = Flags.skipFlag;
		
		try
		{
			// A null statement or a query error lands in the catch block and sets failed.
			resultSet = statement.executeQuery();
			new QueryRunner (statement, resultSet);
			failed = false;
		}
			catch (Exception e) { System.err.println (e); failed = true; }
		
		// When skip is set, the wait-mode reset and the first-load step are bypassed; a failure
		// still returns before setupTables().
		boolean stop = failed;
		
		if (!skip)
		{
			if (stop) 
			{ 
				Dialogs.setWaitMode(false);
				return; 
			}
			
			// Rows are loaded into the models only on the first successful, non-skipped refresh;
			// later refreshes go straight to setupTables().
			if (firstLoad) 
			{ firstLoad = false; 
					topModel.loadRows();
					bottomModel.loadRows();
			}
			
			// When not skipping, a pending refresh, rather than failure, decides whether
			// setupTables() runs.
			stop = refreshPending;
		}
		
		if (stop)
			return;
				
		setupTables();
	}
	
//	============================================================================
	
    public void setupTables ()
    {    	
    	// Cleared first, so the next refresh() can reach setupTables() again.
    	refreshPending = false;
    	
    	topTable.getTableHeader().setUI (new ColoredTableHeaderUI());
        topTable.setDefaultRenderer (Object.class, new HighlightCellRenderer2(this, 0));
        topTable.setGridColor (Color.gray);
        topTable.getTableHeader().setReorderingAllowed (false);
        topTable.getTableHeader().setResizingAllowed (false);
        topTable.setRowMargin (7);
        topTable.setRowHeight (30);
        topTable.setShowHorizontalLines (false);
        topTable.setBorder (BorderFactory.createLineBorder(Color.lightGray));

        topTable.getModel();
        DefaultTableColumnModel columns = (DefaultTableColumnModel) topTable.getColumnModel();
        
        // Setting min and max equal fixes columns 0 and 1 at 100 and 200 pixels; column 2 takes
        // the rest, so the top model needs at least three columns.
        TableColumn c = columns.getColumn (2); c.setPreferredWidth (600);
		c = columns.getColumn (1); c.setPreferredWidth (200); c.setMinWidth (200); c.setMaxWidth (200);
		c = columns.getColumn (0); c.setPreferredWidth (100); c.setMinWidth (100); c.setMaxWidth (100);
	
		SelectionSyncListener sel = new SelectionSyncListener (this);
		topTable.getSelectionModel().addListSelectionListener(sel);
    	// Needs at least one row; this selection also feeds the listener added just above.
    	topTable.setRowSelectionInterval(0, 0);
    	    		
        bottomTable.getTableHeader().setUI (new ColoredTableHeaderUI());
        bottomTable.setGridColor (Color.lightGray);
        bottomTable.getTableHeader().setReorderingAllowed (false);

        bottomTable.setRowMargin (0);
        bottomTable.setRowHeight (20);
        bottomTable.setShowHorizontalLines (false);
        bottomTable.setShowVerticalLines (true);        
		StripedCellRenderer2 rend = new StripedCellRenderer2 (this, colorMap, "", "");
		bottomTable.setDefaultRenderer (Object.class, rend);
		
       	new TableStyler (bottomTable);       	
        bottomTable.setRowSelectionInterval(0, 0);
        
		TableModel tmodel = topTable.getModel();
		// The selected row is 0 here, so the first row's columns 0 and 1 become the criteria that
		// the renderer receives; both values must be Strings.
		String matchCriteria = (String)tmodel.getValueAt(topTable.getSelectedRow(), 0);
		String searchCriteria  = (String)tmodel.getValueAt(topTable.getSelectedRow(), 1);
		bottomTable.setDefaultRenderer (Object.class, new StripedCellRenderer2 (this, colorMap, matchCriteria, searchCriteria));
		
	    bottomTable.getModel();
		columns = (DefaultTableColumnModel) bottomTable.getColumnModel();
		
    	// The bottom model needs at least four columns; columns 0 to 3 are fixed at 100, 200, 200
    	// and 100 pixels.
    	c = columns.getColumn (3); c.setMinWidth (100); c.setMaxWidth (100);
    	c = columns.getColumn (2); c.setMinWidth (200); c.setMaxWidth (200);
    	c = columns.getColumn (1); c.setPreferredWidth (200); c.setMinWidth (200); c.setMaxWidth (200);
    	c = columns.getColumn (0); c.setPreferredWidth (100); c.setMinWidth (100); c.setMaxWidth (100);

    	new ColumnWidthAdjuster2 (bottomTable, 2);
    	
    	splitGap = 30;
    	panelGap = 20;
    	
    	// Swaps the logo for a legend once the tables are set up.
    	actionPanel.removeAll();
    	actionPanel.add (new LegendPanel4(this));
    }
}
