/*
 * Shows labelled amounts and their percentage shares in a tab of a JTabbedPane, through a
 * ResultTableModel7 that is given this object. load fills names, values, ratios, total and
 * rowCount from a DataGrid, summing per label across a column range, then calls updateView.
 * updateView either reloads the model or rebuilds the tab, then reapplies the renderer and widths.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Font;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

public class TableData {
	JScrollPane scrollPane;
	JTabbedPane tabbedPane;
	String tabTitle;
	String tabTooltip;
	JTable table;
	ResultTableModel7 tableModel;
	Vector rowList;
	boolean enabled = true;
	/**
	 * Instance initializers run after the static strings array is decoded, so strings[3] is ready
	 * here.
	 */
	String defaultKey = strings[3];
	Hashtable settings;
	Hashtable labels = new Hashtable();
	RoundedDouble stats;
	int columnCount = 11;
	/**
	 * The size comes from columnCount, which must stay declared above this line to be 11 here
	 * rather than 0.
	 */
	String[] headers = new String[columnCount];
	Font smallFont = new Font(strings[1], Font.PLAIN, 11);
	Font largeFont = new Font(strings[1], Font.PLAIN, 12);
	boolean pendingRedraw = false;
	boolean ready = true;
	DataGrid dataSet;
	int startIndex = 0;
	int endIndex = 0;
	Hashtable totals = new Hashtable();
	int rowCount;
	String[] names;
	double[] values;
	double[] ratios;
	double total = 0.0D;
	DecimalFormatter counter;
	int firstRow;
	int itemCount;
	int selectedIndex = 0;
	String label = strings[2];
	int mode = 0;
	private static final String[] strings = {
		decode(""),
		decode(""),
		decode(""),
		decode("")
	};

	// Stored strings are XOR-masked with a five-step key
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int n = 0; n < chars.length; n++) {
			int key;
			switch (n % 5) {
			case 0: key = 94; break;
			case 1: key = 12; break;
			case 2: key = 79; break;
			case 3: key = 11; break;
			default: key = 85;
			}
			chars[n] = (char) (chars[n] ^ key);
		}
		return new String(chars).intern();
	}

	public TableData(JTabbedPane tabPane, String title, String toolTip, int dataStart, int dataLength, int modeSelection) {
		tabbedPane = tabPane;
		tabTitle = title;
		tabTooltip = toolTip;
		firstRow = dataStart;
		itemCount = dataLength;
		mode = modeSelection;
		counter = new DecimalFormatter();
		rowCount = itemCount;
		values = new double[itemCount];
		names = new String[itemCount];
		settings = new Hashtable();
		settings.put(strings[0], strings[3]);
		tableModel = new ResultTableModel7(this);
		table = new JTable(tableModel);
		table.setBackground(Color.WHITE);
		table = new JTable(tableModel);
		tableModel.reset();
		scrollPane = new JScrollPane(table);
		scrollPane.getVerticalScrollBar().setUI(new GradientScrollBarUI2());
		tabbedPane.addTab(tabTitle, null, scrollPane, tabTooltip);

		tabbedPane.validate();
		scrollPane.setVisible(true);
	}

	public void load(DataGrid pCardData, int index, int pCards) {
		dataSet = pCardData;
		names = new String[itemCount];
		values = new double[itemCount];
		ratios = new double[itemCount];
		total = 0.0D;
		rowCount = itemCount;

		// A positive difference means several columns are read, from index through pCards
		// inclusive; index 2 and pCards 4 read columns 2, 3 and 4.
		if (pCards - index > 0) {
			// Several cards: sum the values of each label over the card range
			totals = new Hashtable();

			int k = index;
			while (k <= pCards) {
				for (int j = 0; j < itemCount; j++) {
					// Only positive amounts count. totals stores each sum as a String, so a label
					// with 10.0 in column 2 and 5.0 in column 4 ends as "15.0". A null label
					// reaching put throws NullPointerException.
					if (dataSet.taxAmounts[j][k] > 0.0D) {
						values[j] = dataSet.taxAmounts[j][k];
						names[j] = dataSet.taxLabels[j][k];

						totals.put(names[j],
								!totals.containsKey(names[j]) ? String.valueOf(values[j]) : String.valueOf(
								Double.valueOf(
								Double.valueOf(totals.get(names[j])
								.toString()).doubleValue() + 
								values[j])));
					}
				}

				k++;
			}

			int j = 0;
			String str = " ";
			int size = totals.size();
			// The arrays shrink to one slot per distinct label and are filled in Hashtable
			// enumeration order, which is unspecified.
			names = new String[size];
			values = new double[size];
			ratios = new double[size];
			rowCount = size;
			total = 0.0D;

			Enumeration en = totals.keys();
			while (en.hasMoreElements()) {
				str = en.nextElement().toString();
				Double dTemp = Double.valueOf(totals.get(str).toString()).doubleValue();
				names[j] = str;
				values[j] = dTemp.doubleValue();
				accumulate(names[j], Double.valueOf(values[j]));
				j++; rowCount = j;
			}
		}
		else for (int m = 0; m < itemCount; m++) {
			if (pCardData.taxAmounts[m][index] > 0.0D) {
				values[m] = pCardData.taxAmounts[m][index];
				names[m] = pCardData.taxLabels[m][index];
				accumulate(names[m], Double.valueOf(values[m]));
			}
		}

		// Percentage share of each value, retried with more decimals when it rounds to zero
		for (int m = 0; m < names.length; m++) {
			// Every positive value was already added to total, so total is nonzero here. Values 15
			// and 5 give a total of 20 and shares of 75.0 and 25.0.
			if (values[m] > 0.0D) {
				stats = new RoundedDouble(values[m] * 100.0D / total, 2);
				if (stats.value <= 0.0D) {
					stats = new RoundedDouble(values[m] * 100.0D / total, 3);
				}
				ratios[m] = stats.value;
			}
		}
		new ParallelArraySorter2(names, ratios);
		updateView();
	}

	public void updateView() {
		int i = Flags.skipFlag ? 1 : 0;
		pendingRedraw = false;
		if ((pendingRedraw) && (i == 0)) {
			Dialogs.setWaitMode(false);
			return;
		}
		// Without skipFlag, the first call reloads rows in the existing model and clears ready, so
		// later calls rebuild the tab; with skipFlag, every call rebuilds.
		if (i == 0) {
			if (ready) {
				ready = false;
				tableModel.reloadRows();
			} else {
				rebuildTab();
			}
		} else {
			rebuildTab();
		}
		// This runs after both paths, so a JTable newly made by rebuildTab also gets the renderer
		// and the width adjustments.
		configureTable();
	}

	public void configureTable() {
		new ColumnWidthAdjuster2(table);

		NumericCellRenderer hcr = new NumericCellRenderer(settings, labels, defaultKey);
		table.setDefaultRenderer(Object.class, hcr);
		new TableStyler(table);
		new ColumnWidthAdjuster2(table, 2, 200);
	}

	public void rebuildTab() {
		tableModel = new ResultTableModel7(this);
		table.setBackground(Color.WHITE);
		table = new JTable(tableModel);
		tableModel.reset();
		tableModel.reloadRows();

		scrollPane = new JScrollPane(table);
		scrollPane.getVerticalScrollBar().setUI(new GradientScrollBarUI2());
		scrollPane.setVisible(true);

		// removeAll drops every tab in the pane, not only this one, before the new tab is added.
		tabbedPane.removeAll();
		tabbedPane.addTab(tabTitle, null, scrollPane, tabTooltip);
	}

	public void accumulate(String pLabel, Double pNumericValue) {
		// The label is not used; only the running total grows, and load resets total to 0
		// beforehand.
		total += pNumericValue.doubleValue();
	}
}
