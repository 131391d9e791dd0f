/*
 * Builds period-over-period comparison grids from database queries. Each load reads key/value
 * rows. The first run keeps the values as the previous period. Later runs hand previous and
 * current values to DeltaCollector and write its positive deltas into the last column of several
 * row-by-column grids. loadAll drives the flow: it splits the main query into a ledger group and
 * an item group, then calls loadExpenses, loadTaxes and loadLiability, which repeat the pattern on
 * SQL from ListPanel2.loadData. Before the second and later writes to a grid, a compact method
 * shifts every column one place left, so the newest period always lands in the last column. The
 * noData flags and the previous-value hashtables carry state between calls, so loads must be
 * repeated on the same instance.
 */
package com.zalsanix;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Hashtable;

public class DataGrid {
	Connection connection = null;
	String query = " ";
	/**
	 * Passed unchanged to every QueryRunner and to the StatementCloser built at the end of
	 * loadAll.
	 */
	Hashtable columnIndex = new Hashtable();
	Hashtable nameIndex = new Hashtable();
	/**
	 * One total per column, the sum of ledger rows 0 to 12 of amounts in that column; setTotals1
	 * fills it and roundedMax scans it.
	 */
	double totals[] = null;
	/**
	 * Indexed [row][column]; setTotals1 writes rows 0 to 12 of the newest column, and
	 * compactPayroll shifts the first months rows.
	 */
	double amounts[][] = null;
	String codesByRow[] = null;
	String namesByRow[] = null;
	String filterText = null;
	/**
	 * Chart maximum; starts as the caller's value and is replaced by roundOff whenever setTotals1
	 * stores a total.
	 */
	double ma = 0;
	int rows = 0;
	int columns = 0;
	/**
	 * Row bound used by the compact methods when shifting grid columns.
	 */
	int months = 0;
	/**
	 * Each grid pair holds a delta and its key label per [row][column], where the row is the key's
	 * position in the DeltaCollector key array for that run.
	 */
	double payrollAmounts[][] = null;
	String payrollLabels[][] = null;
	double expenseAmounts[][] = null;
	String expenseLabels[][] = null;
	double taxAmounts[][] = null;
	String taxLabels[][] = null;
	double liabilityAmounts[][] = null;
	String liabilityLabels[][] = null;
	/**
	 * Each group keeps three tables: keys used as a set (values are " "), previous-period values
	 * and current-period values, both stored as long values in string form.
	 */
	Hashtable ledgerKeys = new Hashtable();
	Hashtable ledgerPrevious = new Hashtable();
	Hashtable ledgerCurrent = new Hashtable();
	DeltaCollector dc1 = null;
	Hashtable itemKeys = new Hashtable();
	Hashtable itemPrevious = new Hashtable();
	Hashtable itemCurrent = new Hashtable();
	DeltaCollector dc5 = null;
	Hashtable expenseKeys = new Hashtable();
	Hashtable expensePrevious = new Hashtable();
	Hashtable expenseCurrent = new Hashtable();
	DeltaCollector dc9 = null;
	Hashtable taxKeys = new Hashtable();
	Hashtable taxPrevious = new Hashtable();
	Hashtable taxCurrent = new Hashtable();
	DeltaCollector dc17 = null;
	Hashtable liabilityKeys = new Hashtable();
	Hashtable liabilityPrevious = new Hashtable();
	Hashtable liabilityCurrent = new Hashtable();
	DeltaCollector dc18 = null;
	int totNoOfRecordsFetched = 0;
	/**
	 * Each pair of flags counts runs for one group: the first flag marks the baseline run, the
	 * second lets the first write skip compaction because the grid is still empty.
	 */
	boolean noData1 = true;
	boolean noData2 = true;
	boolean noData5 = true;
	boolean noData6 = true;
	boolean noData9 = true;
	boolean noData10 = true;
	boolean noData8 = true;
	boolean noData18 = true;
	int onlyThisMuchColumns = 0;
	/**
	 * Period names read from marker rows; name1 is the earlier period and name2 the newest one.
	 */
	String name1 = "";
	String name2 = "";
	int count = 0;
	double pe = 0;
	double po = 0;
	double limit = 0;
	int st = 0;
	/**
	 * table1 maps a key part to its numeric id and table2 maps the id back; both are filled by q.
	 */
	Hashtable table1 = new Hashtable();
	Hashtable table2 = new Hashtable();
	Hashtable table7 = new Hashtable();
	Hashtable table6 = new Hashtable();
	Hashtable table8 = new Hashtable();
	Hashtable table11 = new Hashtable();
	Hashtable table13 = new Hashtable();
	int idCounter = 0;

