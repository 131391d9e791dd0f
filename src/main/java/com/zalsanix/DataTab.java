/*
 * Builds one tab of a tabbed pane holding a table of labelled positive amounts from a DataGrid,
 * summed per label and grouped by which substring each label contains. The constructor adds an
 * empty table tab. populate fills the parallel arrays names, values, shares, percents and
 * cumulative with each entry's share of its group and of the grand total, then calls refresh. On
 * its first call refresh loads rows into the table model, and on later calls it rebuilds the whole
 * tab. groupTotals and grandTotal are built by addToGroup and read by the percent loop, so all
 * totals must be complete before any share is computed.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Font;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableColumnModel;

public class DataTab {
	
	// text resources, XOR-decoded when the class loads
	private static final String[] strings = new String[15];
	
	static {
		// Fills every slot at class load, before any instance field initializer such as label or
		// the fonts reads it.
		for (int n = 0; n < strings.length; n++)
			strings[n] = decode("");
	}
	
	/**
	 * XORs each character with one of five keys picked by its position modulo 5, e.g. position 7
	 * gives 7 % 5 = 2 and key 12; interning returns the shared canonical String instance.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int n = 0; n < chars.length; n++) {
			int key;
			switch (n % 5) {
				case 0: key = 46; break;
				case 1: key = 19; break;
				case 2: key = 12; break;
				case 3: key = 120; break;
				default: key = 36; break;
			}
			chars[n] = (char) (chars[n] ^ key);
		}
		return new String(chars).intern();
	}
	
	// UI components
	JScrollPane scrollPane;
	JTabbedPane tabbedPane;
	String tabTitle;
	String tabTip;
	JTable table;
	ResultTableModel4 tableModel; 
	Vector items;
	boolean active = true;
	double maxPercent;
	double baseValue = 100.0;
	String label = strings[0];
	RoundedDouble rounder;
	String[] headers = new String[ListPanel2.code];
	Font smallFont = new Font(strings[1], Font.PLAIN, 11);
	Font bodyFont = new Font(strings[1], Font.PLAIN, 12);
	boolean refreshing = false;
	boolean autoRefresh = true;
	
	// data
	DataGrid data; 
	int rowIndex = 0;
	int lastIndex = 0;
	/**
	 * Maps each label to its running sum, held as the String form of a double and parsed back on
	 * each update.
	 */
	Hashtable totals = new Hashtable();
	int count;
	String[] names;
	double[] values;
	double[] shares;
	double[] percents;
	double[] cumulative; // group offset plus group share, used for ordering
	double[] groupTotals;
	double grandTotal = 0;
	int startRow;
	int endRow;
	DecimalFormatter store; 
	
	// ========================================================================================================================================================================================
	/**
	 * Constructor 
	 * @param tabbedPane
	 * @param tabTitle
	 * @param tabTip 
	 * @param startRow
	 * @param endRow
	 */
	public DataTab(JTabbedPane tabbedPane, String tabTitle, String tabTip, int startRow, int endRow) { 
		this.tabbedPane = tabbedPane;
		this.tabTitle = tabTitle;
		this.tabTip = tabTip;
		this.startRow = startRow;
		this.endRow = endRow;
		store = new DecimalFormatter(); 
		// Until populate runs, count and the arrays are sized to endRow.
		count = endRow;
		values = new double[endRow];
		names = new String[endRow];
		
		// create models, renderers, and components
		tableModel = new ResultTableModel4(this); // create table model
		table = new JTable(tableModel);
		table.setBackground(Color.WHITE);
		table = new JTable(tableModel);
		tableModel.reset();
		scrollPane = new JScrollPane(table);
		JScrollBar scrollBar = scrollPane.getVerticalScrollBar();
		scrollBar.setUI(new GradientScrollBarUI2());
		// The tab is added once here; rebuildTab later replaces the contents of the whole pane.
		tabbedPane.addTab(tabTitle, null, scrollPane, tabTip); 
		tabbedPane.validate();
		scrollPane.setVisible(true);
	}
	
	
	/**
	 * Load values and labels from the given columns, total them per label and group,
	 * compute the percentages and refresh the table
	 * @param data
	 * @param summaryColumn
	 * @param rowCount
	 */
	public void populate(DataGrid data, int summaryColumn, int rowCount) {
		
		this.data = data;
		// Every call starts from fresh arrays of endRow length, so results of an earlier populate
		// never carry over.
		names = new String[endRow];
		values = new double[endRow];
		shares = new double[endRow];
		percents = new double[endRow];
		cumulative = new double[endRow];
		grandTotal = 0;
		groupTotals = new double[endRow];
		count = endRow;
		
		// add grouped values
		int max = rowCount-summaryColumn;
		if (max > 0) {
		totals = new Hashtable();
			// Row bounds are inclusive, so 2..5 reads four rows; zero and negative amounts are
			// skipped.
			for (int row=summaryColumn; row<=rowCount; row++) {
				for (int col=0; col<endRow; col++) {
					double num = data.payrollAmounts[col][row]; 
					if (num > 0) { // positive value
						values[col] = data.payrollAmounts[col][row];
						names[col] = data.payrollLabels[col][row];
						if (totals.containsKey(names[col]) == true) { 
							Object myObj = totals.get(names[col]);
							// Example: a label seen with 10.5 and then 4.5 is stored as "10.5" and
							// then "15.0".
							double myDbl = Double.valueOf(myObj.toString()).doubleValue();
							myDbl = myDbl + values[col];
							totals.put(names[col], String.valueOf(myDbl));
						}
						else {
							totals.put(names[col], String.valueOf(values[col])); 
						}
					}
				}
			}
		
		// repopulate table with totals 
		String myKey = " ";
		// Arrays are resized to the number of distinct labels, but groupTotals keeps endRow slots
		// because addToGroup writes indexes up to 12.
		int newCount = totals.size();
		names = new String[newCount];
		values = new double[newCount];
		shares = new double[newCount];
		percents = new double[newCount];
		cumulative = new double[newCount];
		groupTotals = new double[endRow];
		grandTotal = 0;
		count = newCount;
		// Hashtable enumeration order is unspecified, so entries are filled in no fixed order.
		Enumeration myKeys = totals.keys();
		int col=0;
		while (myKeys.hasMoreElements()) {
			Object myKey2 = myKeys.nextElement(); 
			String myStr = myKey2.toString();
			Object myObj2 = totals.get(myStr);
			double myDbl2 = Double.valueOf(myObj2.toString()).doubleValue();
			names[col] = myStr;
			values[col] = myDbl2; 
			addToGroup(names[col], values[col]);
			col++;
			count = col;
			}
		}
		else {
			// Entries whose amount is not positive keep a null name and a zero value; the percent
			// loop skips them by value, so groupValue never sees the null.
			for (int col=0; col<endRow; col++) {
				double value = data.payrollAmounts[col][summaryColumn];
				if (value > 0) { 
					values[col] = data.payrollAmounts[col][summaryColumn];
					names[col] = data.payrollLabels[col][summaryColumn];
					addToGroup(names[col], values[col]);
				}
			}
		}
		
		// calculate group percent and apply offset
		for (int col=0; col<names.length; col++) {
			if (values[col] > 0) { 
				double myTotal = groupValue(names[col]); 
				// Share of its group, e.g. 25 in a group totalling 200 gives 12.5.
				double myPercent = values[col]*100/myTotal;
				rounder = new RoundedDouble(myPercent, 2);
				shares[col] = rounder.value;
				// Adding the group offset, e.g. 12.5 + 4000 = 4012.5 for the strings[10] group,
				// yields a key ordered by group first; matched shares stay at or below 100 because
				// the group total includes the value, so groups 1000 apart never overlap.
				myTotal = groupOffset(names[col]);
				myPercent = shares[col] + myTotal;
				rounder = new RoundedDouble(myPercent, 2);
				cumulative[col] = rounder.value;
				// grandTotal leaves out the strings[8] group, so its entries are measured against
				// the other groups' sum; if every label falls in that group, grandTotal is 0 and
				// the division yields Infinity.
				myPercent = values[col]*100/grandTotal;
				rounder = new RoundedDouble(myPercent, 2);
				percents[col] = rounder.value;
			}
			else {
				shares[col] = 0;
			}
		}
	
		maxPercent = max(percents);
		ParallelArraySorter mySorter = new ParallelArraySorter(names, cumulative, values, shares, percents );
		// shares and cumulative are replaced by zeroed arrays of endRow length after the sorter
		// receives them.
		shares = new double[endRow];
		cumulative = new double[endRow];
		refresh();
	} 
	
	public double max(double[] x) {
		// Starts from the first element rather than zero so arrays of only negative values work;
		// an empty array yields 0.
		double maxValue = x.length == 0 ? 0 : x[0];
		for(double d : x)
			if (d > maxValue)
				maxValue = d;
		return maxValue;
	}
	
	
	/**
	 * Get color for given key
	 * @param key
	 * @return
	 */
	public Color colorFor(String key) {
		// colorFor, addToGroup, groupValue and groupOffset test the same substrings in the same
		// order, so a label containing several of them maps to the same group in each, and the
		// first match wins.
		if (key.contains(strings[8])) return ListPanel2.palette[0]; 
		else if (key.contains(strings[10])) return ListPanel2.palette[3]; 
		else if (key.contains(strings[2])) return ListPanel2.palette[6];
		else if (key.contains(strings[4])) return ListPanel2.palette[9]; 
		else if (key.contains(strings[5])) return ListPanel2.palette[12]; 
		else if (key.contains(strings[14])) return ListPanel2.palette[15];
		else if (key.contains(strings[6])) return ListPanel2.palette[18]; 
		else if (key.contains(strings[7])) return ListPanel2.palette[21]; 
		else if (key.contains(strings[13])) return ListPanel2.palette[24]; 
		else if (key.contains(strings[11])) return ListPanel2.palette[27]; 
		else if (key.contains(strings[9])) return ListPanel2.palette[31];
		else if (key.contains(strings[12])) return ListPanel2.palette[33]; 
		else if (key.contains(strings[3])) return ListPanel2.palette[36]; 
		// Labels matching no substring get the same color as the first group.
		return ListPanel2.palette[0];
	}
	
	
	public void addToGroup(String key, Double value) {
		// Group index follows the test order, 0 to 12; a label matching none is added to no group.
		if (key.contains(strings[8])) groupTotals[0] = groupTotals[0]+value; 
		else if (key.contains(strings[10])) groupTotals[1] = groupTotals[1]+value; 
		else if (key.contains(strings[2])) groupTotals[2] = groupTotals[2]+value;
		else if (key.contains(strings[4])) groupTotals[3] = groupTotals[3]+value; 
		else if (key.contains(strings[5])) groupTotals[4] = groupTotals[4]+value; 
		else if (key.contains(strings[14])) groupTotals[5] = groupTotals[5]+value;
		else if (key.contains(strings[6])) groupTotals[6] = groupTotals[6]+value; 
		else if (key.contains(strings[7])) groupTotals[7] = groupTotals[7]+value; 
		else if (key.contains(strings[13])) groupTotals[8] = groupTotals[8]+value; 
		else if (key.contains(strings[11])) groupTotals[9] = groupTotals[9]+value; 
		else if (key.contains(strings[9])) groupTotals[10] = groupTotals[10]+value;
		else if (key.contains(strings[12])) groupTotals[11] = groupTotals[11]+value; 
		else if (key.contains(strings[3])) groupTotals[12] = groupTotals[12]+value;
		// Every label except those containing strings[8] adds to grandTotal, whether it matched a
		// group or not.
		if(!key.contains(strings[8]))grandTotal = grandTotal + value; 
	}
	
	
	public double groupValue(String key) {
		// An unmatched label gets 100.0, so its share equals its own value, e.g. 40 gives 40.
		if (key.contains(strings[8])) return groupTotals[0]; 
		else if (key.contains(strings[10])) return groupTotals[1]; 
		else if (key.contains(strings[2])) return groupTotals[2];
		else if (key.contains(strings[4])) return groupTotals[3]; 
		else if (key.contains(strings[5])) return groupTotals[4]; 
		else if (key.contains(strings[14])) return groupTotals[5];
		else if (key.contains(strings[6])) return groupTotals[6]; 
		else if (key.contains(strings[7])) return groupTotals[7]; 
		else if (key.contains(strings[13])) return groupTotals[8]; 
		else if (key.contains(strings[11])) return groupTotals[9]; 
		else if (key.contains(strings[9])) return groupTotals[10];
		else if (key.contains(strings[12])) return groupTotals[11]; 
		else if (key.contains(strings[3])) return groupTotals[12];
		else return 100.0; 
	}
	
	
	/**
	 * Offset added to the group share of a key, one step per group
	 * @param key
	 * @return
	 */
	public double groupOffset(String key) {
		// Offsets rise by 1000 in test order, and unmatched labels get 16000, which places them
		// after every named group.
		if (key.contains(strings[8])) return 3000; 
		else if (key.contains(strings[10])) return 4000; 
		else if (key.contains(strings[2])) return 5000;
		else if (key.contains(strings[4])) return 6000; 
		else if (key.contains(strings[5])) return 7000; 
		else if (key.contains(strings[14])) return 8000;
		else if (key.contains(strings[6])) return 9000; 
		else if (key.contains(strings[7])) return 10000; 
		else if (key.contains(strings[13])) return 11000; 
		else if (key.contains(strings[11])) return 12000; 
		else if (key.contains(strings[9])) return 13000;
		else if (key.contains(strings[12])) return 14000; 
		else if (key.contains(strings[3])) return 15000; 
		else return 16000; 
	}
	
	
	/**
	 *  Reload the tab model and grid or rebuild tab
	 */
	public void refresh() {
		refreshing = false;
		if(refreshing)
		{ Dialogs.setWaitMode(false); return; }
		// autoRefresh starts true and is cleared here, so the first call loads rows into the model
		// made by the constructor and each later call rebuilds the tab.
		if(autoRefresh)
		{ autoRefresh = false;
			tableModel.loadRows();
		}
		else rebuildTab();
		// Renderer and column widths are reapplied on every call, since rebuildTab creates a new
		// JTable.
		configureTable();
	}

	/**
	 * Rebuild JTable and tab
	 */
	public void rebuildTab() {
		
		// create models, renderers, and components
		tableModel = new ResultTableModel4(this); // create table model
		table.setBackground(Color.WHITE);
		table = new JTable(tableModel);
		tableModel.reset();
		tableModel.loadRows();
		scrollPane = new JScrollPane(table);
		JScrollBar scrollBar = scrollPane.getVerticalScrollBar();
		scrollBar.setUI(new GradientScrollBarUI2());
		scrollPane.setVisible(true);
		// removeAll drops every tab in the pane, not only this one, before the single new tab is
		// added.
		tabbedPane.removeAll();
		tabbedPane.addTab(tabTitle, null, scrollPane, tabTip); // add tab
		tabbedPane.validate();
	}
	
	
	/**
	 *  Configure JTable
	 */
	public void configureTable() {
		TableStyler ColorTable = new TableStyler(table); 
		LabelCellRenderer2 renderer = new LabelCellRenderer2(this); 
		table.setDefaultRenderer(Object.class, renderer); 
		ColumnWidthAdjuster2 adjuster = new ColumnWidthAdjuster2(table);
		if (table.getModel() != null) { 
			// JTable creates a DefaultTableColumnModel by default, so the cast holds; the model
			// needs at least three columns or getColumn throws.
			DefaultTableColumnModel tcm = (DefaultTableColumnModel) table.getColumnModel();
			tcm.getColumn(0).setPreferredWidth(150);
			tcm.getColumn(1).setPreferredWidth(75);
			tcm.getColumn(2).setPreferredWidth(250); }
	}
}
