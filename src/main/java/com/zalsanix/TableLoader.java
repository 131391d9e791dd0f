/*
 * Runs a database query on a background thread and shows its results in Swing tables and tabs,
 * with the work chosen by the constructor's kind string and mode number. The constructor builds
 * one of two sets of components, depending on which of two string-table entries kind matches, and
 * run assumes that set exists for the mode it handles. Callers set the public sql and connection
 * fields, plus any key, label and filter fields, before start(), because run reads them only then.
 * Modes 0 to 6 prepare sql themselves and hand the statement or result set to a model or
 * navigation object, modes 7 and 8 delegate to a QueryBrowser, and run ends by clearing the dirty
 * flag and the console busy state.
 */
package com.zalsanix;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

/**
 * Extends Thread, so each instance executes run() once per start(); a Thread cannot be restarted,
 * so each load needs a new instance.
 */
public class TableLoader extends Thread
{
    JScrollPane dataScroll;

    JTable dataTable;

    ResultSetTableModel5 dataModel;

    SheetView tableSorter;

    JTable sortedTable;

    /**
     * Start as one-element placeholders; mode 0 replaces both with arrays of columnCount entries,
     * indexed by column number minus one.
     */
    boolean[] filterableColumns = { false };

    boolean[] hiddenColumns = { false };

    ResultTabUI navFirst;

    ResultTabUI navPrev;

    ResultTabUI navNext;

    ResultTabUI navLast;

    QueryResultTab3 rowCounter;

    QueryResultTab3 pageCounter;

    JScrollPane summaryScroll;

    JTable summaryTable;

    ResultSetTableModel5 summaryModel;

    boolean paused = false;

    /**
     * Each channel is 0.8 of full scale, a light grey.
     */
    Color bgColor = new Color((float) 0.8, (float) 0.8, (float) 0.8);

    JTabbedPane tabs;

    JTabbedPane mainTabs;

    JSplitPane splitPane;

    /**
     * Read by every mode, so it must be set before start; modes 0 to 6 prepare a new statement
     * from it.
     */
    public String sql = " ";

    public Connection connection;

    String[] labels = new String[0];

    boolean failed = false;

    ResultSetMetaData metaData;

    int columnCount;

    Hashtable summaryColumns;

    Hashtable dataColumns;

    /**
     * Value stored against every matched column name in dataColumns and summaryColumns; run
     * reloads it from the string table.
     */
    String marker;

    Vector pendingRows;

    int pageSize;

    int mode;

    boolean dirty = false;

    /**
     * Each key is bound as parameter 1 of sql when kind matches the second entry: firstKey in mode
     * 0, prevKey 1, nextKey 2, lastKey 3, countKey 4, indexKey 5 and summaryKey 6.
     */
    int firstKey;

    int prevKey;

    int nextKey;

    int lastKey;

    int countKey;

    int indexKey;

    int summaryKey;

    String labelOne;

    String labelTwo;

    String labelThree;

    String labelSuffix;

    PreparedStatement statement;

    String kind;

    String blank = " ";

    String lastError = null;

    boolean ready = false;

    QueryBrowser firstPanel;

    QueryBrowser secondPanel;

    QueryBrowser thirdPanel;

    Vector summaryRows = new Vector();

    Vector summaryHeaders = new Vector();

    Vector dataRows = new Vector();

    Vector dataHeaders = new Vector();

    /**
     * Must hold the placeholder index of the first filter to bind, because run binds the active
     * filters counting down from it.
     */
    int paramIndex = 0; 

    /**
     * Each flag says whether its paired value below is bound as a statement parameter in mode 0.
     */
    boolean hasCatalogFilter = false, hasSchemaFilter = false, hasOwnerFilter = false, hasTypeFilter = false, hasNameFilter = false, hasRowFilter = false;

    String catalogFilter, schemaFilter, ownerFilter, typeFilter, nameFilter, rowFilter;

