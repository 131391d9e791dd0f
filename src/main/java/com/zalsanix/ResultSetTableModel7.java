/*
 * A Swing table model that presents a ResultPanel's JDBC result set as rows of strings; rows,
 * column names, counters and navigation buttons all live on the panel. reload rebuilds the formats
 * and column labels, then calls loadRows for a first page of up to 50 rows. loadRemainingRows
 * appends up to 25 more rows per call, and loadRowsWithProgress reads all the rest once per panel.
 * Every loader converts cells the same way: columns whose type name matches stringTable[1] are
 * read as dates and formatted, and all others are read as plain strings. The loaders share the
 * panel's cursor and need reload to have set columnCount for the current result set.
 */
package com.zalsanix;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

// Referenced classes of package com.zalsanix:
//            Flags, ResultPanel, MainWindow

public class ResultSetTableModel7 extends AbstractTableModel
{

	/**
	 * This is the column count from the last metadata read; each loader sizes its row arrays with
	 * it.
	 */
	int columnCount;
	/**
	 * Holds the date value of the cell being converted; all loaders share it.
	 */
	Date currentDate;
	Time currentTime;
	/**
	 * Reset to a single space at the start of each load and overwritten only by the
	 * date-formatting branches.
	 */
	String cellText;
	/**
	 * Built from string-table patterns in the constructor and rebuilt from MainWindow's patterns
	 * in reload.
	 */
	SimpleDateFormat dateFormat;
	SimpleDateFormat timeFormat;
	/**
	 * This panel holds the result set, row Vector, column names, counters and navigation buttons
	 * that the model reads and writes.
	 */
	final ResultPanel owner;
	/**
	 * Holds nine strings: index 1 is the date type name, 7 and 8 are the initial patterns, 0 and 2
	 * to 5 build status and dialog text, and 6 is the fallback column name.
	 */
	private static final String stringTable[];

	static
	{
		// XOR-decodes the obfuscated strings with a repeating five-value key
		String encoded[] = {"", "", "", "", "", "", "", "", ""};
		String decoded[] = new String[9];
		for(int s = 0; s < encoded.length; s++)
		{
			char[] chars = encoded[s].toCharArray();
			for(int n = 0; n < chars.length; n++)
			{
				int key;
				switch(n % 5)
				{
				case 0:
					key = 20;
					break;
				case 1:
					key = 63;
					break;
				case 2:
					key = 88;
					break;
				case 3:
					key = 119;
					break;
				default:
					key = 113;
					break;
				}
				chars[n] = (char)(chars[n] ^ key);
			}
			decoded[s] = new String(chars).intern();
		}
		stringTable = decoded;
	}

	public ResultSetTableModel7(ResultPanel resultpanel)
	{
		super();
		cellText = " ";
		dateFormat = new SimpleDateFormat(stringTable[8]);
		timeFormat = new SimpleDateFormat(stringTable[7]);
		owner = resultpanel;
	}

	/**
	 * Rebuilds the formats, then either empties the model when the panel has no result set or
	 * re-reads column labels and the first page of rows.
	 */
	public void reload()
	{
		boolean skipFlag = Flags.skipFlag;
		// Each branch re-tests whether MainWindow.customPattern is empty; with skipFlag false, the
		// first branch that passes rebuilds its format and the labeled break skips the rest.
		boolean left = MainWindow.customPattern.equals("");
formatsSet:
		{
			if(!skipFlag)
			{
				if(left)
				{
					dateFormat = new SimpleDateFormat(MainWindow.datePattern);
					if(!skipFlag)
						break formatsSet;
				}
				left = MainWindow.customPattern.equals("");
			}
			if(!skipFlag)
			{
				if(left)
				{
					timeFormat = new SimpleDateFormat(MainWindow.timePattern);
					if(!skipFlag)
						break formatsSet;
				}
				left = MainWindow.customPattern.equals("");
			}
			if(left)
			{
				dateFormat = new SimpleDateFormat(MainWindow.datePattern);
				timeFormat = new SimpleDateFormat(MainWindow.timePattern);
			}
		}
		ResultSet resultset = owner.resultSet;
		if(!skipFlag)
		{
			if(resultset == null)
			{
				// With no result set, zero columns and no rows make getColumnCount and getRowCount
				// both report 0.
				owner.columnNames = new String[0];
				owner.rows.clear();
				// A null event reaches listeners, and JTable treats a null event as a change to
				// the whole model.
				fireTableChanged(null);
				return;
			}
			resultset = owner.resultSet;
		}
		try
		{
			ResultSetMetaData resultsetmetadata = resultset.getMetaData();
			columnCount = resultsetmetadata.getColumnCount();
			owner.columnNames = new String[columnCount];
			for(int i = 0; i < columnCount; i++)
			{
				// JDBC columns are 1-based, hence i + 1; getColumnLabel returns the SQL alias
				// where one is given.
				owner.columnNames[i] = resultsetmetadata.getColumnLabel(i + 1);
				if(skipFlag)
					return;
				if(skipFlag)
					break;
			}

			// A fresh Vector replaces the panel's row list before loadRows appends the first page.
			owner.rows = new Vector();
			loadRows();
			fireTableChanged(null);
		}
		catch(SQLException sqlexception)
		{
			// Metadata errors are only printed, so no change event fires and columnNames may be
			// left partly filled.
			System.err.println(sqlexception);
		}
	}

