/*
 * Paints a wrapped plain-text Swing view with coloring: block comments opened by slash-star and
 * line comments opened by two dashes in a green italic font, single-quoted strings in red, and
 * matches of a shared pattern inside the remaining plain text in blue. When the document's dirty
 * flag is set, drawUnselectedText rescans the whole text into parallel start, end and kind vectors
 * kept in fields. Each later call clips those tokens to its p0..p1 range, fills the gaps with
 * black runs and draws the runs in order, advancing x. The kind strings come from a static
 * initializer, and selected text is left to the superclass.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Shape;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;

import javax.swing.event.DocumentEvent;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.Segment;
import javax.swing.text.Utilities;
import javax.swing.text.ViewFactory;
import javax.swing.text.WrappedPlainView;

/**
 * Token positions are document offsets shared by every line this view draws, so one rescan serves
 * all later paint calls until the document marks itself dirty again.
 */
public class SyntaxHighlightView extends WrappedPlainView {
    /**
     * The cast in the constructor requires the document to be a ChangeNotifyingDocument, or
     * construction fails with a ClassCastException.
     */
    private ChangeNotifyingDocument codeDocument;
    /**
     * Holds one Character per document character, rebuilt on each rescan and walked by an
     * iterator.
     */
    Vector tokens = new Vector();
    /**
     * tokenStarts, tokenEnds and tokenKinds are parallel: entry n of each describes the same
     * token, and ends are inclusive offsets of the token's last character.
     */
    Vector tokenStarts = new Vector();
    Vector tokenEnds = new Vector();
    Vector tokenKinds = new Vector();
    Color commentColor = new Color(0, 128, 64);
    Font plainFont;
    Font italicFont;
    Color matchColor = new Color(0, 0, 255);
    Matcher matcher;

    private static final String[] tokenMarkers = new String[2];
    
    SyntaxHighlightView(Element elem){
        super(elem);
        // Kept as the concrete type so the dirty flag can be read and cleared while drawing.
        codeDocument = (ChangeNotifyingDocument )getDocument();
    }
    