	// encoded text constants, decoded once when the class is loaded
	private static final String[] STRINGS;

	static {
		// Every entry passes through decode once at class load; setTotals1, insert2 and the
		// loaders pick entries by index.
		String[] strings = new String[22];
		strings[0] = decode("");
		strings[1] = decode("");
		strings[2] = decode("");
		strings[3] = decode("");
		strings[4] = decode("");
		strings[5] = decode("");
		strings[6] = decode("");
		strings[7] = decode("");
		strings[8] = decode("");
		strings[9] = decode("");
		strings[10] = decode("");
		strings[11] = decode("");
		strings[12] = decode("");
		strings[13] = decode("");
		strings[14] = decode("");
		strings[15] = decode("");
		strings[16] = decode("");
		strings[17] = decode("");
		strings[18] = decode("");
		strings[19] = decode("");
		strings[20] = decode("");
		strings[21] = decode("");
		STRINGS = strings;
	}

	/**
	 * XORs each character with a key that repeats every five positions, so applying it twice gives
	 * the input back; the result is interned.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 2;
				break;
			case 1:
				key = 113;
				break;
			case 2:
				key = 61;
				break;
			case 3:
				key = 122;
				break;
			default:
				key = 114;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/*
	 * It is used to intialise all the variables and run the loadall method
	 * when a filter text is given
	 */
	public DataGrid(Connection connection, String query, Hashtable nameIndex, Hashtable columnIndex, double[][] amounts,
			double[] totals, String codesByRow[], String namesByRow[], String filterText, double moneyAmountMaxInSheet,
			int columns, int months, int rows) {

		// The arrays are kept by reference, so grid writes made here are visible to the caller
		// that passed them in.
		this.connection = connection;
		this.query = query;
		this.nameIndex = nameIndex;
		this.columnIndex = columnIndex;
		this.amounts = amounts;
		this.totals = totals;
		this.codesByRow = codesByRow;
		this.namesByRow = namesByRow;
		this.totals = totals;
		this.filterText = filterText;
		this.ma = moneyAmountMaxInSheet;
		this.columns = columns;
		this.months = months;
		this.rows = rows;
		onlyThisMuchColumns = this.columns;
		// The four detail grids are sized rows by columns, so a DeltaCollector key array longer
		// than rows cannot be stored.
		payrollAmounts = new double[this.rows][this.columns];
		payrollLabels = new String[this.rows][this.columns];

		expenseAmounts = new double[this.rows][this.columns];
		expenseLabels = new String[this.rows][this.columns];

		taxAmounts = new double[this.rows][this.columns];
		taxLabels = new String[this.rows][this.columns];

		liabilityAmounts = new double[this.rows][this.columns];
		liabilityLabels = new String[this.rows][this.columns];

		// Clears the period labels before any load; codesByRow and namesByRow need at least
		// columns entries.
		for (int i = 0; i < this.columns; i++) {
			this.codesByRow[i] = "";
			this.namesByRow[i] = "";
		}
		// filterText must be non-null; a non-empty one triggers the baseline load right away, so
		// the next loadAll call yields the first grid column.
		if (!filterText.equals("")) {
			loadAll();
		}
	}