	/**
	 * Reads the first page, up to 50 rows from the cursor, and sets the four paging buttons from
	 * the number of rows that arrived.
	 */
	public void loadRows()
	{
		boolean skipFlag = Flags.skipFlag;
		// All three counters restart here; pageRows mirrors totalRows while reading and drops to 0
		// once a full page is read.
		owner.batchRows = 0;
		owner.totalRows = 0;
		owner.pageRows = 0;
		cellText = " ";
		try
		{
			ResultPanel panel;
rowLoop:
			while(true)
			{
				int count;
afterBatch:
				{
afterRows:
					{
						if(owner.resultSet.next())
						{
							owner.controller.dirty = true;
							owner.totalRows++;
							owner.pageRows = owner.totalRows;
							owner.batchRows++;
							String as[] = new String[columnCount];
							int i = 0;
							while(true)
							{
								int result;
rowDone:
								{
									if(i < columnCount)
									{
										ResultSetTableModel7 model = this;
cellDone:
										{
hasDate:
											{
noDate:
												{
													if(!skipFlag)
													{
														// A column whose upper-cased metadata type name
														// equals stringTable[1] takes the date path, and
														// every other column is read with getString.
														result = model.owner.resultSet.getMetaData().getColumnTypeName(i + 1).toUpperCase().equals(stringTable[1]) ? 1 : 0;
														if(skipFlag)
															break rowDone;
														if(result == 0)
														{
															as[i] = owner.resultSet.getString(i + 1);
															break cellDone;
														}
														currentDate = owner.resultSet.getDate(i + 1);
														if(skipFlag)
															break noDate;
														model = this;
													}
													// A SQL NULL date falls back to getString, which
													// returns null for that cell.
													if(model.currentDate != null)
														break hasDate;
													as[i] = owner.resultSet.getString(i + 1);
												}
												if(!skipFlag)
													break cellDone;
											}
											// Each branch re-reads MainWindow.customPattern; when
											// it is empty, the date alone is formatted with
											// dateFormat and the labeled break skips the time
											// branches.
											boolean flag1 = MainWindow.customPattern.equals("");
formatted:
											{
												if(!skipFlag)
												{
													if(flag1)
													{
														cellText = dateFormat.format(currentDate);
														if(!skipFlag)
															break formatted;
													}
													flag1 = MainWindow.customPattern.equals("");
												}
												if(!skipFlag)
												{
													if(flag1)
													{
														currentTime = owner.resultSet.getTime(i + 1);
														// The combined text is the date, one space, then the
														// time read from the same column.
														cellText = dateFormat.format(currentDate) + " " + timeFormat.format(currentTime);
														if(!skipFlag)
															break formatted;
													}
													flag1 = MainWindow.customPattern.equals("");
												}
												if(flag1)
												{
													currentTime = owner.resultSet.getTime(i + 1);
													cellText = timeFormat.format(currentTime);
												}
											}
											as[i] = cellText;
											if(skipFlag)
												as[i] = owner.resultSet.getString(i + 1);
										}
										i++;
										if(!skipFlag)
											continue;
									}
									// Each row is stored as a String array with one entry per
									// column, in read order.
									owner.rows.addElement(as);
									result = owner.batchRows;
								}
								// a page holds at most 50 rows
								if(result == 50)
								{
									// At 50 rows, pageRows is cleared and the loop ends with the
									// cursor on row 50, so loadRemainingRows continues from row
									// 51.
									owner.pageRows = 0;
									if(!skipFlag)
										break;
									break afterRows;
								}
								// With fewer than 50 rows in the batch, reading continues with the
								// next row.
								continue rowLoop;
							}
						}
						// Reached at the end of the data or after a full page, with batchRows
						// deciding the button state.
						count = owner.batchRows;
						if(skipFlag)
							break afterBatch;
						if(count > 0)
						{
							owner.hasRows = true;
							owner.pageNumber = 0;
							int batch = owner.batchRows;
							ResultPanel target;
buttonsSet:
							{
								if(!skipFlag)
								{
									// Two or more rows turn first and previous off and next and
									// last on; a single row disables all four.
									if(batch > 1)
									{
										owner.firstButton.setEnabled(false);
										owner.prevButton.setEnabled(false);
										owner.nextButton.setEnabled(true);
										owner.lastButton.setEnabled(true);
									}
									target = owner;
									if(skipFlag)
										break buttonsSet;
									batch = target.batchRows;
								}
								// Any count other than exactly 1 returns here with the buttons as
								// just set.
								if(batch != 1)
									return;
								owner.firstButton.setEnabled(false);
								owner.prevButton.setEnabled(false);
								owner.nextButton.setEnabled(false);
								target = owner;
							}
							target.lastButton.setEnabled(false);
							if(!skipFlag)
								return;
						}
					}
					panel = owner;
					if(skipFlag)
						break;
					// When no rows came back and the panel's isFinal flag is not set, the method
					// returns with only the counters reset.
					count = panel.isFinal ? 1 : 0;
				}
				if(count == 0)
					return;
				// When isFinal is set, an empty result clears the column names and rows and
				// notifies listeners.
				owner.columnsCleared = true;
				owner.columnNames = new String[0];
				panel = owner;
				break;
			}
			panel.rows.clear();
			fireTableChanged(null);
			return;
		}
		catch(SQLException sqlexception)
		{
			// SQL errors are printed, and any rows read so far stay in the panel.
			System.err.println(sqlexception);
			return;
		}
	}