    /**
     * Creates only the components run needs for kind: for the first kind, the data table and its
     * scroll-pane tab; for the second, the navigation and counter tabs, the summary table and
     * three QueryBrowser tabs. The other kind's components stay null.
     */
    public TableLoader(JSplitPane splitpane, JTabbedPane tabbedpane, JTabbedPane mainpane, int mode, String kind)
    {
        splitPane = splitpane;
        tabs = tabbedpane;
        mainTabs = mainpane;
        this.mode = mode;
        this.kind = kind;

        if(kind.equals(stringTable[10]))
        {
            dataModel = new ResultSetTableModel5(this);
            dataTable = new JTable(dataModel);

            // Starts over the empty summary vectors; a successful mode 0 load replaces it with a
            // view over dataHeaders and dataRows.
            tableSorter = new SheetView(new VectorTableModel(this, summaryHeaders, summaryRows));
            sortedTable = new JTable(tableSorter);

            dataScroll = new JScrollPane(dataTable);
            tabs.addTab(stringTable[17], null, dataScroll, stringTable[17]);
            dataScroll.setVisible(true);
        }
        if(kind.equals(stringTable[12]))
        {
            navFirst = new ResultTabUI(tabs, stringTable[22], stringTable[20]);
            navPrev = new ResultTabUI(tabs, stringTable[1], stringTable[15]);
            navNext = new ResultTabUI(tabs, stringTable[19], stringTable[4]);
            navLast = new ResultTabUI(tabs, stringTable[5], stringTable[18]);
            rowCounter = new QueryResultTab3(tabs, stringTable[21], stringTable[8]);
            pageCounter = new QueryResultTab3(tabs, stringTable[3], stringTable[11]);

            summaryModel = new ResultSetTableModel5(this);
            summaryTable = new JTable(summaryModel);
            summaryTable.getTableHeader().setUI(new ColoredTableHeaderUI());
            summaryScroll = new JScrollPane(summaryTable);
            tabs.addTab(stringTable[7], null, summaryScroll, stringTable[0]);
            tabs.validate();

            firstPanel = new QueryBrowser(stringTable[13]);
            tabs.addTab(stringTable[9], null, firstPanel.tabs, stringTable[2]);
            tabs.validate();
            secondPanel = new QueryBrowser(stringTable[13]);
            tabs.addTab(stringTable[6], null, secondPanel.tabs, stringTable[14]);
            tabs.validate();

            thirdPanel = new QueryBrowser(stringTable[16]);
            // thirdPanel goes into mainTabs rather than tabs; updateSummaryTab later retitles
            // index 0 of mainTabs.
            mainTabs.addTab(" ", null, thirdPanel.tabs, " ");

            mainTabs.validate();
        }
    }

