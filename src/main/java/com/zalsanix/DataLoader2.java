/*
 * Runs a SQL query whose rows hold a text key, nine numeric columns and one text column, and fills
 * nine pie chart panels from them. The value tables handed in by the caller are changed in place
 * and keep the previous run's numbers between calls to load. A run with firstLoad set only records
 * those numbers as a baseline. A later run reads the fresh numbers into the cached tables, gives
 * each column's baseline and current tables to CounterDelta, and passes its names and values to
 * buildSection. It then copies the fresh numbers over the baseline for the next run.
 */
package com.zalsanix;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

public class DataLoader2 {

    /**
     * Maps a row key to its column 11 text the first time buildSection charts that key; load
     * replaces it with an empty table on each run.
     */
    Hashtable<String, String> cache = new Hashtable<String, String>();
    
    String[] sortedKeys;
    
    double[] amounts = new double[1];

    String[] labels;

    int count = 0;

    double total = 0;

    int rowLimit = 10;

    PreparedStatement statement;

    ResultSet resultSet;

    /**
     * Keys read in the current run; load swaps in a fresh table, so after the first run this no
     * longer refers to the table given to the constructor.
     */
    Hashtable<String, String> rowKeys = new Hashtable<String, String>();
    
    /**
     * Baseline per row key for column 2, and likewise for columns 3 to 11 below, where column 11
     * holds text. These are the caller's tables: written on the first run, given zeros for unseen
     * keys, and overwritten with the current run's values at the end of each later run.
     */
    Hashtable<String, String> valuesColumn2 = new Hashtable<String, String>();
    
    Hashtable<String, String> valuesColumn3 = new Hashtable<String, String>();
    
    Hashtable<String, String> valuesColumn4 = new Hashtable<String, String>();
    
    Hashtable<String, String> valuesColumn5 = new Hashtable<String, String>();
    
    Hashtable<String, String> valuesColumn6 = new Hashtable<String, String>();
    
    Hashtable<String, String> valuesColumn7 = new Hashtable<String, String>();
    
    Hashtable<String, String> valuesColumn8 = new Hashtable<String, String>();
    
    Hashtable<String, String> valuesColumn9 = new Hashtable<String, String>();
    
    Hashtable<String, String> valuesColumn10 = new Hashtable<String, String>();
    
    Hashtable<String, String> valuesColumn11 = new Hashtable<String, String>();
    
    /**
     * Current run's values per row key for column 2, and likewise for columns 3 to 11 below;
     * rebuilt at the start of each load and set to null once copied into the baseline tables.
     */
    Hashtable<String, String> cachedColumn2 = new Hashtable<String, String>();
    
    Hashtable<String, String> cachedColumn3 = new Hashtable<String, String>();
    
    Hashtable<String, String> cachedColumn4 = new Hashtable<String, String>();
    
    Hashtable<String, String> cachedColumn5 = new Hashtable<String, String>();
    
    Hashtable<String, String> cachedColumn6 = new Hashtable<String, String>();
    
    Hashtable<String, String> cachedColumn7 = new Hashtable<String, String>();
    
    Hashtable<String, String> cachedColumn8 = new Hashtable<String, String>();
    
    Hashtable<String, String> cachedColumn9 = new Hashtable<String, String>();
    
    Hashtable<String, String> cachedColumn10 = new Hashtable<String, String>();
    
    Hashtable<String, String> cachedColumn11 = new Hashtable<String, String>();

    Hashtable<String, String> spareTable = new Hashtable<String, String>();

    CounterDelta sectionOne;

    CounterDelta sectionTwo;

    CounterDelta sectionThree;

    CounterDelta sectionFour;

    CounterDelta sectionFive;

    CounterDelta sectionSix;

    CounterDelta sectionSeven;

    CounterDelta sectionEight;

    CounterDelta sectionNine;

    Connection connection;

    public String sql = " ";

    Hashtable<String, String> labelMap = new Hashtable<String, String>();

    Hashtable<String, String> resultMap = new Hashtable<String, String>();

    String filter;

    double maxValue = 0;

    int maxWidth = 0;

    long lastValue = 0;

    int rowIndex = 0;
    
    String currentValue = " ";

    PieChartPanel formatOne;

    PieChartPanel formatTwo;

    PieChartPanel formatThree;

    PieChartPanel formatFour;