	/**
	 * Appends up to 25 more rows from the open cursor, keeps loading true while reading, then
	 * revalidates the panel's parts.
	 */
	public void loadRemainingRows()
	{
		boolean skipFlag = Flags.skipFlag;
		owner.loading = true;
		// Only the batch count restarts; totalRows keeps counting from earlier pages.
		owner.batchRows = 0;
		cellText = " ";
		ResultPanel panel;
done:
		{
			try
			{
rowLoop:
				while(owner.resultSet.next())
				{
					owner.totalRows++;
					owner.pageRows = owner.totalRows;
					owner.batchRows++;
					String as[] = new String[columnCount];
					int i = 0;
					while(true)
					{
						int result;
rowDone:
						{
							// Cells are converted exactly as in loadRows.
							if(i < columnCount)
							{
								ResultSetTableModel7 model = this;
cellDone:
								{
hasDate:
									{
noDate:
										{
											if(!skipFlag)
											{
												result = model.owner.resultSet.getMetaData().getColumnTypeName(i + 1).toUpperCase().equals(stringTable[1]) ? 1 : 0;
												if(skipFlag)
													break rowDone;
												if(result == 0)
												{
													as[i] = owner.resultSet.getString(i + 1);
													break cellDone;
												}
												currentDate = owner.resultSet.getDate(i + 1);
												if(skipFlag)
													break noDate;
												model = this;
											}
											if(model.currentDate != null)
												break hasDate;
											as[i] = owner.resultSet.getString(i + 1);
										}
										if(!skipFlag)
											break cellDone;
									}
									boolean flag5 = MainWindow.customPattern.equals("");
formatted:
									{
										if(!skipFlag)
										{
											if(flag5)
											{
												cellText = dateFormat.format(currentDate);
												if(!skipFlag)
													break formatted;
											}
											flag5 = MainWindow.customPattern.equals("");
										}
										if(!skipFlag)
										{
											if(flag5)
											{
												currentTime = owner.resultSet.getTime(i + 1);
												cellText = dateFormat.format(currentDate) + " " + timeFormat.format(currentTime);
												if(!skipFlag)
													break formatted;
											}
											flag5 = MainWindow.customPattern.equals("");
										}
										if(flag5)
										{
											currentTime = owner.resultSet.getTime(i + 1);
											cellText = timeFormat.format(currentTime);
										}
									}
									as[i] = cellText;
									if(skipFlag)
										as[i] = owner.resultSet.getString(i + 1);
								}
								i++;
								if(!skipFlag)
									continue;
							}
							owner.rows.addElement(as);
							result = owner.batchRows;
						}
						if(!skipFlag)
						{
							// stops after 25 more rows
							if(result == 25)
							{
								// At 25 rows, pageRows goes to 0 and rowLoop exits with the cursor
								// on the 25th new row.
								owner.pageRows = 0;
								if(!skipFlag)
									break rowLoop;
							}
							result = owner.batchRows;
						}
						// Below 25 rows, batchRows is at least 1 here, so the button block runs
						// after every row and its plain break goes back to reading the next row.
						if(result > 0)
						{
							panel = owner;
							if(!skipFlag)
							{
								int batch = panel.batchRows;
								ResultPanel target;
buttonsSet:
								{
									if(!skipFlag)
									{
										// From the second row of a batch onwards, next and last
										// stay enabled; a batch of exactly one row disables all
										// four.
										if(batch > 1)
										{
											owner.firstButton.setEnabled(false);
											owner.prevButton.setEnabled(false);
											owner.nextButton.setEnabled(true);
											owner.lastButton.setEnabled(true);
										}
										target = owner;
										if(skipFlag)
											break buttonsSet;
										batch = target.batchRows;
									}
									if(batch != 1)
										break;
									owner.firstButton.setEnabled(false);
									owner.prevButton.setEnabled(false);
									owner.nextButton.setEnabled(false);
									target = owner;
								}
								target.lastButton.setEnabled(false);
								if(skipFlag)
									break rowLoop;
								break;
							}
							break done;
						}
						break;
					}
				}
			}
			catch(SQLException sqlexception)
			{
				System.err.println(sqlexception);
			}
			// Reached after 25 rows, at the end of the data or after an SQL error; loading is
			// cleared before the layout refresh.
			owner.loading = false;
			owner.topPanel.revalidate();
			owner.bottomPanel.revalidate();
			panel = owner;
		}
		// Only the layout is revalidated here; no table-changed event fires.
		panel.tableView.revalidate();
	}