    /**
     * The mode blocks are independent ifs, so for mode 0 to 8 exactly one runs and for any other
     * value none does; the closing lines run in every case.
     */
    @Override
    public void run()
    {
        tabs.setBackground(MainWindow.backgroundColor);
        tabs.setForeground(Color.black);
        summaryColumns = new Hashtable();
        marker = stringTable[23];

        if(mode == 0)
        {

            if(kind.equals(stringTable[10]))
            {
                try
                {
                    statement = connection.prepareStatement(sql);
                    int i = 1;
                    if(kind.equals(stringTable[10]))
                    {
                        // Filters are bound in reverse order, row first at paramIndex and catalog
                        // last. With row and name filters active and paramIndex 2, rowFilter goes
                        // to placeholder 2 and nameFilter to 1; paramIndex stays decremented
                        // afterwards.
                        if(hasRowFilter)
                        {
                            statement.setString(paramIndex, rowFilter);
                            paramIndex--;
                        }
                        if(hasNameFilter)
                        {
                            statement.setString(paramIndex, nameFilter);
                            paramIndex--;
                        }
                        if(hasTypeFilter)
                        {
                            statement.setString(paramIndex, typeFilter);
                            paramIndex--;
                        }
                        if(hasOwnerFilter)
                        {
                            statement.setString(paramIndex, ownerFilter);
                            paramIndex--;
                        }
                        if(hasSchemaFilter)
                        {
                            statement.setString(paramIndex, schemaFilter);
                            paramIndex--;
                        }
                        if(hasCatalogFilter)
                        {
                            statement.setString(paramIndex, catalogFilter);
                        }
                    }
                    if(kind.equals(stringTable[12]))
                        statement.setInt(1, firstKey);
                    dataColumns = new Hashtable();
                    // The model's resultSet is assigned before loadColumns is called, and the
                    // metadata is then read from that same result set.
                    dataModel.resultSet = statement.executeQuery();
                    dataModel.loadColumns();
                    metaData = dataModel.resultSet.getMetaData();
                    columnCount = metaData.getColumnCount();
                    filterableColumns = new boolean[columnCount];
                    hiddenColumns = new boolean[columnCount];

                    for(int j = i; j <= columnCount; j++)
                    {
                        boolean flag;
                        // The non-short-circuit | evaluates both comparisons; a column matches
                        // when its upper-cased type name equals either of two string-table
                        // entries. If column 3 matches, dataColumns maps its name to marker and
                        // filterableColumns[2] becomes true.
                        if((flag = (metaData.getColumnTypeName(j).toUpperCase().equals(stringTable[24])) | (metaData.getColumnTypeName(j).toUpperCase().equals(stringTable[23]))) == true)
                        {
                            dataColumns.put(metaData.getColumnName(j), marker);
                            filterableColumns[j - 1] = true;
                        } else
                        {
                            filterableColumns[j - 1] = false;
                        }
                        // No column is hidden by this load; every key flag is false.
                        hiddenColumns[j - 1] = false;
                    }

                    failed = false;
                }
                catch(Exception exception)
                {
                    // Failures are only printed; failed records them for the branch below and for
                    // modes 7 and 8.
                    System.out.println(exception);
                    failed = true;
                }
                if(failed)
                {
                    ConsolePanel.setBusy(false);
                }
                else
                {
                    // Builds a new sorted view over dataHeaders and dataRows and installs the
                    // column flags computed above, then places it in the scroll pane's viewport.
                    tableSorter = new SheetView(new VectorTableModel(this, dataHeaders, dataRows));
                    sortedTable = new JTable(tableSorter);
                    tableSorter.attachHeader(sortedTable.getTableHeader());
                    tableSorter.setNumericFlags(filterableColumns);
                    tableSorter.setKeyFlags(hiddenColumns);

                    dataScroll.remove(sortedTable);
                    TableStyler columnsorter = new TableStyler(sortedTable);
                    ColumnWidthAdjuster2 columnresizer = new ColumnWidthAdjuster2(sortedTable, 2);
                    dataScroll.getViewport().add(sortedTable);
                    // The result set and statement are closed in this success branch once the view
                    // is installed.
                    if(dataModel.resultSet != null)
                        try
                        {
                            dataModel.resultSet.close();
                        }
                        catch(SQLException sqlexception) { System.err.println(sqlexception); }
                    if(statement != null)
                        try
                        {
                            statement.close();
                        }
                        catch(SQLException sqlexception1) { System.err.println(sqlexception1); }
                }
            }
            if(kind.equals(stringTable[12]))
                try
                {
                    // Mode 0 with the second kind gives navFirst a newly prepared statement and
                    // lets loadColumns run it; errors are printed and failed is left unchanged.
                    navFirst.statement = connection.prepareStatement(sql);
                    if(kind.equals(stringTable[12]))
                        navFirst.statement.setInt(1, firstKey);
                    navFirst.loadColumns();
                }
                catch(Exception exception1)
                {
                    System.out.println(exception1);
                }
        }
        // Modes 1 to 3 follow the same pattern for the previous, next and last navigation objects
        // with their own keys.
        if(mode == 1)
            try
            {
                navPrev.statement = connection.prepareStatement(sql);
                if(kind.equals(stringTable[12]))
                    navPrev.statement.setInt(1, prevKey);
                navPrev.loadColumns();
            }
            catch(Exception exception2)
            {
                System.out.println(exception2);
            }
        if(mode == 2)
            try
            {
                navNext.statement = connection.prepareStatement(sql);
                if(kind.equals(stringTable[12]))
                    navNext.statement.setInt(1, nextKey);
                navNext.loadColumns();
            }
            catch(Exception exception3)
            {
                System.out.println(exception3);
            }
        if(mode == 3)
            try
            {
                navLast.statement = connection.prepareStatement(sql);
                if(kind.equals(stringTable[12]))
                    navLast.statement.setInt(1, lastKey);
                navLast.loadColumns();
            }
            catch(Exception exception4)
            {
                System.out.println(exception4);
            }
        if(mode == 4)
            try
            {
                // Modes 4 and 5 hand the statement to the counter objects, which execute it
                // through runQuery.
                rowCounter.statement = connection.prepareStatement(sql);
                if(kind.equals(stringTable[12]))
                    rowCounter.statement.setInt(1, countKey);
                rowCounter.runQuery();
            }
            catch(Exception exception5)
            {
                System.out.println(exception5);
            }
        if(mode == 5)
            try
            {
                pageCounter.statement = connection.prepareStatement(sql);
                if(kind.equals(stringTable[12]))
                    pageCounter.statement.setInt(1, indexKey);
                pageCounter.runQuery();
            }
            catch(Exception exception6)
            {
                System.out.println(exception6);
            }
        // Mode 6 reloads the summary table, using summaryKey as parameter 1 for the second kind.
        if(mode == 6)
        {
            marker = stringTable[23];
            boolean flag1;
            try
            {
                statement = connection.prepareStatement(sql);
                if(kind.equals(stringTable[12]))
                    statement.setInt(1, summaryKey);
                summaryModel.resultSet = statement.executeQuery();
                summaryModel.loadColumns();
                metaData = summaryModel.resultSet.getMetaData();
                columnCount = metaData.getColumnCount();
                // Uses the same type test as mode 0, but matches only go into summaryColumns; no
                // flag arrays are built.
                for(int l = 1; l <= columnCount; l++)
                    if((flag1 = (metaData.getColumnTypeName(l).toUpperCase().equals(stringTable[24])) | (metaData.getColumnTypeName(l).toUpperCase().equals(stringTable[23]))) == true)
                        summaryColumns.put(metaData.getColumnName(l), marker);

                failed = false;
            }
            catch(Exception exception7)
            {
                System.out.println(exception7);
                failed = true;
            }
            if(failed)
                ConsolePanel.setBusy(false);
            else
            {
                // Styling and width adjustment apply to summaryTable in place; no sorted view is
                // created.
                TableStyler columnsorter1 = new TableStyler(summaryTable);
                ColumnWidthAdjuster2 columnresizer1 = new ColumnWidthAdjuster2(summaryTable, 2);
                if(summaryModel.resultSet != null)
                    try
                    {
                        summaryModel.resultSet.close();
                    }
                    catch(SQLException sqlexception2) { System.err.println(sqlexception2); }
                if(statement != null)
                    try
                    {
                        statement.close();
                    }
                    catch(SQLException sqlexception3) { System.err.println(sqlexception3); }
            }

        }
        if(mode == 7)
        {
            // bindPanels runs before resetViews, so each panel's current result sets and
            // statements are passed to it before the panel is reset.
            bindPanels();
            firstPanel.resetViews();
            firstPanel.query = sql;
            // Mode 7 prepares no statement; it passes whatever statement this loader currently
            // holds.
            firstPanel.statement = statement;
            firstPanel.connection = connection;
            firstPanel.tableName = kind;
            firstPanel.selectedValue = labelOne;
            // The panel's reloading flag takes the outcome of the last load in this loader.
            firstPanel.reloading = failed;
            firstPanel.runQuery();
            boolean flag2;
            if((flag2 = failed) == true)
                ConsolePanel.setBusy(false);
        }
        if(mode == 8)
        {
            bindPanels();
            secondPanel.resetViews();
            secondPanel.query = sql;
            secondPanel.statement = statement;
            secondPanel.connection = connection;
            secondPanel.tableName = kind;
            secondPanel.selectedValue = labelTwo;
            secondPanel.reloading = failed;
            secondPanel.runQuery();
            boolean flag3;
            if((flag3 = failed) == true)
                ConsolePanel.setBusy(false);
        }
        // Reached after every mode, so the busy state is cleared even when a mode block already
        // did so.
        dirty = false;
        ConsolePanel.setBusy(false);

    }

