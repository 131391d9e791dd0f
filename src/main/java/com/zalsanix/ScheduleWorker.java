/*
 * Builds a charting and reporting view over a range of coded rows and fills it from a DataGrid on
 * a background thread. The constructor assembles the Swing tree up front and adds it to outerTabs.
 * That tree is a TitlePanel inside a scroll pane, plus a lower tabbed area that holds either three
 * chart tabs or a result tab beside a query browser. run loads data on the first pass; on later
 * passes it builds the StackChartPanel, settles the key range and calls refresh. refresh gives the
 * row indices of lowerKey and upperKey to each of the four tab charts, then updateSummary runs the
 * query browser for the selected date, while relayout rebuilds the outer tab after detailedView
 * changes.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.GridLayout;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

public class ScheduleWorker extends Thread {
public Connection sqlConnection;
Connection connection;
  int scope;
  Hashtable valueMap = new Hashtable();
  Hashtable labelMap = new Hashtable();
/**
 * Number of slots per row; sizes keys, names, totals, labels and the second dimension of matrix,
 * and with 61 the last slot index used in run is 60.
 */
int slotCount = 61;
/**
 * Read from ListPanel2.code when the worker is built, so a later change to that static value does
 * not resize this worker's matrix.
 */
int rowCount = ListPanel2.code;
int batchSize = ListPanel2.code;
/**
 * Cleared at the end of run and updateSummary; nothing here sets it to true.
 */
boolean busy = false;
DataGrid dataSet;
  JSplitPane splitPane;
  JTabbedPane gridTabs;
  JTabbedPane rowTabs;
  JTabbedPane listTabs;
  JTabbedPane barTabs;
  JTabbedPane pieTabs;
  StackChartPanel tablePanel;
  ResultTabPanel thirdChart;
  DataTab firstChart;
  TableData secondChart;
  TablePanel fourthChart;
  JPanel content;
public String statusText = " ";
  String kind;
  double[][] matrix;
  double[] totals;
  double maxTotal;
String[] keys;
String[] names;
  String[] labels;
  String lastKey = " ";
  JButton refreshButton;
  JButton backButton;
  JButton forwardButton;
  /**
   * Indexes the static strings table, which the static initializer at the end of the class fills
   * before any instance field initializer runs.
   */
  Font smallFont = new Font(strings[14], Font.BOLD, 12);
Font largeFont = new Font(strings[14], Font.BOLD, 16);
String rangeStart;
String rangeEnd;
String lowerKey;
String upperKey;
/**
 * Overwritten in run with tablePanel.defaultRange when the chart reports its default range.
 */
boolean fullRange = true;
  JScrollPane scrollPane;
QueryBrowser queryBrowser;
int selectedRow = 0;
  boolean hideTitles = false;
  boolean hideLegend = false;
  boolean vertical = false;
  boolean stacked = false;
  TabHitTester tabHitTester;
  boolean showTabs = true;
  JTabbedPane outerTabs;
  JSplitPane outerSplit;
String fallbackDate;
boolean loadOnStart = false;
boolean detailsFlag = false;
  PreparedStatement statement;
JPanel boxPanel;
int counterA = 0;
int counterB = 0;
int counterC = 0;
int counterD = 0;
int counterE = 0;
JButton commitButton;
/**
 * True means the next run only loads data and returns; run clears it so the following run builds
 * the charts.
 */
boolean firstRun = true;
  JPanel gridPanel = new JPanel();
JPanel pagePanel = new JPanel();
JTabbedPane innerTabs;

String selectedDate;
String startLabel = "";
String endLabel = "";
boolean detailedView = true;
GradientPaint gradient;
String unit = " ";
String prefix = " ";
String caption = " ";
String[] headers;

JPanel rightPanel;
JPanel extraPanel;
CanvasModel summaryPanelModel;
  JPanel chartPanelA;
  CanvasModel chartModelA;
  JPanel chartPanelB;
  CanvasModel chartModelB;
  JPanel chartPanelC;
  CanvasModel chartModelC;
  JPanel chartPanel4;
  JPanel canvasPanel;
  JPanel bodyPanel;
/**
 * Content heights in pixels: 450 for the detailed split layout, 1270 for the long single-scroll
 * layout that stacks the extra chart panels.
 */
int shortHeight=450;
int tallHeight=1270;
int contentHeight=shortHeight;
int margin=20;

