/*
 * Runs a prepared SQL query whose first four integer parameters all get the same value, then reads
 * the rows into either a list of labels and values or a set of five-column grids. List mode (empty
 * mode with EditorFrame.skipFlag clear) builds up to ten labels with values capped at 99.99 and
 * tracks the largest value as an integer. In other modes, when grid arrays were supplied, the rows
 * fill those arrays. Any exception is printed and not rethrown. Three strings, decoded once by XOR
 * with a five-character key, are pieces of the list labels and the unit used for capped values.
 */
package com.zalsanix;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;

public class QueryLoader
{
	Connection connection;	
	PreparedStatement statement;	
	ResultSet resultSet;
	public String query=" ";
	/**
	 * Starts as a one-element array, so it is not null before the first list-mode load.
	 */
	double[] values={0.0};	
	String[] labels;
	/**
	 * Number of list-mode rows stored by the last successful load.
	 */
	int count=0;
	double maxValue=0.0;
	int intValue=0;
	double[][] gridValues;
	String[][] gridCodes;
	String[][] gridRegions;
	String[][] gridDates;
	int rowCount=0;
	int columnCount=0;
	Hashtable labelMap=new Hashtable();
	Hashtable valueMap=new Hashtable();
	int maxLabelWidth=0;
	String mode;
	double value=0.0;
	String unit=" ";
	private static final String texts[];
	// XOR-decodes the string constants used by this class
	static
	{
		String s = "";
		String abc[] = new String[3];
		int i=0;
		// j = -1 makes the first pass fill slot 0; then j = 0 fills slot 1, and j = 1 fills slot 2
		// and ends the loop.
		int j=-1;
		decode:
		do
		{
			char chars[] = s.toCharArray();
			int l = chars.length;
			int k = 0;
			do
			{
				if(l <= k)
					break;
				char c = chars[k];
				char mask;
				switch(k % 5)
				{
				case 0: // '\0'
					mask = '\021';
					break;

				case 1: // '\001'
					mask = 'U';
					break;

				case 2: // '\002'
					mask = 'E';
					break;

				case 3: // '\003'
					mask = '5';
					break;

				default:
					mask = '#';
					break;
				}
				chars[k] = (char)(c ^ mask);
				k++;
			} while(true);
			String text = (new String(chars)).intern();
			switch(j)
			{
			default:
				abc[i] = text;
				s = "";
				i = 1;
				j = 0;
				break;

			case 0: // '\0'
				abc[i] = text;
				s = "";
				i = 2;
				j = 1;
				break;

			case 1: // '\001'
				abc[i] = text;
				break decode;
			}
		} while(true);
		texts = abc;
	}
	
	public QueryLoader(Connection connection,String Query,Hashtable valuesMap,Hashtable labelsMap,String Mode)
	{
		this.connection=connection;
		query=Query;
		valueMap=valuesMap;
		labelMap=labelsMap;
		mode=Mode;		
		// With an empty mode and the flag clear, nothing loads until load is called.
		if(EditorFrame.skipFlag || !mode.equals(""))
			load();	
		
	}
	public QueryLoader(Connection connection,String Query,Hashtable valuesMap,Hashtable labelsMap,double[][] GridValues,String[][] GridCodes,String[][] GridRegions,String[][] GridDates,String Mode)
	{
		this.connection=connection;
		query=Query;
		valueMap=valuesMap;
		labelMap=labelsMap;
		gridValues=GridValues;
		gridCodes=GridCodes;
		gridRegions=GridRegions;
		gridDates=GridDates;
		mode=Mode;		
		// This constructor always loads, whatever the mode.
		load();
	}
	public void load()
	{
          		boolean flag = EditorFrame.skipFlag;
		// count is reset first, so a load that throws leaves it at 0.
		count=0;	
		int i=0;
		int j=0;
		int k=0;
		int j1=0;
		try
		{	
			statement=connection.prepareStatement(query);
			
			// j1 is 2 for an empty mode with the flag clear, 6 for an empty mode with the flag
			// set, and 0 otherwise. The query needs at least four parameters; otherwise the setInt
			// calls throw and the error is printed.
			if(!flag)
			{
				if(mode.equals(""))
				j1=2;
			}
			else if(mode.equals("")) j1=6;
			statement.setInt(1,j1);
			statement.setInt(2,j1);
			statement.setInt(3,j1);
			statement.setInt(4,j1);
			resultSet=statement.executeQuery();
			new StatementLog(statement,resultSet,valueMap,labelMap);		
			if(!flag && mode.equals(""))
			{
				 // Exactly ten slots are allocated, so an eleventh row throws
				 // ArrayIndexOutOfBoundsException, which is caught and printed, and count stays 0.
				 labels=new String[10];
				 values=new double[10];
			}
			while(resultSet.next())
			{	 	
				if(!flag && mode.equals(""))
				{
					if(!flag)
					{
						// Column 2 is capped. For example, 120.5 is stored as 99.99 with texts[2]
						// as the unit, while 42.7 is kept and column 2's own text becomes the
						// unit.
						if(resultSet.getDouble(2)>99.99)
						{
							value=99.99;
							unit=texts[2];
						}
						else
						{
							value=resultSet.getDouble(2);
							unit=resultSet.getString(2);
						}
					}
					// The label joins column 1, texts[0], the unit, texts[1], and then columns 4,
					// 3 and 5 in that order.
					labels[i]=(resultSet.getString(1))+texts[0]+(unit)+""+texts[1]+(resultSet.getString(4))+""+(resultSet.getString(3))+""+(resultSet.getString(5));
					values[i]=value;
					intValue=(int)values[i];
					maxLabelWidth=Math.max(maxLabelWidth, labels[i].indexOf(""));
					// The value is truncated before the comparison, so 42.7 counts as 42.
					maxValue=Math.max(maxValue, intValue);
					i++;
					continue;
				}
				// Without grid arrays, rows outside list mode are read and discarded.
				if(gridValues==null)
					continue;
				if(flag)
					break;
				if(resultSet.getDouble(2)>99.99)
			            value=99.99;
				else
			            value=resultSet.getDouble(2);
			 
			    // k runs 0 to 4 and wraps to the next row, so the seventh row lands in [1][1].
			    // Each grid array needs five columns and enough rows.
			    gridValues[j][k]=value;
			    gridCodes[j][k]=resultSet.getString(3);
			    gridRegions[j][k]=(resultSet.getString(4));	
			    gridDates[j][k]=resultSet.getString(5);	
			    k++;
			    if(k==5)
			    {
			    	k=0;
			    	j++;
			    }	
			}			 
			// Only list-mode rows are counted; grid loads leave count at 0.
			count=i;
		}
		catch(Exception exception)
		{
			System.out.println(exception);
		}
	}	
}
