/*
 * Turns database rows or plain record counts into pie-slice data and pushes it into a ChartPanel3
 * by assigning its data, legendLabels, sliceCount, total and sliceColors fields. Each constructor
 * picks one path: loadChartData charts raw values from a query, buildTwoSlice splits a total into
 * matching and non-matching records, and the two difference loaders chart each name's share of the
 * increases since the previous pass. The difference loaders keep their baseline in the caller's
 * baseValues and orderIndex tables, so a first pass with hideZero set records the baseline and
 * later passes compare against it. Label text comes from the TEXT table, which is decoded once
 * when the class loads.
 */
package com.zalsanix;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Hashtable;

public class ChartModel
{
    Connection connection;
    PreparedStatement statement;
    ResultSet resultSet;
    /**
     * SQL run by loadChartData and loadDifferences; only the connection-based constructors set it.
     */
    public String query = " ";
    /**
     * Slice values; every loader replaces this array and hands the same array to the chart.
     */
    double[] values = {0.0};
    String[] labels;
    /**
     * Number of usable entries in values and labels, which can be fewer than the array length in
     * loadChartData.
     */
    int segmentCount = 0;
    double total = 0.0;
    ChartPanel3 chart;
    /**
     * Palette handed to the chart as sliceColors; it has twelve entries, while at most eleven
     * slices are built here.
     */
    Color[] colors =
        {
        new Color(0,0,0), new Color(96,134,199),
        new Color(244,164,96), new Color(180,150,235),
        new Color(180,180,0), new Color(95,158,160),
        new Color(255,100,100), new Color(145,190,110),
        new Color(205,0,0), new Color(50,205,60),
        new Color(240,0,0), Color.cyan};
    /**
     * Record counts for buildTwoSlice; matchCount decides between one slice and two.
     */
    int totalCount = 0;
    int matchCount = 0;
    String type = " ";
    /**
     * The four tables below are replaced by the caller's tables in the difference constructors, so
     * changes made here are seen by the caller and by later instances that share them.
     */
    Hashtable nameMap = new Hashtable();
    Hashtable labelMap = new Hashtable();
    /**
     * Maps a trimmed name to its baseline count, stored as a String.
     */
    Hashtable baseValues = new Hashtable();
    /**
     * Maps a trimmed name to its row position as a String; its keys decide which names the
     * difference loaders look at.
     */
    Hashtable orderIndex = new Hashtable();
    /**
     * When true, the difference loaders only record the baseline and return without touching the
     * chart.
     */
    boolean hideZero;
    /*Statement and result set supplied by the caller*/
    PreparedStatement externalStatement;
    ResultSet externalResult;
    /*Result set column the values are read from*/
    int column;
    /*Widest label offset seen so far*/
    int maxLabelWidth = 0;
    /**
     * Working arrays for the difference loaders, rebuilt at orderIndex's size on each pass; index
     * i in each refers to the same name.
     */
    String[] keys = new String[1];
    int[] currentValues = new int[1];
    int[] deltas = new int[1];
    double[] percents = new double[1];

    /*Encoded strings, decoded once when the class is loaded*/
    private static final String[] TEXT;

    static
    {
        String[] encoded =
            {
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", ""};
        // Decoding happens once per class load, and every method reads the shared result.
        TEXT = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++)
        {
            TEXT[n] = decode(encoded[n]);
        }
    }

