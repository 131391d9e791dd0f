/*
 * Table model whose row data lives in the ResultTabPanel passed to the constructor. resetData
 * replaces the panel's row vector and sets the three column headings. loadRows appends rows built
 * from the panel's arrays, and the getters read the same vector. resetData must run before
 * loadRows, because loadRows adds to the vector without checking it for null.
 */
package com.zalsanix;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class ResultTableModel3 extends AbstractTableModel
{
    int columnCount = 3, defaultColumns = 3;
    
    /**
     * Fixed at three entries: getColumnCount reports this length, and columnCount sizes each row,
     * so the two must stay equal.
     */
    String columnNames[] = new String[defaultColumns];
    final ResultTabPanel rTabPanel;//outer Object
    private static final String[] strings;

    // Decodes the class's string table
    static
    {
        // Built once at class load, before any model exists. Indices 1, 2 and 0 become the
        // headings, and index 3 is the fallback name.
        String encoded[] = { "", "", "", "" };
        strings = new String[encoded.length];
        for(int n = 0; n < encoded.length; n++)
        {
            strings[n] = decode(encoded[n]);
        }
    }//static

    /**
     * Each character is XORed with a mask that cycles every five positions, so positions 0, 5, 10
     * and so on share one mask. The result is interned.
     */
    private static String decode(String encoded)
    {
        char chars[] = encoded.toCharArray();
        for(int n = 0; n < chars.length; n++)
        {
            int mask;
            switch(n % 5)
            {
                case 0:
                    mask = 76;
                    break;
                case 1:
                    mask = 82;
                    break;
                case 2:
                    mask = 109;
                    break;
                case 3:
                    mask = 8;
                    break;
                default:
                    mask = 75;
                    break;
            }
            chars[n] = (char)(chars[n] ^ mask);
        }
        return new String(chars).intern();
    }
    
    public ResultTableModel3(ResultTabPanel resultTabPanel)
    {
        rTabPanel = resultTabPanel;
    }
    
    public void resetData()
    {
        rTabPanel.rows = new Vector<String[]>();
        columnNames[0] = (strings[1]);
        columnNames[1] = (strings[2]);
        columnNames[2] = strings[0];
        // A null event makes a JTable listener treat the change as structural, so it rereads the
        // column names.
        fireTableChanged(null);
    }
    
    public void loadRows()
    {
        for(int i = 0; i < rTabPanel.rowCount; i++)
        {
            // Entries whose value is zero or less are skipped, so row numbers differ from i. For
            // example, values {5, 0, 2} give two rows, taken from i = 0 and i = 2.
            if(rTabPanel.values[i] > 0)
            {
                String row[] = new String[columnCount];
                // The first two cells look up the entry's name in table7 and table6. The third
                // holds the formatted percentage.
                row[0] = ((String)rTabPanel.dataset.table7.get(rTabPanel.names[i]));
                row[1] = ((String)rTabPanel.dataset.table6.get(rTabPanel.names[i]));
                row[2] = (rTabPanel.counter.formatDecimal(rTabPanel.percents[i]));
                rTabPanel.rows.addElement(row);
            }//if(rTabPanel.values[i] > 0)
        }//for(i = 0; i < rTabPanel.rowCount; i++)
        fireTableDataChanged();
        fireTableChanged(null);
    }//public void loadRows()
    
    public int getColumnCount()
    {
        return columnNames.length;
    }
    
    public int getRowCount()
    {
        // Reports zero rows until resetData has created the vector.
        return rTabPanel.rows == null ? 0 : rTabPanel.rows.size();
    }
    
    public Object getValueAt(int row, int column)
    {
        String rowData[] = (String[])rTabPanel.rows.elementAt(row);
        return rowData[column];
    }
    
    public String getColumnName(int column) 
    {
        // A heading still null falls back to strings[3].
        return columnNames[column] == null ? strings[3] : columnNames[column];
    }
}
