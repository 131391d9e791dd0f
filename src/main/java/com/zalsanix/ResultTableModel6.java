/*
 * Table model whose rows live in the owning ResultPanel's rows vector, not in the model. reset
 * installs four column titles from a static table and replaces the row vector. reload appends the
 * panel's stored row texts as split string arrays. Row count, cell values and headers are all read
 * back from panel.rows and columnNames.
 */
package com.zalsanix;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class ResultTableModel6 extends AbstractTableModel {
    int state;
    String key= "";
    String text= "";
    String[] columnNames = new String[4];
    
    private static final String[] columnTitles;
    static {
        String[] ret = new String[5];
        int idx = 0;
        String str = "";
        int mode = -1;
        while (true) {
            char[] ca = str.toCharArray();
            for (int i=0; i<ca.length; i++) {
                switch (i % 5) {
                    case 0 : ca[i] ^= 36; break;
                    case 1 : ca[i] ^= 66; break;
                    case 2 : ca[i] ^= 101; break;
                    case 3 : ca[i] ^= 63; break;
                    default : ca[i] ^= 61;
                }
            }
            switch (mode) {
                case 1 :
                    ret[idx++] = new String(ca).intern();
                    str = "";
                    mode = 2;
                    continue;
                case 2 :
                    ret[idx++] = new String(ca).intern();
                    str = "";
                    mode = 3;
                    continue;
                case 3 :
                    ret[idx++] = new String(ca).intern();
                    str = "";
                    mode = 4;
                    continue;
                case 4 :
                    ret[idx++] = new String(ca).intern();
                    break;
                default :
                    ret[idx++] = new String(ca).intern();
                    str = "";
                    mode = 1;
                    continue;
            }
            break;
        }
        columnTitles = ret;
    }
    
    final ResultPanel panel;
    
    public ResultTableModel6(ResultPanel rp) {
        super();
        panel = rp;
    }

    /**
     * Titles go in reverse: columnTitles 3 down to 0 fill columns 0 to 3, leaving entry 4 as the
     * header fallback. A new empty vector replaces panel.rows, and reload appends to it.
     */
    public void reset() {
        state = 4;
        panel.rows= new Vector<>();
        columnNames[0]= columnTitles[3];
        columnNames[1]= columnTitles[2];
        columnNames[2]= columnTitles[1];
        columnNames[3]= columnTitles[0];
        fireTableChanged(null);
    }
    
    public void reload() {
    	boolean flag = Flags.skipFlag;
   // Keys are the strings "1" to "n", checked from the highest down. Example: a map size of 3
   // checks "3", "2", "1" in that order, and absent keys are skipped. When Flags.skipFlag is true
   // the loop stops after the first key without adding a row.
   for (int result = panel.resultData.rowsByIndex.size() - 1; result >= 0;) {
        	key = (String.valueOf(result + 1));
        if(!flag){	
        	if (panel.resultData.rowsByIndex.containsKey(key)) {
                String[] values = new String[4];
                    panel.rowText = ((String) panel.resultData.rowsByIndex.get(key));
                    // String.split with an empty pattern yields one element per character of the
                    // stored text.
                    values=panel.rowText.split("");
                    panel.rows.addElement(values);
                }
        result--;
        	}
        	if(flag){
        		break;
        	}
        }
        fireTableDataChanged();
        fireTableChanged(null);
    }
    public int getColumnCount() {
        return columnNames.length;
    }
    /**
     * A null row vector counts as zero rows when Flags.skipFlag is false.
     */
    public int getRowCount() {
        Vector rowList = panel.rows;
        if(!Flags.skipFlag){
        if (rowList == null) {
            return 0;
        }
        rowList = panel.rows;
        }
        return rowList.size();
    }
    public Object getValueAt(int rowIndex, int columnIndex) {
        String[] param = (String[]) panel.rows.elementAt(rowIndex);
        return param[columnIndex];
    }
    /**
     * A column without a title shows columnTitles[4].
     */
    public String getColumnName(int column) {
        String[] ar = columnNames;
        int i = column;
        if(!Flags.skipFlag){
        if (ar[i] == null) {
            return columnTitles[4];
        }
            ar = columnNames;
            i= column;
        }
        return ar[i];
    }
}
