package com.zalsanix;

import java.sql.SQLException;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class QueryResultTableModel extends AbstractTableModel {
	
	int			visibleColumns	= 5;
	int			columnCount	= 4;
	String[]	columnNames	= new String[columnCount];
	int			cellIndex	= 0;
	Vector		rowBuffer;
	final QueryResultTab2 owner;
	private static final String[] texts;
	
	public QueryResultTableModel(final QueryResultTab2 owner){

		this.owner = owner;
	}
	
	public void reset(){
		
		owner.pending	= new Vector();
		rowBuffer = new Vector();
		columnNames[0] = texts[5];
		columnNames[1] = texts[4];
		columnNames[2] = texts[3];
		columnNames[3] = texts[6];
		fireTableChanged(null);
	}
	
	public void loadRows(){
		
		String		breadcrumb	= "";
		double		total		= 0;
		int			count		= 0;
		
		try {
			
			owner.resultSet.beforeFirst();
			
		} catch (Exception ex) {
			
			System.err.println(ex);
		}

		try {
			
			int myResultSize = 0;
			
			while ( owner.resultSet.next() ) {
				
				++myResultSize;
				breadcrumb	= "";
				String[] rowComponent	= new String[columnCount];
				String[] tmpComponent	= new String[columnCount];
				cellIndex	= 0;
				
				for(int i=0; i<visibleColumns; i++){
					
					// the third column is left out of the row
					if( !(i==0 | i==1 | i==3 | i==4) ){
						continue;
					}
					
					String targetString	= owner.resultSet.getString(i+1);
					boolean hasSeparators = targetString != null && targetString.indexOf("") > -1;
					
					if(hasSeparators){
						
						String[] parsedTargetString	= targetString.split("");
						
						boolean firstPass	= false;
						
						for(int ii=0; ii<parsedTargetString.length; ii++){
							
							String[] myTmpComponent	= new String[visibleColumns];
							//	parse
							boolean deriveBreadcrumb = parsedTargetString[ii].trim().length() > 0;
							if(deriveBreadcrumb){
								double doubledCnt	= Double.valueOf(parsedTargetString[ii]).intValue();
								
								// show that count against parent only in first entry
								if(!firstPass) {
									firstPass	= true;
									myTmpComponent[0] = rowComponent[0];
									myTmpComponent[1] = rowComponent[1];
								}
								else {
									
									myTmpComponent[0] = " ";
									myTmpComponent[1] = " ";
								}
								
								myTmpComponent[2] = owner.labels[ii];
								myTmpComponent[3] = parsedTargetString[ii];
								owner.pending.addElement(myTmpComponent);
							}
						}
					}
					
					rowComponent[cellIndex] = owner.resultSet.getString(i+1);
					cellIndex++;
				}
				
				rowComponent[2] = texts[2];
				rowComponent[0]	= " ";
				rowComponent[1]	= " ";
				rowComponent[3] = texts[1]+rowComponent[3];
				
				owner.pending.addElement(rowComponent);
				
				if(myResultSize > owner.minHeight) break;
			}
			
		} catch (SQLException ex) {
			
			System.err.println(ex);
		}
		
		fireTableDataChanged();
		fireTableChanged(null);
	}
	
	public int getColumnCount() {
		
		return columnNames.length;
	}
	
	public int getRowCount() {
		
		if( owner.pending == null )
			return 0;
		else{
			return owner.pending.size();
		}
	}
	
	public Object getValueAt(int row, int col) {
		
		return ((String[])owner.pending.elementAt(row))[col];
	}
	
	public String getColumnName(int col) {
		
		if(columnNames[col] != null)
			return columnNames[col];
		else {
			
			return texts[0];
		}
	}
	
	static {
		texts=new String[7];
		String key = "";

		String k2="";

		key =
		new String(new char[]{
			(key.length()<= 1) ? ')' : 'G',
			(key.length()<= 1) ? '\020' : '(',
			(key.length()<= 1) ? '\u0008' : '\'',
			(key.length()<= 1) ? 'K' : '5',
			(key.length()<= 1) ? 'l' : 'O',
			(key.length()<= 1) ? '\022' : ';',
			(key.length()<= 1) ? '\034' : '<',
			(key.length()<= 1) ? 'P' : '<',
			(key.length()<= 1) ? '\r' : 'X',
			(key.length()<= 1) ? 'Y' : '[',
			(key.length()<= 1) ? '\026' : '_',
			(key.length()<= 1) ? 'w' : 'x',
		});
		key = key.intern();
		texts[0]=key;

		k2 =
		new String(new char[]{
			(k2.length()<= 1) ? 'n' : 'B',
			(k2.length()<= 1) ? ':' : 'Q',
			(k2.length()<= 1) ? '6' : 'S',
			(k2.length()<= 1) ? '7' : 'T',
		});
		k2 = k2.intern();
		texts[1]=k2;

		key = "";

		key =
		new String(new char[]{
			(key.length()<= 1) ? '>' : 'j',
			(key.length()<= 1) ? 'G' : '-',
			(key.length()<= 1) ? 'S' : '>',
			(key.length()<= 1) ? '@' : ',',
			(key.length()<= 1) ? '&' : 'G',
			(key.length()<= 1) ? '6' : 'T',
			(key.length()<= 1) ? '\r' : 'u',
			(key.length()<= 1) ? 'Q' : 'I',
			(key.length()<= 1) ? '\n' : 'g',
			(key.length()<= 1) ? '6' : 'J',
			(key.length()<= 1) ? '\020' : '~',
			(key.length()<= 1) ? '\027' : 'k',
		});
		key = key.intern();
		texts[2]=key;

		k2 =
		new String(new char[]{
			(k2.length()<= 1) ? '\n' : 'k',
			(k2.length()<= 1) ? '*' : 'H',
			(k2.length()<= 1) ? '\025' : 's',
			(k2.length()<= 1) ? 'h' : '\t',
			(k2.length()<= 1) ? '\032' : 't',
			(k2.length()<= 1) ? '\025' : 's',
			(k2.length()<= 1) ? 'n' : 'Z',
			(k2.length()<= 1) ? '\023' : 'p',
			(k2.length()<= 1) ? '&' : 'q',
			(k2.length()<= 1) ? '\033' : 'u',
			(k2.length()<= 1) ? 'k' : '\"',
			(k2.length()<= 1) ? 'x' : '\021',
		});
		k2 = k2.intern();
		texts[3]=k2;

		key = "";

		key =
		new String(new char[]{
			(key.length()<= 1) ? 'P' : '<',
			(key.length()<= 1) ? 'O' : '@',
			(key.length()<= 1) ? 'x' : '\034',
			(key.length()<= 1) ? 'd' : '.',
			(key.length()<= 1) ? '=' : 'T',
			(key.length()<= 1) ? '\013' : '_',
			(key.length()<= 1) ? '-' : 'O',
			(key.length()<= 1) ? '5' : 'e',
			(key.length()<= 1) ? '?' : 'I',
		});
		key = key.intern();
		texts[4]=key;

		k2 =
		new String(new char[]{
			(k2.length()<= 1) ? '2' : 'G',
			(k2.length()<= 1) ? 'c' : '\022',
		});
		k2 = k2.intern();
		texts[5]=k2;

		key = "";

		key =
		new String(new char[]{
			(key.length()<= 1) ? '[' : '>',
			(key.length()<= 1) ? 'M' : '&',
			(key.length()<= 1) ? '\011' : '_',
			(key.length()<= 1) ? 'E' : '!',
			(key.length()<= 1) ? 'V' : ')',
			(key.length()<= 1) ? '1' : '\\',
			(key.length()<= 1) ? '\r' : 'a',
			(key.length()<= 1) ? 'a' : '\010',
			(key.length()<= 1) ? '&' : 'C',
		});
		key = key.intern();
		texts[6]=key;
	}
}