public ScheduleWorker(Connection connection, JSplitPane outerSplit,
JTabbedPane outerTabs, int scope, String kind,
Hashtable labelMap, Hashtable valueMap, String rangeStart,
String rangeEnd, boolean hideTitles, boolean hideLegend,
boolean stacked, boolean vertical, boolean fullRange, boolean showTabs,
String fallbackDate, boolean loadOnStart,
boolean firstRun, DataGrid dataSet, JPanel extraPanel,
CanvasModel summaryPanelModel,
JPanel chartPanelA, CanvasModel chartModelA,
JPanel chartPanelB, CanvasModel chartModelB,
JPanel chartPanelC, CanvasModel chartModelC,
boolean detailedView){
  super();
this.connection=connection;
 this.outerSplit = outerSplit;
this.outerTabs=outerTabs;
this.scope=scope;
this.kind=kind;
this.labelMap=labelMap;
this.valueMap=valueMap;
this.rangeStart=rangeStart;
this.rangeEnd=rangeEnd;
this.hideTitles=hideTitles;
this.hideLegend=hideLegend;
this.stacked=stacked;
this.vertical=vertical;
this.fullRange=fullRange;
this.showTabs=showTabs;
this.fallbackDate=fallbackDate;
this.loadOnStart=loadOnStart;
this.firstRun=firstRun;
this.dataSet=dataSet;
this.extraPanel=extraPanel;
this.summaryPanelModel=summaryPanelModel;
 this.chartPanelA=chartPanelA;
this.chartModelA=chartModelA;
this.chartPanelB=chartPanelB;
this.chartModelB=chartModelB;
this.chartPanelC=chartPanelC;
this.chartModelC=chartModelC;
this.detailedView=detailedView;
    refreshButton = new JButton();
    refreshButton.addActionListener(new RangeRefreshAction(this));
    backButton = new JButton();
    backButton.addActionListener(new ToolbarButtonAction(this));
    forwardButton = new JButton();
    forwardButton.addActionListener(new ViewToggleAction(this));
  if (this.kind.equals(strings[0])) {
    }   
tabHitTester = new TabHitTester();
    // Allocated here, before run, because run hands these arrays to the DataGrid it creates.
    matrix = new double[rowCount][slotCount];
    keys = new String[slotCount];
    names = new String[slotCount];
    totals = new double[slotCount];
    labels = new String[slotCount];
// Vertical gradient at x 400 running from the accent color at y 0 to white at y 100, not cyclic.
gradient = new GradientPaint(400.0f, 0.0f, LicenseDialog.accentColor, 400.0f,100.0f, Color.white, false);
chartPanel4 = new ChartPanel4(this);
canvasPanel=new CanvasPanel(this);
bodyPanel=new BodyPanel(this);
// The detailed view keeps the 450-pixel height; otherwise 1270 leaves room for the extra chart
// panels added in run.
if(detailedView)contentHeight=shortHeight;
else contentHeight=tallHeight;
content = new TitlePanel(this);
content.setBackground(Color.white);
    scrollPane = new JScrollPane(content);
    // Width is ListPanel2.canvasHeight plus 39; height is the contentHeight just chosen.
    scrollPane.setSize(ListPanel2.canvasHeight+39,contentHeight);
rightPanel = new JPanel();
  rightPanel.setLayout(new GridLayout(1, 1));
  rightPanel.setBackground(Color.white);
  rowTabs = new JTabbedPane(JTabbedPane.TOP);
  new TabPaneStyler(rowTabs,12,400,200,strings[2],Color.white);
  rightPanel.add(rowTabs);
gridPanel = new JPanel();
    gridPanel.setLayout(new GridLayout(1, 3));
gridPanel.setBackground(Color.white);
pagePanel = new JPanel();
	    pagePanel.setLayout(new GridLayout(1, 2));
pagePanel.setBackground(Color.white);
// Both gridPanel and pagePanel are built below, but only the one picked by stacked is placed in
// rowTabs, so only its charts are visible.
if(!stacked)rowTabs.add(gridPanel);
else rowTabs.add(pagePanel);
listTabs = new JTabbedPane(JTabbedPane.TOP);
	  new TabPaneStyler(listTabs,12,400,200,strings[7]);
	  gridPanel.add(listTabs);
    // Each of the three tabbed panes in gridPanel gets one chart, built with its pane, two strings
    // and the slot and row counts.
    firstChart = new DataTab(listTabs,strings[12], strings[4],
        slotCount, rowCount);
barTabs = new JTabbedPane(JTabbedPane.TOP);
	  new TabPaneStyler(barTabs,12,400,200,strings[7]);
	  gridPanel.add(barTabs);
    secondChart = new TableData(barTabs,strings[3],  strings[10],
        slotCount, rowCount, 0);
pieTabs = new JTabbedPane(JTabbedPane.TOP);
new TabPaneStyler(pieTabs,12,400,200,strings[7]);
gridPanel.add(pieTabs);
fourthChart = new TablePanel(pieTabs,strings[1], strings[6],
				   slotCount, rowCount, 0);
commitButton = new JButton();
commitButton.addActionListener(new CommitAction(this));
gridTabs = new JTabbedPane(JTabbedPane.TOP);
  new TabPaneStyler(gridTabs,12,400,200,strings[7]);
  pagePanel.add(gridTabs);
    // thirdChart is handed the commit button whose action holds this worker.
    thirdChart = new ResultTabPanel(gridTabs,strings[9], strings[13],
        slotCount, rowCount, commitButton, 1);
boxPanel = new JPanel();
boxPanel.setLayout(new BoxLayout(boxPanel,BoxLayout.Y_AXIS));
boxPanel.setBackground(Color.white);
innerTabs = new JTabbedPane(JTabbedPane.TOP);
          new TabPaneStyler(innerTabs,12,400,200,strings[2],Color.white);
        boxPanel.add(innerTabs);
boxPanel.repaint();
boxPanel.revalidate();
queryBrowser=new QueryBrowser(strings[8]);
        // The query browser's own tab component becomes the single tab of innerTabs; updateSummary
        // later retitles tab 0.
        innerTabs.addTab(" ", null, queryBrowser.tabs, " ");
innerTabs.validate();
pagePanel.add(boxPanel);
    // Created as a horizontal split, then switched to vertical, so the scroll pane sits above
    // rightPanel with the divider 400 pixels down.
    JSplitPane pane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, scrollPane,rightPanel);
 pane.setOrientation(JSplitPane.VERTICAL_SPLIT);
 pane.setContinuousLayout(true);
 pane.setOneTouchExpandable(true);
 pane.setDividerSize(6);
 pane.setDividerLocation(400);
    SplitPaneSetup buttons = new SplitPaneSetup();
    buttons.style = "";
    buttons.attach(pane);
