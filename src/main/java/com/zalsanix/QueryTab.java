/*
 * Shows the results of one prepared statement as a tab holding a split pane, with a summary table
 * and side toolbar on the left and a detail table on the right. The constructor builds the tables
 * and registers the tab. reload runs the statement, fills the existing models on its first
 * success, and on later successes rebuilds the tables and swaps them into the same tab.
 * styleTables then reapplies renderers, widths and the legend. Column titles, the label map and
 * the font name come from a string table decoded in the static initializer.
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

public class QueryTab
{

	JSplitPane splitPane;
	JScrollPane bottomScroll;
	JScrollPane topScroll;
	JTabbedPane tabs;
	String title;
	String tip;
	JTable topTable;
	ResultTableModel9 topModel;
	Vector rowBuffer;
	JPanel toolbar = new JPanel();
	JTable bottomTable;
	ResultTableModel8 bottomModel;
	Vector itemList;
	ResultSet resultSet;
	PreparedStatement statement;
	boolean ready = true;
	double ratio = 0.0d;
	Hashtable labelMap;
	/**
	 * Sets the length of columnTitles; the constructor fills all 11 slots, and the palette holds
	 * the same number of colors.
	 */
	int columnCount = 11;
	String[] columnTitles = new String[columnCount];
	Color[] palette =
	{ new Color(96, 134, 199), new Color(244, 164, 96), new Color(180, 150, 235), new Color(180, 180, 0), new Color(197, 147, 67),

	new Color(255, 100, 100), new Color(9, 77, 28), new Color(50, 205, 60), new Color(95, 158, 160), new Color(91, 34, 47),

	new Color(205, 0, 0) };
	int topRowHeight = 20;
	int bottomRowHeight = 20;
	/**
	 * Field initializers run after the static initializer, so stringTable is already filled here.
	 */
	Font headerFont = new Font(stringTable[7], Font.PLAIN, 11);
	Font bodyFont = new Font(stringTable[7], Font.PLAIN, 12);
	/**
	 * Set true when the last reload failed to execute the statement, false when it succeeded.
	 */
	boolean loaded = false;
	/**
	 * True until the first successful reload, which fills the models built by the constructor
	 * instead of rebuilding them.
	 */
	boolean live = true;

	public QueryTab(JTabbedPane parent, String title, String tip)
	{

		tabs = parent;
		this.title = title;
		this.tip = tip;
		columnTitles[0] = stringTable[10];
		columnTitles[1] = stringTable[13];

		columnTitles[2] = stringTable[2];
		columnTitles[3] = stringTable[1];

		columnTitles[4] = stringTable[3];
		columnTitles[5] = stringTable[4];

		columnTitles[6] = stringTable[5];
		columnTitles[7] = stringTable[0];

		columnTitles[8] = stringTable[8];
		columnTitles[9] = stringTable[11];
		columnTitles[10] = stringTable[12];

		labelMap = new Hashtable();
		// Single entry passed to the detail table's striped renderer by styleTables.
		labelMap.put(stringTable[9], stringTable[6]);

		topModel = new ResultTableModel9(this);
		topTable = new SummaryTable(this, topModel);

		topModel.reset();

		bottomModel = new ResultTableModel8(this);
		bottomTable = new JTable(bottomModel);
		bottomTable.setBackground(Color.WHITE);
		bottomTable = new DetailTable(this, bottomModel);

		bottomModel.resetModel();
		topScroll = new JScrollPane(topTable);

		topScroll.setBorder(BorderFactory.createEmptyBorder());
		topScroll.getVerticalScrollBar().setUI(new GradientScrollBarUI());

		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));
		topPanel.add(topScroll);
		topPanel.setBorder(BorderFactory.createEmptyBorder());

		JPanel topArea = new JPanel();
		topArea.setLayout(new BoxLayout(topArea, BoxLayout.X_AXIS));
		topArea.setBorder(BorderFactory.createEmptyBorder());

		// The toolbar starts with an info panel; styleTables later clears it and puts a legend
		// there instead.
		toolbar.add(new InfoPanel(this));

		topArea.add(topPanel);
		topArea.add(toolbar);

		bottomScroll = new JScrollPane(bottomTable);
		bottomScroll.getVerticalScrollBar().setUI(new GradientScrollBarUI());

		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, topArea, bottomScroll);

		SplitPaneLayouter layouter = new SplitPaneLayouter(splitPane, true);

		tabs.addTab(this.title, null, splitPane, this.tip);
		tabs.validate();

	}

	public void reload()
	{
		boolean jura = Flags.skipFlag;
		try
		{
			// statement must be set before this call; a null statement or a query error lands in
			// the catch, is printed, and marks the load as failed.
			resultSet = statement.executeQuery();
			StatementLog log = new StatementLog(statement, resultSet);
			loaded = false;
		} catch (Exception ex)
		{
			System.out.println(ex);
			loaded = true;
		}

		// With skipFlag false, a failed load ends the wait mode and returns without touching the
		// tables; the first success loads rows into the current models, and later successes call
		// rebuildLayout for fresh ones.
		boolean pending = loaded;
		if (!jura)
		{
			if (pending)
			{
				Dialogs.setWaitMode(false);
				return;
			}
			pending = live;
		}

		if (pending)
		{
			live = false;

			topModel.loadRows();
			bottomModel.loadRows();

			if (jura)
				rebuildLayout();

		} else
			rebuildLayout();

		// Runs after both loading paths so the current tables, whether new or old, get the
		// renderers and widths.
		styleTables();
	}

	public void rebuildLayout()
	{
		// Replaces the toolbar with an empty panel; styleTables fills it with the legend
		// afterwards.
		toolbar = new JPanel();
		topModel = new ResultTableModel9(this);
		topTable = new RefreshedSummaryTable(this, topModel);
		topModel.reset();
		topModel.loadRows();

		topScroll = new JScrollPane(topTable);
		topScroll.setBorder(BorderFactory.createEmptyBorder());
		topScroll.getViewport().setBackground(Color.BLUE);

		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));
		topPanel.add(topScroll);
		topPanel.setBorder(BorderFactory.createEmptyBorder());

		JPanel topArea = new JPanel();
		topArea.setLayout(new BoxLayout(topArea, BoxLayout.X_AXIS));
		topArea.setBorder(BorderFactory.createEmptyBorder());

		topArea.add(topPanel);
		topArea.add(toolbar);

		bottomModel = new ResultTableModel8(this);
		bottomTable.setBackground(Color.WHITE);
		bottomTable = new RefreshedDetailTable(this, bottomModel);
		bottomModel.resetModel();
		bottomModel.loadRows();

		bottomScroll = new JScrollPane(bottomTable);
		// The tab index must be looked up from the old split pane before the field is reassigned,
		// since the new pane is not in the tab yet.
		int index = tabs.indexOfComponent(splitPane);
		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, topArea, bottomScroll);

		SplitPaneLayouter layouter = new SplitPaneLayouter(splitPane, true);
		tabs.setComponentAt(index, splitPane);
		tabs.validate();
	}

	public void styleTables()
	{
		topTable.getTableHeader().setUI(new ColoredTableHeaderUI());

		topTable.setDefaultRenderer(Object.class, new LabelCellRenderer(this));
		topTable.setGridColor(Color.GRAY);
		topTable.getTableHeader().setReorderingAllowed(false);
		topTable.getTableHeader().setResizingAllowed(false);

		topTable.setRowMargin(7);
		topTable.setRowHeight(30);
		topTable.setShowHorizontalLines(false);
		topTable.setBorder(BorderFactory.createLineBorder(Color.lightGray));

		topTable.getModel();

		DefaultTableColumnModel columnModel = (DefaultTableColumnModel) topTable.getColumnModel();
		// Needs at least two columns in the top model, or getColumn throws.
		TableColumn column = columnModel.getColumn(1);
		column.setPreferredWidth(400);

		// Column 0 is pinned at 100 pixels by equal min, preferred and max widths, while column 1
		// only prefers 400 and may stretch.
		column = columnModel.getColumn(0);
		column.setPreferredWidth(100);
		column.setMinWidth(100);
		column.setMaxWidth(100);

		bottomTable.getTableHeader().setUI(new ColoredTableHeaderUI());
		bottomTable.setGridColor(Color.lightGray);
		bottomTable.getTableHeader().setReorderingAllowed(false);
		bottomTable.setRowMargin(0);
		bottomTable.setRowHeight(20);
		bottomTable.setShowHorizontalLines(false);
		bottomTable.setShowVerticalLines(true);

		StripedCellRenderer renderer = new StripedCellRenderer(this, labelMap);

		bottomTable.setDefaultRenderer(Object.class, renderer);

		TableStyler sorter = new TableStyler(bottomTable);
		ColumnWidthAdjuster2 resizer = new ColumnWidthAdjuster2(bottomTable, 2);

		topRowHeight = 30;
		bottomRowHeight = 20;

		toolbar.removeAll();
		toolbar.add(new LegendPanel2(this));

	}

	private static final String[] stringTable;

	static
	{
		// Each of the 14 entries is XORed in place with a key picked by character position modulo
		// 5 and then interned.
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++)
		{
			char[] chars = encoded[index].toCharArray();
			int pos = 0;
			// each character is XORed with a five-value rolling key
			while (pos < chars.length)
			{
				int key;
				switch (pos % 5)
				{
					case 0:
						key = 11;
						break;
					case 1:
						key = 19;
						break;
					case 2:
						key = 37;
						break;
					case 3:
						key = 62;
						break;
					default:
						key = 85;
						break;
				}
				chars[pos] ^= key;
				pos++;
			}
			decoded[index] = new String(chars).intern();
		}
		stringTable = decoded;
	} // static

}
