/*
 * Reads a text pane's document line by line in the constructor and fills the caller's Hashtable,
 * using one of three rules chosen by flag. In grouping mode, lines are gathered from a line whose
 * first field is AppState.groupMarker until a closing line, and each group is stored under the
 * next number. In keyed mode, each line is stored under its fourth field. In any other mode, every
 * non-blank line is stored under the next number.
 */
package com.zalsanix;

import java.util.Hashtable;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;

public class PaneIndexBuilder {
	Document document;
	String line = " ";
	String key = " ";
	/**
	 * Numbering starts at 1 because the counter is incremented before each put, and keys are
	 * stored as Strings.
	 */
	int groupKey = 0;

	public PaneIndexBuilder(JTextPane pane, Hashtable indexTable, String flag){

		document = pane.getDocument();
		Element root = document.getDefaultRootElement();
		// Each child of the default root element is one line of the document.
		int lineCount = root.getElementCount();
		boolean isDialogueStart = false;
		String dialogue = new String("");
		for (int i = 0; i < lineCount; i++) {
			Element leaf = root.getElement(i);
			int start = leaf.getStartOffset();
			int end = leaf.getEndOffset();
			try {
				line = document.getText(start, end-start);
				// Lines that are blank or only whitespace are skipped in every mode; they neither
				// open nor close a group.
				if(line.trim().length() > 0) {
					if(flag.equals(strings[0])) {
						String[] fields = line.split("");
						boolean flag0 = fields[0].equals(AppState.groupMarker);
						// Lines before the first marker line are skipped, and the marker line
						// itself is processed as part of the group it opens.
						if(!isDialogueStart && flag0)
							isDialogueStart = true;
						else if(!isDialogueStart)
							continue;
						// A line with more than five fields is stored on its own as a complete
						// entry, and the text gathered so far is not included.
						if(fields.length > 5) {
							groupKey++;
							key = String.valueOf(groupKey);
							indexTable.put(key, line);	
							isDialogueStart = false;
						}
						else {
							dialogue += line;
							// For example, a marker line with 2 fields is kept open, and a
							// following line with 4 fields is appended and closes the group, so
							// both lines are stored together under "1".
							if(fields.length > 3) {
								groupKey++;	
								key = String.valueOf(groupKey);
								indexTable.put(key, dialogue);
								isDialogueStart = false;
								dialogue = "";
							}
						}
					}
					else if(flag.equals(strings[1])) {
						String[] fields = line.split("");
						// A later line with the same fourth field overwrites the earlier one, and
						// lines with four or fewer fields are dropped.
						if(fields.length > 3) 
							indexTable.put(fields[3], line);	
					}
					else {
						groupKey++;
						key = String.valueOf(groupKey);
						indexTable.put(key, line);
					}
				}
			} catch(BadLocationException ble) {
				// An unreadable range is logged and that line is skipped; the loop goes on to the
				// next line.
				System.err.println(ble);
			}			
		}
	}

	private static final String[] strings = {decode(""), decode("")};

	// strings are stored XOR-encoded with a repeating five-value key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 121;
					break;
				case 1:
					key = 92;
					break;
				case 2:
					key = 19;
					break;
				case 3:
					key = 101;
					break;
				default:
					key = 25;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