    PieChartPanel formatFive;

    PieChartPanel formatSix;

    PieChartPanel formatSeven;

    PieChartPanel formatEight;

    PieChartPanel formatNine;

    NumberFormatter helper = new NumberFormatter();

    String lastKey = " ";

    /**
     * Raw table whose keys are built in buildSection; nothing clears it, so it grows across
     * sections and runs.
     */
    Hashtable keySet = new Hashtable();

    /**
     * True until one run has recorded a baseline; load clears it only on this object, not in the
     * caller's variable.
     */
    boolean firstLoad = true;

    /**
     * Filled by the static block below, one entry per masked string; buildSection places texts[1]
     * and texts[0] between a name and its formatted value.
     */
    private static final String[] texts;

    // Decodes the XOR-masked text constants.
    static {

        String[] encoded = { "", "" };

        texts = new String[encoded.length];

        for (int n = 0; n < encoded.length; n++) {

            char[] chars = encoded[n].toCharArray();

            for (int i = 0; i < chars.length; i++) {

                int key;

                // Each character is XORed with one of five keys picked by its position modulo 5,
                // so the key pattern repeats every five characters.
                switch (i % 5) {
                case 0:
                    key = 110;
                    break;
                case 1:
                    key = 54;
                    break;
                case 2:
                    key = 118;
                    break;
                case 3:
                    key = 33;
                    break;
                default:
                    key = 73;
                    break;
                }

                chars[i] = (char) (chars[i] ^ key);

            }

            // Interned so equal decoded strings share one instance.
            texts[n] = new String(chars).intern();

        }

    }

    public DataLoader2(Connection connection, String sql,
            Hashtable<String, String> resultMap,
            Hashtable<String, String> labelMap, String filter, PieChartPanel formatOne,
            PieChartPanel formatTwo, PieChartPanel formatThree, PieChartPanel formatFour,
            PieChartPanel formatFive, PieChartPanel formatSix,
            PieChartPanel formatSeven, PieChartPanel formatEight,
            PieChartPanel formatNine, Hashtable<String, String> rowKeys, Hashtable<String, String> valuesColumn2, Hashtable<String, String> valuesColumn3,
            Hashtable<String, String> valuesColumn4, Hashtable<String, String> valuesColumn5, Hashtable<String, String> valuesColumn6, Hashtable<String, String> valuesColumn7,
            Hashtable<String, String> valuesColumn8, Hashtable<String, String> valuesColumn9, Hashtable<String, String> valuesColumn10, Hashtable<String, String> valuesColumn11, boolean firstLoad) {

        this.connection = connection;

        this.sql = sql;

        this.resultMap = resultMap;

        this.labelMap = labelMap;

        this.filter = filter;

        this.formatOne = formatOne;

        this.formatTwo = formatTwo;

        this.formatThree = formatThree;

        this.formatFour = formatFour;

        this.formatFive = formatFive;

        this.formatSix = formatSix;

        this.formatSeven = formatSeven;

        this.formatEight = formatEight;

        this.formatNine = formatNine;
        
        this.rowKeys = rowKeys;
        
        this.valuesColumn2 = valuesColumn2;
        
        this.valuesColumn3 = valuesColumn3;
        
        this.valuesColumn4 = valuesColumn4;
        
        this.valuesColumn5 = valuesColumn5;
        
        this.valuesColumn6 = valuesColumn6;
        
        this.valuesColumn7 = valuesColumn7;
        
        this.valuesColumn8 = valuesColumn8;
        
        this.valuesColumn9 = valuesColumn9;
        
        this.valuesColumn10 = valuesColumn10;
        
        this.valuesColumn11 = valuesColumn11;
        
        this.firstLoad = firstLoad;

        // filter must not be null, since equals is called on it; the load runs right away only for
        // a non-empty filter or when Flags.skipFlag is set.
        if (Flags.skipFlag || !filter.equals("")) {

            load();

        }

    }

