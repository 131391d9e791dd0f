/*
 * Turns one table cell into a single string built from a four-entry string table. The cell's model
 * value is cut into pieces of at most 60 characters, and each piece is wrapped between two copies
 * of entry 2 and followed by entry 1. Entry 3 goes before all pieces and entry 0 after them, and a
 * value of 60 characters or fewer becomes one piece.
 */
package com.zalsanix;

import javax.swing.JTable;

public class CellTextFormatter
{

	private static final String[] STRINGS = {
		decode(""), decode(""), decode(""), decode("")
	};

	public CellTextFormatter()
	{
	}

	// Reverses the XOR masking of the string table
	private static String decode(String masked)
	{
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			// The key cycles through five values by position, so characters 0 and 5 share a key.
			switch (i % 5)
			{
				case 0:
					key = 81;
					break;
				case 1:
					key = 64;
					break;
				case 2:
					key = 70;
					break;
				case 3:
					key = 47;
					break;
				default:
					key = 84;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public String formatCell(JTable searchResultsTable,int row,int column)
	{
		String strParameter = (String) searchResultsTable.getModel().getValueAt(row,column);
		StringBuffer strBufParameter = new StringBuffer();
		strBufParameter.append(strParameter);
		StringBuffer strBufHTML = new StringBuffer();
		int counter,
		i;
		boolean flagJustDisplay = true;
		if (strBufParameter.length() > 60)
		{
			flagJustDisplay = false;
			strBufHTML.append(STRINGS[3]);
			counter = 10;
			// At most nine pieces are taken; a 130-character value gives pieces of 60, 60 and 10,
			// and the emptiness check then ends the loop.
			for (i=1;i<counter;i++)
			{
				String nextLine = strBufParameter.substring(0,Math.min(60,strBufParameter.length()));
				strBufHTML.append(STRINGS[2]+nextLine+STRINGS[2]);
				strBufHTML.append(STRINGS[1]);
				strBufParameter.delete(0,60);
				if (strBufParameter.length() == 0)
				{
					i = counter; // Terminate loop after this iteration
				}
			}
		}
		else
		{
			flagJustDisplay = false;
			strBufHTML.append(STRINGS[3]);
			strBufHTML.append(STRINGS[2]+strBufParameter.toString()+STRINGS[2]);
			strBufHTML.append(STRINGS[1]);
		}

		if (!flagJustDisplay)
		{
			strBufHTML.append(STRINGS[0]);
		}

		return strBufHTML.toString();

	}

}