// Only the detailed view shows rightPanel; otherwise the tab holds the scroll pane alone.
if(detailedView)this.outerTabs.addTab(strings[5], null, pane, strings[11]);
else this.outerTabs.addTab(strings[5], null, scrollPane, strings[11]);
this.outerTabs.validate();
}

  @Override
  public void run() {
    // The first pass only loads data; the flag is cleared first so the next run takes the
    // chart-building path.
    if (firstRun) {
      firstRun = false;
      // The DataGrid receives this worker's preallocated arrays and sizes along with maxTotal,
      // which is still its default 0.0 at this point.
      dataSet = new DataGrid(connection, ListPanel2.loadData.source, labelMap, valueMap, matrix, totals, keys, names, "", maxTotal, slotCount, rowCount, batchSize);
      dataSet.loadAll();
      busy = false;
      // Wait mode and busy are cleared before the early return so the interface is not left
      // blocked.
      AppState.glassPane.setWaitMode(false);
      return;
    }
    // Chart building happens only for scope 0; other scopes go straight to the scan and the busy
    // reset below.
    if (scope == 0) {
      for (Enumeration e = AppState.dashboards.elements(); e.hasMoreElements();) {
        // Every value in AppState.dashboards must be a ListPanel2 for this cast, and this loop
        // sits outside the try.
        ListPanel2 dashboard = (ListPanel2) e.nextElement();
        new StatementCloser(dashboard.cacheTable, dashboard.lookupTable);
      }
      try {
// Only the kind matching strings[0] reloads data and builds the stack chart; any other kind leaves
// content unchanged.
if(kind.equals(strings[0])) {
	        dataSet.loadAll();
	    maxTotal = dataSet.ma;
	// The chart is given the grid's per-row arrays, the current range, the display flags and the
	// three toolbar buttons.
	tablePanel = new StackChartPanel(dataSet.amounts, dataSet.totals,
					      dataSet.codesByRow,dataSet.namesByRow, ListPanel2.ns, maxTotal, 
		refreshButton, rangeStart, rangeEnd, hideTitles, hideLegend, stacked, vertical, backButton, forwardButton, fullRange,showTabs,detailedView);
	content.add(tablePanel);
// The long layout appends the extra panels in this fixed order below the stack chart; relayout
// repeats the same order.
if(!detailedView){
content.add(extraPanel);
content.add(chartPanel4);
content.add(chartPanelA);
content.add(canvasPanel);
content.add(chartPanelB);
content.add(bodyPanel);
content.add(chartPanelC);
}
// When the chart is not on its default range, the range rangeStart to rangeEnd becomes the lookup
// keys for updateTabs.
if(!tablePanel.defaultRange) {
lowerKey=rangeStart;
upperKey=rangeEnd;
}
else{
fullRange = tablePanel.defaultRange;
// The default range collapses start and end to the last slot's code, codesByRow[60] with 61 slots,
// so x and y in updateTabs are equal.
rangeStart = dataSet.codesByRow[slotCount - 1];
lowerKey = dataSet.codesByRow[slotCount - 1];
upperKey = dataSet.codesByRow[slotCount - 1];
rangeEnd = dataSet.codesByRow[slotCount - 1];
}
        refresh();
}
      } catch (Exception ex) {
        // Errors are printed and swallowed so execution reaches the busy and wait-mode reset at
        // the end.
        System.out.println(ex);
      }
    }
    // looks up the first non-empty row name
    String fp = " ";
    // With slotCount 61 the scan covers indices 0 through 59; fp stays a single space if all are
    // empty.
    for (int z = 0; z < slotCount - 1; z++) {
      if (!dataSet.namesByRow[z].equals("")) {
        fp = dataSet.namesByRow[z];
        break;
      }
    }
    busy = false;
    AppState.glassPane.setWaitMode(false);
}

