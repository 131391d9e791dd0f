/*
 * Builds one tab of a JTabbedPane that shows labelled amounts and each one's share of the overall
 * total. The constructor creates the ResultTableModel2, the JTable and the scroll pane, then adds
 * the tab. load fills labels, values and percentages from a DataGrid's liabilityAmounts and
 * liabilityLabels, either per row from one column or summed per label across a range of columns,
 * and then calls refresh. refresh fills the existing model on its first call and rebuilds the
 * whole tab on later calls, reinstalling the renderers each time.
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

public class TablePanel
{
  JTabbedPane tabbedPane;
  JTable table;
  JScrollPane scrollPane;
  Vector rows;
  boolean enabled = true;
  String tip;
  String title;
  /**
   * Key handed to NumericCellRenderer in configureRenderers.
   */
  String keyName = keys[0];
  ResultTableModel2 tableModel;
  Hashtable columnMap;
  Hashtable formats = new Hashtable();
  int firstIndex;
  int rowCount;
  /**
   * Rounded percentage from the most recent pass of load's percentage loop.
   */
  RoundedDouble ratio;
  int maxRows = 11;
  /**
   * Sized by maxRows at construction, so it holds 11 entries.
   */
  String[] headers = new String[maxRows];
  Font plainFont = new Font(keys[3], Font.PLAIN, 11);
  Font titleFont = new Font(keys[3], Font.PLAIN, 12);
  boolean dirty = false;
  /**
   * True until the first refresh, which clears it; refresh uses it to choose between filling the
   * current model and rebuilding the tab.
   */
  boolean active = true;
  DataGrid data;
  int rowIndex = 0;
  int colIndex = 0;
  /**
   * Map from label to summed amount built by load; the sums are kept as strings and parsed back on
   * each addition.
   */
  Hashtable totals = new Hashtable();
  int count;
  String[] labels;
  double[] values;
  double[] percentages;
  /**
   * Sum of every amount passed to accumulate since load last reset it; it is the divisor for the
   * percentages.
   */
  double total = 0;
  DecimalFormatter stats;
  int offset = 0;
  String separator = keys[2];
  int extraColumns = 0;
  private static final String[] keys;

  // Decodes the obfuscated string constants.
  static
  {
    String[] encoded = { "", "", "", "" };
    keys = new String[encoded.length];
    for (int n = 0; n < encoded.length; n++)
      {
        // Each string is XORed character by character with a mask cycling through five values,
        // then interned.
        char[] chars = encoded[n].toCharArray();
        int pos = 0;
        while (pos < chars.length)
          {
            int mask;
            switch (pos % 5)
              {
              case 0:
                mask = 73;
                break;
              case 1:
                mask = 2;
                break;
              case 2:
                mask = 34;
                break;
              case 3:
                mask = 79;
                break;
              default:
                mask = 75;
                break;
              }
            chars[pos] = (char) (chars[pos] ^ mask);
            pos++;
          }
        keys[n] = new String(chars).intern();
      }
  }

  /**
   *
   * @param tabbedPane
   *            JTabbedPane
   * @param title
   *            String
   * @param tip
   *            String
   * @param firstIndex
   *            int
   * @param rowCount
   *            int
   */
  public TablePanel(JTabbedPane tabbedPane, String title, String tip,
      int firstIndex, int rowCount, int extraColumns)
  {
    this.tabbedPane = tabbedPane;
    this.title = title;
    this.tip = tip;
    this.firstIndex = firstIndex;

    this.rowCount = rowCount;
    this.extraColumns = extraColumns;

    this.stats = new DecimalFormatter();

    // values and labels start sized to rowCount; load reallocates them.
    this.count = this.rowCount;
    this.values = new double[this.rowCount];
    this.labels = new String[this.rowCount];

    this.columnMap = new Hashtable();
    // Seeds columnMap with one entry, mapping keys[1] to keys[0], before the model is built from
    // this panel.
    this.columnMap.put(keys[1], keys[0]);

    tableModel = new ResultTableModel2(this);

    table = new JTable(tableModel);

    table.setBackground(Color.WHITE);
    table = new JTable(tableModel);

    // resetColumns runs after the model is attached to a table and before the table is wrapped in
    // the scroll pane and added as a tab.
    tableModel.resetColumns();

    scrollPane = new JScrollPane(table);
    scrollPane.getVerticalScrollBar().setUI(new GradientScrollBarUI2());
    tabbedPane.addTab(this.title, null, this.scrollPane, this.tip);
    tabbedPane.validate();
    scrollPane.setVisible(true);
  }

  public void load(DataGrid data, int amountColumn, int resultSetColumns)
  {
    Double num1;
    String key1;

    this.data = data;
    labels = new String[rowCount];
    values = new double[rowCount];
    percentages = new double[rowCount];
    total = 0;
    count = rowCount;
    Double d1;
    // len is positive only when resultSetColumns exceeds amountColumn; otherwise only column
    // amountColumn is read.
    int len = resultSetColumns - amountColumn;
    if (len > 0)
      {
        totals = new Hashtable();
        // The range is inclusive: amountColumn 2 and resultSetColumns 4 read columns 2, 3 and 4,
        // so each row of liabilityAmounts and liabilityLabels needs at least resultSetColumns + 1
        // entries.
        for (int j = amountColumn; j <= resultSetColumns; j++)
          {
            for (int k = 0; k < rowCount; k++)
              {
                double u0 = data.liabilityAmounts[k][j] ;
                double u1 = 0;

                // Only positive amounts count; zero and negative cells are ignored.
                if (u0 > u1)
                  {
                    values[k] = data.liabilityAmounts[k][j];
                    labels[k] = data.liabilityLabels[k][j];
                    // A new label starts its sum at this amount, and a repeated label adds to the
                    // stored sum; for example, label A with 5.0 in column 2 and 3.0 in column 3
                    // ends at "8.0".
                    if (!(totals.containsKey(labels[k])))
                      { totals.put(labels[k], String.valueOf(values[k]));

                      }
                    else
                      {
                        key1 = ((String) totals.get(labels[k])).toString();
                        num1 = Double.valueOf(key1);
                        double d2 = num1.doubleValue()
                            + values[k];
                        d1 = Double.valueOf(d2);
                        totals.put(labels[k], String.valueOf(d1));
                      }
                  }
              }
          }

        // load into tabPanel values
        int k = 0;
        String key = "";
        int size = totals.size();
        // The arrays are reallocated with one slot per distinct label, so count and the array
        // lengths match totals.size().
        labels = new String[size];
        values = new double[size];
        percentages = new double[size];
        count = size;
        total = 0;
        // Hashtable enumeration order is unspecified, so the order of labels here follows no row
        // or column order.
        Enumeration enm = totals.keys();
        while (enm.hasMoreElements())
          {
            key = enm.nextElement().toString();
            double value = Double.valueOf(
                ((String) totals.get(key)).toString())
                .doubleValue();
            labels[k] = key;
            values[k] = value;
            accumulate(labels[k], Double.valueOf(values[k]));
            count = ++k;
          }
      }
    else
      {
        // Single-column case: each entry keeps its row index, and a row whose amount is not
        // positive leaves a zero value and a null label in its slot.
        for (int j = 0; j < rowCount; j++)
          {
            if (data.liabilityAmounts[j][amountColumn] > 0)
              {
                values[j] = data.liabilityAmounts[j][amountColumn];
                labels[j] = data.liabilityLabels[j][amountColumn];
                accumulate(labels[j], Double.valueOf(values[j]));

              }
          }
      }
    // Only positive values reach the division, and each was added into total, so total is positive
    // whenever it is used; slots without a positive value keep percentage 0. Values 30 and 10 give
    // raw shares of 75 and 25.
    for (int j = 0; j < labels.length; j++)
      {
        if (!(values[j] > 0))
          continue;

        ratio = new RoundedDouble(values[j] * 100 / total, 2);

        if (ratio.value > 0)
          ;
        else
          ratio = new RoundedDouble(values[j] * 100 / total, 3);
        percentages[j] = ratio.value;
      }

    // ParallelArraySorter2 receives labels and percentages while they are still index-aligned
    // pairs; refresh then shows the arrays' current contents.
    new ParallelArraySorter2(labels, percentages);
    refresh();
  }

  public void refresh()
  {
    dirty = false;
    if (dirty)
      {
        Dialogs.setWaitMode(false);
        return;
      }
    // The first refresh fills the model built by the constructor, and each later one replaces the
    // model, table and scroll pane through rebuildTab.
    if (active)
      {
        active = false;
        this.tableModel.loadRows();
      }
    else
      {

        rebuildTab();
      }
    // Renderers are reinstalled after both paths because rebuildTab leaves a new JTable in table.
    configureRenderers();
  }

  public void configureRenderers()
  {
    new TableStyler(table);


    NumericCellRenderer alignedNumber = new NumericCellRenderer(columnMap,
                                                                formats,
                                                                keyName);
    // Registered for Object.class, so it serves every column that has no renderer registered for a
    // more specific class.
    table.setDefaultRenderer(Object.class, alignedNumber);

    new ColumnWidthAdjuster2(table);
    new ColumnWidthAdjuster2(table, 2, 200);
  }

  public void rebuildTab()
  {

    // Mirrors the constructor, building a fresh model and table from this panel's current state,
    // and additionally loads the rows.
    tableModel = new ResultTableModel2(this);

    table.setBackground(Color.WHITE);
    table = new JTable(tableModel);

    tableModel.resetColumns();

    tableModel.loadRows();

    scrollPane = new JScrollPane(table);
    scrollPane.getVerticalScrollBar().setUI(new GradientScrollBarUI2());

    scrollPane.setVisible(true);
    // removeAll drops every tab in the pane, not only this panel's, before the rebuilt tab is
    // added back as the pane's only tab.
    tabbedPane.removeAll();
    tabbedPane.addTab(this.title, null, this.scrollPane, this.tip);

  }

  public void accumulate(String key, Double num)
  {
    // The amount is added to total, which load resets before summing and then uses as the
    // percentage divisor.
    total += num.doubleValue();
  }

}
