/*
 * Shows the caret's line and column in a bevelled label and, on each caret event, drives word
 * lookup state kept in a shared Flags object. caretUpdate clears the per-event lookup fields and
 * sends selection tracking to handleSelection or refreshCaret, depending on the word and insert
 * modes. It then recomputes line and column from the document's root element. Unless the document
 * length is unchanged since the last recorded change, it reads the two characters before the caret
 * to decide whether to start a lookup, refresh the word list or hide the popup. parseWordAtCaret
 * fills currentToken, searchKey, foundWord and currentKey, which caretUpdate reads straight after,
 * so the order of these writes to owner matters.
 */
package com.zalsanix;

import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;

public class CaretStatusLabel extends JLabel implements CaretListener
{
    /**
     * Holds all editor, document and lookup state this label reads and writes; apart from its
     * text, the label keeps nothing of its own.
     */
    final Flags owner;
    // text placed between the line and the column number
    private static final String SEPARATOR;

    static
    {
        // XOR-decode the stored text with a five character key
        char ac[] = "".toCharArray();
        for(int i = 0; i < ac.length; i++)
        {
            char c;
            switch(i % 5)
            {
            case 0: // '\0'
                c = '?';
                break;

            case 1: // '\001'
                c = 'P';
                break;

            case 2: // '\002'
                c = '1';
                break;

            case 3: // '\003'
                c = '^';
                break;

            default:
                c = 'p';
                break;
            }
            // The key character is chosen by index modulo 5, so the five character key repeats
            // along the text.
            ac[i] = (char)(ac[i] ^ c);
        }
        SEPARATOR = (new String(ac)).intern();
    }

    public CaretStatusLabel(Flags windowFlags, String text)
    {
        super(text);
        owner = windowFlags;
        // The constructor text shows until the first caret event replaces it with line and column.
        setBorder(BorderFactory.createLoweredBevelBorder());
    }