    @Override
    protected int drawUnselectedText(Graphics g, int x, int y, int p0, int p1) 
    throws BadLocationException {
        // An empty range draws nothing, so the caller's x is returned unchanged.
        if (p0 == p1)
            return x;
        Segment segment = getLineBuffer();
        if(codeDocument.dirty){
            // Rescan the whole document for comments and quoted strings
            codeDocument.dirty = false;
            codeDocument.getText(0,codeDocument.getLength() , segment);
            String script = segment.toString();
            char[] scriptarray = script.toCharArray();
            tokens = new Vector();
            tokenStarts = new Vector();
            tokenEnds = new Vector();
            tokenKinds = new Vector();
            int i2 = 0;
            // Copies the text into tokens so the scan below sees one boxed character per offset,
            // with currentindex equal to the document offset.
            for(int i = 0; i < scriptarray.length; i++){
                tokens.add(i2, scriptarray[i]);
                i2++;
            }
            int tokenstart = 0, tokenend = 0;
            String currenttoken = "", lastValidSlash = "", lastValidStar = "", lastValidEquals = "", lastValidDash = "", current = "";
            int currentindex = 0, lastslashindex = 0, laststarindex = 0, lastequalsindex = 0, lastdashindex = 0, laststartdash = 0;
            // backtrack is 1 while a token is open, closetoken is 1 when the current character
            // closes it, and inquote, incomment and laststartdash record which kind is open so the
            // other kinds cannot start inside it.
            int closetoken = 0, inquote = 0, incomment = 0, LastDashHit = 0;
            int backtrack = 0;
            for(Iterator e = tokens.iterator(); e.hasNext();){
                Object next = e.next();
                if(next instanceof Character)
                    currenttoken = Character.toString(((Character)next).charValue());
                else if(next instanceof String)
                    currenttoken = (String)next;
                if(currenttoken.equals("/")){
                    lastValidSlash = currenttoken;
                    lastslashindex = currentindex;
                }
                // Block comment start "/*" or end "*/"
                if( currenttoken.equals("*") |
                    currenttoken.equals("/")){
                    if((inquote==0)){
                        if(lastValidSlash.equals("/") & currenttoken.equals("*") & ((currentindex - lastslashindex)==1) & (backtrack==0) & (closetoken==0)){
                            tokenstart = currentindex-1;
                            backtrack = 1;
                            incomment = 1;
                        }
                        else if(lastValidStar.equals("*") & currenttoken.equals("/") & ((currentindex - laststarindex)==1) & (backtrack==1) & (closetoken==0))
                            closetoken = 1;
                    }
                }
                if((backtrack==1) & (inquote==0)){
                    if(currenttoken.equals("*")){
                        lastValidStar = currenttoken;
                        laststarindex = currentindex;
                        // Resetting current on a star means only a slash directly after a star
                        // counts toward closing the comment.
                        current = "";
                    }
                    if( currenttoken.equals("/"))
                        current = currenttoken;
                    tokenend = currentindex;
                    if(closetoken == 1){
                        backtrack = 0;
                        closetoken = 0;
                        incomment = 0;
                        // Recorded as tokenMarkers[0], the kind later drawn in commentColor.
                        tokenStarts.addElement(new Integer(tokenstart));
                        tokenEnds.addElement(new Integer(tokenend));
                        tokenKinds.add(tokenMarkers[0]);
                    }
                }
                // Quoted string, closed by a quote or a line break
                if(currenttoken.equals("'") | currenttoken.equals("\n")){
                    // Quotes and line breaks inside a block or line comment are ignored here; an
                    // open string closes on the next quote or line break, so a string never spans
                    // lines.
                    if((incomment==0) & (laststartdash==0)){
                        if(backtrack==1)
                            closetoken = 1;
                        else
                            if(currenttoken.equals("'")){
                                tokenstart = currentindex;
                                backtrack = 1;
                                inquote = 1;
                            }
                    }
                }
                // For x'ab'y, the quote at 1 opens with tokenstart 1 and the quote at 4 closes it,
                // recording 1..4 as tokenMarkers[1].
                if((backtrack==1) & (incomment==0) & (laststartdash==0)){
                    tokenend = currentindex;
                    if(closetoken == 1){
                        backtrack = 0;
                        closetoken = 0;
                        inquote = 0;
                        tokenStarts.addElement(new Integer(tokenstart));
                        tokenEnds.addElement(new Integer(tokenend));
                        tokenKinds.add(tokenMarkers[1]);
                    }
                }
                if(currenttoken.equals("-")){
                    // LastDashHit becomes 1 only when this dash sits right after another dash, so
                    // a single dash never opens a line comment.
                    if(((currentindex - lastdashindex)==1) & lastValidDash.equals("-")){
                    	LastDashHit = 1;
                    }else
                        LastDashHit = 0;
                    lastdashindex = currentindex;
                    lastValidDash = currenttoken;
                }
                // Line comment "--", closed by a line break
                if( currenttoken.equals("-") |
                    currenttoken.equals("\n")){
                    if(((inquote==0) & (incomment==0))){
                        if(((LastDashHit==1) & (backtrack==0) & (closetoken==0)))
                        {
                            // The comment starts at the first of the two dashes.
                            tokenstart = currentindex-1;
                            backtrack = 1;
                            laststartdash = 1;
                        }
                        else
                        if((backtrack==1) & currenttoken.equals("\n"))
                        {
                            // For a--b followed by a line break at offset 4, the comment is
                            // recorded as 1..4, so the line break belongs to it.
                            closetoken = 1;
                        }
                    }
                }
                if((backtrack==1) & (inquote==0) & (incomment==0)){
                    tokenend = currentindex;
                    if(closetoken == 1){
                        backtrack = 0;
                        closetoken = 0;
                        laststartdash = 0;
                        LastDashHit = 0;
                        tokenStarts.addElement(new Integer(tokenstart));
                        tokenEnds.addElement(new Integer(tokenend));
                        tokenKinds.add(tokenMarkers[0]);
                    }
                }
                currentindex++;
            }

            // A token still open at the end of the text runs to the end
            if(backtrack == 1){
                // An open comment of either style is recorded as tokenMarkers[0], an open quoted
                // string as tokenMarkers[1].
                if(inquote == 0)
                    tokenKinds.add(tokenMarkers[0]);
                else
                    if(incomment == 0)
                        tokenKinds.add(tokenMarkers[1]);
                    else
                        if(laststartdash == 0)
                            tokenKinds.add(tokenMarkers[0]);
                // This end is larger than p1 for any range the clip step sees in a document
                // shorter than it, so the token is cut off at each range's end.
                tokenend = 99999999;
                tokenStarts.addElement(new Integer(tokenstart));
                tokenEnds.addElement(new Integer(tokenend));
            }
        }
        // Clip the tokens to the range p0..p1
        Vector hlpstarts = new Vector();
        Vector hlpends = new Vector();
        Vector hlpkinds = new Vector();
        int start = 0, end = 0;
        boolean issamelinetoken = false;
        boolean beginTokenInside = false;
        boolean finalTokenInside = false;
        boolean endTokenInside = false;
        boolean overflowTokenLast = false;
        boolean innerTokenInside = false;
        // l indexes tokenEnds and tokenKinds in step with the iterator over tokenStarts.
        int l = 0;
        segment = getLineBuffer();
        String kind = " ";
        for(Iterator e = tokenStarts.iterator(); e.hasNext();){
            Object next = e.next();
            if(next instanceof Integer){
                start = (Integer)next;
                end = (Integer)tokenEnds.elementAt(l);
                kind = (String)tokenKinds.elementAt(l);
            }
            // First case: a token that began before p0 and is still open at p0 is drawn from p0.
            beginTokenInside = (start < p0);
            finalTokenInside = (end >= p0);
            issamelinetoken = beginTokenInside & finalTokenInside;
            if(issamelinetoken){
                if(end > p1){
                    overflowTokenLast = true;
                    hlpstarts.add(p0);
                    hlpends.add(p1);
                    hlpkinds.add(kind);
                    break;
                }
                // Stored ends are inclusive, so an end below p1 becomes end + 1 to form an
                // exclusive bound, while an end equal to or past p1 is capped at p1.
                if(end == p1){
                    endTokenInside = true;
                    hlpstarts.add(p0);
                    hlpends.add(end);
                    hlpkinds.add(kind);
                }
                else{
                    if(end < p1){
                        endTokenInside = true;
                        hlpstarts.add(p0);
                        hlpends.add(end + 1);
                        hlpkinds.add(kind);
                    }
                }
            }
            // Second case: a token that starts inside p0..p1. For p0 10 and p1 20, a token 15..25
            // yields 15..20 and a token 12..14 yields 12..15.
            beginTokenInside = (start >= p0);
            finalTokenInside = (start <= p1);
            issamelinetoken = beginTokenInside & finalTokenInside;
            if(issamelinetoken){
                if(end < p1){
                    innerTokenInside = true;
                    hlpstarts.add(start);
                    hlpends.add(end + 1);
                    hlpkinds.add(kind);
                }
                else
                if(end == p1){
                    innerTokenInside = true;
                    hlpstarts.add(start);
                    hlpends.add(end);
                    hlpkinds.add(kind);
                }
                else
                if(end > p1){
                    innerTokenInside = true;
                    hlpstarts.add(start);
                    hlpends.add(p1);
                    hlpkinds.add(kind);
                }
            }
            // Tokens are stored in increasing start order, so once one reaches past p1 no later
            // token can fall inside the range.
            if(end > p1)
                break;
            l++;
        }
        boolean handling_tokens = overflowTokenLast | endTokenInside | innerTokenInside;
        // Split p0..p1 into colored runs, with black text between tokens
        Vector displaystarts = new Vector();
        Vector displayends = new Vector();
        Vector displaycolors = new Vector();
        int displaystart = 0;
        int displayend = 0;
        String displaykind = " ";
        Color trueForegroundColor = Color.RED;
        if(handling_tokens){
            l = 0;
            // last_end is the first offset not yet covered by a run.
            int last_end = p0;
            for(Iterator e = hlpstarts.iterator(); e.hasNext();){
                Object next = e.next();
                if(next instanceof Integer){
                    displaystart = (Integer)next;
                    displayend = (Integer)hlpends.elementAt(l);
                    displaykind = (String)hlpkinds.elementAt(l);
                    if(displaykind.equals(tokenMarkers[1])){
                    	trueForegroundColor = Color.RED;
                    }else if(displaykind.equals(tokenMarkers[0])){
                        trueForegroundColor = commentColor;
                    }
                }
                // A clipped token that starts exactly where the previous run ended is added
                // directly.
                if(displaystart == last_end){
                    displaystarts.add(displaystart);
                    displayends.add(displayend);
                    displaycolors.add(trueForegroundColor);
                    last_end = displayend;
                }else
                if(displaystart > last_end){
                    displaystarts.add(last_end);
                    displayends.add(displaystart);
                    displaycolors.add(Color.BLACK);
                    displaystarts.add(displaystart);
                    displayends.add(displayend);
                    displaycolors.add(trueForegroundColor);
                    last_end = displayend;
                }
                l++;
            }
            // Text after the last token up to p1 is drawn black.
            if(p1 > last_end){
                displaystarts.add(last_end);
                displayends.add(p1);
                displaycolors.add(Color.BLACK);
            }
        } else{
            // With no token touching the range, the whole range is one black run.
            displaystarts.add(p0);
            displayends.add(p1);
            displaycolors.add(Color.BLACK);
        }
        segment = getLineBuffer();
        int token = 0;
        int loop=0;
        int y_nxt = 0;
        int keyword_start = 0;
        int keyword_end = 0;
        boolean found=false;
        segment = getLineBuffer();
        // Each run is fetched into the line buffer and drawn with drawTabbedText, whose returned x
        // becomes the start of the next run.
        for(Iterator e = displaystarts.iterator(); e.hasNext();){
            Object next = e.next();
            if(next instanceof Integer){
                token = (Integer)next;
                int end_ = ((Integer)displayends.elementAt(y_nxt)).intValue();
                trueForegroundColor = (Color)displaycolors.elementAt(y_nxt);
                segment = getLineBuffer();

                codeDocument.getText(token, end_ - token, segment);
                g.setColor(trueForegroundColor);
                // Comment runs switch to an italic derivation of the current font; any other run
                // switches back to a plain derivation if the font is not plain.
                if(trueForegroundColor.equals(commentColor)){
                    if(!g.getFont().isItalic()){
                        italicFont = g.getFont().deriveFont(Font.ITALIC);
                        g.setFont(italicFont);
                    }
                }
                else
        	    if(g.getFont().isPlain()){
                } else{
                    plainFont = g.getFont().deriveFont(Font.PLAIN);
                    g.setFont(plainFont);
                }
                
                if(trueForegroundColor.equals(Color.BLACK))
                {
                    // Plain text: draw pattern matches in the match color
	                keyword_start = 0;
	                keyword_end = 0;    
	                segment = getLineBuffer();
	                found=false;
	                // The matcher works on a string copy of this run's text, so refilling segment
	                // inside the loop does not disturb it, and match offsets are relative to the
	                // run start token.
	                int segmentLength = segment.toString().length();
	                matcher = DataLoader.pattern.matcher(segment.toString());
	                // For a run at offset 40 whose first match covers 0..6, offsets 40..46 are
	                // drawn in matchColor and keyword_start becomes 6; any text before a match is
	                // drawn black first.
	                while(matcher.find()){
	                    found=true;
	                    int start_ = matcher.start();
	                    if (start_ > keyword_start)
                        {
                            codeDocument.getText(token + keyword_start, matcher.start() - keyword_start, segment);
                            g.setColor(Color.BLACK);
                            x = Utilities.drawTabbedText(segment, x, y, g, this, token + keyword_start);
                        }
                        codeDocument.getText(token + matcher.start(), matcher.end() - matcher.start(), segment);
                        g.setColor(matchColor);
                        x = Utilities.drawTabbedText(segment, x, y, g, this, token + matcher.start());
                        keyword_start= matcher.end();
	                }
	                if(found){
	                    // Draws the black tail after the last match, if any.
	                    if(segmentLength-keyword_start>0){
		                    codeDocument.getText(token + keyword_start, segmentLength - keyword_start, segment);
		                    g.setColor(Color.BLACK);
		                    x = Utilities.drawTabbedText(segment, x, y, g, this, token + keyword_start);
	                    }
	                }
	                else{
                        g.setColor(Color.BLACK);
	                    // With no match, segment still holds the whole run's text, so it is drawn
	                    // in one call.
	                    x = Utilities.drawTabbedText(segment, x, y, g, this, token);
	                }
                }
                else
                    x = Utilities.drawTabbedText(segment, x, y, g, this, token);
            }
            y_nxt++;
        }

        // Returns the x reached after the last run, where the caller continues.
        return x;
    }

    @Override
    protected int drawSelectedText(Graphics g, int x, int y, int p0, int p1) 
    throws BadLocationException {
        // Selected text gets no coloring and is drawn by the superclass.
        int c = super.drawSelectedText(g,x,y,p0,p1);
        return c;
    } 
    
    @Override
    public void changedUpdate(DocumentEvent changes, Shape a, ViewFactory f) {
        super.changedUpdate(changes, a, f);
        // Repaints the whole host component rather than only the changed lines.
        getContainer().repaint();
    }
    
    /**
     * XORs each character with a key chosen by its position modulo five and returns the interned
     * result.
     */
    private static String decodeMarker(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 7;
                    break;
                case 1:
                    key = 47;
                    break;
                case 2:
                    key = 54;
                    break;
                case 3:
                    key = 36;
                    break;
                default:
                    key = 42;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
    static {
		// Runs once when the class loads, so both kind strings are set before any drawing compares
		// against them.
		tokenMarkers[0] = decodeMarker("@}w}");
		tokenMarkers[1] = decodeMarker("Ujr");
    } 
}