/**
 * Called by run once lowerKey and upperKey are set; delegates to updateTabs.
 */
public void refresh(){  
      updateTabs();
}

public void updateTabs() {
 // binarySearch needs codesByRow in ascending order, and both keys must be present, since a
 // negative result cannot index namesByRow and this lookup sits outside the try.
 int x = Arrays.binarySearch(dataSet.codesByRow, lowerKey);
        int y = Arrays.binarySearch(dataSet.codesByRow, upperKey);
        // The start label is built from the row name at x, while the end label formats upperKey
        // itself.
        String startName = dataSet.namesByRow[x];
          // Statements are closed only for the active dashboard, found under the string form of
          // AppState.activeId.
          if (AppState.dashboards.containsKey(String.valueOf(AppState.activeId))) {
            ListPanel2 dashboard = (ListPanel2) AppState.dashboards.get(String.valueOf(AppState.activeId));
            new StatementCloser(dashboard.cacheTable, dashboard.lookupTable);
          }
          startLabel = formatDate(startName);
          endLabel = formatDate(upperKey);
        try {
          // The title reads strings[22], formatted start, strings[24], formatted end, strings[21];
          // an unparseable value contributes a single space.
          rowTabs.setTitleAt(0, strings[22] + formatDate(startName) + strings[24] + formatDate(upperKey) + strings[21]);
          // Each chart below receives the same index pair x and y.
          firstChart.populate(dataSet, x, y);
	  listTabs.setTitleAt(0, strings[23]);
	  secondChart.labels.put(strings[26], strings[26]);
	  secondChart.load(dataSet, x, y);
	  barTabs.setTitleAt(0, strings[3]);
	  fourthChart.formats.put(strings[26], strings[26]);
	  fourthChart.load(dataSet, x, y);
	  pieTabs.setTitleAt(0, strings[1]);
	  // An empty strings[27] adds nothing to thirdChart.totals.
	  if (strings[27].length() > 0) thirdChart.totals.put(strings[27], strings[27]);
	  thirdChart.loadDataset(dataSet, x, y);
	  gridTabs.setTitleAt(0, strings[9]);
          // With loadOnStart, thirdChart is first pointed at fallbackDate; if its summary then
          // equals strings[25], the fallback date is kept, otherwise the summary replaces both
          // selectedDate and fallbackDate.
          if (loadOnStart) {
            thirdChart.updateSummary(fallbackDate);
            if (thirdChart.summary.equals(strings[25])) selectedDate = fallbackDate;
            else {
              selectedDate = thirdChart.summary;
              fallbackDate = thirdChart.summary;
            }
          } else {
            selectedDate = thirdChart.summary;
            fallbackDate = thirdChart.summary;
          }
          // Must run after selectedDate is set, since updateSummary looks the date up in
          // dataSet.table8.
          updateSummary();
          ConsolePanel.setBusy(false);
        } catch (Exception ex) {
          System.out.println(ex);
        }
}

