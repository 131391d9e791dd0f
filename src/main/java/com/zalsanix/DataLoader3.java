/*
 * Runs JDBC queries over one connection and merges their results through shared fields. loadCount
 * keeps an integer from its query in parentId, and loadItems reads up to 17 id/name pairs into
 * idToName while appending each id to idsText. loadLeft and loadRight then run a detail query
 * built from idsText with parentId bound, filling id/code arrays. buildMaps pairs the left and
 * right codes by id and records right minus left for each name, in sorted name order. So loadCount
 * and loadItems must run before setDetailSql and the detail loads, and buildMaps needs idToName
 * from loadItems.
 */
package com.zalsanix;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

public class DataLoader3 {
	Connection connection;
	PreparedStatement statement;
	ResultSet resultSet;

	String countSql = " ";

	String listSql = " ";

	String spareText = " ";

	String detailSql = " ";

	/**
	 * Bound as parameter 1 of the detail query; set by loadCount and 0 until then.
	 */
	int parentId = 0;
	int[] itemIds = {0};
	String[] itemNames;
	int[] leftIds = {0};
	int[] leftCodes = {0};
	int[] rightIds = {0};
	int[] rightCodes = {0};
	int[] diffs = {0};
	String[] labels;
	String currentLabel = " ";
	Hashtable sourceMap = new Hashtable();
	Hashtable targetMap = new Hashtable();
	Hashtable idToName;
	Hashtable leftMap;
	Hashtable rightMap;
	Hashtable nameToId;
	String currentId = " ";
	String leftValue = " ";
	String rightValue = " ";
	/**
	 * Rows read by the latest load; buildMaps uses it as the length of both the left and right
	 * arrays, so it reflects whichever detail load ran last.
	 */
	int rowCount = 0;
	/**
	 * loadItems appends to this without clearing it, so ids from earlier calls remain.
	 */
	String idsText = "";

	public DataLoader3(Connection connection, Hashtable targetMap, Hashtable sourceMap) {
		this.connection = connection;
		this.targetMap = targetMap;
		this.sourceMap = sourceMap;
		parentId = 0;
	}

	public void run(String selectedButton) {
		if (selectedButton.equals("")) {
			setCountSql();
			loadCount();
		} else if (selectedButton.equals("")) {
			setListSql();
			loadItems();
		} else if (selectedButton.equals("")) {
			setDetailSql();
			loadLeft();
		} else if (selectedButton.equals("")) {
			setDetailSql();
			loadRight();
		}
		// After any branch, QueryRunner receives the statement and result set left in the fields
		// by the last load, plus both maps from the constructor.
		new QueryRunner(statement, resultSet, targetMap, sourceMap);
	}

	public void loadCount() {
		boolean skipFlag = Flags.skipFlag;
		try {
			statement = connection.prepareStatement(countSql);
			resultSet = statement.executeQuery();
			while (resultSet.next()) {
				// Each row overwrites parentId, so the last row read wins.
				parentId = resultSet.getInt(1);
				if (skipFlag | skipFlag) {
					break;
				}
			}
		} catch (Exception ex) {
			System.out.println(ex);
		}
	} //method

	public void loadItems() {
		boolean skipFlag = Flags.skipFlag;
		idToName = new Hashtable();
		String separator = " ";
		rowCount = 0;
		itemIds = new int[17];
		itemNames = new String[17];
		try {
			statement = connection.prepareStatement(listSql);
			resultSet = statement.executeQuery();
			// Reading stops at 17 rows even if the result set has more.
			while (rowCount < itemIds.length && resultSet.next()) {
				itemIds[rowCount] = resultSet.getInt(1);
				itemNames[rowCount] = resultSet.getString(2);
				idToName.put(String.valueOf(itemIds[rowCount]), itemNames[rowCount]);
				idsText = idsText + String.valueOf(resultSet.getInt(1)) + "";
				rowCount = rowCount + 1;
				if (skipFlag) {
					return;
				}
				if (skipFlag) {
					break;
				}
			}
			// drop the last character of the collected ids
			idsText = idsText.substring(0, idsText.length()-1);
			idsText = idsText + "";
		} catch (Exception ex) {
			System.out.println(ex);
		}
	} //method