    /**
     * Runs the query once and updates the tables and panels. Any exception is printed and the
     * statement and result set go to ResourceCloser, while tables already written stay as they
     * are.
     */
    public void load() {

        total = 0;

        count = 0;

        rowIndex = 0;

        labels = new String[10];

        amounts = new double[10];

        String s1 = " ";

        try {

            statement = connection.prepareStatement(sql);

            resultSet = statement.executeQuery();

            new QueryRunner(statement, resultSet,
                    resultMap, labelMap);

            // Fresh key and current-value tables for this run, so keys no longer returned by the
            // query do not linger in them.
            rowKeys = new Hashtable<String, String>();

            cachedColumn2 = new Hashtable<String, String>();
            
            cachedColumn3 = new Hashtable<String, String>();
    
            cachedColumn4 = new Hashtable<String, String>();
        
            cachedColumn5 = new Hashtable<String, String>();
        
            cachedColumn6 = new Hashtable<String, String>();
        
            cachedColumn7 = new Hashtable<String, String>();
        
            cachedColumn8 = new Hashtable<String, String>();
        
            cachedColumn9 = new Hashtable<String, String>();
        
            cachedColumn10 = new Hashtable<String, String>();
        
            cachedColumn11 = new Hashtable<String, String>();

            cache = new Hashtable<String, String>();

            while (resultSet.next()) {

                // A null first column throws at trim, which ends the run in the catch block below.
                String graphKey = resultSet.getString(1);

                graphKey = graphKey.trim();

                rowKeys.put(graphKey, String.valueOf(s1));

                // On the baseline run the values go straight into the value tables; getLong gives
                // 0 for SQL NULL, and String.valueOf turns a null column 11 into the word null.
                if (Flags.skipFlag || firstLoad) {

                    rowKeys.put(graphKey, String
                            .valueOf(s1));

                    valuesColumn2.put(graphKey, String
                            .valueOf(resultSet.getLong(2)));
                    
                    valuesColumn3.put(graphKey, String
                            .valueOf(resultSet.getLong(3)));
                    
                    valuesColumn4.put(graphKey, String
                            .valueOf(resultSet.getLong(4)));
                    
                    valuesColumn5.put(graphKey, String
                            .valueOf(resultSet.getLong(5)));
                    
                    valuesColumn6.put(graphKey, String
                            .valueOf(resultSet.getLong(6)));
                    
                    valuesColumn7.put(graphKey, String
                            .valueOf(resultSet.getLong(7)));
                    
                    valuesColumn8.put(graphKey, String
                            .valueOf(resultSet.getLong(8)));
                    
                    valuesColumn9.put(graphKey, String
                            .valueOf(resultSet.getLong(9)));
                    
                    valuesColumn10.put(graphKey, String
                            .valueOf(resultSet.getLong(10)));
                    
                    valuesColumn11.put(graphKey, String
                            .valueOf(resultSet.getString(11)));

                    // Skips the cached tables, since a baseline run has nothing to compare
                    // against.
                    continue;

                }

                // A key absent from the baseline, such as a row that first appears in this run, is
                // given 0 in every numeric column and a blank column 11, so the baseline tables
                // hold an entry for every key of this run.
                if (Flags.skipFlag || !valuesColumn2.containsKey(graphKey)) {

                    rowKeys.put(graphKey, String
                            .valueOf(s1));

                    valuesColumn2.put(graphKey, String
                            .valueOf(0));
                    
                    valuesColumn3.put(graphKey, String
                            .valueOf(0));
                    
                    valuesColumn4.put(graphKey, String
                            .valueOf(0));
                    
                    valuesColumn5.put(graphKey, String
                            .valueOf(0));
                    
                    valuesColumn6.put(graphKey, String
                            .valueOf(0));
                    
                    valuesColumn7.put(graphKey, String
                            .valueOf(0));
                    
                    valuesColumn8.put(graphKey, String
                            .valueOf(0));
                    
                    valuesColumn9.put(graphKey, String
                            .valueOf(0));
                    
                    valuesColumn10.put(graphKey, String
                            .valueOf(0));
                    
                    valuesColumn11.put(graphKey, " ");

                }

                // Current values for every row, with the same NULL handling as the baseline
                // branch.
                cachedColumn2.put(graphKey, String.valueOf(resultSet
                        .getLong(2)));
                
                cachedColumn3.put(graphKey, String.valueOf(resultSet
                        .getLong(3)));
                
                cachedColumn4.put(graphKey, String.valueOf(resultSet
                        .getLong(4)));
                
                cachedColumn5.put(graphKey, String.valueOf(resultSet
                        .getLong(5)));
                
                cachedColumn6.put(graphKey, String.valueOf(resultSet
                        .getLong(6)));
                
                cachedColumn7.put(graphKey, String.valueOf(resultSet
                        .getLong(7)));
                
                cachedColumn8.put(graphKey, String.valueOf(resultSet
                        .getLong(8)));
                
                cachedColumn9.put(graphKey, String.valueOf(resultSet
                        .getLong(9)));
                
                cachedColumn10.put(graphKey, String.valueOf(resultSet
                        .getLong(10)));
                
                cachedColumn11.put(graphKey, String.valueOf(resultSet
                        .getString(11)));

            }

            // The first load only records the baseline values.
            if (Flags.skipFlag || firstLoad) {

                // Cleared so the next call on this object reaches the comparison below.
                firstLoad = false;

                return;

            }

            // Columns 2 to 10 map in order to section indexes 0 to 8 and to the nine panels. Each
            // CounterDelta gets the keys, the baseline and the current table of one column plus
            // rowLimit, and its names and values arrays go to buildSection. Column 11 is read only
            // by buildSection's cache lookup.
            sectionOne = new CounterDelta(rowKeys, valuesColumn2,
                    cachedColumn2, rowLimit);

            buildSection(sectionOne.names, sectionOne.values, 0,
                    formatOne);

            sectionTwo = new CounterDelta(rowKeys, valuesColumn3,
                    cachedColumn3, rowLimit);

            buildSection(sectionTwo.names, sectionTwo.values, 1,
                    formatTwo);

            sectionThree = new CounterDelta(rowKeys, valuesColumn4,
                    cachedColumn4, rowLimit);

            buildSection(sectionThree.names, sectionThree.values, 2,
                    formatThree);

            sectionFour = new CounterDelta(rowKeys, valuesColumn5,
                    cachedColumn5, rowLimit);

            buildSection(sectionFour.names, sectionFour.values, 3,
                    formatFour);

            sectionFive = new CounterDelta(rowKeys, valuesColumn6,
                    cachedColumn6, rowLimit);

            buildSection(sectionFive.names, sectionFive.values, 4,
                    formatFive);

            sectionSix = new CounterDelta(rowKeys, valuesColumn7,
                    cachedColumn7, rowLimit);

            buildSection(sectionSix.names, sectionSix.values, 5,
                    formatSix);

            sectionSeven = new CounterDelta(rowKeys, valuesColumn8,
                    cachedColumn8, rowLimit);

            buildSection(sectionSeven.names, sectionSeven.values, 6,
                    formatSeven);

            sectionEight = new CounterDelta(rowKeys, valuesColumn9,
                    cachedColumn9, rowLimit);

            buildSection(sectionEight.names, sectionEight.values, 7,
                    formatEight);

            sectionNine = new CounterDelta(rowKeys, valuesColumn10,
                    cachedColumn10, rowLimit);

            buildSection(sectionNine.names, sectionNine.values, 8,
                    formatNine);

            // Sorted copy, ignoring case, of every key buildSection has put into keySet.
            sortedKeys = (String[]) keySet.keySet().toArray(new String[0]);

            Arrays.sort(sortedKeys, String.CASE_INSENSITIVE_ORDER);

            String responseArray[] = new String[3];

            for (int i = 0; Flags.skipFlag || i < sortedKeys.length; i++) {

                sortedKeys[i].split("");

            }

            String secondKey = " ";

            Enumeration e1 = cachedColumn2.keys();

            // Rolls the baseline forward: the value tables and rowKeys are emptied and refilled
            // from this run's cached tables, so keys missing from this run drop out and the next
            // run compares against these values.
            valuesColumn2.clear();
            
            valuesColumn3.clear();
            
            valuesColumn4.clear();
            
            valuesColumn5.clear();
            
            valuesColumn6.clear();
            
            valuesColumn7.clear();
            
            valuesColumn8.clear();
            
            valuesColumn9.clear();
            
            valuesColumn10.clear();
            
            rowKeys.clear();
            
            valuesColumn11.clear();

            // The row loop put each key into all ten cached tables with a non-null value, so every
            // get here finds one; a null would make Hashtable.put throw. With an empty result set
            // and Flags.skipFlag false, the body does not run.
            while (Flags.skipFlag || e1.hasMoreElements()) {

                Object key = e1.nextElement();

                String graphKey = key.toString();

                valuesColumn2.put(graphKey, cachedColumn2.get(graphKey));
                
                valuesColumn3.put(graphKey, cachedColumn3.get(graphKey));
                
                valuesColumn4.put(graphKey, cachedColumn4.get(graphKey));
                
                valuesColumn5.put(graphKey, cachedColumn5.get(graphKey));
                
                valuesColumn6.put(graphKey, cachedColumn6.get(graphKey));
                
                valuesColumn7.put(graphKey, cachedColumn7.get(graphKey));
                
                valuesColumn8.put(graphKey, cachedColumn8.get(graphKey));
                
                valuesColumn9.put(graphKey, cachedColumn9.get(graphKey));
                
                valuesColumn10.put(graphKey, cachedColumn10.get(graphKey));
                
                valuesColumn11.put(graphKey, cachedColumn11.get(graphKey));

                rowKeys.put(graphKey, String
                        .valueOf(s1));

                // Leaves the loop once the last key has been copied.
                if (Flags.skipFlag || e1.hasMoreElements()) {

                } else {

                    break;

                }

            }

            // Released until the next load creates them again.
            cachedColumn2 = null;
            
            cachedColumn3 = null;
            
            cachedColumn4 = null;
            
            cachedColumn5 = null;
            
            cachedColumn6 = null;
            
            cachedColumn7 = null;
            
            cachedColumn8 = null;
            
            cachedColumn9 = null;
            
            cachedColumn10 = null;
            
            cachedColumn11 = null;

        } catch (Exception s2) {

            System.out.println(s2);

            new ResourceCloser(resultSet, statement, null, null);

        }

    }

