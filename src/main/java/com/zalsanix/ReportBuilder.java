/*
 * Builds nine pie-chart reports from one SQL query. loadData runs the prepared query and stores
 * columns 2–11 of each row as strings in per-column Hashtables keyed by the trimmed first column.
 * For each of the nine numeric columns it builds a WeightedTable and passes its keys and weights,
 * with the matching chart, to fillSubclass. fillSubclass turns positive weights into slices using
 * shared scratch fields that it resets per call. The constructor loads at once when Flags.DESKTOP
 * is set or a table title is given.
 */
package com.zalsanix;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Hashtable;

public class ReportBuilder {

    /**
     * Maps a row name to its eleventh-column text; filled once per name by fillSubclass and
     * recreated on each loadData.
     */
    Hashtable columnCache = new Hashtable();

    String[] rowNames, rowLines;
    /**
     * Replaced by a new 10-slot array on every fillSubclass call, so each chart keeps the array it
     * was handed.
     */
    double[] rowAmounts = {
      0.0};
    /**
     * rowLines and rowAmounts hold 10 entries, so fillSubclass accepts at most 10 positive weights
     * per table; an eleventh throws ArrayIndexOutOfBoundsException, which loadData's catch block
     * reports.
     */
    int rowCount = 0, pageSize = 10;
    double total = 0.0;
    PreparedStatement statement;
    ResultSet resultSet;

    // result columns keyed by row name
    Hashtable
        rowKeys = new Hashtable(),
        columnA1 = new Hashtable(),
        columnA2 = new Hashtable(),
        columnA3 = new Hashtable(),
        columnA4 = new Hashtable(),
        columnA5 = new Hashtable(),
        columnA6 = new Hashtable(),
        columnA7 = new Hashtable(),
        columnA8 = new Hashtable(),
        columnA9 = new Hashtable(),
        columnA10 = new Hashtable();

    /**
     * One WeightedTable per numeric column, rebuilt on every loadData.
     */
    WeightedTable sectionA, sectionB, sectionC, sectionD, sectionE,
        sectionF, sectionG, sectionH, sectionI;
    Connection parentConnection;
    public String query = " ";
    Hashtable
        columnFormat = new Hashtable(),
        columnTitle = new Hashtable();
    String tableTitle;

    /**
     * maxValue and maxLeadingSpaces are reset in neither loadData nor fillSubclass, so they hold
     * the largest values seen across every chart and every load.
     */
    double maxValue = 0.0;
    int maxLeadingSpaces = 0;
    long amount = 0L;
    int rowIndex = 0;

    String text = " ";
    PieChartPanel c_BuildReport1, c_BuildReport2, c_BuildReport3,
        c_BuildReport4, c_BuildReport5, c_BuildReport6,
        c_BuildReport7, c_BuildReport8, c_BuildReport9;

    NumberFormatter formatter = new NumberFormatter();

    String label = " ";
    /**
     * Keys combine row name, chart number and count; they accumulate across loads and are sorted
     * into rowNames.
     */
    Hashtable labels = new Hashtable();

    /**
     * Two separators placed between a row name and its formatted amount in each legend line.
     */
    private static final String[] STRINGS = {
        unmask(""), unmask("")
    };

    public ReportBuilder(Connection connection,
                         String query,
                         Hashtable titles,
                         Hashtable formats,
                         String tableTitle,
                         PieChartPanel c_BuildReport1,
                         PieChartPanel c_BuildReport2,
                         PieChartPanel c_BuildReport3,
                         PieChartPanel c_BuildReport4,
                         PieChartPanel c_BuildReport5,
                         PieChartPanel c_BuildReport6,
                         PieChartPanel c_BuildReport7,
                         PieChartPanel c_BuildReport8,
                         PieChartPanel c_BuildReport9) {

        parentConnection = connection;
        this.query = query;
        columnTitle = titles;
        columnFormat = formats;
        this.tableTitle = tableTitle;
        this.c_BuildReport1 = c_BuildReport1;
        this.c_BuildReport2 = c_BuildReport2;
        this.c_BuildReport3 = c_BuildReport3;
        this.c_BuildReport4 = c_BuildReport4;
        this.c_BuildReport5 = c_BuildReport5;
        this.c_BuildReport6 = c_BuildReport6;
        this.c_BuildReport7 = c_BuildReport7;
        this.c_BuildReport8 = c_BuildReport8;
        this.c_BuildReport9 = c_BuildReport9;

        // tableTitle must be non-null unless Flags.DESKTOP is set, because equals is called on it;
        // an empty title defers loading to a later loadData call.
        if (Flags.DESKTOP || !tableTitle.equals("")) {
            loadData();
        }
    }