    public void caretUpdate(CaretEvent e)
    {
        // Per-event lookup state is cleared first, so results from the previous caret position
        // cannot carry into this update; typedPrefix becomes null rather than empty.
        owner.wordMap = new Hashtable<>();
        owner.tokenCount = 0;
        owner.pendingCount = 0;
        owner.lookupDone = false;
        owner.currentKey = "";
        owner.prevChar = "";
        owner.prevPrevChar = "";
        owner.typedPrefix = null;
        // With word mode and insert mode on, eventFlag is raised only when lineLimit is zero; with
        // word mode on and insert mode off, handleSelection runs; with word mode off, refreshCaret
        // runs.
        if(owner.wordEnabled)
        {
            if(owner.insertMode)
            {
                if(owner.lineLimit == 0)
                    owner.eventFlag = true;
            } else
            {
                handleSelection();
            }
        } else
        {
            refreshCaret();
        }
        owner.caretPos = owner.editorPane.getCaretPosition();
        owner.document = owner.editorPane.getDocument();
        owner.rootElement = owner.document.getDefaultRootElement();
        // The root element's children are lines, so the element index of the caret offset is the
        // zero-based line index.
        owner.lineNumber = owner.rootElement.getElementIndex(owner.caretPos);
        owner.lineElement = owner.rootElement.getElement(owner.lineNumber);
        owner.lineStart = owner.lineElement.getStartOffset();
        owner.lineEnd = owner.lineElement.getEndOffset();
        // Column is one-based: a caret at offset 12 on a line starting at offset 10 gives column
        // 3.
        owner.column = (owner.caretPos - owner.lineStart) + 1;
        // The line becomes one-based for display; lastLine and prevLine below subtract one to
        // store the zero-based index again.
        owner.lineNumber++;
        setText((new StringBuilder()).append(owner.lineNumber).append(SEPARATOR).append(owner.column).toString());
        owner.lastCaret = owner.caretPos;
        owner.lastLine = owner.lineNumber - 1;
        owner.prevLine = owner.lineNumber - 1;
        // the word handling runs unless the length is unchanged since the last recorded change
        if(!(owner.document.getLength() == owner.lastLength && owner.caretChanged))
        {
            // caretChanged stays true after the first pass, so from then on only a change in
            // document length lets the word handling run.
            owner.caretChanged = true;
            owner.lastLength = owner.document.getLength();
            if(!owner.editingFlag && owner.forceUpdate)
                owner.mainTabs = owner.rootElement.getElementCount();
            // A pending insert uses up exactly one update: the flag is cleared and word handling
            // is skipped for this event.
            if(owner.pendingInsert)
            {
                owner.pendingInsert = false;
            } else
            {
                if(!owner.editingFlag)
                    owner.collectWordsAtCaret();
                try
                {
                    // The length checks only rule out a short document; with the caret at offset 0
                    // or 1 the offset is negative, the exception is swallowed, and the character
                    // stays empty as reset above.
                    if(owner.document.getLength() > 0)
                        owner.prevChar = owner.document.getText(owner.caretPos - 1, 1);
                    if(owner.document.getLength() > 1)
                        owner.prevPrevChar = owner.document.getText(owner.caretPos - 2, 1);
                }
                catch(BadLocationException _ex) { }
                // A dot not preceded by a space starts a lookup, e.g. a line ending in "abc." with
                // the caret just after the dot.
                if(owner.prevChar.equals(".") && !owner.prevPrevChar.equals(" "))
                {
                    try
                    {
                        // The caret's screen rectangle is copied into highlightRect below when a
                        // lookup starts.
                        owner.caretRect = owner.editorPane.modelToView(e.getDot());
                    }
                    catch(BadLocationException _ex) { }
                    owner.wordStart = 0;
                    if(!owner.editingFlag)
                        parseWordAtCaret();
                    // There are three outcomes: the token before the dot has an entry in
                    // lookupMap, its uppercased base is in keyMap, or neither, in which case an
                    // open popup is hidden.
                    if(owner.foundWord)
                    {
                        owner.wordChanged = true;
                        // wordStart marks the offset just after the dot; later events read the
                        // typed prefix from here.
                        owner.wordStart = owner.caretPos;
                        owner.highlightRect = owner.caretRect;
                        owner.lookUpCurrentWord();
                    } else
                    if(owner.keyMap.containsKey(owner.currentKey))
                    {
                        owner.wordChanged = true;
                        owner.wordStart = owner.caretPos;
                        owner.highlightRect = owner.caretRect;
                        owner.refreshWordList();
                    } else
                    if(owner.wordChanged)
                    {
                        owner.editorPane.hidePopup();
                    }
                } else
                if(owner.wordChanged)
                {
                    // Once a lookup has started, typing a space or moving the caret before
                    // wordStart ends it; otherwise the text from wordStart to the caret becomes
                    // typedPrefix, e.g. wordStart 20 and caret 23 give a three character prefix.
                    if(owner.prevChar.equals(" "))
                    {
                        owner.editorPane.hidePopup();
                    } else
                    if(owner.caretPos < owner.wordStart)
                    {
                        owner.editorPane.hidePopup();
                    } else
                    {
                        try
                        {
                            owner.typedPrefix = owner.document.getText(owner.wordStart, owner.caretPos - owner.wordStart);
                            owner.lookUpCurrentWord();
                            // lookupDone was reset to false at the top of this event, so the word
                            // list is refreshed whenever it is still false after the lookup.
                            if(!owner.lookupDone)
                            {
                                owner.refreshWordList();
                            }
                        }
                        catch(BadLocationException badlocationexception)
                        {
                            System.err.println(badlocationexception);
                        }
                    }
                }
            }
            // Remember where this word handling ran.
            owner.lineCounter = owner.lineNumber;
            owner.lastColumn = owner.column;
        }
        // Editing buttons follow whether the document has any text; they are disabled on an empty
        // document only when modified is set.
        if(owner.editorPane.getDocument().getLength() > 0)
        {
            owner.enableEditingButtons();
        } else
        {
            if(owner.modified)
                owner.disableEditingButtons();
        }
    }

