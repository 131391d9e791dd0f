/*
 * Runs a search when the search field fires an action. The trimmed, upper-cased text goes to the
 * owner's RecordBrowser, which then reruns its stored command; after that the owner refreshes its
 * results and rebuilds the result list. Blank input skips all of this, and focus always returns to
 * the field.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class SearchFieldListener implements ActionListener {
    final SearchPanel owner;

    SearchFieldListener(SearchPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
    	
    	boolean conditionFlag=EditorFrame.skipFlag;
    	
    	this.owner.searchText = this.owner.searchField.getText();
        // Trimming before the length test means input made only of spaces starts no search.
        this.owner.searchText = this.owner.searchText.trim();

        if (!conditionFlag && this.owner.searchText.length()>0)
        {
        	
        this.owner.searchText = this.owner.searchText.toUpperCase();
        this.owner.recordBrowser.applySearch(this.owner.searchText);
        // The browser's stored command is rerun so that it picks up the new search text.
        this.owner.recordBrowser.handleCommand(this.owner.recordBrowser.command);
        this.owner.refreshResults();
        
        if(!conditionFlag)
        {
        	// The highlight uses highlightText, not searchText, and is rebuilt only when
        	// highlightText is not blank.
        	if(this.owner.highlightText.trim().length() > 0) {
            this.owner.highlighter = new SearchResultView(this.owner.editor, this.owner.highlightText);
        }

        int count = this.owner.recordBrowser.count;
       
        // With no matches, the list shows the single placeholder entry instead of going empty.
        if(count > 0) {
            this.owner.list.removeAll();
            this.owner.resultView.setItems(this.owner.recordBrowser.lines);
            this.owner.list.revalidate();
        } else {
            this.owner.list.removeAll();
            this.owner.resultView.setItems(new String[] { placeholder });
            this.owner.list.revalidate();
        }
        	
        }
        }
        
        this.owner.searchField.requestFocus();
    }

	private static final String placeholder;
	static {
		placeholder = decode("");
	}

	/**
	 * Uses the same XOR scheme as ResultTabPanel.decode, but with its own five masks.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 5) {
				case 0:
					mask = 37;
					break;
				case 1:
					mask = 86;
					break;
				case 2:
					mask = 28;
					break;
				case 3:
					mask = 45;
					break;
				default:
					mask = 82;
					break;
			}
			chars[index] = (char) (chars[index] ^ mask);
		}
		return new String(chars).intern();
	}
}