    /** Reverses the XOR mask on a stored string. */
    private static String unmask(String masked) {
        // The key repeats every five characters, chosen by index modulo 5; applying the routine
        // twice restores the input.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 104;
                    break;
                case 1:
                    mask = 115;
                    break;
                case 2:
                    mask = 65;
                    break;
                case 3:
                    mask = 56;
                    break;
                default:
                    mask = 9;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    /**
     * Runs the query, collects each result column keyed by the row name
     * and fills the nine charts from the collected columns.
     */
    public void loadData() {

        // Scratch state is cleared before the query; each fillSubclass call clears it again for
        // its own chart.
        total = 0.0;
        rowCount = 0;
        rowIndex = 0;

        rowLines = new String[10];
        rowAmounts = new double[10];

        String rowTitle = " ";

        try {
            // Run the query:

            statement = parentConnection.prepareStatement(query);
            resultSet = statement.executeQuery();

            new QueryRunner(statement, resultSet, columnTitle, columnFormat);

            // Start with empty tables:

            rowKeys = new Hashtable();
            // Fresh tables keep rows from a previous load out of this report.
            columnA1 = new Hashtable();
            columnA2 = new Hashtable();
            columnA3 = new Hashtable();
            columnA4 = new Hashtable();
            columnA5 = new Hashtable();
            columnA6 = new Hashtable();
            columnA7 = new Hashtable();
            columnA8 = new Hashtable();
            columnA9 = new Hashtable();
            columnA10 = new Hashtable();
            columnCache = new Hashtable();

            // Fill the column tables from the result rows:

            while (resultSet.next()) {

                // Column 1 is the row name; a SQL NULL there makes trim throw NullPointerException
                // and ends the load in the catch block. Duplicate names overwrite earlier rows.
                rowTitle = resultSet.getString(1).trim();
                rowKeys.put(rowTitle, String.valueOf(" "));
                // getLong returns 0 for SQL NULL, so missing amounts become "0" and later drop out
                // as non-positive weights.
                columnA1.put(rowTitle,
                             String.valueOf(resultSet.getLong(2)));
                columnA2.put(rowTitle,
                             String.valueOf(resultSet.getLong(3)));
                columnA3.put(rowTitle,
                             String.valueOf(resultSet.getLong(4)));
                columnA4.put(rowTitle,
                             String.valueOf(resultSet.getLong(5)));
                columnA5.put(rowTitle,
                             String.valueOf(resultSet.getLong(6)));
                columnA6.put(rowTitle,
                             String.valueOf(resultSet.getLong(7)));
                columnA7.put(rowTitle,
                             String.valueOf(resultSet.getLong(8)));
                columnA8.put(rowTitle,
                             String.valueOf(resultSet.getLong(9)));

                columnA9.put(rowTitle,
                             String.valueOf(resultSet.getLong(10)));

                // Column 11 stays text; String.valueOf turns a SQL NULL into the string "null",
                // which is then cached as the row's text.
                columnA10.put(rowTitle,
                              String.valueOf(resultSet.getString(11)));

            }

            // Create a weighted table for each column on the report
            // based on the row data:

            sectionA = new WeightedTable(rowKeys,
                                                        columnA1, pageSize);

            // The chart index 0–8 selects the chart's header label, so it must follow the column
            // order.
            fillSubclass(sectionA.keys, sectionA.weights, 0, c_BuildReport1);

            sectionB = new WeightedTable(rowKeys,
                                                        columnA2, pageSize);
            fillSubclass(sectionB.keys, sectionB.weights, 1, c_BuildReport2);

            sectionC = new WeightedTable(rowKeys,
                                                        columnA3, pageSize);
            fillSubclass(sectionC.keys, sectionC.weights, 2, c_BuildReport3);

            sectionD = new WeightedTable(rowKeys,
                                                        columnA4, pageSize);
            fillSubclass(sectionD.keys, sectionD.weights, 3, c_BuildReport4);

            sectionE = new WeightedTable(rowKeys,
                                                        columnA5, pageSize);
            fillSubclass(sectionE.keys, sectionE.weights, 4, c_BuildReport5);

            sectionF = new WeightedTable(rowKeys,
                                                        columnA6, pageSize);
            fillSubclass(sectionF.keys, sectionF.weights, 5, c_BuildReport6);

            sectionG = new WeightedTable(rowKeys,
                                                        columnA7, pageSize);
            fillSubclass(sectionG.keys, sectionG.weights, 6, c_BuildReport7);

            sectionH = new WeightedTable(rowKeys,
                                                        columnA8, pageSize);
            fillSubclass(sectionH.keys, sectionH.weights, 7, c_BuildReport8);

            sectionI = new WeightedTable(rowKeys,
                                                        columnA9, pageSize);
            fillSubclass(sectionI.keys, sectionI.weights, 8, c_BuildReport9);

            // Includes every label gathered so far, across all loads, sorted ignoring case.
            rowNames = (String[]) labels.keySet().
                toArray(new String[0]);
            Arrays.sort(rowNames, String.CASE_INSENSITIVE_ORDER);

            String[] rowNames2 = new String[3];

            for (int r = 0; r < rowNames.length; r++) {
                rowNames[r].split("");

                if (Flags.DESKTOP) {
                    return;
                }
            }

            // Reached only when Flags.DESKTOP is false or no labels exist. The per-column tables
            // are then dropped while columnCache is kept, so fillSubclass works only during
            // loadData, while columnA10 is populated.
            rowKeys = null;
            columnA1 = null;
            columnA2 = null;
            columnA3 = null;
            columnA4 = null;
            columnA5 = null;
            columnA6 = null;
            columnA7 = null;
            columnA8 = null;
            columnA9 = null;
            columnA10 = null;
        } catch (Exception ex) {
            // Any failure, SQL or runtime, is printed, and the result set and statement go to
            // ResourceCloser.
            System.out.println(ex);
            new ResourceCloser(resultSet, statement, null, null);
        }
    }

    /**
     * Collects the positive amounts of one report column into chart lines
     * and hands them, with their total, to the given chart.
     */
    public void fillSubclass(String[] types,
                             double[] counts, int docClass,
                             PieChartPanel c_BuildReport) {
        // Resetting here gives each chart fresh arrays and its own total, since the chart holds
        // references to them after this call.
        total = 0.0;

        rowCount = 0;
        rowIndex = 0;
        rowLines = new String[10];
        rowAmounts = new double[10];

        for (int i = 0; i < types.length; i++) {
            // With Flags.DESKTOP set the method returns before writing the chart, leaving its
            // previous data in place.
            if (Flags.DESKTOP) {
                return;
            }

            // Only positive weights become slices; for example, weights 5, 0, 3 give rowAmounts
            // [5, 3], total 8 and rowCount 2.
            if (counts[i] > 0) {
                rowAmounts[rowIndex] = counts[i];

                total += rowAmounts[rowIndex];

                // Each legend line is the row name, both STRINGS separators, the NumberFormatter
                // amount and its suffix.
                rowLines[rowIndex] = types[i] +
                    STRINGS[0] + STRINGS[1] +
                    formatter.format(counts[i]) +
                    formatter.getSuffix(counts[i]) + "";

                // The text is looked up once per row name unless Flags.DESKTOP forces a lookup
                // each time. If columnA10 has no entry for the name, get returns null and
                // Hashtable.put throws NullPointerException.
                if (Flags.DESKTOP || !columnCache.containsKey(types[i])) {

                    text = (String) columnA10.get(types[i]);
                    columnCache.put(types[i], text);
                }

                label = types[i] + "" +
                    String.valueOf(docClass + 1) + "" +
                    String.valueOf(counts[i]);
                labels.put(label, "");
                // The cast truncates toward zero, so a weight of 7.9 adds 7 to the maxValue
                // comparison.
                amount = (long) rowAmounts[rowIndex];
                maxLeadingSpaces =
                    Math.max(maxLeadingSpaces, rowLines[rowIndex].indexOf(""));
                maxValue = Math.max(maxValue, amount);

                rowIndex++;
                // Ends equal to the number of positive weights, which the chart uses as its slice
                // count.
                rowCount = rowIndex;

            }
        }

        // Layout settings are fixed before the data is attached; the chart receives the arrays
        // allocated in this call.
        c_BuildReport.hasData = false;
        c_BuildReport.xDivisor = 2;
        c_BuildReport.quarterDivisor = 4;
        c_BuildReport.yDivisor = 9;
        // ChatPanel.labels needs at least nine entries, indexed by docClass 0 to 8.
        c_BuildReport.header = ChatPanel.labels[docClass];
        c_BuildReport.footer = " ";
        c_BuildReport.indent = maxLeadingSpaces;
        c_BuildReport.values = rowAmounts;
        c_BuildReport.legendItems = rowLines;
        c_BuildReport.sliceCount = rowCount;
        c_BuildReport.total = total;

    }
}
