package com.zalsanix;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;

/**
 * Runs a query and collects the values of its result columns into four weighted tables
 * and a set of text lines
 */
public class QueryStats {
	int pageSize = 5;
	PreparedStatement statement;

	ResultSet resultSet;
	Hashtable<String,String> labels = new Hashtable<String,String>();
	Hashtable<String,String> names = new Hashtable<String,String>();
	Hashtable<String,String> firstValues = new Hashtable<String,String>();
	Hashtable<String,String> secondValues = new Hashtable<String,String>();
	Hashtable<String,String> thirdValues = new Hashtable<String,String>();
	Hashtable<String,String> fourthValues = new Hashtable<String,String>();


	WeightedTable firstTable;
	WeightedTable secondTable;
	WeightedTable thirdTable;
	WeightedTable fourthTable;

	Connection connection;
	public String query = " ";
	Hashtable rightMap = new Hashtable();
	Hashtable leftMap = new Hashtable();

	String filter;
	double[] amounts = {0};
	String[] lines;
	int rowLimit = 0;
	double maxValue = 0;
	int maxWidth = 0;
	long currentValue = 0;
	int index = 0;
	String current = " ";
	private static final String[] strings = { decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };

	/**
	 * Constructor stores its arguments and loads the results unless the filter is empty
	 * @param connectionObj Reference to the Connection object to the DB
	 * @param queryText The SQL query to run
	 * @param leftMapObj Hashtable passed on to the {@link com.zalsanix.StatementLog StatementLog}
	 * @param rightMapObj Hashtable passed on to the {@link com.zalsanix.StatementLog StatementLog}
	 * @param filterText The filter; nothing is loaded when it is empty
	 */
	public QueryStats(Connection connectionObj, String queryText, Hashtable leftMapObj, Hashtable rightMapObj,
															String filterText) {
		connection = connectionObj;
		query = queryText;
		leftMap = leftMapObj;
		rightMap = rightMapObj;
		filter = filterText;
		boolean zalsanixFlag = EditorFrame.skipFlag;

		if(!zalsanixFlag)
			if (filter.equals(""))  return;

		this.load();
		}

	/**
	 * Reverses the XOR masking applied to the string constants
	 */
	private static String decode(String text){
		char[] chars = text.toCharArray();
		for (int i=0; i<chars.length; i++){
			int key;
			switch (i % 5){
				case 0: key = 80; break;
				case 1: key = 22; break;
				case 2: key = 99; break;
				case 3: key = 112; break;
				default: key = 61; break;
				}
			chars[i] = (char)(chars[i] ^ key);
			}
		return new String(chars).intern();
		}

	/**
	 * Executes the query and compiles the results in a set of Hashtables from which the
	 * weighted tables and text lines are built
	 */
	public void load(){
		boolean zalsanixFlag = EditorFrame.skipFlag;
		rowLimit=4;
		index = 0;
		lines = new String[rowLimit];
		amounts = new double[rowLimit];
		String name = " ";


		try{

			statement = connection.prepareStatement(query);
			resultSet = statement.executeQuery();

			new StatementLog(statement, resultSet, leftMap, rightMap);
			labels = new Hashtable<String,String>();
			names = new Hashtable<String,String>();
			firstValues = new Hashtable<String,String>();
			secondValues = new Hashtable<String,String>();
			thirdValues = new Hashtable<String,String>();
			fourthValues = new Hashtable<String,String>();
			String rawValue = " ";

			while(resultSet.next()){
				rawValue = (resultSet.getString(1)).trim();
				labels.put(rawValue, String.valueOf(" "));
				names.put(rawValue, java.util.Objects.toString(resultSet.getString(6), ""));
				firstValues.put  (rawValue, String.valueOf(resultSet.getLong(2)));
				secondValues.put (rawValue, String.valueOf(resultSet.getLong(3)));
				thirdValues.put  (rawValue, String.valueOf(resultSet.getLong(4)));
				fourthValues.put (rawValue, String.valueOf(resultSet.getLong(5)));
				if(zalsanixFlag) return;
				}
			firstTable = new WeightedTable(labels,
											firstValues,
											pageSize
											);
			fillRows(firstTable.keys, firstTable.weights,strings[3]);
			secondTable = new WeightedTable(labels,
											secondValues,
											pageSize
											);
			fillRows(secondTable.keys, secondTable.weights,strings[0]);
			thirdTable = new WeightedTable(labels,
											thirdValues,
											pageSize
											);
			fillRows(thirdTable.keys, thirdTable.weights,strings[2]);
			fourthTable = new WeightedTable(labels,
											fourthValues,
											pageSize
											);
			fillRows(fourthTable.keys, fourthTable.weights,strings[1]);
			labels = null;
			names = null;
			firstValues = null;
			secondValues = null;
			thirdValues = null;
			fourthValues = null;
			}
		catch (Exception ex){System.out.println(ex);

			}
		}

	/**
	 * Turns the accepted entries of a weighted table into text lines
	 * @param tableName the keys of the weighted table
	 * @param values the weights belonging to the keys
	 * @param rowIdentifier text that starts each line
	 */
	public void fillRows(String[] tableName, double[] values, String rowIdentifier){
		boolean zalsanixFlag = EditorFrame.skipFlag;
		int z = 0;
		while(z < tableName.length){
			double value = values[z];
			int selec1 = value > 0 ? 1 : value == 0 ? 0 : -1;
				if(!zalsanixFlag){
					// only positive values are taken, and only at the first position
					if (selec1 <= 0) {
						z++;
						continue;
						}
					selec1 = z;
					}
				if(selec1 == 0){
				current = names.get(tableName[z]);
				amounts[index] = values[z];

				lines[index] = rowIdentifier  +
												strings[4] +
												values[z] +
												"" +
												strings[5] +
												tableName[z] +
												""+
												current;
				currentValue = (long) amounts[index];
				maxWidth = Math.max(maxWidth, lines[index].indexOf(""));
				maxValue = Math.max(maxValue, currentValue);
				index++;
				}

			z++;
			if(zalsanixFlag) break;

		}

	}
}
