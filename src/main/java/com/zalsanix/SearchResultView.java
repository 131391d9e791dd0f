/*
 * Highlights in yellow every occurrence of a pattern in a text component's document. Both text and
 * pattern are upper-cased, so matching ignores case. The search runs as soon as the object is
 * constructed.
 */
package com.zalsanix;

import java.awt.Color;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

public class SearchResultView {

	Highlighter.HighlightPainter painter = new ColoredHighlightPainter(this, Color.yellow);
	
	public SearchResultView(JTextComponent component, String pattern) { 
		highlightAll(component, pattern);
		
	}

	public void highlightAll(JTextComponent textComponent, String pattern) {
			boolean lowLevelFlag = Flags.skipFlag;
	        try {
	            // Earlier highlights are not removed, so calling this twice marks each match
	            // twice.
	            Highlighter highlighter = textComponent.getHighlighter();
	            Document doc = textComponent.getDocument();
	            String text = doc.getText(0, doc.getLength()).toUpperCase();
	            pattern = pattern.toUpperCase();
	            // an empty pattern would match at the same position forever
	            if (pattern.length() == 0) return;
	            int pos = 0;

	            // Search for pattern
	            while ((pos = text.indexOf(pattern, pos)) >= 0) {
	                // Create highlighter using private painter and apply around pattern
	                highlighter.addHighlight(pos, pos+pattern.length(), painter);
	                // Resumes after the match, so matches never overlap: "AA" in "AAA" is marked
	                // once.
	                pos += pattern.length();
	                // With Flags.skipFlag set, only the first match is highlighted.
	                if (lowLevelFlag) break;
	                if (lowLevelFlag) return;
	            }
	        } catch (BadLocationException e) {
	        }
	}
}