public void updateSummary() {
        // Views are reset first, then each query field is assigned, then runQuery is called.
        queryBrowser.resetViews();
        queryBrowser.query = ListPanel2.code2;
        queryBrowser.statement = statement;
        queryBrowser.connection = sqlConnection;
        queryBrowser.tableName = strings[18];
	// Gives null when selectedDate has no entry, and that null then appears as the text null in
	// the tab title.
	String selectedValue = (String) dataSet.table8.get(selectedDate);
        queryBrowser.selectedValue = selectedValue;
        queryBrowser.reloading = detailsFlag;
        queryBrowser.runQuery();
        innerTabs.setTitleAt(0, strings[17] + selectedDate+ strings[15] + strings[16] + selectedValue + strings[15]);
        busy = false;
        ConsolePanel.setBusy(false);
        
    }

/**
 * Parses with pattern strings[20] and reformats with strings[19]; a ParseException is ignored and
 * a single space is returned, while a null argument throws from the String copy.
 */
public String formatDate(String newAmount) {
      String newDate = " ";
      String copy = new String(newAmount);
      Date d = new Date();
      SimpleDateFormat fmt1 = new SimpleDateFormat(strings[20]);
      SimpleDateFormat fmt2 = new SimpleDateFormat(strings[19]);
      try {
        d = fmt1.parse(copy);
        newDate = fmt2.format(d);
      } catch (ParseException exc0) {
      }
     return newDate;
  }

/**
 * Rebuilds the outer tab after detailedView changes; tablePanel must already have been built by
 * run.
 */
public void relayout() {
content.removeAll();
content.validate();
content.repaint();
// Clears every tab of outerTabs, not only the one this worker added.
outerTabs.removeAll();
outerTabs.validate();
outerTabs.repaint();
content.add(tablePanel);
// Long layout: grow to 1270 pixels and append the extra panels in the same order as run.
if(!detailedView){
contentHeight=tallHeight;
content.setPreferredSize(new Dimension(1680, contentHeight));
content.validate();
content.repaint();
scrollPane.setSize(ListPanel2.canvasHeight+39,contentHeight);
scrollPane.validate();
scrollPane.repaint();
content.add(extraPanel);
content.add(chartPanel4);
content.add(chartPanelA);
content.add(canvasPanel);
content.add(chartPanelB);
content.add(bodyPanel);
content.add(chartPanelC);
}
else {
contentHeight=shortHeight;
content.setPreferredSize(new Dimension(1680, contentHeight));
content.validate();
content.repaint();
scrollPane.setSize(ListPanel2.canvasHeight+39,contentHeight);
scrollPane.validate();
scrollPane.repaint();
}
// A new split pane is made each time, reusing scrollPane and rightPanel, with the same settings as
// the constructor.
if(detailedView){
splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, scrollPane,rightPanel);
 splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
 splitPane.setContinuousLayout(true);
 splitPane.setOneTouchExpandable(true);
 splitPane.setDividerSize(6);
 splitPane.setDividerLocation(400);
    SplitPaneSetup buttons = new SplitPaneSetup();
    buttons.style = "";
    buttons.attach(splitPane);
outerTabs.addTab(strings[5], null, splitPane, strings[11]);
splitPane.validate();
splitPane.repaint();
outerTabs.validate();
outerTabs.repaint();
}
else{
outerTabs.addTab(strings[5], null, scrollPane, strings[11]);
scrollPane.validate();
scrollPane.repaint();
outerTabs.validate();
outerTabs.repaint();
}

}
    /**
     * Filled once by the static initializer below and shared by all instances.
     */
    private final static String[] strings;
// decodes the XOR-masked string table
static{
String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
"", "", "", "", "", "", "", "", "", "", "", "", ""};
String[] s = new String[encoded.length];
// Each character is XORed with a key picked by its position modulo 5, the keys 48, 48, 42, 82, 126
// repeating; applying the same XOR again restores the input.
for (int i1=0;i1<s.length;i1++) {
char buffer[]=encoded[i1].toCharArray();
for (int shift=0; shift < buffer.length; shift++) {
int key;
switch (shift % 5) {
case 0: key = 48; break;
case 1: key = 48; break;
case 2: key = 42; break;
case 3: key = 82; break;
default: key = 126; break;
}
        buffer[shift] = (char) (buffer[shift] ^ key);
}
// Interned so equal entries share one String instance.
s[i1]=new String(buffer).intern();
}
 strings = s;
}  
}