	/**
	 * Replaces the first part of a row key with a sequential id, reusing the same id for a
	 * repeated part. Ids start at 1 because idCounter rises before use: a first new part gets "1",
	 * a second distinct one gets "2", and the first part seen again gets "1".
	 */
	public String q(String s) {
		String s1 = " ";
		String s2 = s.split("")[0];
		String s3 = s.split("")[1];
		if (table1.containsKey(s2)) {
			s2 = (String) table1.get(s2);
		} else {
			idCounter++;
			table1.put(s2, String.valueOf(idCounter));
			table2.put(String.valueOf(idCounter), s2);
			s2 = String.valueOf(idCounter);
		}
		return s2 + "" + s3;
	}

	/**
	 * We are running real query and fetching data from Database thru result
	 * set and keeping them in different hashtables
	 */
	public void loadAll() {
		String s1 = " ";
		String s2 = " ";
		try {
			// The main query returns a key in column 1 and a long amount in column 2.
			PreparedStatement createStatement = connection.prepareStatement(query);
			ResultSet resultSet = createStatement.executeQuery();

			QueryRunner qr = new QueryRunner(createStatement, resultSet, nameIndex, columnIndex);

			// Only the key and current tables are replaced here; ledgerPrevious and itemPrevious
			// survive from the last call and hold the comparison baseline.
			ledgerKeys = new Hashtable();
			ledgerCurrent = new Hashtable();
			itemKeys = new Hashtable();
			itemCurrent = new Hashtable();
			while (resultSet.next()) {
				String row = resultSet.getString(1).trim();
				// Keys containing STRINGS[18] go to the ledger group unchanged. Keys containing
				// STRINGS[20] are period-name markers and are not stored. All other keys go to the
				// item group under their q id.
				if (row.contains(STRINGS[18])) {
					ledgerKeys.put(row, String.valueOf(" "));
				} else if (!row.contains(STRINGS[20])) {
					s2 = q(row);
					itemKeys.put(s2, String.valueOf(" "));
				}

				if (noData1) {
					if (row.contains(STRINGS[18])) {
						ledgerKeys.put(row, String.valueOf(" "));
						ledgerPrevious.put(row, String.valueOf(resultSet.getLong(2)));
					} else if (row.contains(STRINGS[20])) {
						// The period name is the second piece after splitting the marker on
						// STRINGS[21].
						name1 = row.split(STRINGS[21])[1];
					} else {
						s2 = q(row);
						itemPrevious.put(s2, String.valueOf(resultSet.getLong(2)));
					}
				} else {
					if (row.contains(STRINGS[18])) {
						// A key seen for the first time after the baseline gets a previous value
						// of 0, so its whole current amount counts as change.
						if (!ledgerPrevious.containsKey(row)) {
							ledgerKeys.put(row, String.valueOf(" "));
							ledgerPrevious.put(row, String.valueOf(0));
						}
						ledgerCurrent.put(row, String.valueOf(resultSet.getLong(2)));
					} else if (row.contains(STRINGS[20])) {
						name2 = row.split(STRINGS[21])[1];
					} else {
						s2 = q(row);
						if (!itemPrevious.containsKey(s2)) {
							itemPrevious.put(s2, String.valueOf(0));
						}
						itemCurrent.put(s2, String.valueOf(resultSet.getLong(2)));
					}
				}
			}
			// The first call only records the baseline and writes no column.
			if (noData1) {
				noData1 = false;
			} else {
				// The second call writes straight into the empty last column; from the third call
				// on, the grids are shifted left first so the older column is kept.
				if (noData2) {
					noData2 = false;
				} else {
					compactPayroll();
				}
				// Labels the newest column with the previous and current period names, read before
				// name1 is advanced below.
				setRowLabel(name1, name2);
				dc1 = new DeltaCollector(ledgerKeys, ledgerPrevious, ledgerCurrent, rows, false, false, false);
				setTotals1(dc1.keys, dc1.deltas, STRINGS[17]);
				dc5 = new DeltaCollector(itemKeys, itemPrevious, itemCurrent, rows, true, true, false);
				setTotals2(dc5.keys, dc5.deltas, STRINGS[19]);

				// Rebuilds previous from current so the next call compares against this run; keys
				// absent from this run drop out of the baseline.
				ledgerKeys.clear();
				ledgerPrevious.clear();
				itemKeys.clear();
				itemPrevious.clear();

				name1 = name2;
				name2 = "";
				// current period data is made to be previous period
				Enumeration<?> keys = ledgerCurrent.keys();
				while (keys.hasMoreElements()) {
					String k = keys.nextElement().toString();
					ledgerPrevious.put(k, (String) ledgerCurrent.get(k));
					ledgerKeys.put(k, String.valueOf(" "));
				}
				// Set to null after copying; the next call creates a fresh table before any use.
				ledgerCurrent = null;

				keys = itemCurrent.keys();
				while (keys.hasMoreElements()) {
					String k = keys.nextElement().toString();
					itemPrevious.put(k, (String) itemCurrent.get(k));
					itemKeys.put(k, String.valueOf(" "));
				}
				itemCurrent = null;
			}
		} catch (Exception e) {
			System.out.println(e);
		}

		// For Expenses
		loadExpenses();
		loadTaxes();
		loadLiability();
		new StatementCloser(columnIndex, nameIndex);
	}

