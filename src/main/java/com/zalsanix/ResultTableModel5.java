package com.zalsanix;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Table model listing the stored entries in four text columns and a check-box column.
 */
public class ResultTableModel5 extends AbstractTableModel {
    int state;
    String label = "";
    String text = "";
    String value = "";
    String[] columnNames = new String[5];
    protected Class[] columnClasses = new Class[]{String.class, String.class, String.class, String.class, Boolean.class};
    final FormPanel owner;
    private static final String[] columnNameTable;

    static {
        columnNameTable = new String[]{decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};
    }

    /**
     * XOR-decodes a stored text with a five character key.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char key;
            switch (i % 5) {
                case 0: // '\0'
                    key = '\016';
                    break;

                case 1: // '\001'
                    key = 'Z';
                    break;

                case 2: // '\002'
                    key = ',';
                    break;

                case 3: // '\003'
                    key = '4';
                    break;

                default:
                    key = 'I';
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return (new String(chars)).intern();
    }

    public ResultTableModel5(FormPanel formpanel) {
        super();
        this.owner = formpanel;
    }

    /**
     * Clears the rows and sets the column headers.
     */
    public void reset() {
        state = 5;
        owner.rows = new Vector();
        owner.columns = new Vector();
        columnNames[0] = columnNameTable[3];
        columnNames[1] = columnNameTable[0];
        columnNames[2] = columnNameTable[4];
        columnNames[3] = columnNameTable[1];
        columnNames[4] = columnNameTable[2];
        fireTableChanged(null);
    }

    /**
     * Loads the stored entries, sorted by key, into the table rows.
     */
    public void loadRows() {
        int i_13_ = 0;
        String as[] = (String[]) MainWindow.connectionTable.keySet().toArray(new String[0]);
        Arrays.sort(as);
        for (; i_13_ < as.length; i_13_++) {
            owner.text = (String) MainWindow.connectionTable.get(as[i_13_]);
            String as2[] = new String[4];
            String as3[] = new String[7];
            String as4[] = owner.text.split("");
            if (as4.length > 3) {
                as2[0] = as4[3];
                as2[1] = as4[1];
                as2[2] = as4[2];
                as2[3] = as4[0];
                owner.rows.addElement(as2);
                if (as4.length > 6) {
                    if (as4[6] == null) {
                        owner.columns.addElement(Boolean.FALSE);
                    } else if (as4[6].equals("")) {
                        owner.columns.addElement(Boolean.TRUE);
                    } else {
                        owner.columns.addElement(Boolean.FALSE);
                    }
                } else {
                    owner.columns.addElement(Boolean.FALSE);
                }
            }
        }
        fireTableDataChanged();
        fireTableChanged(null);
    }

    /**
     * Returns the number of columns to be displayed in the table.
     */
    public int getColumnCount() {
        return columnNames.length;
    }

    /**
     * Returns the total number of rows being displayed in the table.
     */
    public int getRowCount() {
        return owner.rows != null ? owner.rows.size() : 0;
    }

    /**
     * Retrieve value of a given cell. Boolean values to be set as check-box.
     */
    public Object getValueAt(int rowIdx, int colIdx) {
        return getColumnClass(colIdx) == java.lang.Boolean.class ? (Boolean) owner.columns.elementAt(rowIdx) : ((String[]) owner.rows.elementAt(rowIdx))[colIdx];
    }

    /**
     * Determines the respective data type for each column in the table.<br>
     * A check-box is inserted in the table only when Boolean obj returned.
     */
    public Class getColumnClass(int colIdx) {
        return columnClasses[colIdx];
    }

    /**
     * Header texts for each column in the table.
     */
    public String getColumnName(int colIdx) {
        return columnNames[colIdx] == null ? columnNameTable[5] : columnNames[colIdx];
    }
}