	public void loadLeft() {
		boolean skipFlag = Flags.skipFlag;
		rowCount = 0;
		leftIds = new int[17];
		leftCodes = new int[17];
		try {
			statement = connection.prepareStatement(detailSql);
			// Without a prior loadCount this binds the constructor's 0.
			statement.setInt(1, parentId);
			resultSet = statement.executeQuery();
			// No row limit: an 18th row indexes past the 17-slot arrays, and the resulting
			// exception is caught and printed.
			while (resultSet.next()) {
				leftIds[rowCount] = resultSet.getInt(1);
				leftCodes[rowCount] = resultSet.getInt(2);
				rowCount = rowCount + 1;
				if (skipFlag | skipFlag) {
					break;
				}
			}
		} catch (Exception ex) {
			System.out.println(ex);
		}
	} //method

	public void loadRight() {
		boolean skipFlag = Flags.skipFlag;
		rowCount = 0;
		rightIds = new int[17];
		rightCodes = new int[17];
		try {
			statement = connection.prepareStatement(detailSql);
			statement.setInt(1, parentId);
			resultSet = statement.executeQuery();
			// Same 17-row capacity as loadLeft.
			while (resultSet.next()) {
				rightIds[rowCount] = resultSet.getInt(1);
				rightCodes[rowCount] = resultSet.getInt(2);
				rowCount = rowCount + 1;
				if (skipFlag | skipFlag) {
					break;
				}
			}
		} catch (Exception ex) {
			System.out.println(ex);
		}
	} //method

	public void buildMaps() {
		boolean skipFlag = Flags.skipFlag;
		int number = 0;
		diffs = new int[17];
		leftMap = new Hashtable();
		rightMap = new Hashtable();
		nameToId = new Hashtable();
		leftValue = " ";
		rightValue = " ";
		currentLabel = " ";
		labels = new String[17];
		number = 0;
		// Both maps are keyed by id, so left and right rows are matched by id later rather than by
		// position.
		for (int n = 0; n < rowCount; n = n + 1) {
			leftMap.put(String.valueOf(leftIds[n]), String.valueOf(leftCodes[n]));
			rightMap.put(String.valueOf(rightIds[n]), String.valueOf(rightCodes[n]));
			if (skipFlag) {
				break;
			}
		}
		//build name to id map
		for (Enumeration e = idToName.keys(); e.hasMoreElements();) {
			currentId = e.nextElement().toString();
			currentLabel = (String) idToName.get(currentId);
			if (skipFlag) {
				break;
			}
			// A repeated name keeps the id enumerated last.
			nameToId.put(currentLabel, currentId);
		}
		String keys[] = (String[]) nameToId.keySet().toArray(new String[0]);
		Arrays.sort(keys, String. CASE_INSENSITIVE_ORDER);
		// walk the names in sorted order and keep those present in all three maps
		for (int n = 0; (n < keys.length); n++) {
			currentId = (String) nameToId.get(keys[n]);
			if (skipFlag) {
				break;
			}
			// Only ids with a name and both codes produce an entry.
			if (idToName.containsKey(currentId) & leftMap.containsKey(currentId) & rightMap.containsKey(currentId)) {
				leftValue = (String) leftMap.get(currentId);
				rightValue = (String) rightMap.get(currentId);
				currentLabel = (String) idToName.get(currentId);
				// For example, left code 5 and right code 8 store 3; entries fill from index 0 in
				// case-insensitive name order.
				diffs[number] = Integer.valueOf(rightValue).intValue() - Integer.valueOf(leftValue).intValue();
				labels[number] = currentLabel;
				number = number + 1;
			}
		}
	} //method

	public void setCountSql() {
		countSql = strings[1];
	}

	private static final String[] strings = {"", "", ""};

	public void setListSql() {
		listSql = strings[0];
	}

	// detail query followed by the ids collected in loadItems
	public void setDetailSql() {
		// Must run after loadItems so that idsText already holds the ids.
		detailSql = strings[2]+ idsText;
	}
}

//eof