    /**
     * XORs each character with a key picked by its position modulo 5; positions 3 and 4 share the
     * default key, so the same routine both encodes and decodes.
     */
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int n = 0; n < chars.length; n++)
        {
            int key;
            switch (n % 5)
            {
                case 0:
                    key = 23;
                    break;
                case 1:
                    key = 83;
                    break;
                case 2:
                    key = 78;
                    break;
                default:
                    key = 53;
                    break;
            }
            chars[n] = (char) (chars[n] ^ key);
        }
        // Interning returns the pooled instance, so equal decoded strings share one object.
        return new String(chars).intern();
    }

    public ChartModel(Connection con, String query, ChartPanel3 chart)
    {
        this.connection = con;
        this.query = query;
        this.chart = chart;
        // Must run before the QueryRunner is built, because it is what sets statement and
        // resultSet; if it fails before preparing, both are passed on as null.
        loadChartData();
        new QueryRunner(this.statement, this.resultSet);
    }

    /**
     * Builds the chart from counts alone, with no database access.
     */
    public ChartModel(ChartPanel3 chart, int totalRecords, int totalMatches)
    {
        this.chart = chart;
        this.totalCount = totalRecords;
        this.matchCount = totalMatches;
        buildTwoSlice();
    }

    public ChartModel(Connection con, String query, ChartPanel3 chart, String type, Hashtable labelMap,
                      Hashtable nameMap,Hashtable baseValues, Hashtable orderIndex,boolean hideZero)
    {
        this.connection = con;
        this.query = query;
        this.chart = chart;
        this.type = type;
        this.labelMap = labelMap;
        this.nameMap = nameMap;
        this.baseValues = baseValues;
        this.orderIndex = orderIndex;
        this.hideZero = hideZero;
        // Only for this type does the query run; for any other type statement and resultSet stay
        // null when passed on below.
        if (this.type.equals(TEXT[0]))
            loadDifferences();
        new QueryRunner(this.statement, this.resultSet, this.labelMap, this.nameMap);
    }

    /*Takes PS and RS instead of Query*/
    public ChartModel(PreparedStatement pstmt, ResultSet rs,int column, ChartPanel3 chart, String type, Hashtable labelMap,
                      Hashtable nameMap,Hashtable baseValues, Hashtable orderIndex,boolean hideZero)
    {
        // Uses a statement and result set that the caller has already executed; the value is read
        // from the given column, and the name always from column 1.
        this.externalStatement = pstmt;
        this.externalResult = rs;
        this.column = column;
        this.chart = chart;
        this.type = type;
        this.labelMap = labelMap;
        this.nameMap = nameMap;
        this.baseValues = baseValues;
        this.orderIndex = orderIndex;
        this.hideZero = hideZero;
        // Reading consumes the caller's result set, moving its cursor to the end.
        if (this.type.equals(TEXT[0]))
            loadDifferencesFromResult();
        new QueryRunner(this.externalStatement, this.externalResult, this.labelMap, this.nameMap);
    }
    

    /**
     * Reads at most ten rows of (name, count), builds one label per row, then adds each positive
     * value's share of the total to its label before publishing to the chart.
     */
    public void loadChartData()
    {
        this.total = 0.0;
        this.segmentCount = 0;
        int count = 0;
        String labelText = "";
        double percentage = 0.0;
        NumberFormat dfmt = new DecimalFormat(TEXT[7]);
        NumberFormatter nf = new NumberFormatter();
        try
        {
            this.statement = this.connection.prepareStatement(this.query);
            this.resultSet = this.statement.executeQuery();
            // Fixed size of ten, so any rows past the tenth are never read; entries past
            // segmentCount stay null or 0.0.
            this.labels = new String[10];
            this.values = new double[10];
            // The extra label text is added only when TEXT[5] occurs past the first character; a
            // match at index 0 does not count.
            int indexOf = this.query.indexOf(TEXT[5]);
            if (indexOf > 0)
            {
                labelText = TEXT[2];
            }
            while (count < this.values.length && this.resultSet.next())
            {
                // Column 2 is read as text and parsed as an int; non-integer text throws
                // NumberFormatException, which the catch below prints, leaving the chart fields
                // unassigned.
                this.values[count] = Integer.valueOf(this.resultSet.getString(2)).intValue();
                this.labels[count] = this.resultSet.getString(1) +
                                     labelText + TEXT[6] +
                                     translatePrefix(dfmt.format(this.values[count])) +
                                     TEXT[3];
                // Records the offset of the TEXT[6] separator, which is the length of the name
                // part; indexOf gives -1 when it is missing, which never raises the maximum.
                this.maxLabelWidth = Math.max(this.maxLabelWidth,this.labels[count].indexOf(TEXT[6]));
                this.total += this.values[count];
                count++;
            }
            this.segmentCount = count;
            for (int i = 0; i < count; i++)
            {
                // Rows with zero or negative values get no percentage suffix.
                if (this.values[i] > 0.0)
                {
                    // Example: values 1 and 2 give a total of 3, so the shares are 33.33 and 66.67
                    // after rounding to two places.
                    percentage = roundTo(this.values[i] * 100.0 / this.total,2);
                    if (this.labels[i].indexOf(TEXT[9]) > -1)
                    {
                        this.labels[i] = this.labels[i].replaceAll(TEXT[9],TEXT[8]);
                    }

                    // Percentages are computed only after the loop, because they need the final
                    // total.
                    this.labels[i] = this.labels[i] + TEXT[4] + nf.padding(percentage) +
                                     String.valueOf(percentage) +
                                     TEXT[1];
                }
            }
            this.chart.data = this.values;
            this.chart.legendLabels = this.labels;
            this.chart.sliceCount = this.segmentCount;
            this.chart.total = this.total;
            this.chart.sliceColors = this.colors;
        }
        catch (Exception exception)
        {
            System.out.println(exception);
        }
    }

    /**
     * Example with totalCount 80 and matchCount 20: the slices are 60 and 20, the total is 80 and
     * the labels show 75.0 and 25.0.
     */
    public void buildTwoSlice()
    {
        this.total = 0.0;
        double percentage = 0.0;
        NumberFormat dfmt = new DecimalFormat(TEXT[7]);
        NumberFormatter nf = new NumberFormatter();
        // With no matches, a second slice would be zero, so a single slice holding every record is
        // built instead.
        if (this.matchCount > 0)
        {
            this.segmentCount = 2;
        
            this.labels = new String[2];
            this.values = new double[2];
            this.values[0] = this.totalCount - this.matchCount;
            this.values[1] = this.matchCount;
            this.total = this.values[0] + this.values[1];
            percentage = roundTo(this.values[0] * 100.0 / this.total,2);
            this.labels[0] = TEXT[31] + translatePrefix(dfmt.format(this.totalCount - this.matchCount)) +
                             TEXT[3] + TEXT[30] +
                             nf.padding(percentage) +
                             String.valueOf(percentage) +
                             TEXT[1];
            percentage = roundTo(this.values[1] * 100.0 / this.total,2);
            this.labels[1] = TEXT[32] + translatePrefix(dfmt.format(this.matchCount)) +
                             TEXT[3] + TEXT[30] +
                             nf.padding(percentage) +
                             String.valueOf(percentage) +
                             TEXT[1];
            // Only the second label is measured here.
            this.maxLabelWidth = Math.max(this.maxLabelWidth,this.labels[1].indexOf(TEXT[6]));
        }
        else
        {
            this.segmentCount = 1;
            this.labels = new String[1];
            this.values = new double[1];
            this.values[0] = this.totalCount;
            this.total = this.values[0];
            // This is 100.0 whenever totalCount is nonzero; with totalCount 0, the division gives
            // NaN, Math.round turns NaN into 0, and the label shows 0.0.
            percentage = roundTo(this.values[0] * 100.0 / this.total,2);
            this.labels[0] = TEXT[29] + (this.totalCount - this.matchCount) +
                             TEXT[3] + TEXT[30] +
                             String.valueOf(percentage) +
                             TEXT[1];
            this.maxLabelWidth = Math.max(this.maxLabelWidth,this.labels[0].indexOf(TEXT[6]));
        }
        
        // No try block here, so an exception from translatePrefix leaves the method before the
        // chart is assigned.
        this.chart.data = this.values;
        this.chart.legendLabels = this.labels;
        this.chart.sliceCount = this.segmentCount;
        this.chart.total = this.total;
        
        this.chart.sliceColors = this.colors;
    }

    /**
     * Charts each name's share of the total increase since the baseline held in baseValues, then
     * makes the current counts the baseline for the next call.
     */
    public void loadDifferences()
    {
        Hashtable nowData = new Hashtable();
        double totalDiff = 0.0;
        // Slices are percentages, so the chart total is fixed at 100.
        this.total = 100.0;
        double sum = 0.0;
        this.segmentCount = 0;
        int actualCount = 0;
        double[] actualValues = new double[11];
        String[] actualLabels = new String[11];
        NumberFormatter nf = new NumberFormatter();

        try
        {
            this.statement = this.connection.prepareStatement(this.query);
            this.resultSet = this.statement.executeQuery();

            int count = 0;
            while (this.resultSet.next())
            {
                // A baseline pass fills the shared tables and builds nothing; a later pass with
                // hideZero false compares against them.
                if (this.hideZero)
                {
                    // remember row order and the baseline values
                    this.orderIndex.put(this.resultSet.getString(1).trim(),String.valueOf(count));
                    this.baseValues.put(this.resultSet.getString(1).trim(),String.valueOf(this.resultSet.getInt(2)));
                }
                else
                {
                    nowData.put(this.resultSet.getString(1).trim(),String.valueOf(this.resultSet.getInt(2)));
                }
                count++;
            }
            if (this.hideZero)
            {
                return;
            }
            // Sized by orderIndex, but only names found in all three tables fill a slot; the rest
            // keep a null key and delta 0, so computePercents gives them 0 and the slice loop
            // skips them.
            this.keys = new String[this.orderIndex.size()];
            this.currentValues = new int[this.orderIndex.size()];
            this.deltas = new int[this.orderIndex.size()];
            this.percents = new double[this.orderIndex.size()];
            int index = 0;
            // Hashtable enumeration order is not row order; the sort below is what orders the
            // slices.
            Enumeration e = this.orderIndex.keys();
            while (e.hasMoreElements())
            {
                String name = e.nextElement().toString();
                // A name missing from the baseline or from the current rows is skipped, so a newly
                // added row gets no slice until the next pass.
                if (!(this.orderIndex.containsKey(name) & this.baseValues.containsKey(name) & nowData.containsKey(name)))
                {
                    continue;
                }
                //calculate delta
                String value = (String)nowData.get(name);
                String value1 = (String)this.baseValues.get(name);
                // Example: a baseline of 40 and a current count of 47 give a delta of 7; a drop
                // gives a negative delta, which adds nothing to totalDiff and later gets a percent
                // of 0.
                int delta = Integer.valueOf(value).intValue() - Integer.valueOf(value1).intValue();
                this.keys[index] = name;
                this.deltas[index] = delta;
                this.currentValues[index] = Integer.valueOf(value);
                totalDiff += (double)Math.max(delta, 0); //total of the increases, which the slices share
                index++;
            }
            // The baseline is rewritten only for names in orderIndex, so names that appear only in
            // the current rows are not tracked.
            this.baseValues.clear();
            e = this.orderIndex.keys();
            while (e.hasMoreElements())
            {
                //place current Data in previous
                String name = e.nextElement().toString();
                if (nowData.containsKey(name))
                    this.baseValues.put(name, (String)nowData.get(name));
            }
            // Leaves deltas in ascending order with the largest last, which is why the loop below
            // runs from the end.
            sortDescending(this.keys, this.currentValues, this.deltas);
            computePercents(this.deltas,this.percents,totalDiff);
            // Walks from the largest increase down, so the first ten positive shares get their own
            // slices.
            for (int i = this.keys.length - 1; i >= 0; i--)
            {
                if (this.percents[i] > 0.0)
                {
                    // An eleventh positive share closes the chart with one slice for the
                    // remainder, unless the ten slices already cover more than 99.9.
                    if (actualCount == 10)
                    {
                        // the remaining share goes into one closing slice
                        if (sum <= 99.9)
                        {
                            // Example: ten slices summing to 92.5 leave a closing slice of 7.5.
                            actualValues[actualCount] = this.total - sum;
                            actualLabels[actualCount] = TEXT[27] + nf.padding(roundTo(actualValues[actualCount],2))
                                                        + nf.format(roundTo(actualValues[actualCount],2)) + "";
                            actualCount++;
                        }
                        break;
                    }
                    actualLabels[actualCount] =
                        this.keys[i] + TEXT[28] + nf.padding(this.percents[i]) +
                        nf.format(this.percents[i]) + "";
                    this.maxLabelWidth = Math.max(this.maxLabelWidth,actualLabels[actualCount].indexOf(TEXT[6]));
                    actualValues[actualCount] = this.percents[i];
                    sum += actualValues[actualCount];
                    actualCount++;
                }
            }
            // Copies only the filled slots, so the chart gets arrays exactly actualCount long.
            this.values = new double[actualCount];
            this.labels = new String[actualCount];
            for (int i = 0; i < actualCount; i++)
            {
                this.values[i] = actualValues[i];
                this.labels[i] = actualLabels[i];
            }
            this.segmentCount = actualCount;
            this.chart.data = this.values;
            this.chart.legendLabels = this.labels;
            this.chart.sliceCount = this.segmentCount;
            this.chart.total = this.total;
            this.chart.sliceColors = this.colors;
        }
        catch (Exception exception)
        {
            System.out.println(exception);
        }
    }
    
    /**
     * Same difference calculation as loadDifferences, but the rows come from the caller's result
     * set and the value from the given column.
     */
    public void loadDifferencesFromResult()
    {
        Hashtable previousData = new Hashtable();
        double totalDiff = 0.0;
        this.total = 100.0;
        double sum = 0.0;
        this.segmentCount = 0;
        int actualCount = 0;
        double[] actualValues = new double[11];
        String[] actualLabels = new String[11];
        NumberFormatter nf = new NumberFormatter();
        
        try
        {
            int count = 0;
            while (this.externalResult.next())
            {
                if (this.hideZero)
                {
                    // remember row order and the baseline values
                    this.orderIndex.put(this.externalResult.getString(1).trim(),String.valueOf(count));
                    this.baseValues.put(this.externalResult.getString(1).trim(),String.valueOf(this.externalResult.getInt(this.column)));
                }
                else
                {
                    previousData.put(this.externalResult.getString(1).trim(),String.valueOf(this.externalResult.getInt(this.column)));
                }
                count++;
            }
            // Also covers the hideZero pass, because that branch fills baseValues rather than this
            // table, so the return below is not reached in that case.
            if (previousData.size() <= 0)
            {
                return;
            }
            if (this.hideZero)
            {
                return;
            }
            // From here on the steps match loadDifferences: deltas are measured against
            // baseValues, the current values become the new baseline, and at most ten slices plus
            // one remainder slice are built.
            this.keys = new String[this.orderIndex.size()];
            this.currentValues = new int[this.orderIndex.size()];
            this.deltas = new int[this.orderIndex.size()];
            this.percents = new double[this.orderIndex.size()];
            int index = 0;
            Enumeration e = this.orderIndex.keys();
            while (e.hasMoreElements())
            {
                String name = e.nextElement().toString();
                if (!(this.orderIndex.containsKey(name) & this.baseValues.containsKey(name) & previousData.containsKey(name)))
                {
                    continue;
                }
                //calculate delta
                String value = (String)previousData.get(name);
                String value1 = (String)this.baseValues.get(name);
                int delta = Integer.valueOf(value).intValue() - Integer.valueOf(value1).intValue();
                this.keys[index] = name;
                this.deltas[index] = delta;
                this.currentValues[index] = Integer.valueOf(value);
                totalDiff += (double)Math.max(delta, 0); //total of the increases, which the slices share
                index++;
            }
            this.baseValues.clear();
            
            e = this.orderIndex.keys();
            while (e.hasMoreElements())
            {
                //place current Data in previous
                String name = e.nextElement().toString();
                if (previousData.containsKey(name))
                    this.baseValues.put(name, (String)previousData.get(name));
            }
            sortDescending(this.keys, this.currentValues, this.deltas);
            computePercents(this.deltas,this.percents,totalDiff);
            for (int i = this.keys.length - 1; i >= 0; i--)
            {
                if (this.percents[i] > 0.0)
                {
                    if (actualCount == 10)
                    {
                        // the remaining share goes into one closing slice
                        if (sum <= 99.9)
                        {
                            actualValues[actualCount] = this.total - sum;
                            actualLabels[actualCount] = TEXT[27] + nf.padding(roundTo(actualValues[actualCount],2))
                                                        + nf.format(roundTo(actualValues[actualCount],2)) + "";
                            actualCount++;
                        }
                        break;
                    }
                    actualLabels[actualCount] =
                        this.keys[i] + TEXT[28] + nf.padding(this.percents[i]) +
                        nf.format(this.percents[i]) + "";
                    this.maxLabelWidth = Math.max(this.maxLabelWidth,actualLabels[actualCount].indexOf(TEXT[6]));
                    actualValues[actualCount] = this.percents[i];
                    sum += actualValues[actualCount];
                    actualCount++;
                }
            }
            this.values = new double[actualCount];
            this.labels = new String[actualCount];
            for (int i = 0; i < actualCount; i++)
            {
                this.values[i] = actualValues[i];
                this.labels[i] = actualLabels[i];
            }
            this.segmentCount = actualCount;
            this.chart.data = this.values;
            this.chart.legendLabels = this.labels;
            this.chart.sliceCount = this.segmentCount;
            this.chart.total = this.total;
            this.chart.sliceColors = this.colors;
        }
        catch (Exception exception)
        {
            System.out.println(exception);
        }
    }
    
    /*Selection sort on deltas that moves the largest remaining delta to the end; keys and values move along*/
    public void sortDescending(String[] keys, int[] values, int[] deltas)
    {
        // Each outer pass finds the maximum in positions 0..i and moves it to i, shrinking the
        // unsorted prefix by one. Example: [3,7,1] becomes [3,1,7] and then [1,3,7].
        for (int i = deltas.length - 1; i >= 1; i--)
        {
            int maxValue = deltas[0];
            String maxKey = keys[0];
            int maxNow = values[0];
            int maxIndex = 0;
            for (int j = 1; j <= i; j++)
            {
                // The strict comparison keeps the first of equal deltas, so ties follow the
                // enumeration order.
                if (maxValue < deltas[j])
                {
                    maxValue = deltas[j];
                    maxKey = keys[j];
                    maxNow = values[j];
                    maxIndex = j;
                }
            }
            // keys and values are swapped in step with deltas so each index keeps describing one
            // name.
            if (maxIndex != i)
            {
                //swap only when the maximum is not already at the end
                deltas[maxIndex] = deltas[i];
                deltas[i] = maxValue;
                keys[maxIndex] = keys[i];
                keys[i] = maxKey;
                values[maxIndex] = values[i];
                values[i] = maxNow;
            }
        }
    }

    /**
     * Tests the leading characters of the formatted number from nine down to one and replaces the
     * first matching lead with its TEXT counterpart, keeping the rest; with no match the result is
     * empty. The input must have at least nine characters, since the first test takes
     * substring(0,9) and a shorter string throws StringIndexOutOfBoundsException.
     */
    public String translatePrefix(String shortPrefix)
    {
        String longPrefix = "";

        // Longer leads are tested first, so a long match wins over any shorter one it contains.
        if (shortPrefix.substring(0,9).equals(TEXT[11]))
        {
            longPrefix = TEXT[16] + shortPrefix.substring(9);
        }
        else if (shortPrefix.substring(0,8).equals(TEXT[26]))
        {
            longPrefix = TEXT[20] + shortPrefix.substring(8);
        }
        else if (shortPrefix.substring(0,7).equals(TEXT[25]))
        {
            longPrefix = TEXT[10] + shortPrefix.substring(7);
        }
        else if (shortPrefix.substring(0,6).equals(TEXT[21]))
        {
            longPrefix = TEXT[12] + shortPrefix.substring(6);
        }
        else if (shortPrefix.substring(0,5).equals(TEXT[17]))
        {
            longPrefix = TEXT[24] + shortPrefix.substring(5);
        }
        else if (shortPrefix.substring(0,4).equals(TEXT[15]))
        {
            longPrefix = TEXT[19] + shortPrefix.substring(4);
        }
        else if (shortPrefix.substring(0,3).equals(TEXT[22]))
        {
            longPrefix = TEXT[13] + shortPrefix.substring(3);
        }
        else if (shortPrefix.substring(0,2).equals(TEXT[18]))
        {
            longPrefix = TEXT[23] + shortPrefix.substring(2);
        }
        else if (shortPrefix.substring(0,1).equals(""))
        {
            longPrefix = TEXT[14] + shortPrefix.substring(1);
        }
        
        return longPrefix;
    }
    
    /*method which returns a number rounded to particular decimal places*/
    public double roundTo(double actualValue,int decimalPlaces)
    {
        // Scales by 10 to the given power, rounds to the nearest whole number and scales back.
        // Example: 33.3333 with 2 places becomes 3333.33, then 3333, then 33.33.
        long text = (long)Math.pow(10,decimalPlaces);
        
        return (double)Math.round(actualValue * text) / text;
    }
    
    /**
     * Fills percents in place with each positive delta's share of sum; sum is a double, so the
     * division keeps its fraction.
     */
    public void computePercents(int[] deltas, double[]percents,double sum)
    {
        for (int i = deltas.length - 1; i >= 0; i--)
        {
            if (deltas[i] > 0)
            {
                // Reached only for positive deltas, which are also what make up sum, so sum is
                // positive here. Example: deltas 5, 3 and 2 with a sum of 10 give 50.0, 30.0 and
                // 20.0.
                percents[i] = roundTo(deltas[i] * 100 / sum,2);
            }
            else
            {
                percents[i] = 0.0;
            }
        }
    }
    
    
}
