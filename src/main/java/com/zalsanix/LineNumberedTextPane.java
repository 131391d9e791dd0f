/*
 * A text pane that paints a line-number gutter in its left inset and manages a word-suggestion
 * popup for the active tab. getInsets widens the left inset by the width of the largest line
 * number. paintComponent fills that gutter strip by strip, with numbers and a marker arrow beside
 * tabState.markedLine, before JTextPane paints the text. showPopup, setArrowMarked, hidePopup and
 * the first paintComponent look up the per-tab Flags record in MainWindow.tabStates by the active
 * frame id and cache it in tabState. insertSuggestion, moveCaretAfterWord and resetCaret use that
 * cached record without a lookup, so they rely on a lookup having run first.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;

public class LineNumberedTextPane extends JTextPane {
        /**
         * Scratch values for paintComponent, kept as fields and overwritten on each gutter paint
         * instead of being locals.
         */
        Insets gutterInsets;
        Rectangle clipBounds;
        FontMetrics metrics;
        
        Font textFont;
        /**
         * Gutter labels use fontFamily at size 10; static fields are initialised before instance
         * fields, so fontFamily is already set here.
         */
        Font numberFont = new Font(fontFamily, Font.PLAIN, 10);
        
        Font currentFont;
        
        int lineHeight;
        int markerCenterY;
        int lineY;
        int lineNumber = 0;
        int endY;
        int digitCount;
        String lineLabel;
        StringBuffer labelBuffer;
        int minLineCount;
        int columnHint;
        int counter = 0;
        
        /**
         * Per-tab record cached from MainWindow.tabStates; it stays null until a lookup finds an
         * entry for the active frame.
         */
        Flags tabState;	
        
        /**
         * Only the first paintComponent call, and only when Flags.skipFlag is false, looks up
         * tabState and takes textFont from it.
         */
        boolean firstPaint = true;	
        boolean showLineNumbers = true;	
        /**
         * Chooses the colour of the bar beside the marked line: red when true, green when false.
         */
        boolean arrowMarked = false;
        boolean paintGutter = true;	
        
        /**
         * Point buffers for the three-corner marker triangle, refilled each time the marker is
         * drawn.
         */
        int[] arrowX = new int[3];
        int[] arrowY = new int[3];
        
        int markerLineY = 0;
        
        /**
         * Returned by getScrollableTracksViewportWidth; false lets the pane grow wider than its
         * viewport, so long lines scroll horizontally instead of wrapping.
         */
        boolean tracksViewportWidth = false;
        
        int arrowLeft = 0;
        int arrowTip = 0;	
        int barX = 0;
        
        /**
         * Lower bound for the left inset, applied in getInsets when Flags.skipFlag is false.
         */
        int minGutterWidth = 32;
        
        
        /**
         * Set once by the static block: each char of the literal is XOR-ed with a key that cycles
         * through five values, and the result is interned.
         */
        private static final String fontFamily;
        static {
        	char[] ca = "".toCharArray();
        	for (int i=0; i<ca.length; i++) {
        		switch (i % 5) {
        			case 0 : ca[i] ^= 28; break;
        			case 1 : ca[i] ^= 94; break;
        			case 2 : ca[i] ^= 36; break;
        			case 3 : ca[i] ^= 102; break;
        			default : ca[i] ^= 113;
        		}
        	}
        	fontFamily = new String(ca).intern();
        }
        
        
        /**
         * minLineCount is a floor on the line count used for gutter width and digit count. The
         * pane is not opaque, so the UI delegate skips its own background fill, and paintComponent
         * fills the clip area itself.
         */
        public LineNumberedTextPane(int minLineCount, int columnHint) {
        	this.minLineCount = minLineCount;
        	this.columnHint = columnHint;
        	setOpaque(false);
        }

        public boolean getScrollableTracksViewportWidth() {
            return tracksViewportWidth;
        }
        /**
         * Passes a fresh Insets object so the no-argument form also gets the gutter width added.
         */
        public Insets getInsets() {
            return getInsets(new Insets(0,0,0,0));
        }

        /**
         * Example: a 150-line document with minLineCount 100 counts 151, so the left inset grows
         * by the pixel width of "151" in the pane's font and is then raised to minGutterWidth if
         * still smaller.
         */
        public Insets getInsets(Insets insets) {
            insets= super.getInsets(insets);
        	int borderWidth = lineNumberWidth();
            insets.left += borderWidth;
            if(!Flags.skipFlag){
            	if(insets.left < minGutterWidth){
            		insets.left = minGutterWidth;
            	}
            }
            return insets;
            
        }
        /**
         * The root element's child count is the number of paragraphs, that is lines; one is added
         * and minLineCount is the floor. Example: 9 lines with minLineCount 1 measures "10". This
         * uses getFont, not the gutter's numberFont.
         */
        private int lineNumberWidth() {
        	
        	int lineCount = Math.max(minLineCount, getDocument().getDefaultRootElement().getElementCount()+ 1);
             return getFontMetrics(getFont()).stringWidth(lineCount + "");
        }
        
        
        /**
         * Left-pads the number with spaces to maxDigits and may add one trailing space. Example: 7
         * with maxDigits 3 and space true gives "  7 ". When Flags.skipFlag is true it returns
         * after the first pad character, without the trailing space. The shared labelBuffer field
         * is replaced on every call.
         */
        private String formatLineNumber(int lineNumber, int maxDigits, boolean space) {
            boolean flag = Flags.skipFlag;
        	labelBuffer= new StringBuffer();
            labelBuffer.append(lineNumber);
            for (int i = maxDigits - labelBuffer.length(); i > 0 ; i--) {
                labelBuffer.insert(0, ' ');
                if(flag){
                	return labelBuffer.toString();
                }
                if(!flag){
                	continue;
                }
            	
            }
            if (space) {
                labelBuffer.append(' ');
            }
            return labelBuffer.toString();
        }

        /**
         * When the active frame has an entry, the word list panel is added as a child of this pane
         * and repainted. Positioning then uses whatever tabState is cached. Example: an anchor at
         * (100, 40) puts the 310 by 162 panel at (102, 57).
         */
        public void showPopup(){
        	
        	boolean isKeyPresent = MainWindow.tabStates.containsKey(String.valueOf(MainWindow.activeFrameId));
        	if(!Flags.skipFlag){	
        	if (isKeyPresent) {
           	   
           	   tabState = (Flags) MainWindow.tabStates.get(String.valueOf(MainWindow.activeFrameId));
           	   this.add(tabState.wordListPanel);
           	   tabState.wordListPanel.repaint();
              }
        	tracksViewportWidth = false;
        	getScrollableTracksViewportWidth();
        }
        	 tabState.wordListPanel.setLocation(tabState.popupAnchor.x+2, tabState.popupAnchor.y+17);
             tabState.wordListPanel.setSize(310, 162);
             tabState.wordListPanel.setVisible(true);
            
        }
        
        /**
         * The flag is stored only if the active frame has an entry; otherwise the call changes
         * nothing.
         */
        public void setArrowMarked(boolean flag){
        	
        boolean isKeyPresent = MainWindow.tabStates.containsKey(String.valueOf(MainWindow.activeFrameId));
        
        if (isKeyPresent) {
       	   
       	   tabState = (Flags) MainWindow.tabStates.get(String.valueOf(MainWindow.activeFrameId));
       	   this.arrowMarked=flag;
       	}
      } 
        
        /**
         * The inserted word is the text before the first space of selectedSuggestion. Example:
         * typed prefix "sel" with the suggestion "select (kw)" gives "select"; its first three
         * chars equal the prefix, so three chars at wordStart are removed and "select" is inserted
         * there. If the prefix does not match, or completion is inactive, the word is inserted in
         * front of the typed text. Document errors are only printed.
         */
        public void insertSuggestion(){
        	boolean flag = Flags.skipFlag;
        	String finalSelection = tabState.selectedSuggestion.split(" ")[0].trim();
        	try { 
        		
        		String currentWord = ""; 
        		int currentWordLength=finalSelection.length();  
        		int  token = tabState.typedPrefix.length();
        		if(!flag){
        		if(token <= currentWordLength){
        		currentWord = finalSelection.substring(0,token);
        			}
        		}
        		
        		if(!flag){
        			if((token > 0 && tabState.completionActive)){
        		
        		if(currentWord.equals(tabState.typedPrefix) && (currentWordLength >= token)){
        			tabState.editorPane.getDocument().remove(tabState.wordStart, token);
        		  }
        		}
        	}
        		tabState.editorPane.getDocument().insertString(tabState.wordStart, finalSelection, null);
        	} catch (BadLocationException e) {
        	  System.err.println(e);
        	}
        }
        
        /**
         * Returns early when Flags.skipFlag is false and the active frame has no entry. Otherwise
         * it hides the panel, clears the completion and popup flags, restores the caret to
         * savedDot, shows it in black and refocuses the editor. It then removes the panel from
         * this pane, and resetCaret moves the editor pane's caret to wordStart last.
         */
        public void hidePopup(){
        	
        	boolean isKeyPresent = MainWindow.tabStates.containsKey(String.valueOf(MainWindow.activeFrameId));
        	if(!Flags.skipFlag){
        		if (!isKeyPresent) {
        			return;
        		}                       
        		tabState = (Flags) MainWindow.tabStates.get(String.valueOf(MainWindow.activeFrameId));
        		
        		tabState.wordListPanel.setVisible(false);
        		tabState.completionActive=false;
        		tabState.popupVisible=false;
        		tabState.caret.setDot(tabState.savedDot);
        		tabState.caret.setVisible(true);
        		tabState.editorPane.setCaretColor(Color.BLACK);
        		tabState.editorPane.requestFocus();
        		
        		tracksViewportWidth = false;
        		getScrollableTracksViewportWidth();
        	}
        	this.remove(tabState.wordListPanel);
        	resetCaret();
        }
            
        /**
         * Puts the caret just past the inserted word. Example: wordStart 10 with "select" gives
         * position 16. An out-of-range position makes setCaretPosition throw, and the exception is
         * swallowed, leaving the caret where it was.
         */
        public void moveCaretAfterWord(){
        	 String finalSelection = tabState.selectedSuggestion.split(" ")[0].trim();
        	 try{
        	 tabState.editorPane.setCaretPosition(tabState.wordStart+finalSelection.length());
        	
        	 }catch(Exception e){
        		 
        	 }
        	
        }
        /**
         * Returns the caret to the start of the word being completed; failures are swallowed as in
         * moveCaretAfterWord.
         */
        public void resetCaret(){
        	 try{
        	 tabState.editorPane.setCaretPosition(tabState.wordStart);
        	
        	 }catch(Exception e){
        		 
        	 }
        	
        }
        
        /**
         * Gutter painting runs only when Flags.skipFlag is false. It first clears the whole clip
         * to the background colour, because the pane is not opaque.
         */
        public void paintComponent(Graphics g) {
        	boolean flag = Flags.skipFlag;
        	boolean isKeyPresent = firstPaint;
        	if(!flag){
        		if(isKeyPresent){
                    firstPaint = false;
                    isKeyPresent = MainWindow.tabStates.containsKey(String.valueOf(MainWindow.activeFrameId));
                    if(!flag){
                    	if (isKeyPresent) {
           	   
                    		tabState = (Flags) MainWindow.tabStates.get(String.valueOf(MainWindow.activeFrameId));
                    		textFont=tabState.getFont();
                    	}
                    }
        		}	
        		gutterInsets = getInsets();
        		clipBounds = g.getClipBounds();
        		g.setColor(getBackground());
        		g.fillRect(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height); 	
        		if(flag){
        		super.paintComponent(g);
        		return;
        		}
            }
        	// The gutter is drawn only when the clip reaches into the left inset, so repaints
        	// confined to the text area skip it.
        	if (clipBounds.x < gutterInsets.left) {
        		g.setFont(textFont);
        		currentFont = g.getFont();
        		metrics = g.getFontMetrics(currentFont);
        		lineHeight = metrics.getHeight();
        		markerCenterY= lineHeight/2;
        		lineY= metrics.getAscent() + gutterInsets.top;
        		lineNumber= (( clipBounds.y + gutterInsets.top )/lineHeight+1);
        		if(!flag){
        			if (lineY< clipBounds.y) {
        				lineY= lineNumber * lineHeight - (lineHeight - metrics.getAscent());
        			}
        			endY= lineY + clipBounds.height + lineHeight;
        			// Digit width for padding. Example: 120 lines with minLineCount 50 counts 121,
        			// so 3 digits.
        			digitCount= ("" + Math.max(minLineCount, getDocument().getDefaultRootElement().getElementCount() + 1)).length();
        			// Drawing restarts at y 0 with counter 0, so every strip from the top down to
        			// endY is painted, not only those inside the clip.
        			lineY= 0;
        		}	
        		lineNumber=0;
        		
        		if(!flag){	
        			for(;lineY < endY;)
        		{
        			// Draw the line number
        			lineLabel = formatLineNumber(lineNumber, digitCount, true);
        			g.setColor(MainWindow.gutterColor);
        			
        			// Each strip's background is 25 px tall whatever lineHeight is; a 1 px white
        			// divider sits 6 px left of the inset edge.
        			g.fillRect(0, lineY, gutterInsets.left-4, 25);
        			g.setColor(Color.white);
        			g.fillRect(gutterInsets.left-6, lineY, 1, 25);
        			g.setColor(Color.DARK_GRAY);	
        			g.setFont(numberFont);
        			// The label's baseline is lineY at x 2, drawn in the small number font;
        			// textFont is restored right after.
        			g.drawString(lineLabel, 2, lineY);
        			g.setFont(textFont);
        			
        			
        			if(!flag){	
        				
        			  // Arrow and bar beside the marked line: red when marked, green otherwise
        			  if( (lineNumber >0) & (tabState.markedLine >0) & (lineNumber==tabState.markedLine)) {
        				  arrowLeft= gutterInsets.left-14;
        				  arrowTip= gutterInsets.left-7;
        				  barX= gutterInsets.left-16;	
          					markerCenterY= lineY-(lineHeight/2)+2;
        				if(arrowMarked){	
        					g.setColor(Color.DARK_GRAY);	 	
                     		arrowX[0] = arrowLeft; 
                     		arrowX[1] = arrowLeft;
                     		arrowX[2] = arrowTip;		
                    		arrowY[0] = markerCenterY-7;
                    		arrowY[1] = markerCenterY+7;
                    		arrowY[2] = markerCenterY;
                    		g.fillPolygon(arrowX, arrowY, 3);
                    		g.setColor(Color.RED);
                    		g.fillRect(barX, markerCenterY-7, 2, 14);
                    		markerLineY=lineY;
        				}else{
        					g.setColor(Color.DARK_GRAY);	 	
                     		arrowX[0] = arrowLeft; 
                     		arrowX[1] = arrowLeft;
                     		arrowX[2] = arrowTip;		
                    		arrowY[0] = markerCenterY-7;
                    		arrowY[1] = markerCenterY+7;
                    		arrowY[2] = markerCenterY;
                    		g.fillPolygon(arrowX, arrowY, 3);
                    		g.setColor(Color.GREEN);
                    		g.fillRect(barX, markerCenterY-7, 2, 14);
                    		markerLineY=lineY;
        				}	
                    	g.setColor(MainWindow.gutterColor);		
                    	}
                      }
        		
        		// Each strip advances by one text line height, and the counter moves to the next
        		// line.
        		lineY= lineY + lineHeight;
        		lineNumber++;
          	  }
        		}
        }
        // The text is painted after the gutter, so it is drawn over the background filled above.
        super.paintComponent(g);
        }
    }