	/**
	 * On the first call for a panel this reads every remaining row with no page limit and updates
	 * the status label; later calls skip the read. With skipFlag false, both paths end by passing
	 * false to Flags.showGlassPane and refreshing the controller.
	 */
	public void loadRowsWithProgress()
	{
		boolean skipFlag = Flags.skipFlag;
		owner.outOfMemory = false;
		cellText = " ";
		// state starts as loadedOnce and is later reused to hold the out-of-memory result.
		int state = owner.loadedOnce ? 1 : 0;
		if(!skipFlag)
		{
			if(state == 0)
			{
loaded:
				{
					try
					{
						try
						{
readLoop:
							while(true)
							{
								// readLoop fetches the next row and rowLoop builds and stores it,
								// then continues readLoop, so reading ends only when next returns
								// false.
								boolean flag = owner.resultSet.next();
rowLoop:
								while(flag)
								{
									owner.totalRows++;
									String as[] = new String[columnCount];
									state = 0;
									if(skipFlag)
										break loaded;
									int i = state;
									while(i < columnCount)
									{
										ResultSetTableModel7 model = this;
cellDone:
										{
hasDate:
											{
noDate:
												{
													if(!skipFlag)
													{
														// flag is reused for the date-type test; readLoop
														// reloads it from next() before the following row.
														flag = model.owner.resultSet.getMetaData().getColumnTypeName(i + 1).toUpperCase().equals(stringTable[1]);
														if(skipFlag)
															continue rowLoop;
														if(!flag)
														{
															as[i] = owner.resultSet.getString(i + 1);
															break cellDone;
														}
														currentDate = owner.resultSet.getDate(i + 1);
														if(skipFlag)
															break noDate;
														model = this;
													}
													if(model.currentDate != null)
														break hasDate;
													as[i] = owner.resultSet.getString(i + 1);
												}
												if(!skipFlag)
													break cellDone;
											}
											boolean flag2 = MainWindow.customPattern.equals("");
formatted:
											{
												if(!skipFlag)
												{
													if(flag2)
													{
														cellText = dateFormat.format(currentDate);
														if(!skipFlag)
															break formatted;
													}
													flag2 = MainWindow.customPattern.equals("");
												}
												if(!skipFlag)
												{
													if(flag2)
													{
														currentTime = owner.resultSet.getTime(i + 1);
														cellText = dateFormat.format(currentDate) + " " + timeFormat.format(currentTime);
														if(!skipFlag)
															break formatted;
													}
													flag2 = MainWindow.customPattern.equals("");
												}
												if(flag2)
												{
													currentTime = owner.resultSet.getTime(i + 1);
													cellText = timeFormat.format(currentTime);
												}
											}
											as[i] = cellText;
											if(skipFlag)
												as[i] = owner.resultSet.getString(i + 1);
										}
										i++;
										if(skipFlag)
											break;
									}
									owner.rows.addElement(as);
									if(skipFlag)
										break;
									continue readLoop;
								}
								// All rows count as one page: with pageNumber becoming 1 and 230
								// rows, the text is a space, 1, stringTable[5], then 230.
								owner.pageRows = owner.totalRows;
								owner.pageNumber++;
								owner.statusText = " " + owner.pageNumber + stringTable[5] + owner.pageRows;
								owner.statusLabel.setText(owner.statusText);
								break;
							}
						}
						catch(OutOfMemoryError error)
						{
							// Running out of memory discards everything: clearResults runs, a
							// fresh empty Vector replaces rows, all four buttons are disabled, and
							// the counters and hasRows are reset.
							owner.clearResults();
							owner.outOfMemory = true;
							// The message uses the row count reached before the error, since
							// totalRows is zeroed only afterwards.
							owner.statusText = stringTable[3] + owner.totalRows + stringTable[0];
							// The dialog is shown over the desktop's selected internal frame; type
							// 1 is JOptionPane.INFORMATION_MESSAGE.
							JOptionPane.showMessageDialog(MainWindow.desktop.getSelectedFrame(), stringTable[2] + owner.statusText, stringTable[4], 1);
							owner.rows = null;
							owner.rows = new Vector();
							owner.firstButton.setEnabled(false);
							owner.prevButton.setEnabled(false);
							owner.nextButton.setEnabled(false);
							owner.lastButton.setEnabled(false);
							owner.totalRows = 0;
							owner.pageRows = 0;
							owner.pageNumber = 0;
							owner.hasRows = false;
						}
					}
					catch(SQLException sqlexception)
					{
						System.err.println(sqlexception);
					}
					// Set even after an error, so every later call skips reading.
					owner.loadedOnce = true;
					owner.controller.dirty = false;
					state = owner.outOfMemory ? 1 : 0;
				}
				if(!skipFlag)
				{
					// Only a run that did not run out of memory repaints the panels.
					if(state == 0)
					{
						owner.topPanel.repaint();
						owner.bottomPanel.repaint();
						owner.tableView.repaint();
					}
					// state is forced to 0, so Flags.showGlassPane receives false here, just as on
					// the loadedOnce path.
					state = 0;
				}
			} else
			{
				state = 0;
			}
		}
		Flags.showGlassPane(state != 0);
		owner.controller.update(owner.controller.currentMode);
	}

	@Override
	public int getColumnCount()
	{
		// This relies on reload having set columnNames before the table asks for columns.
		return owner.columnNames.length;
	}

	@Override
	public int getRowCount()
	{
		Vector vector = owner.rows;
		if(!Flags.skipFlag)
		{
			// A null row list reads as an empty table.
			if(vector == null)
				return 0;
			vector = owner.rows;
		}
		return vector.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// The cell is the String-array entry at columnIndex, and an index out of range throws.
		return ((String[])owner.rows.elementAt(rowIndex))[columnIndex];
	}

	@Override
	public String getColumnName(int column)
	{
		String as[] = owner.columnNames;
		if(!Flags.skipFlag)
		{
			// A label that was never filled, for example after a metadata error partway through
			// reload, shows stringTable[6] instead of null.
			if(as[column] == null)
				return stringTable[6];
			as = owner.columnNames;
		}
		return as[column];
	}
}
