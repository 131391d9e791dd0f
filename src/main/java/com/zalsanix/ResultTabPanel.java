/*
 * Builds one tab of a tabbed pane that holds a table of labelled amounts and their percentage
 * shares. The constructor creates the ResultTableModel3, the JTable and the scroll pane, then
 * appends the tab. loadDataset reads amounts and labels from a DataGrid into the parallel arrays
 * names, values and percents, and adds every amount it keeps into total. It then passes names and
 * percents to ParallelArraySorter2 and calls refresh. refresh fills the existing model on its
 * first run and swaps in a rebuilt table on every later run; configureTable then applies the
 * renderers, column widths and summary.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Font;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

public class ResultTabPanel {
    JTabbedPane tabbedPane;
    String title;
    String tip;
    JTable table;
    ResultTableModel3 tableModel;
    DataGrid dataset;
    Vector rows;
    JScrollPane scrollPane;
    boolean ready = true;
    String defaultValue = ResultTabPanel.lookupStrings[0];
    Hashtable totals = new Hashtable();
    Hashtable labels;
    /**
     * Sizes headers just below, which works because field initializers run in declaration order.
     */
    int columnCount = 11;
    int dataColumns;
    int dataRows;
    String[] headers = new String[columnCount];
    /**
     * Both fonts take their family name from lookupStrings[3]. The static block has already run
     * when an instance is created.
     */
    Font smallFont = new Font(lookupStrings[3], Font.PLAIN, 11);
    Font normalFont = new Font(lookupStrings[3], Font.PLAIN, 12);
    boolean busy = false;
    /**
     * Marks the first refresh, which loads rows into the model built by the constructor. Every
     * later refresh rebuilds the table instead.
     */
    boolean autoRefresh = true;
    int pending = 0;
    int selectedRow = 0;
    int rowCount;
    String[] names;
    double[] values;
    double[] percents;
    /**
     * Running sum of all amounts passed to accumulate; loadDataset divides by it to get each
     * share.
     */
    double total = 0.0;
    RoundedDouble stat;
    DecimalFormatter counter;
    Hashtable sums = new Hashtable();
    String summary;
    int column = 1;
    int sortIndex = 0;
    String prefix = ResultTabPanel.lookupStrings[1];
    String caption;
    JButton button;
    int tabIndex = 0;

    public ResultTabPanel(JTabbedPane tabbedPane, String title, String tip, int columns, int rows, JButton button, int tabIndex) {
        this.tabbedPane = tabbedPane;
        this.title = title;
        this.tip = tip;
        this.dataColumns = columns;
        this.dataRows = rows;
        this.button = button;
        this.tabIndex = tabIndex;
        counter = new DecimalFormatter();
        // Until loadDataset runs, rowCount and the arrays are sized by the row count given to the
        // constructor.
        this.rowCount = dataRows;
        values = new double[dataRows];
        names = new String[dataRows];

        labels = new Hashtable();
        
        labels.put(lookupStrings[2], lookupStrings[0] );
        tableModel = new ResultTableModel3(this);

        table = new JTable(tableModel);
        table.setBackground(Color.WHITE);
        table = new JTable(tableModel);
        // The model is reset before the table is wrapped in the scroll pane and added as a tab.
        tableModel.resetData();
        scrollPane = new JScrollPane(table);
        scrollPane.getVerticalScrollBar().setUI(new GradientScrollBarUI2());
        // The tab is appended at the end; rebuildTable later finds it by its scroll pane rather
        // than by tabIndex.
        tabbedPane.addTab(title, null, scrollPane, tip);
        tabbedPane.validate();
        scrollPane.setVisible(true);
    }

    /**
     * The first index of expenseAmounts and expenseLabels runs over dataRows entries, and the
     * second selects a position between startIndex and endIndex.
     */
    public void loadDataset(DataGrid dataset, int startIndex, int endIndex) {
    	
    	boolean conditionFlag=EditorFrame.skipFlag;
        this.dataset = dataset;
        names = new String[dataRows];
        values = new double[dataRows];
        percents = new double[dataRows];
        total = 0.0;
        rowCount = dataRows;

        // A positive delta sums amounts per label across the range; an equal or reversed range
        // reads only position startIndex.
        int delta = endIndex - startIndex;
        
        if(!conditionFlag && delta > 0) {
            // sum the positive values of every label over the index range
            sums = new Hashtable();
            // The range includes both ends. For example, startIndex 2 and endIndex 4 read
            // positions 2, 3 and 4.
            for(int index = startIndex; index <= endIndex; index++) {
            	if(conditionFlag) {
            		break;
            	}
            	
                for(int colIndex = 0; colIndex < dataRows; colIndex++) {
                	if(conditionFlag) {
                		break;
                	}
                    
                	// Zero and negative amounts are left out of the sums.
                	if (!conditionFlag && dataset.expenseAmounts[colIndex][index] > 0) {
                        values[colIndex] = dataset.expenseAmounts[colIndex][index];
                        names[colIndex] = dataset.expenseLabels[colIndex][index];

                        // Sums are stored as strings, so a label's first amount is stored directly
                        // and each later one is parsed, added and stored again. For example,
                        // amounts 5 and 3 under the same label end as "8.0".
                        if (!(conditionFlag || sums.containsKey(names[colIndex]))) {
                            sums.put(names[colIndex], String.valueOf(values[colIndex]));
                        } else {
                            Double currentSum = Double.valueOf(sums.get(names[colIndex]).toString()).doubleValue();
                            
                            currentSum += values[colIndex];

                            sums.put(names[colIndex], String.valueOf(currentSum));
                        }
                    }
                }
            }

            int rowIndex = 0;
            String keyValue = " ";
            int sumsCount = sums.size();
             
            // The arrays are resized to one slot for each distinct label. Their order follows the
            // Hashtable enumeration, which is not sorted.
            names = new String[sumsCount];
            values = new double[sumsCount];
            percents = new double[sumsCount];
            rowCount = sumsCount;
            total = 0.0;

            Enumeration keys = sums.keys();
            	
            while (!conditionFlag && keys.hasMoreElements()) {
                keyValue = keys.nextElement().toString();
                Double sumValue = Double.valueOf(sums.get(keyValue).toString()).doubleValue();
                names[rowIndex] = keyValue;
                values[rowIndex] = sumValue;
                // accumulate adds every label's sum, so total ends as the sum of all positive
                // amounts in the range.
                accumulate(names[rowIndex], Double.valueOf(values[rowIndex]));
                rowIndex += 1;
                rowCount = rowIndex;
            }
            } 
        else {
            // Arrays keep dataRows slots here. A slot with a non-positive amount keeps a null name
            // and a zero value.
            for(int colIndex = 0; colIndex < dataRows; colIndex++) {
            	if(!conditionFlag && dataset.expenseAmounts[colIndex][startIndex] > 0) {
                    values[colIndex] = dataset.expenseAmounts[colIndex][startIndex];
                    names[colIndex] = dataset.expenseLabels[colIndex][startIndex];
                    accumulate(names[colIndex], Double.valueOf(values[colIndex]));
                } else if(conditionFlag) {
                	values[colIndex] = dataset.expenseAmounts[colIndex][startIndex];
                    names[colIndex] = dataset.expenseLabels[colIndex][startIndex];
                    accumulate(names[colIndex], Double.valueOf(values[colIndex]));
                }
            }
                
        }

        for(int index = 0; index < names.length; index++) {
        	double value = 0;
            // This local shadows the field; it takes the field's value only for positive entries.
            double total = 0;
            
            // Testing for a positive value also keeps the divisor nonzero, because every positive
            // value here was added into total. Slots that fail the test keep a percent of 0.
            if(!conditionFlag && values[index] > 0) {
            	// Scaling by 100 turns the share into a percentage. For example, a value of 25
            	// with a total of 200 gives 2500 / 200 = 12.5.
            	value=values[index] * 100;
            	total=this.total;
                             	
                stat = new RoundedDouble(value/total, 2);
                
                // very small shares get a third decimal place
                if(!conditionFlag && stat.value <= 0) {
                    // Recomputed with 3 instead of 2 when the first result is not positive.
                    stat = new RoundedDouble(value/total, 3);
                }

                percents[index] = stat.value;
            }
        }

        new ParallelArraySorter2(names, percents);
        refresh();
    }

    public void refresh() {
    	boolean conditionFlag=EditorFrame.skipFlag;
        busy = false;

        // busy was set false on the line above, so refresh continues past this test.
        if(!conditionFlag && busy) {
        	Dialogs.setWaitMode(false);

            if(!conditionFlag) {
            return;
            }
            
        }

        // autoRefresh is cleared here, so only the first refresh takes this branch.
        if(!conditionFlag && autoRefresh) {
            autoRefresh = false;
            tableModel.loadRows();
        }
        else if(conditionFlag)
        {
        	rebuildTable();
        }
        else
        {
        	rebuildTable();
        }

        // Runs on both paths, so a rebuilt table also gets its styling, renderer and selection
        // listener.
        configureTable();
    }

    public void configureTable() {
        new TableStyler(table);
        // Each table built by rebuildTable is a new JTable, so it gets its own listener here.
        addSelectionListener();
        NumericCellRenderer renderer = new NumericCellRenderer(labels, totals, defaultValue);

        table.setDefaultRenderer(Object.class, renderer);
        new TableStyler(table);
        new ColumnWidthAdjuster2(table, 2, 300);

        // The button is enabled only after the table is fully configured.
        button.setEnabled(true);
        SummaryCalculator finder = new SummaryCalculator(table, "", labels);
        summary = finder.applyRenderer();
    }

    public void addSelectionListener() {
        SelectionHandler listener = new SelectionHandler(this);
        table.getSelectionModel().addListSelectionListener(listener);
    }

    public void rebuildTable() {
        tableModel = new ResultTableModel3(this);
        table.setBackground(Color.WHITE);
        table = new JTable(tableModel);
        tableModel.resetData();
        tableModel.loadRows();
        // The index must be looked up before scrollPane is replaced. The new pane is not yet in
        // the tabbed pane, so looking it up would give -1 and setComponentAt would fail.
        int index = tabbedPane.indexOfComponent(scrollPane);
        scrollPane = new JScrollPane(table);
        scrollPane.getVerticalScrollBar().setUI(new GradientScrollBarUI2());
        scrollPane.setVisible(true);
        // Replacing the component keeps the tab's position, title and tip.
        tabbedPane.setComponentAt(index, scrollPane);
        tabbedPane.validate();
    }

    /**
     * The parameter shadows the field prefix; summary is recomputed with findValue.
     */
    public void updateSummary(String prefix) {
        SummaryCalculator finder = new SummaryCalculator(table, prefix, labels);
        summary = finder.findValue();
    }

    /**
     * Adds value to total, the divisor for shares in loadDataset. A null value throws.
     */
    public void accumulate(String keyName, Double value) {
        total += value.doubleValue();
    }

	/**
	 * Filled once when the class loads. Index 0 gives defaultValue and the labels entry, index 1
	 * gives prefix, index 2 gives the labels key, and index 3 gives the font family.
	 */
	private static final String[] lookupStrings;
	static {
		String[] lookup = new String[4];
		lookup[0] = decode("");
		lookup[1] = decode("");
		lookup[2] = decode("");
		lookup[3] = decode("");
		lookupStrings = lookup;
	}

	/**
	 * Each character is XORed with a mask picked by its position modulo 5, so running the method
	 * twice on a string returns the input. The result is interned.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 5) {
				case 0:
					mask = 40;
					break;
				case 1:
					mask = 27;
					break;
				case 2:
					mask = 60;
					break;
				case 3:
					mask = 3;
					break;
				default:
					mask = 65;
					break;
			}
			chars[index] = (char) (chars[index] ^ mask);
		}
		return new String(chars).intern();
	}
}
