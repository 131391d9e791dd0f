/*
 * A table model that flattens a JDBC result set into String rows kept in the owning QueryTab's
 * itemList. loadRows keeps columns 1, 3 and 4 of each record and expands any value that splits
 * into numeric segments into one detail row per segment, titled from runner.columnTitles. It then
 * appends a summary row for the record. resetModel must run first so that itemList exists and the
 * headers are set; the model holds no rows of its own.
 */
package com.zalsanix;

import java.sql.SQLException;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class ResultTableModel8 extends AbstractTableModel {

	/**
	 * The number of result-set columns scanned per record; fieldCount is how many of them are
	 * kept.
	 */
	int columnCount = 4;
	int fieldCount = 3;
	int i = 0;
	
	final QueryTab runner;
	
	String[]  columnNames  = new String[fieldCount];

	private static final String[] texts;

	// XOR-encoded string table, decoded once when the class loads
	static {
		String[] encoded = { "", "", "", "", "", "" };
		texts = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			texts[n] = decode(encoded[n]);
		}
	}

	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int n = 0; n < chars.length; n++) {
			int key;
			switch (n % 5) {
			case 0: key = 113; break;
			case 1: key = 19; break;
			case 2: key = 94; break;
			case 3: key = 126; break;
			default: key = 94; break;
			}
			chars[n] = (char) (chars[n] ^ key);
		}
		return new String(chars).intern();
	}

	public ResultTableModel8(QueryTab runner) {
		
		this.runner = runner;
	}

	public void resetModel() {
		runner.itemList = new Vector();
		columnNames[0] = texts[0];
		columnNames[1] = texts[2];
		columnNames[2] = texts[1];
		fireTableChanged (null);
	}

	// Get all data from resultSet and store them in itemList.
	public void loadRows() {

		boolean beforeFirst = true, valuefield, group = false;
		int loop = 0,  loopII = 0;
		String temp = "";
		String[] row;
		String[] tmpRow;
		String[] newRows;
		
		// reset the results pointer to before the first row
		try {
			loop=0;
			beforeFirst = true;
			valuefield = false;
			// Rewinding lets loadRows run again on the same result set. On a forward-only set this
			// throws, the error is only printed, and reading continues from the current position.
			runner.resultSet.beforeFirst();
		} catch(Exception ex) {
			System.out.println(ex);
		}
		
		try {
        	beforeFirst = runner.resultSet.next();
        	while (beforeFirst)
			{
				row = new String[fieldCount];
				tmpRow = new String[fieldCount];
				i=0;
				for (loop = 0; loop < columnCount; loop++){
					// Keeps result-set columns 1, 3 and 4 (loop 0, 2, 3), stored in row[0..2] in
					// that order.
					valuefield = (loop==0 || loop==2 || loop==3);
					if (valuefield) { 
						temp = runner.resultSet.getString(loop+1);
						
						if (temp != null && temp.indexOf("") > -1) {
							newRows = temp.split("");
							group = false;
							
							for (loopII = 0; loopII < newRows.length; loopII++) {
								// Detail rows are four cells wide, but only the first three are
								// shown.
								tmpRow = new String[columnCount];
								
								if (newRows[loopII].trim().length() > 0) {
									// Parsed only to reject non-numeric segments; the
									// NumberFormatException is not caught and aborts the whole
									// load.
									Double.valueOf( newRows[loopII] ).intValue();
											// Only the first detail row of a group takes row[0] as
											// it stands at this point; later rows get a blank.
											if (!group) { group = true; tmpRow[0] = row[0]; } else { tmpRow[0] = " ";}
											// The title is picked by segment position, so
											// columnTitles needs an entry for every segment, blank
											// ones included.
											tmpRow[1] = runner.columnTitles[loopII];
											tmpRow[2] = newRows[loopII];
									runner.itemList.addElement( tmpRow );
								}
							}
							
						}
						// The raw value is kept whether or not it was expanded.
						row[i++] = runner.resultSet.getString(loop+1);
					}
				}
				
				// Build the summary row for this record.
				row[1] = texts[4] + row[0];
				row[0] = " ";
				row[2] = texts[3] + row[2];
				
				// With kept values A, B and C, the summary row is a blank, prefix plus A, and
				// prefix plus C; B is overwritten. It follows that record's detail rows.
				runner.itemList.addElement( row );
				
				beforeFirst = runner.resultSet.next();
			}
        	
        }catch(SQLException e) {
        	// A read error stops the load but keeps the rows already added, and the refresh below
        	// still runs.
        	System.err.println(e);
        }
		fireTableDataChanged();
		fireTableChanged (null);
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public int getRowCount() {
		// Zero until resetModel has created the list.
		return (runner.itemList==null? 0:runner.itemList.size());
	}

	@Override
	public Object getValueAt(int row, int col) {
		// Each entry must be a String array longer than col.
		return ((String[])runner.itemList.elementAt(row))[col];
	}

	@Override
	public String getColumnName(int i){ 
		// Unset headers fall back to a default title.
		return (columnNames[i] == null? texts[5]: columnNames[i]); 
	}  
}
