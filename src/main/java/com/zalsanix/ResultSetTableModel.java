/*
 * Feeds the owning ResultTabUI's query result to a JTable. loadColumns reads column labels from
 * the metadata into the owner's headers and rowsC, then calls loadRows, which reads each row as
 * strings into cachedRows and rowsD. All data lives on the owner, and the model only reads it
 * back. If any column's type name matches labels[1], no rows are read.
 */
package com.zalsanix;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Table model that caches the rows of a result set
 *
 */
public class ResultSetTableModel extends AbstractTableModel {
	
	final ResultTabUI owner;
	/**
	 * Set by loadColumns and used by loadRows for the row width, so loadRows needs loadColumns to
	 * run first on the same result set.
	 */
	int columnCount;
	Vector currentRow;
	int rowCount=0;
	boolean hasSpecialColumn=false;
	
	public ResultSetTableModel(ResultTabUI ui){
		super();
		owner=ui;
		
	}
	
	public int getColumnCount(){
		return owner.headers.length;
	}
	
	public int getRowCount(){
		// Reports 0 rows while cachedRows is null; with skipFlag set it calls size() regardless.
		return Flags.skipFlag || owner.cachedRows!=null ?  owner.cachedRows.size() : 0;
	}
	
	public Object getValueAt(int row, int col) {
		return ((String[]) owner.cachedRows.elementAt(row))[col];
    }
	
	public String getColumnName(int column) {
		// A null header shows labels[0] instead.
		return Flags.skipFlag || owner.headers[column] != null ? owner.headers[column] : labels[0];
    }
	
	public void loadColumns() {
		ResultSet rs = owner.resultSet;
    	try {
    		if (rs == null){
    			// With no result set, the headers become empty and the cached rows are cleared,
    			// giving an empty table; rowsC and rowsD are left as they were.
    			owner.headers = new String[]{};
    			owner.cachedRows.clear();
    			fireTableChanged(null);
    			return;
    		}
    		rs = owner.resultSet;
			ResultSetMetaData md = rs.getMetaData();
			columnCount = md.getColumnCount();
			owner.headers = new String[columnCount];
			owner.rowsC = new Vector<String>();
			owner.rowsD = new Vector<Vector>();
			for (int i = 0; i < columnCount; i++) {
				owner.headers[i] = md.getColumnLabel(i + 1);
				owner.rowsC.addElement(owner.headers[i].toString());
				if (md.getColumnTypeName(i + 1).toUpperCase().equals(labels[1])){			
					hasSpecialColumn=true;
				}					
			}
			// A new vector replaces the old one, so rows from an earlier result set never mix with
			// the new ones.
			owner.cachedRows= new Vector<String[]>();
			// rows are only loaded when no column has the special type
			if (hasSpecialColumn){
				// Reset right after the check so the flag does not carry into the next load.
				hasSpecialColumn=false;
			} else {
				loadRows();
			}
			// A null event makes JTable rebuild its columns from the new headers as well as reload
			// its rows.
			fireTableChanged(null);
		}catch(SQLException es){
			System.err.println(es);
		}
	}
	
	
	public void loadRows() {
    	rowCount=0;
    	owner.fetchCount=0;
		try {
			// This advances the cursor to its end, so a second call on the same result set reads
			// no rows.
			while (owner.resultSet.next()) {
				++rowCount;
				String[] row = new String[columnCount];
				currentRow= new Vector();
				// The last rowIndex columns are not read from the result set. When rowIndex is
				// above zero and the first column's value is a key in firstColumnValues, the last
				// four slots come from the four maps; e.g. with 6 columns and rowIndex 4, slots 0
				// and 1 come from the result set and slots 2 to 5 from the maps. Without a
				// matching key those slots stay null and currentRow is shorter.
				for (int i = 0; i < columnCount - owner.rowIndex; i++) {
					row[i] = owner.resultSet.getString((i + 1));
					currentRow.add(owner.resultSet.getString(i + 1));
				}
				if(owner.rowIndex >0 && owner.firstColumnValues.containsKey(owner.resultSet.getString(1))){
					currentRow.add(owner.firstColumnValues.get(owner.resultSet.getString(1)));
					currentRow.add(owner.secondColumnValues.get(owner.resultSet.getString(1)));
					currentRow.add(owner.thirdColumnValues.get(owner.resultSet.getString(1)));
					currentRow.add(owner.fourthColumnValues.get(owner.resultSet.getString(1)));
					row[columnCount -4] = (String) owner.firstColumnValues.get(owner.resultSet.getString(1));
					row[columnCount -3] = (String) owner.secondColumnValues.get(owner.resultSet.getString(1));
					row[columnCount -2] = (String) owner.thirdColumnValues.get(owner.resultSet.getString(1));
					row[columnCount - 1] = (String) owner.fourthColumnValues.get(owner.resultSet.getString(1));
				}
				owner.cachedRows.addElement(row);
				owner.rowsD.add(currentRow);
			}
    	} catch (SQLException se) {
			// An SQL error stops reading but keeps the rows already cached.
			System.err.println(se);
		}
    }
	
	private static final String[] labels;
	static{    
	    String[] s=new String[2];
	    s[0] = decode("");
	    s[1] = decode("");
	    labels = s;
	}

	// Decodes an obfuscated string literal
	private static String decode(String s) {
		char[] charArray = s.toCharArray();
		for (int i = 0; i < charArray.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 56;
				break;
			case 1:
				key = 122;
				break;
			case 2:
				key = 23;
				break;
			case 3:
				key = 88;
				break;
			default:
				key = 32;
				break;
			}
			charArray[i] = (char) (charArray[i] ^ key);
		}
		return new String(charArray).intern();
	}
}
