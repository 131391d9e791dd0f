/*
 * Presents the rows held by an ItemListDialog as a four-column Swing table model. reset takes the
 * column headers from a static text table and gives the dialog a fresh row vector. reloadRows then
 * appends one row per record from the dialog's records map and notifies listeners. The row vector
 * and the separator field belong to the dialog and are shared with it, so the model always reads
 * what the dialog currently holds.
 */
package com.zalsanix;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * A simple TableModel to be used as TableModel to JTables,
 * backed by the rows of an ItemListDialog
 */
public class RowTableModel extends AbstractTableModel 
{
    final ItemListDialog data;
    int columns ;
    String key = "";
    String value = "";
    /**
     * There are four fixed slots, so getColumnCount reports four even before reset fills in the
     * names.
     */
    String[] columnNames = new String[4];
   

    public RowTableModel(ItemListDialog data)
    {
        super();
        this.data = data;
    }


    /**
     * Resets the Table  as per the default values
     * assigned to attributes
     */
    public void reset()
    {
        columns = 4 ;
        // Replacing the vector drops all existing rows, so a reloadRows after reset starts from an
        // empty table.
        data.rows = new Vector();
        columnNames[0] = strings[3] ;
        columnNames[1] = strings[0] ;
        columnNames[2] = strings[2] ;
        columnNames[3] = strings[1] ;
        // A JTable treats a null event as a structure change and rebuilds its columns, which picks
        // up the new headers.
        fireTableChanged(null);
    }
    /**
     * Appends a row to the model for each record of the data map,
     * from the highest key down to the lowest
     */
    public void reloadRows()
    {
        // Keys are the strings "1" to "n", where n is the map size, visited from the top down. For
        // a size of 3 the order is "3", "2", "1", and absent keys are skipped.
        int i = data.records.size() - 1 ;
        while(i >= 0)
        {
            key = String.valueOf(i + 1);
            if(data.records.containsKey(key))
            {
                String[] s = new String[4];
                data.separator = (String)data.records.get(key);
                // Each record must split into at least six parts. Parts 1, 2, 4 and 5 fill the
                // four columns, parts 0 and 3 are dropped, and fewer parts throws.
                String[] ss = data.separator.split("");
                s[0] = ss[1];
                s[1] = ss[2];
                s[2] = ss[4] ;
                s[3] = ss[5];
                data.rows.addElement(s);
            }
            --i;
        }
        fireTableDataChanged();
        fireTableChanged(null);
    }
    @Override
    public int getColumnCount()
    {
        return columnNames.length;
    }
    @Override
    public int getRowCount()
    {
        if(data.rows == null)return 0;
        return data.rows.size();
    }
    @Override
    public Object getValueAt(int row,int col)
    {
        // Each row must be a String array of at least four elements.
        String[] temp = (String[])data.rows.elementAt(row);
        return (Object)temp[col];
    }
    @Override
    public String getColumnName(int col)
    {
        if(columnNames[col] == null)
        {
            // Header slots that are still unset, such as before the first reset, fall back to
            // table entry 4.
            return strings[4] ;
        }
        else return columnNames[col];
    }


    private static final String[] strings;
    /**
     * Builds the five-entry text table once at class load. Each pass turns one input string into a
     * char array, transforms it one character at a time with a key that cycles by position modulo
     * 5, interns the result and stores it in the current slot.
     */
    static
    {
        String[] decoded = new String[5];
        String[] target = decoded;
        int slot = 0;
        String encoded = "";
        int step = -1;
        outer: while (true)
        {
            int current = step;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int index = 0;
            int limit = length;
            char[] buffer = chars;
            int state;
            if (length == 1)
            {
                state = 0;
            }
            else
            {
                state = 1;
            }
            while (true)
            {
                if (state == 0)
                {
                    char[] work = buffer;
                    int position = index;
                    while (true)
                    {
                        char ch = work[position];
                        int key;
                        switch (index % 5)
                        {
                            case 0:
                                key = 121;
                                break;
                            case 1:
                                key = 16;
                                break;
                            case 2:
                                key = 109;
                                break;
                            case 3:
                                key = 38;
                                break;
                            default:
                                key = 28;
                                break;
                        }
                        work[position] = (char) (ch ^ key);
                        index++;
                        if (limit != 0)
                        {
                            break;
                        }
                        work = buffer;
                        position = limit;
                    }
                    state = 1;
                    continue;
                }
                if (limit <= index)
                {
                    String value = new String(buffer).intern();
                    // step selects the next slot. It starts at -1, so the default case fills slot
                    // 0, cases 0 to 2 fill slots 1 to 3, and case 3 fills slot 4 and publishes the
                    // finished table.
                    switch (current)
                    {
                        case 0:
                            target[slot] = value;
                            target = decoded;
                            slot = 2;
                            encoded = "";
                            step = 1;
                            continue outer;
                        case 1:
                            target[slot] = value;
                            target = decoded;
                            slot = 3;
                            encoded = "";
                            step = 2;
                            continue outer;
                        case 2:
                            target[slot] = value;
                            target = decoded;
                            slot = 4;
                            encoded = "";
                            step = 3;
                            continue outer;
                        case 3:
                            target[slot] = value;
                            strings = decoded;
                            break outer;
                        default:
                            target[slot] = value;
                            target = decoded;
                            slot = 1;
                            encoded = "";
                            step = 0;
                            continue outer;
                    }
                }
                state = 0;
            }
        }
    }

}
