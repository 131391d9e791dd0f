/*
 * Read-only table model that shows the owner's current ResultSet as two columns, with one row for
 * each column value of each record. refresh must run after owner.rs changes. It rebuilds
 * owner.columnNames and owner.columnLabels from the metadata, and then loadRows walks the cursor
 * to its end. loadRows fills owner.rows with String[2] pairs and revalidates the owner's table,
 * scroll pane and tabs. The getters read only these owner fields. The static initializer fills the
 * strings table used for headers.
 */
package com.zalsanix;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class ResultSetTableModel2 extends AbstractTableModel
{
    int count;
    int columnCount;
    /**
     * Set during refresh when any column's uppercased type name equals strings[1]. In that case
     * rows are not loaded, and the flag is cleared again before refresh returns.
     */
    boolean typeMatched;
    final ResultTabUI2 owner;
    /**
     * Four entries: slots 2 and 0 name the two columns, slot 3 replaces a null header, and slot 1
     * is the type name that suppresses row loading.
     */
    private static final String strings[];

    public ResultSetTableModel2(ResultTabUI2 owner)
    {
        count = 0;
        typeMatched = false;
        this.owner = owner;
    }

    public void refresh()
    {
        boolean skipFlag = EditorFrame.skipFlag;
        ResultSet resultSet = owner.rs;
        if(!skipFlag)
        {
            // A null result set empties the model: there are no columns, rows are cleared, and
            // listeners are told the whole table changed.
            if(resultSet == null)
            {
                owner.columnNames = new String[0];
                owner.rows.clear();
                fireTableChanged(null);
                return;
            }
            // There are always two headers here, whatever the query returned, because the query's
            // columns become rows instead.
            owner.columnNames = new String[2];
            owner.columnNames[0] = strings[2];
            owner.columnNames[1] = strings[0];
            resultSet = owner.rs;
        }
        try
        {
            ResultSetMetaData resultSetMetaData = resultSet.getMetaData();
            columnCount = resultSetMetaData.getColumnCount();
            owner.columnLabels = new String[columnCount];
            for(int i = 0; i < columnCount; i++)
            {
                // JDBC columns are numbered from 1, hence i + 1. With skipFlag set, only the first
                // label is read.
                owner.columnLabels[i] = resultSetMetaData.getColumnLabel(i + 1);
                if(skipFlag)
                    break;
                if(resultSetMetaData.getColumnTypeName(i + 1).toUpperCase().equals(strings[1]))
                    typeMatched = true;
            }
            // A fresh Vector replaces the old rows, so earlier results are never appended to.
            owner.rows = new Vector();
            // a matching column type leaves the rows empty and clears the flag
            if(!skipFlag && typeMatched)
            {
                typeMatched = false;
            } else
            {
                // loadRows reads from the cursor's current position; the metadata calls above do
                // not move it.
                loadRows();
            }
            fireTableChanged(null);
        }
        catch(SQLException sqle)
        {
            System.err.println(sqle);
        }
    }

    public void loadRows()
    {
        boolean skipFlag = EditorFrame.skipFlag;
        try
        {
            // This consumes the cursor, so a second call finds no records unless owner.rs has been
            // replaced.
            while(owner.rs.next())
            {
                if(skipFlag)
                {
                    // With skipFlag set, the scan stops at the first record and leaves rows empty.
                    // It skips revalidation but still clears wait mode.
                    Dialogs.setWaitMode(false);
                    return;
                }
                // every column of a record becomes its own (label, value) row
                for(int i = 0; i < columnCount; i++)
                {
                    // Example: a query with 3 columns and 2 records yields 6 rows, with the labels
                    // repeating in column order.
                    String pair[] = new String[2];
                    pair[0] = owner.columnLabels[i];
                    pair[1] = owner.rs.getString(i + 1);
                    owner.rows.addElement(pair);
                }
            }
        }
        catch(SQLException sqle)
        {
            // An SQL error mid-scan keeps the rows read so far, and the revalidation and wait-mode
            // reset below still run.
            System.err.println(sqle);
        }
        owner.table.revalidate();
        owner.scroll.revalidate();
        owner.parentTabs.revalidate();
        Dialogs.setWaitMode(false);
    }

    @Override
    public int getColumnCount()
    {
        // This follows owner.columnNames, so it is 0 after a null result set and 2 otherwise.
        return owner.columnNames.length;
    }

    @Override
    public int getRowCount()
    {
        boolean skipFlag = EditorFrame.skipFlag;
        Vector vector = owner.rows;
        if(!skipFlag)
        {
            // A null rows vector counts as empty, but only when skipFlag is clear.
            if(vector == null)
                return 0;
            vector = owner.rows;
        }
        return vector.size();
    }

    @Override
    public Object getValueAt(int row, int column)
    {
        String pair[] = (String[])owner.rows.elementAt(row);
        // Column 0 is the label and column 1 the value; the value is null when the database value
        // is SQL NULL.
        return pair[column];
    }

    @Override
    public String getColumnName(int column)
    {
        boolean skipFlag = EditorFrame.skipFlag;
        String names[] = owner.columnNames;
        if(!skipFlag)
        {
            // A null header falls back to strings[3].
            if(names[column] == null)
                return strings[3];
            names = owner.columnNames;
        }
        return names[column];
    }

    @Override
    public boolean isCellEditable(int row, int column)
    {
        return false;
    }

    /**
     * Builds the strings table when the class loads. Each pass XORs every character of a source
     * string with a key chosen by its position modulo 5, then interns the result and stores it.
     * The step counter moves the slot through 0, 1, 2 and 3, and the array is published after the
     * fourth value.
     */
    static
    {
        String decoded[] = new String[4];
        String target[] = decoded;
        int slot = 0;
        String encoded = "";
        int step = -1;
        outer:
        while(true)
        {
            int currentStep = step;
            char chars[] = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char buffer[] = chars;
            int phase;
            if(length == 1)
            {
                phase = 0;
            } else
            {
                phase = 1;
            }
            while(true)
            {
                // Phase 0 transforms the character at pos and advances. Phase 1 either finishes
                // the string once pos reaches its length or returns to phase 0, so each character
                // is transformed exactly once.
                if(phase == 0)
                {
                    char work[] = buffer;
                    int at = pos;
                    while(true)
                    {
                        char ch = work[at];
                        int key;
                        switch(pos % 5)
                        {
                        case 0:
                            key = 100;
                            break;

                        case 1:
                            key = 37;
                            break;

                        case 2:
                            key = 25;
                            break;

                        case 3:
                            key = 36;
                            break;

                        default:
                            key = 65;
                            break;
                        }
                        work[at] = (char)(ch ^ key);
                        pos++;
                        if(limit != 0)
                            break;
                        work = buffer;
                        at = limit;
                    }
                    phase = 1;
                    continue;
                }
                if(limit <= pos)
                {
                    String value = (new String(buffer)).intern();
                    // currentStep is the step in force when this string started. The default case
                    // is the first pass, since step starts at -1.
                    switch(currentStep)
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
                phase = 0;
            }
        }
    }
}
