package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

/**Selects the word index entry matching the word chosen in the list of the
 * {@link com.zalsanix.SearchPanel SearchPanel} and starts a
 * {@link com.zalsanix.SearchResultView SearchResultView} for the current search text
 */
class SearchSelectionListener implements ActionListener{
	final SearchPanel  panel;
	private static final String[] strings = { decode(""), decode(""), decode("") };

	/**
	 * Constructor for the class
	 * @param controlPanel Reference to the {@link com.zalsanix.SearchPanel SearchPanel}
	 * object whose list and word index are used
	 */
	SearchSelectionListener(SearchPanel controlPanel){
		panel = controlPanel;
		}

	/**
	 * Reverses the XOR masking applied to the string constants
	 */
	private static String decode(String text){
		char[] chars = text.toCharArray();
		for (int i=0; i<chars.length; i++){
			int key;
			switch (i % 5){
				case 0: key = 57; break;
				case 1: key = 85; break;
				case 2: key = 75; break;
				case 3: key = 87; break;
				default: key = 85; break;
				}
			chars[i] = (char)(chars[i] ^ key);
			}
		return new String(chars).intern();
		}

	/**Selects the first word index entry that contains the word selected in the list,
	 * refreshes the panel and, when there is search text, creates a new
	 * {@link com.zalsanix.SearchResultView SearchResultView} for it
	 */
	public void actionPerformed(ActionEvent ae){
		boolean zalsanixFlag = EditorFrame.skipFlag;
		int[] indices = panel.list.getSelectedIndices();
		String selectedItem = " ";
		String mapString = " ";
		for (int i=0; i<indices.length; i++){
			selectedItem = (String)panel.list.getModel().getElementAt(indices[i]);
			if(zalsanixFlag) break;
			}
		selectedItem = selectedItem.trim();
		if(!zalsanixFlag){
			if (selectedItem.length() > 0){
				int foundStatus = 0;
				selectedItem = selectedItem.replaceAll(strings[2], "");
				for(Enumeration everything = panel.recordBrowser.entries.elements(); everything.hasMoreElements();){
					mapString = everything.nextElement().toString();
					if (mapString.indexOf(selectedItem) > -1){
						boolean foundExact = selectedItem.equals(strings[0]);
						if(zalsanixFlag) break;
						if(!zalsanixFlag) {
							if(foundExact) mapString = strings[1];
							foundStatus = 1;
							break;
							}
						}
					if(zalsanixFlag) break;
					}
				if(!zalsanixFlag){
					if (foundStatus >0){
						panel.recordBrowser.handleCommand(mapString);
						panel.refresh();
						if(zalsanixFlag) return;
						if (panel.searchText.length() > 0){
							panel.previousText = panel.searchText;
							panel.highlighter = new SearchResultView(
														panel.editor,
														panel.searchText);
							}
						}
					}
				}
			panel.searchField.requestFocus();
			}
		return;

		}
	}