    /**
     * Turns one section's names and values into slice data for panel p and records them in cache
     * and keySet. It allocates new ten-entry amounts and labels arrays on each call, so each panel
     * keeps its own arrays when the next section is built.
     */
    public void buildSection(String[] names, double[] values, int j, PieChartPanel p) {

        total = 0;

        count = 0;

        rowIndex = 0;

        labels = new String[10];

        amounts = new double[10];

        for (int i = 0; Flags.skipFlag || i < names.length; i++) {

            // Only positive values become slices, and rowIndex counts them, so zero or negative
            // entries leave no gaps. The arrays hold ten entries, so an eleventh positive value
            // throws ArrayIndexOutOfBoundsException, which ends the run in load's catch block.
            if (Flags.skipFlag || values[i] > 0) {

                amounts[rowIndex] = values[i];

                total += amounts[rowIndex];

                // Legend text is the name, the two decoded strings, then the value passed through
                // helper.formatValue and helper.formatSuffix.
                labels[rowIndex] = names[i] + texts[1]
                        + texts[0]
                        + helper.formatValue(values[i])
                        + helper.formatSuffix(values[i]) + "";

                // Only the first sighting of a name in this run stores its column 11 text, read
                // from the baseline table.
                if (Flags.skipFlag || !cache.containsKey(names[i])) {

                    currentValue = valuesColumn11.get(names[i]);

                    cache.put(names[i], currentValue);

                }

                // The key joins the name, the section number j + 1 and the value; for name a in
                // section j = 0 with value 5.0 it is a15.0.
                lastKey = names[i] + "" + String.valueOf((j + 1))
                        + "" + String.valueOf(values[i]);

                keySet.put(lastKey, "");

                lastValue = (long) amounts[rowIndex];

                maxWidth = Math.max(maxWidth, labels[rowIndex]
                        .indexOf(""));

                // maxValue and maxWidth are never reset in load or here, so they hold maxima over
                // all sections and runs; maxValue compares the value truncated to a long.
                maxValue = Math.max(maxValue, lastValue);

                rowIndex++;

                count = rowIndex;

            }

            if (Flags.skipFlag) {

                break;

            }

        }
        
		p.hasData = false;

		p.xDivisor = 2;
		p.quarterDivisor = 4;

		p.yDivisor = 9;

		// The header comes from ChatPanel.labels at this section's index, so j must be within that
		// array.
		p.header = ChatPanel.labels[j];

		p.footer = " ";

		p.indent = maxWidth;

		// The panel gets the arrays themselves; sliceCount tells it how many leading entries are
		// filled, and total is their sum.
		p.values = amounts;

		p.legendItems = labels;

		p.sliceCount = count;

		p.total = total;

    }

}
