/*
 * Renders query result cells in an 11-point font named by texts[1]. It stripes alternate rows and
 * right-aligns the columns listed in rightAlignedColumns, or any cell whose text holds the
 * texts[0] marker. DefaultTableCellRenderer returns itself, so v is the same component configured
 * through this.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class StripedCellRenderer extends DefaultTableCellRenderer {
	
	/**
	 * Even rows (0, 2, ...) get this light blue-grey; odd rows get white.
	 */
	Color	stripeColor	= new Color(225,228,234);
	Color highlightColor	= new Color(225,228,234);
	/**
	 * Keys are matched against column header names; only their presence matters.
	 */
	public Hashtable	rightAlignedColumns;
	String	currentColumn;
	final QueryTab owner;
	/**
	 * Filled once by the static block; texts[0] serves as a substring marker and texts[1] as a
	 * font family name.
	 */
	private static final String[] texts;
	
	static {
		texts=new String[2];
		String key = "";
		String k2="";

		k2 =
		new String(new char[]{
			(k2.length()<= 1) ? '/' : 'Y',
			(k2.length()<= 1) ? '$' : 'P',
		});
		k2 = k2.intern();
		texts[0]=k2;

		key = "";

		key =
		new String(new char[]{
			(key.length()<= 1) ? '7' : 'S',
			(key.length()<= 1) ? '0' : 'Q',
			(key.length()<= 1) ? '&' : 'q',
			(key.length()<= 1) ? 'D' : ' ',
			(key.length()<= 1) ? '\t' : '`',
			(key.length()<= 1) ? '&' : 'C',
			(key.length()<= 1) ? '\0' : 's',
			(key.length()<= 1) ? '!' : '\037',
			(key.length()<= 1) ? '$' : '}',
			(key.length()<= 1) ? 'O' : 'P',
			(key.length()<= 1) ? '\"' : '&',
			(key.length()<= 1) ? 'E' : 'M',
			(key.length()<= 1) ? '\031' : '{',
			(key.length()<= 1) ? 'y' : ' ',
		});
		key = key.intern();
		texts[1]=key;
	}
	
	public StripedCellRenderer(final QueryTab owner, final Hashtable rightAlignedColumns){
		
		this.owner	= owner;
		this.rightAlignedColumns	= rightAlignedColumns;
	}
	
	public Component getTableCellRendererComponent(
			JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		
		Component v = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		
		// The plain font is set on every call because one shared component paints all cells and
		// would otherwise keep the bold font from an earlier cell.
		Font	tableFont	= new Font(texts[1], Font.PLAIN, 11);
		
		this.setFont(tableFont);
        
        if(value != null){
        	
        	boolean isChild		= value.toString().indexOf(texts[0]) > -1;
        	boolean branchFound	= value.toString().indexOf("") > -1;
        	if(isChild | branchFound){
        		
        		if(value.toString().indexOf("") > -1){
        			
        			String[] myTmpComp	= value.toString().split("");
        			
        			setText(myTmpComp[1]);
        	        setFont(new Font(texts[1], Font.BOLD, 11));
        		}
        		
        		this.setForeground(Color.BLACK);
        	}
        	else {
        		
                // Both colours are set again per row since the shared component keeps whatever the
                // last painted cell left.
                if (row % 2 == 0) {
                    super.setBackground(this.stripeColor);
                    super.setForeground(Color.BLACK);
                } else {
                    super.setBackground(Color.WHITE);
                    super.setForeground(Color.BLACK);
                }
        	}
        }
        else {
        	
        	// Null cells get white whatever their row.
        	super.setBackground(Color.WHITE);
        }
        
        currentColumn	= table.getColumnName(column);
        
        // The header name of the column being painted is the lookup key.
        boolean rightAlign = this.rightAlignedColumns.containsKey(this.currentColumn);
        if(rightAlign){
        	
        	this.setHorizontalAlignment(JLabel.RIGHT);
        }
        else {
        	 
        	// Outside listed columns, only text holding the texts[0] marker is right-aligned;
        	// setting LEFT otherwise clears alignment left by a previous cell.
        	rightAlign	= value != null && value.toString().indexOf(texts[0]) > -1;
        	
        	if(rightAlign){
        		
        		this.setHorizontalAlignment(JLabel.RIGHT);
        	}
        	else {
        		
        		this.setHorizontalAlignment(JLabel.LEFT);
        	}
        }
			
        return v;
	}
}