    /**
     * Runs on the caller's thread, not in run, and needs the second kind, since only then is
     * thirdPanel created. It feeds thirdPanel the same fields as modes 7 and 8, then builds the
     * title of mainTabs index 0 from string-table entries, summaryKey and labelSuffix.
     */
    public void updateSummaryTab()
    {
        thirdPanel.resetViews();
        thirdPanel.query = sql;
        thirdPanel.statement = statement;
        thirdPanel.connection = connection;
        thirdPanel.tableName = kind;
        thirdPanel.selectedValue = labelThree;
        thirdPanel.reloading = failed;
        thirdPanel.runQuery();

        mainTabs.setTitleAt(0, stringTable[26] + summaryKey + stringTable[25] + stringTable[27] + labelSuffix);

        boolean flag;
        if((flag = failed) == true)
            ConsolePanel.setBusy(false);
        dirty = false;
        ConsolePanel.setBusy(false);
    }

    /**
     * Passes the first and second panels' result set, statement, sql statement and metadata result
     * set to new ResourceCloser objects, which are not kept.
     */
    public void bindPanels()
    {
        ResourceCloser resourcecloser = new ResourceCloser(firstPanel.resultSet, firstPanel.statement, firstPanel.sqlStatement, firstPanel.metaResultSet);
        ResourceCloser resourcecloser1 = new ResourceCloser(secondPanel.resultSet, secondPanel.statement, secondPanel.sqlStatement, secondPanel.metaResultSet);
    }

    /**
     * Filled once by the static initializer; entries serve as tab titles and tips, kind names,
     * column type names and marker.
     */
    private static final String[] stringTable;

    // XOR-decodes the encoded string table
    static {
        String[] encoded = {
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", ""
        };
        String[] decoded = new String[28];
        // decoded is sized 28 to match the 28 encoded entries, one output per input index.
        for(int index = 0; index < encoded.length; index++)
        {
            char[] chars = encoded[index].toCharArray();
            int pos = 0;
            while(pos < chars.length)
            {
                int key;
                // The key cycles through five characters by position: position 7 gives 7 % 5 = 2,
                // so key 'n'. XOR with the same key is its own inverse, and each string keeps its
                // length.
                switch(pos % 5)
                {
                case 0:
                    key = 'Z';
                    break;
                case 1:
                    key = 'P';
                    break;
                case 2:
                    key = 'n';
                    break;
                case 3:
                    key = 'X';
                    break;
                default:
                    key = 'w';
                }
                chars[pos] = (char) (chars[pos] ^ key);
                pos++;
            }
            // Interning lets decoded entries share instances with equal strings elsewhere in the
            // program.
            decoded[index] = new String(chars).intern();
        }
        stringTable = decoded;
    }
}
