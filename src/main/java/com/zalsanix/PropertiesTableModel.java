package com.zalsanix;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class PropertiesTableModel extends AbstractTableModel {
    String title = "";
    String subtitle = "";
    String[] columnNames = new String[2];
    int mode;
    final AboutDialog2 owner;

    public PropertiesTableModel(AboutDialog2 aboutDialog) {
        this.owner = aboutDialog;
    }

    public void clear() {
        this.mode = 2;
        this.owner.rowsVector = new Vector<>();
        this.owner.columnsVector = new Vector<>();
        this.columnNames[0] = strings[1];
        this.columnNames[1] = strings[0];
        fireTableChanged(null);
    }

    public void loadSystemProperties() {
        boolean skip = EditorFrame.skipFlag;
        Properties properties = System.getProperties();
        Enumeration<Object> enumerationKeys = properties.keys();
        while (true) {
            if (enumerationKeys.hasMoreElements()) {
                this.owner.columnsVector.addElement((String) enumerationKeys.nextElement());
                if (skip) {
                    break;
                }
                continue;
            }
            Collections.sort(this.owner.columnsVector);
            break;
        }
        Enumeration<String> enumerationElements = this.owner.columnsVector.elements();
        while (enumerationElements.hasMoreElements()) {
            String next = enumerationElements.nextElement();
            String property = properties.getProperty(next);
            String[] strArr = new String[2];
            strArr[0] = next;
            strArr[1] = property;
            this.owner.rowsVector.addElement(strArr);
            if (skip) {
                return;
            }
            if (skip) {
                break;
            }
        }
        fireTableDataChanged();
        fireTableChanged(null);
    }

    @Override
    public int getColumnCount() {
        return this.columnNames.length;
    }

    @Override
    public int getRowCount() {
        if (!EditorFrame.skipFlag && this.owner.rowsVector == null) {
            return 0;
        }
        return this.owner.rowsVector.size();
    }

    @Override
    public Object getValueAt(int row, int column) {
        return ((String[]) this.owner.rowsVector.elementAt(row))[column];
    }

    @Override
    public String getColumnName(int column) {
        return EditorFrame.skipFlag ? this.columnNames[column] : this.columnNames[column] != null ? this.columnNames[column] : strings[2];
    }

    private static final String[] strings;

    static {
        String[] encoded = {"", "", ""};
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int i = 0;
            // each character is XORed with a repeating five-value key
            while (i < chars.length) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 99;
                        break;
                    case 1:
                        key = 60;
                        break;
                    case 2:
                        key = 7;
                        break;
                    case 3:
                        key = 119;
                        break;
                    default:
                        key = 19;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
                i++;
            }
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }
}