	/**
	 * Keeps the first-seen values for a key: table7 holds field 2, table6 holds field 3, and
	 * table8 maps field 3 back to the key. Later rows with the same key change nothing.
	 */
	public void insert(String s1, String s2, String s3) {

		if (table7.containsKey(s1)) {
			return;
		} else {
			table7.put(s1, s2);
			table6.put(s1, s3);
			table8.put(s3, s1);
		}
	}

	public void loadExpenses() {
		String s1 = " ";
		try {
			DataLoader4 dataLoader4 = ListPanel2.loadData;
			// Row layout: key in column 1, two descriptive fields in columns 2 and 3, amount in
			// column 4.
			PreparedStatement createStatement3 = connection.prepareStatement(dataLoader4.detailSql);
			ResultSet resultSet3 = createStatement3.executeQuery();
			QueryRunner qr = new QueryRunner(createStatement3, resultSet3, nameIndex, columnIndex);

			ledgerKeys = new Hashtable();
			ledgerCurrent = new Hashtable();
			expenseKeys = new Hashtable();
			expenseCurrent = new Hashtable();

			while (resultSet3.next()) {
				String s2 = resultSet3.getString(1).trim();

				expenseKeys.put(s2, String.valueOf(" "));
				// The first call stores baseline amounts and descriptions. Later calls record
				// descriptions and a zero baseline only for keys new since the baseline.
				if (noData5) {
					insert(s2, resultSet3.getString(2), resultSet3.getString(3));
					expensePrevious.put(s2, String.valueOf(resultSet3.getLong(4)));
				} else {
					if (!expensePrevious.containsKey(s2)) {
						insert(s2, resultSet3.getString(2), resultSet3.getString(3));
						expensePrevious.put(s2, String.valueOf(0));
					}
					expenseCurrent.put(s2, String.valueOf(resultSet3.getLong(4)));
				}
			}
			// The baseline call returns here, before any grid write or baseline rotation.
			if (noData5) {
				noData5 = false;
				return;
			}
			// As in loadAll, compaction starts on the third call, once the last column already
			// holds data.
			if (noData6) {
				noData6 = false;
			} else {
				compactExpenses();
			}
			dc9 = new DeltaCollector(expenseKeys, expensePrevious, expenseCurrent, rows, true, true, false);
			setTotals3(dc9.keys, dc9.deltas, STRINGS[0]);
			s1 = " ";
			expenseKeys.clear();
			expensePrevious.clear();
			// currentperiod to previousperiod
			Enumeration<?> keys = expenseCurrent.keys();
			while (keys.hasMoreElements()) {
				String k = keys.nextElement().toString();
				expensePrevious.put(k, (String) expenseCurrent.get(k));
				expenseKeys.put(k, String.valueOf(" "));
			}
			expenseCurrent = null;
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	public void loadTaxes() {
		String s1 = " ";
		try {
			DataLoader4 dataLoader4 = ListPanel2.loadData;
			// Row layout: key in column 1, four descriptive fields in columns 2 to 5, amount in
			// column 6.
			PreparedStatement createStatement4 = connection.prepareStatement(dataLoader4.costSql);
			ResultSet resultSet4 = createStatement4.executeQuery();
			QueryRunner qr = new QueryRunner(createStatement4, resultSet4, nameIndex, columnIndex);

			ledgerKeys = new Hashtable();
			ledgerCurrent = new Hashtable();
			taxKeys = new Hashtable();
			taxCurrent = new Hashtable();

			while (resultSet4.next()) {
				String s2 = resultSet4.getString(1).trim();

				taxKeys.put(s2, String.valueOf(" "));
				if (noData9) {
					insert1(s2, resultSet4.getString(2), resultSet4.getString(3), resultSet4.getString(4),
							resultSet4.getString(5));
					taxPrevious.put(s2, String.valueOf(resultSet4.getLong(6)));
				} else {
					if (!taxPrevious.containsKey(s2)) {
						insert1(s2, resultSet4.getString(2), resultSet4.getString(3), resultSet4.getString(4),
								resultSet4.getString(5));
						taxPrevious.put(s2, String.valueOf(0));
					}
					taxCurrent.put(s2, String.valueOf(resultSet4.getLong(6)));
				}
			}
			if (noData9) {
				noData9 = false;
				return;
			}
			if (noData10) {
				noData10 = false;
			} else {
				compactTaxes();
			}
			dc17 = new DeltaCollector(taxKeys, taxPrevious, taxCurrent, rows, true, true, false);
			setTotals5(dc17.keys, dc17.deltas, STRINGS[0]);

			taxKeys.clear();
			taxPrevious.clear();
			// currentperiod to previousperiod
			Enumeration<?> keys = taxCurrent.keys();
			while (keys.hasMoreElements()) {
				String k = keys.nextElement().toString();
				taxPrevious.put(k, (String) taxCurrent.get(k));
				taxKeys.put(k, String.valueOf(" "));
			}
			taxCurrent = null;
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	/**
	 * Joins fields 2 to 5 into one description per key; later rows with the same key are ignored.
	 */
	public void insert1(String s1, String s2, String s3, String s4, String s5) {
		String s6 = s2 + "" + s3 + "" + s4 + "" + s5;
		if (table11.containsKey(s1)) {
			return;
		} else {
			table11.put(s1, s6);
		}
	}

	public void loadLiability() {
		String s1 = " ";
		try {
			DataLoader4 dataLoader4 = ListPanel2.loadData;
			// Row layout: key in column 1, five descriptive fields in columns 2 to 6, amount in
			// column 7.
			PreparedStatement createStatement5 = connection.prepareStatement(dataLoader4.marginSql);
			ResultSet resultSet5 = createStatement5.executeQuery();
			QueryRunner qr = new QueryRunner(createStatement5, resultSet5, nameIndex, columnIndex);

			ledgerKeys = new Hashtable();
			ledgerCurrent = new Hashtable();
			liabilityKeys = new Hashtable();
			liabilityCurrent = new Hashtable();

			while (resultSet5.next()) {
				String s2 = resultSet5.getString(1).trim();

				liabilityKeys.put(s2, String.valueOf(" "));
				if (noData8) {
					insert2(s2, resultSet5.getString(2), resultSet5.getString(3), resultSet5.getString(4),
							resultSet5.getString(5), resultSet5.getString(6));
					liabilityPrevious.put(s2, String.valueOf(resultSet5.getLong(7)));
				} else {
					if (!liabilityPrevious.containsKey(s2)) {
						insert2(s2, resultSet5.getString(2), resultSet5.getString(3), resultSet5.getString(4),
								resultSet5.getString(5), resultSet5.getString(6));
						liabilityPrevious.put(s2, String.valueOf(0));
					}
					liabilityCurrent.put(s2, String.valueOf(resultSet5.getLong(7)));
				}
			}
			if (noData8) {
				noData8 = false;
				return;
			}
			if (noData18) {
				noData18 = false;
			} else {
				compactLiabilities();
			}
			dc18 = new DeltaCollector(liabilityKeys, liabilityPrevious, liabilityCurrent, rows, true, true, false);
			setTotals9(dc18.keys, dc18.deltas, STRINGS[1]);

			liabilityKeys.clear();
			liabilityPrevious.clear();
			// currentperiod to previousperiod
			Enumeration<?> keys = liabilityCurrent.keys();
			while (keys.hasMoreElements()) {
				String k = keys.nextElement().toString();
				liabilityPrevious.put(k, (String) liabilityCurrent.get(k));
				liabilityKeys.put(k, String.valueOf(" "));
			}
			liabilityCurrent = null;
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	public void insert2(String s1, String s2, String s3, String s4, String s5, String s6) {
		// Null fields become STRINGS[16] before joining, so every description has five parts.
		if (s2 == null) {
			s2 = STRINGS[16];
		}
		if (s3 == null) {
			s3 = STRINGS[16];
		}
		if (s4 == null) {
			s4 = STRINGS[16];
		}
		if (s5 == null) {
			s5 = STRINGS[16];
		}
		if (s6 == null) {
			s6 = STRINGS[16];
		}
		String s7 = s2 + "" + s3 + "" + s4 + "" + s5 + "" + s6;
		if (table13.containsKey(s1)) {
			return;
		} else {
			table13.put(s1, s7);
		}
	}

	/*
	 * Sets the labels of the last column
	 */
	public void setRowLabel(String s1, String s2) {

		// Index columns - 1 is the newest period column.
		this.namesByRow[columns - 1] = s1;
		this.codesByRow[columns - 1] = s2;
	}

	/**
	 * For each key with a positive delta, takes the second piece of the key split on STRINGS[5]
	 * and matches it against thirteen fixed entries, each tied to one ledger row 0 to 12 of the
	 * newest column. Keys that match none still raise n.
	 */
	public void setTotals1(String[] keys, long deltas[], String numbersCoverage) {
		int n = 0;
		for (int i = 0; i < keys.length; i++) {
			if (deltas[i] > 0) {
				String s1 = keys[i].split(STRINGS[5])[1];
				if (s1.equals(STRINGS[3])) {
					amounts[0][columns - 1] = deltas[i];
				} else if (s1.equals(STRINGS[8])) {
					amounts[1][columns - 1] = deltas[i];
				} else if (s1.equals(STRINGS[12])) {
					amounts[2][columns - 1] = deltas[i];
				} else if (s1.equals(STRINGS[6])) {
					amounts[3][columns - 1] = deltas[i];
				} else if (s1.equals(STRINGS[2])) {
					amounts[4][columns - 1] = deltas[i];
				} else if (s1.equals(STRINGS[14])) {
					amounts[5][columns - 1] = deltas[i];
				} else if (s1.equals(STRINGS[10])) {
					amounts[6][columns - 1] = deltas[i];
				} else if (s1.equals(STRINGS[15])) {
					amounts[7][columns - 1] = deltas[i];
				} else if (s1.equals(STRINGS[13])) {
					amounts[8][columns - 1] = deltas[i];
				} else if (s1.equals(STRINGS[4])) {
					amounts[9][columns - 1] = deltas[i];
				} else if (s1.equals(STRINGS[7])) {
					amounts[10][columns - 1] = deltas[i];
				} else if (s1.equals(STRINGS[11])) {
					amounts[11][columns - 1] = deltas[i];
				} else if (s1.equals(STRINGS[9])) {
					amounts[12][columns - 1] = deltas[i];
				}
				n++;
			}
		}
		// The total and chart maximum are recomputed only when at least one delta was positive.
		if (n > 0) {
			totals[columns - 1] = amounts[0][columns - 1] + amounts[1][columns - 1] + amounts[2][columns - 1]
					+ amounts[3][columns - 1] + amounts[4][columns - 1] + amounts[5][columns - 1]
					+ amounts[6][columns - 1] + amounts[7][columns - 1] + amounts[8][columns - 1]
					+ amounts[9][columns - 1] + amounts[10][columns - 1] + amounts[11][columns - 1]
					+ amounts[12][columns - 1];
			roundedMax();
		}
	}

	public void setTotals2(String[] keys, long deltas[], String numbersCoverage) {
		for (int i = 0; i < keys.length; i++) {
			if (deltas[i] > 0) {
				// Zero or negative deltas leave the cell as it was, which after compaction is 0.
				payrollAmounts[i][columns - 1] = deltas[i];
				payrollLabels[i][columns - 1] = keys[i];
			}
		}
	}

	public void setTotals3(String[] keys, long deltas[], String numbersCoverage) {
		for (int i = 0; i < keys.length; i++) {
			if (deltas[i] > 0) {
				expenseAmounts[i][columns - 1] = deltas[i];
				expenseLabels[i][columns - 1] = keys[i];
			}
		}
	}

	public void setTotals5(String[] keys, long deltas[], String numbersCoverage) {
		for (int i = 0; i < keys.length; i++) {
			if (deltas[i] > 0) {
				taxAmounts[i][columns - 1] = deltas[i];
				taxLabels[i][columns - 1] = keys[i];
			}
		}
	}

	public void setTotals9(String[] keys, long deltas[], String numbersCoverage) {
		for (int i = 0; i < keys.length; i++) {
			if (deltas[i] > 0) {
				liabilityAmounts[i][columns - 1] = deltas[i];
				liabilityLabels[i][columns - 1] = keys[i];
			}
		}
	}

	/*
	 * If two null periods are there, the first null period is deleted and second
	 * period is made to be the first null period
	 */
	public void compactPayroll() {

		// Moves each column one place left, working from left to right so that column i + 1 is
		// read before it is overwritten. Example with three columns and totals [5, 7, 9]: i = 0
		// gives [7, 0, 9], and i = 1 gives [7, 9, 0]. The last column is left empty for the new
		// period.
		for (int i = 0; i < columns - 1; i++) {
			// A name is copied only when the next column has one; otherwise the old label stays.
			if (!namesByRow[i + 1].equals("")) {
				namesByRow[i] = namesByRow[i + 1];
				codesByRow[i] = codesByRow[i + 1];
			}

			if (totals[i + 1] > 0) {
				totals[i] = totals[i + 1];
				totals[i + 1] = 0;
			} else {
				totals[i] = 0;
			}
			// amounts on current period is made as previous period
			for (int j = 0; j < months; j++) {
				// Only positive cells move; a non-positive source turns the target into 0.
				if (amounts[j][i + 1] > 0) {
					amounts[j][i] = amounts[j][i + 1];
					amounts[j][i + 1] = 0;
				} else {
					amounts[j][i] = 0;
				}
			}

			for (int x = 0; x < months; x++) {
				if (payrollAmounts[x][i + 1] > 0) {
					payrollAmounts[x][i] = payrollAmounts[x][i + 1];
					payrollLabels[x][i] = payrollLabels[x][i + 1];
					payrollLabels[x][i + 1] = " ";
					payrollAmounts[x][i + 1] = 0;
				} else {
					payrollAmounts[x][i] = 0;
					payrollLabels[x][i] = " ";
				}
			}
		}
	}

	/*
	 * Shifts the expense columns one period to the left
	 */
	public void compactExpenses() {
		for (int i = 0; i < columns - 1; i++) {
			for (int x = 0; x < months; x++) {
				if (expenseAmounts[x][i + 1] > 0) {
					expenseAmounts[x][i] = expenseAmounts[x][i + 1];
					expenseLabels[x][i] = expenseLabels[x][i + 1];
					expenseLabels[x][i + 1] = " ";
					expenseAmounts[x][i + 1] = 0;
				} else {
					expenseAmounts[x][i] = 0;
					expenseLabels[x][i] = " ";
				}
			}
		}
	}

	/*
	 * Shifts the tax columns one period to the left
	 */
	public void compactTaxes() {
		for (int i = 0; i < columns - 1; i++) {
			for (int x = 0; x < months; x++) {
				if (taxAmounts[x][i + 1] > 0) {
					taxAmounts[x][i] = taxAmounts[x][i + 1];
					taxLabels[x][i] = taxLabels[x][i + 1];
					taxLabels[x][i + 1] = " ";
					taxAmounts[x][i + 1] = 0;
				} else {
					taxAmounts[x][i] = 0;
					taxLabels[x][i] = " ";
				}
			}
		}
	}

	/*
	 * Shifts the liability columns one period to the left
	 */
	public void compactLiabilities() {
		for (int i = 0; i < columns - 1; i++) {
			for (int x = 0; x < months; x++) {
				if (liabilityAmounts[x][i + 1] > 0) {
					liabilityAmounts[x][i] = liabilityAmounts[x][i + 1];
					liabilityLabels[x][i] = liabilityLabels[x][i + 1];
					liabilityLabels[x][i + 1] = " ";
					liabilityAmounts[x][i + 1] = 0;
				} else {
					liabilityAmounts[x][i] = 0;
					liabilityLabels[x][i] = " ";
				}
			}
		}
	}

	/*
	 * It calculates the maximum total and sets to the rounded max.
	 */
	public void roundedMax() {
		// po is the largest column total, truncated to int before rounding.
		pe = 0;
		po = 0;
		po = max(totals);
		roundOff((int) po);
	}

	/**
	 * Starts from values[0] and scans the first columns entries, so values must have at least that
	 * many.
	 */
	public double max(double[] values) {
		double d = values[0];
		for (int i = 0; i < columns; i++) {
			if (values[i] > d) {
				d = values[i];
			}
		}
		return d;
	}

	/*
	 * It takes the max total as argument to roundoff.
	 */
	public void roundOff(int value) {
		// Rounds the largest total up to a chart limit and stores it in st, limit and ma.
		int unit = 0;
		int digits = 0;
		// Small values just get one more: 7 gives 8.
		if (value < 10) {
			st = value + 1;
			limit = st * 1.0;
			ma = limit;
			return;
		}
		// The unit is 10 raised to the digit count minus one, except that two-digit values also
		// use 10.
		digits = String.valueOf(value).length();
		if (digits == 1) {
			unit = 10;
		} else if (digits == 2) {
			unit = 10;
		} else if (digits == 3) {
			unit = 100;
		} else if (digits == 4) {
			unit = 1000;
		} else if (digits == 5) {
			unit = 10000;
		} else if (digits == 6) {
			unit = 100000;
		} else if (digits == 7) {
			unit = 1000000;
		} else if (digits == 8) {
			unit = 10000000;
		} else if (digits == 9) {
			unit = 100000000;
		} else if (digits == 10) {
			unit = 1000000000;
		}
		// Exact multiples of the unit are kept: 300 stays 300.
		if (value % unit == 0) {
			st = value;
			limit = st * 1.0;
			ma = limit;
			return;
		}
		if (unit > 10) {
			// Rounds up to the next tenth of the unit: 3456 has unit 1000, giving 3000 + (456 /
			// 100 + 1) * 100 = 3500.
			st = value / unit * unit + (value % unit / (unit / 10) + 1) * (unit / 10);
			limit = st * 1.0;
			ma = limit;
			return;
		}
		// Two-digit values round up to the next ten: 37 gives 30 + (0 + 1) * 10 = 40.
		st = value / unit * unit + (value % unit / unit + 1) * unit;
		// A small maximum gets a tighter limit: 12 first rounds to 20, then becomes 15.
		if (st == 20 && value <= 15) {
			st = 15;
		}
		limit = st * 1.0;
		ma = limit;
	}
}