    /**
     * Selection tracking used when word mode is off; it raises eventFlag once a selection from the
     * previous event has gone and the caret object is unchanged, but only if autoLookup is on.
     */
    public void refreshCaret()
    {
        // Neither this method nor handleSelection clears eventFlag, so once it is raised both
        // return at once.
        if(owner.eventFlag)
            return;
        // caretMoved is true when the caret's hash equals the one stored on the last event.
        owner.caretMoved = owner.editorPane.getCaret().hashCode() - owner.caretHash == 0;
        owner.caretHash = owner.editorPane.getCaret().hashCode();
        if(owner.editorPane.getSelectedText() == null)
        {
            owner.hasSelectionNow = false;
            if(owner.selectionWasMade)
                owner.selectionMade = true;
        } else
        {
            owner.hasSelectionNow = true;
        }
        // selectionWasMade carries this event's selection state to the next event, so
        // selectionMade is set on the event after a selection disappears.
        if(owner.hasSelectionNow)
            owner.selectionWasMade = true;
        else
            owner.selectionWasMade = false;
        if(!owner.caretMoved)
            return;
        if(!owner.selectionMade)
            return;
        if(owner.autoLookup)
        {
            owner.eventFlag = true;
            owner.selectionMade = false;
        }
        if(!owner.wordEnabled)
            return;
        owner.eventFlag = true;
        owner.selectionMade = false;
    }

    /**
     * Selection tracking used when word mode is on and insert mode is off: any current selection
     * sets selectionMade at once.
     */
    public void handleSelection()
    {
        if(owner.eventFlag)
            return;
        owner.caretMoved = owner.editorPane.getCaret().hashCode() - owner.caretHash == 0;
        owner.caretHash = owner.editorPane.getCaret().hashCode();
        // With no selection, it returns without touching selectionMade.
        if(owner.editorPane.getSelectedText() == null)
            return;
        owner.selectionMade = true;
        if(!owner.caretMoved)
            return;
        if(!owner.selectionMade)
            return;
        if(owner.autoLookup)
        {
            owner.eventFlag = true;
            owner.selectionMade = false;
        }
        if(!owner.wordEnabled)
            return;
        owner.eventFlag = true;
        owner.selectionMade = false;
    }

    /**
     * Reads the caret line up to two characters before the caret, so a dot at caretPos - 1 is left
     * out. It keeps the last space-separated token and looks it up in lookupMap as typed, then
     * uppercased, then lowercased; the first hit sets searchKey and foundWord.
     */
    public void parseWordAtCaret()
    {
        owner.lineText = "";
        owner.currentToken = "";
        owner.searchKey = "";
        owner.foundWord = false;
        owner.lineNumber = owner.rootElement.getElementIndex(owner.caretPos);
        owner.lineElement = owner.rootElement.getElement(owner.lineNumber);
        owner.lineStart = owner.lineElement.getStartOffset();
        owner.lineEnd = owner.lineElement.getEndOffset();
        try
        {
            owner.lineText = owner.document.getText(owner.lineStart, owner.caretPos - owner.lineStart - 1);
        }
        catch(BadLocationException badlocationexception)
        {
            System.err.println(badlocationexception);
        }
        // If the line holds no tokens, currentToken stays empty.
        owner.lineTokenizer = new StringTokenizer(owner.lineText, " ");
        // keep the last token before the caret
        while(owner.lineTokenizer.hasMoreTokens())
        {
            owner.currentToken = owner.lineTokenizer.nextToken();
        }
        if(owner.lookupMap.containsKey(owner.currentToken))
        {
            owner.searchKey = (String)owner.lookupMap.get(owner.currentToken);
            owner.foundWord = true;
        } else
        if(owner.lookupMap.containsKey(owner.currentToken.toUpperCase()))
        {
            owner.searchKey = (String)owner.lookupMap.get(owner.currentToken.toUpperCase());
            owner.foundWord = true;
        } else
        if(owner.lookupMap.containsKey(owner.currentToken.toLowerCase()))
        {
            owner.searchKey = (String)owner.lookupMap.get(owner.currentToken.toLowerCase());
            owner.foundWord = true;
        }
        // currentKey is the uppercased token cut at its first dot, e.g. "obj.field" gives "OBJ"; a
        // token without a dot is used whole.
        String s = owner.currentToken.toUpperCase();
        if(s.indexOf(".") > -1)
        {
            owner.currentKey = s.substring(0, s.indexOf("."));
            return;
        }
        owner.currentKey = s;
    }

}
